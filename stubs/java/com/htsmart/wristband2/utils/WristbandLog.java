// Stand-in for the HTSmart wristband SDK (com.htsmart.wristband2, not served): where the SDK's log lines go.
package com.htsmart.wristband2.utils;

public final class WristbandLog {
    public interface Logger {
        void log(int level, String tag, String content);
    }

    private static Logger sLogger;

    private WristbandLog() {
    }

    public static void setLogger(Logger logger) {
        sLogger = logger;
    }

    public static void log(int level, String tag, String content) {
        if (sLogger != null) sLogger.log(level, tag, content);
    }
}
