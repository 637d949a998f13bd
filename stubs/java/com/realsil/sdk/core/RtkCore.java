// Stand-in for the Realtek DFU SDK (com.realsil.sdk, not served by Maven): only the members FissionSdkBleManage and FissionSdk2 call.
package com.realsil.sdk.core;

import android.content.Context;

public class RtkCore {
    private static RtkConfigure configure;

    public static void initialize(Context context, RtkConfigure rtkConfigure) {
        configure = rtkConfigure;
    }
}
