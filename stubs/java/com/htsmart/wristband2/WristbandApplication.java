// Stand-in for the HTSmart wristband SDK (com.htsmart.wristband2, not served): the SDK entry point holding the one
// manager.
package com.htsmart.wristband2;

import android.app.Application;

public final class WristbandApplication {
    private static WristbandManager sManager;
    private static boolean sDebug;

    private WristbandApplication() {
    }

    public static void init(Application application) {
        if (sManager == null) sManager = new WristbandManager();
    }

    public static void setDebugEnable(boolean enable) {
        sDebug = enable;
    }

    public static WristbandManager getWristbandManager() {
        if (sManager == null) throw new IllegalStateException("WristbandApplication.init not called");
        return sManager;
    }
}
