package com.lw.linwear;

import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The phone's Bluetooth LE scanner: a watch near the phone reaches each scan, one that runs when the
 * watch comes near or one started later, on the main thread, as a phone delivers scan results
 * (Robolectric's scanner hands the results it holds to a scan on the thread that starts it).
 * Named in robolectric.properties.
 */
@Implements(BluetoothLeScanner.class)
public class PhoneLeScanner extends ShadowBluetoothLeScanner {
    private final List<ScanResult> mNear = new CopyOnWriteArrayList<>();

    /** A watch comes near the phone. */
    public void near(ScanResult result) {
        mNear.add(result);
        for (ScanParams scan : getActiveScans()) {
            report(scan.scanCallback(), scan.scanFilters(), result);
        }
    }

    @Implementation
    @Override
    protected void startScan(List<ScanFilter> filters, ScanSettings settings, ScanCallback callback) {
        super.startScan(filters, settings, callback);
        for (ScanResult result : mNear) {
            report(callback, filters, result);
        }
    }

    private void report(ScanCallback callback, List<ScanFilter> filters, ScanResult result) {
        if (callback == null || filters != null && !filters.isEmpty() && filters.stream().noneMatch(filter -> filter.matches(result))) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            // a scan stopped before then gets nothing
            if (getScanCallbacks().contains(callback)) {
                callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        });
    }
}
