package com.lw.commonsdk;

/**
 * Application global state.
 */
public class Constant {
    public static int EDIT_CANCEL = 1;
    public static boolean IS_CONNECT = false;

    /**
     * Not final: starts false by Java default until set at runtime.
     */
    public static boolean ZH_INIT;  // Whether the initialization is complete
}
