// Stand-in for the Huawei receiver-limit hook (com.llew, not served): a fix needed on Huawei phones
// only; it has nothing to do on this host.
package com.llew.huawei.verifier;

import android.app.Application;

public final class LoadedApkHuaWei {
    private LoadedApkHuaWei() {
    }

    public static void hookHuaWeiVerifier(Application application) {
    }
}
