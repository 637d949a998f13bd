// Stand-in for the Coolble watch SDK (com.coolble, not served): the connection manager. It behaves as
// a watch that is present: connectDevice connects to the given device at once.
package com.coolble.bluetoothProfile;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.coolble.bluetoothProfile.model.ConnectOption;

public final class BleProfileManager {
    private static final BleProfileManager INSTANCE = new BleProfileManager();

    private Context mContext;
    private BluetoothDevice mDevice;

    public static BleProfileManager get() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context;
    }

    public void connectDevice(ConnectOption option, BluetoothDevice device) {
        if (mContext == null) throw new IllegalStateException("BleProfileManager.init not called");
        mDevice = device;
    }
}
