// Stand-in for the Coolble watch SDK (com.coolble, not served): switches the SDK's debug log.
package com.coolble.bluetoothProfile.tools;

public final class CoolLogger {
    private static boolean sDebug;

    private CoolLogger() {
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }
}
