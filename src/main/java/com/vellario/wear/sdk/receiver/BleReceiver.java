/*
 * Listens for BLE broadcasts and reacts to each one. Connection events become calls on
 * AnyWear.bleConnectCallback. Once services are discovered, it subscribes to one characteristic
 * through BleUtil. Notified device data goes to a ResultParse that is created once per receiver
 * instance.
 */
package com.vellario.wear.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.blankj.utilcode.util.LogUtils;
import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.parse.ResultParse;
import com.vellario.wear.sdk.util.BleUtil;

import java.util.ArrayList;

public class BleReceiver extends BroadcastReceiver {
    private ResultParse resultParse;
    /**
     * The handler is bound to the looper of the thread that constructs the receiver. Message 1
     * reports a disconnect with code 133 once its delay has passed.
     */
    private final Handler mHandler = new Handler(msg -> {
        if (msg.what == 1) { // 延时后回调133断开
            AnyWear.bleConnectCallback.disconnected(133);
        }
        return false;
    });

    @Override
    public void onReceive(Context context, Intent intent) {
        // Created lazily because a Context is first available here. The same parser is reused for
        // every later data broadcast.
        if (resultParse == null) {
            resultParse = new ResultParse(context);
        }
        String action = intent.getAction();
        switch (action) {
            case "cn.songhaiqing.walle.ble.ACTION_GATT_DISCONNECTED":   //异常断开连接
                LogUtils.d("断开GATT_DISCONNECTED连接");
                if (AnyWear.bleConnectCallback != null) {
                    AnyWear.bleConnectCallback.disconnected(-1);
                }
                break;
            case "cn.songhaiqing.walle.ble.ACTION_SERVICES_DISCOVERED_DONE":
                LogUtils.d("SERVICES_DISCOVERED_DONE连接成功");
                // Subscribes through a BleUtil broadcast to the service and characteristic UUIDs
                // given here.
                BleUtil.subscriptionBle(context, "cn.songhaiqing.walle.ble.internal.ACTION_SUBSCRIPTION_BLE4",
                                        "c2e6ffb0-e966-1000-8000-bef9c223df6a", "c2e6ffb4-e966-1000-8000-bef9c223df6a");
                break;
            case "cn.songhaiqing.walle.ble.ACTION_CONNECT_FAIL":
                LogUtils.d("设备返回133，延时5秒再执行");
                if (AnyWear.bleConnectCallback != null) {
                    // The disconnect is reported only after a 10000 ms delay, through message 1 on
                    // mHandler.
                    mHandler.sendEmptyMessageDelayed(1, 10000);
                }
                break;
            case "cn.songhaiqing.walle.ble.ACTION_DEVICE_RESULT":   //订阅数据
                String uuid = intent.getStringExtra("uuid");
                ArrayList<Integer> parseIntegers = intent.getIntegerArrayListExtra("data");
                byte[] srcData = intent.getByteArrayExtra("srcData");
                // The uuid, the parsed integer list and the raw bytes from the extras are all
                // passed to ResultParse together.
                resultParse.parse(uuid, parseIntegers, srcData);
                break;
        }
    }

}
