// Stand-in for the Realtek DFU SDK (com.realsil.sdk, not served by Maven): only the members FissionSdkBleManage and FissionSdk2 call.
package com.realsil.sdk.dfu;

import android.content.Context;

public class RtkDfu {
    public static void initialize(Context context, boolean debug) {
    }
}
