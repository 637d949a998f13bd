// Stand-in for the Realtek DFU SDK (com.realsil.sdk, not served by Maven): only the members FissionSdkBleManage and FissionSdk2 call.
// initialize reports the adapter ready. An upgrade connects to the watch at the config's address
// and writes the file to the watch's OTA service (OTA_SERVICE, characteristic OTA_DATA): its length
// (4 bytes, high byte first), then its bytes, 20 at a time, each write after the last is done. It
// reports the progress of each write; the watch ends the connection once it has taken the whole file
// (a firmware restarts it), which completes the upgrade. A missing file, a watch without the service
// or a connection lost before the end is reported as an error. Events come on the main looper, as
// the real adapter reports from its own thread.
package com.realsil.sdk.dfu.utils;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class GattDfuAdapter extends DfuAdapter {
    /** The watch's OTA service and the characteristic that the file is written to. */
    public static final UUID OTA_SERVICE = UUID.fromString("0000d0ff-0000-1000-8000-00805f9b34fb"),
            OTA_DATA = UUID.fromString("0000d0f1-0000-1000-8000-00805f9b34fb");
    private static final int WRITE_SIZE = 20;
    private static GattDfuAdapter instance;
    private final List<DfuHelperCallback> callbacks = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final OtaDeviceInfo otaDeviceInfo = new OtaDeviceInfo();
    private final Context context;

    private GattDfuAdapter(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized GattDfuAdapter getInstance(Context context) {
        if (instance == null) {
            instance = new GattDfuAdapter(context);
        }
        return instance;
    }

    public void initialize(DfuHelperCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
        handler.post(() -> {
            for (DfuHelperCallback c : callbacks) {
                c.onStateChanged(STATE_INIT_OK);
            }
        });
    }

    public void removeDfuHelperCallback(DfuHelperCallback callback) {
        callbacks.remove(callback);
    }

    public OtaDeviceInfo getOtaDeviceInfo() {
        return otaDeviceInfo;
    }

    public boolean startOtaProcedure(DfuConfig dfuConfig, OtaDeviceInfo deviceInfo, boolean needCheck) {
        byte[] file;
        try {
            file = Files.readAllBytes(Paths.get(dfuConfig.getFilePath()));
        } catch (IOException | RuntimeException e) {
            handler.post(this::failed);
            return false;
        }
        byte[] image = ByteBuffer.allocate(4 + file.length).putInt(file.length).put(file).array();
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        manager.getAdapter().getRemoteDevice(dfuConfig.getAddress()).connectGatt(context, false, new BluetoothGattCallback() {
            private int written;

            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    gatt.discoverServices();
                    return;
                }
                gatt.close();
                handler.post(written < image.length ? GattDfuAdapter.this::failed : GattDfuAdapter.this::completed);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                BluetoothGattService service = gatt.getService(OTA_SERVICE);
                if (service == null) {
                    // the disconnect reports the error
                    gatt.disconnect();
                } else {
                    write(gatt, service.getCharacteristic(OTA_DATA));
                }
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                written = Math.min(image.length, written + WRITE_SIZE);
                int progress = (int) (100L * written / image.length);
                handler.post(() -> {
                    for (DfuHelperCallback c : callbacks) {
                        c.onProgressChanged(new DfuProgressInfo(progress));
                    }
                    if (written < image.length) {
                        write(gatt, characteristic);
                    }
                });
            }

            private void write(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                characteristic.setValue(Arrays.copyOfRange(image, written, Math.min(image.length, written + WRITE_SIZE)));
                gatt.writeCharacteristic(characteristic);
            }
        });
        return true;
    }

    private void completed() {
        for (DfuHelperCallback c : callbacks) {
            c.onProcessStateChanged(STATE_INIT_OK, null);
        }
    }

    private void failed() {
        for (DfuHelperCallback c : callbacks) {
            c.onError(1, 0);
        }
    }
}
