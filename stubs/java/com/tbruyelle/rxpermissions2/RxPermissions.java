// Stand-in for RxPermissions (not served): answers each request at once from the permissions the app
// holds (ContextCompat.checkSelfPermission); no dialog is shown.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {
    private final FragmentActivity mActivity;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private Permission state(String permission) {
        boolean granted = isGranted(permission);
        return new Permission(permission, granted, !granted && ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission));
    }

    /** One value: true when every permission is held. */
    public Observable<Boolean> request(String... permissions) {
        return requestEachCombined(permissions).map(permission -> permission.granted);
    }

    /** One value per permission. */
    public Observable<Permission> requestEach(String... permissions) {
        List<Permission> states = new ArrayList<>();
        for (String permission : permissions) {
            states.add(state(permission));
        }
        return Observable.fromIterable(states);
    }

    /** One value for all: granted when all are, rationale when any asks for one. */
    public Observable<Permission> requestEachCombined(String... permissions) {
        boolean granted = true;
        boolean rationale = false;
        for (String permission : permissions) {
            Permission state = state(permission);
            granted &= state.granted;
            rationale |= state.shouldShowRequestPermissionRationale;
        }
        return Observable.just(new Permission(String.join(", ", permissions), granted, rationale));
    }
}
