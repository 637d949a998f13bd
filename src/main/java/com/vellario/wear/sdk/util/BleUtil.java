package com.vellario.wear.sdk.util;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.Intent;

/**
 * Talks to the BLE link service through local broadcasts (the "walle" actions that BleReceiver
 * also listens to) and keeps the link state the SDK checks before every command.
 */
public class BleUtil {
    private static final String PREFIX = "cn.songhaiqing.walle.ble.internal.";
    public static final String ACTION_CONNECT_DEVICE = PREFIX + "ACTION_CONNECT_DEVICE";
    public static final String ACTION_DISCONNECT_DEVICE = PREFIX + "ACTION_DISCONNECT_DEVICE";
    public static final String ACTION_WRITE_BLE = PREFIX + "ACTION_WRITE_BLE";
    public static final String ACTION_FINISH_RESULT = PREFIX + "ACTION_FINISH_RESULT";

    public static String bleAddress;
    public static String bleName;
    private static int connectStatus = BluetoothGatt.STATE_DISCONNECTED;

    public static int getConnectStatus() {
        return connectStatus;
    }

    public static void connectDevice(Context context, String name, String address, boolean isBind, String bindKey) {
        bleName = name;
        bleAddress = address;
        connectStatus = BluetoothGatt.STATE_CONNECTING;
        Intent intent = new Intent(ACTION_CONNECT_DEVICE);
        intent.putExtra("name", name);
        intent.putExtra("address", address);
        intent.putExtra("isBind", isBind);
        intent.putExtra("bindKey", bindKey);
        send(context, intent);
    }

    public static void breakDevice(Context context) {
        connectStatus = BluetoothGatt.STATE_DISCONNECTED;
        send(context, new Intent(ACTION_DISCONNECT_DEVICE));
    }

    /**
     * Services are discovered once the link asks for a subscription, so the link counts as
     * connected from here on.
     */
    public static void subscriptionBle(Context context, String action, String serviceUuid, String characteristicUuid) {
        connectStatus = BluetoothGatt.STATE_CONNECTED;
        Intent intent = new Intent(action);
        intent.putExtra("serviceUUID", serviceUuid);
        intent.putExtra("characteristicUUID", characteristicUuid);
        send(context, intent);
    }

    /**
     * Writes data to writeUuid and listens on notifyUuid for the reply.
     *
     * @param isLong      the data is longer than one write and goes out as a long write
     * @param isBigData   the reply comes back in several frames
     */
    public static void broadcastWriteBle(Context context, String notifyServiceUuid, String notifyUuid,
                                         String writeServiceUuid, String writeUuid, byte[] data,
                                         boolean isLong, boolean isBigData) {
        Intent intent = new Intent(ACTION_WRITE_BLE);
        intent.putExtra("notifyServiceUUID", notifyServiceUuid);
        intent.putExtra("notifyCharacteristicUUID", notifyUuid);
        intent.putExtra("writeServiceUUID", writeServiceUuid);
        intent.putExtra("writeCharacteristicUUID", writeUuid);
        intent.putExtra("data", data);
        intent.putExtra("isLong", isLong);
        intent.putExtra("isBigData", isBigData);
        send(context, intent);
    }

    /**
     * Tells the link that the current reply has been handled so it can deliver the next one.
     */
    public static void finishResult(Context context) {
        send(context, new Intent(ACTION_FINISH_RESULT));
    }

    private static void send(Context context, Intent intent) {
        if (context != null) {
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }
}
