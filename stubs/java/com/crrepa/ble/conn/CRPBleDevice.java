// Stand-in for the CRP watch SDK (com.crrepa.ble, not served): one watch. It behaves as a watch that
// is present: connect gives a live connection at once.
package com.crrepa.ble.conn;

public class CRPBleDevice {
    private final String mAddress;
    private CRPBleConnection mConnection;

    public CRPBleDevice(String address) {
        mAddress = address;
    }

    public CRPBleConnection connect() {
        mConnection = new CRPBleConnection(mAddress);
        return mConnection;
    }

    public void disconnect() {
        if (mConnection != null) mConnection.close();
    }
}
