// Stand-in for the Realtek DFU SDK (com.realsil.sdk, not served by Maven): only the members FissionSdkBleManage and FissionSdk2 call.
package com.realsil.sdk.core.bluetooth;

public class GlobalGatt {
    /** Close the GATT connection when an upgrade fails. */
    public static boolean CLOSE_GATT_ENABLED = false;
}
