package com.lw.linwear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lw.commonsdk.core.RouterHub;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_device.activity.BindDeviceActivity;
import com.lw.module_device.activity.ConnectDeviceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Binding a scanned watch, syncing its records and unbinding it, through the device screens. */
@RunWith(RobolectricTestRunner.class)
public class DeviceFlowTest extends AccountTestBase {

    /** The user allows what the screens ask for, as in the system's permission dialogs. */
    @Before
    public void allowPermissions() {
        AppStart.allowPermissions();
    }

    /** Clicks the row at position, laying the list out first when it has not been yet. */
    private static void clickItem(RecyclerView list, int position) {
        if (list.findViewHolderForAdapterPosition(position) == null) {
            View root = list.getRootView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 2340);
        }
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void scannedWatchBinds() throws Exception {
        AppStart.addWatch("DIZO Watch S", "C0:11:22:33:44:55");
        ARouter.getInstance().build(RouterHub.DEVICE_CONNECT).withBoolean("bind_device", true).navigation();
        ConnectDeviceActivity connect = next(ConnectDeviceActivity.class);
        RecyclerView models = connect.findViewById(R.id.recycler_view);
        waitFor(() -> models.getAdapter().getItemCount() == 5);
        clickItem(models, 3);

        PopupWindow popup = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        RecyclerView found = popup.getContentView().findViewById(R.id.recycler_view);
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        clickItem(found, 0);

        BindDeviceActivity bind = next(BindDeviceActivity.class);
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        assertEquals(5, sp.getSdkType());
        assertEquals("C0:11:22:33:44:55", sp.getBluetoothAddress());
        waitFor(() -> sp.getConnectState() == 1);
        assertEquals(bind.getString(R.string.public_start_experience), text(bind.getWindow().getDecorView(), R.id.button));
    }
}
