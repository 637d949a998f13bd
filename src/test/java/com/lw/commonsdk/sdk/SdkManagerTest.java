package com.lw.commonsdk.sdk;

import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Looper;

import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.linwear.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * SdkManager starts each watch SDK type and connects through its facade to the watch that the
 * vendor SDK's stand-in reports; the connection state is what the screens read.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {

    private static final String MAC = "AA:BB:CC:DD:EE:FF";

    @Test
    public void eachVendorSdkConnects() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.bindServices();
        // a watch the phone has met, as type 4 asks the adapter for its name
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().getRemoteDevice(MAC)).setName("W1");
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        sp.setBluetoothAddress(MAC);
        for (int type : new int[]{1, 3, 4, 5, 6}) {
            sp.setSdkType(type);
            sp.setConnectState(2);
            SdkManager.getInstance().init(app, type);
            // a watch left connected by an earlier test in this JVM would not connect again
            SdkManager.getInstance().disconnectDevice(false);
            sp.setConnectState(2);
            SdkManager.getInstance().connectDevice(MAC, false);
            for (int i = 0; i < 100 && sp.getConnectState() != 1; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("SDK type " + type, 1, sp.getConnectState());
        }
    }

    @Test
    public void aTypeSixWatchIsDisconnectedTwiceWhenBluetoothGoesOffAfterItDropped() {
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        sp.setBluetoothAddress(MAC);
        sp.setSdkType(6);
        SdkManager.getInstance().init(RuntimeEnvironment.getApplication(), 6);
        SdkManager.getInstance().connectDevice(MAC, false);
        assertEquals(1, sp.getConnectState());
        // the watch's own report, then MainActivity's when the phone's Bluetooth goes off
        SdkManager.getInstance().initConnectionState(2);
        SdkManager.getInstance().initConnectionState(2);
        assertEquals(2, sp.getConnectState());
    }
}
