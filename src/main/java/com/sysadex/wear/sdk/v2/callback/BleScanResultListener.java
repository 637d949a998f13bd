/*
 * Callback for an RxAndroidBle scan, with separate methods for each scan result, for a scan error
 * and for the end of the scan.
 */
package com.sysadex.wear.sdk.v2.callback;

import com.polidea.rxandroidble2.scan.ScanResult;

public interface BleScanResultListener {
    void onScanResult(ScanResult result);

    void onScanFailure(Throwable throwable);

    void onScanFinish();
}
