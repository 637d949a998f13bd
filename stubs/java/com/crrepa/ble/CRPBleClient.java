// Stand-in for the CRP watch SDK (com.crrepa.ble, not served): hands out the device for an address.
package com.crrepa.ble;

import android.app.Application;

import com.crrepa.ble.conn.CRPBleDevice;

public final class CRPBleClient {
    private CRPBleClient() {
    }

    public static CRPBleClient create(Application application) {
        return new CRPBleClient();
    }

    public CRPBleDevice getBleDevice(String address) {
        return new CRPBleDevice(address);
    }
}
