/*
 * Runs AT commands one at a time in first-in, first-out order. Each command is keyed by a random
 * UUID, which indexes its bytes and its optional callback in parallel maps; all of this state is
 * static. executeAtTask queues a command and starts sending when the queue is idle. nextAtTask
 * sends the head of the queue after 100 ms and arms a timeout of AnyWear.atUtilTime. atSuccess,
 * atFailed or the timeout removes the head and sends the next command, and getATBaseCallback
 * exposes the head's callback meanwhile.
 */
package com.vellario.wear.sdk.service;

import android.text.TextUtils;

import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.ifs.BaseCallback;
import com.vellario.wear.sdk.parse.CMDHelper;
import com.vellario.wear.sdk.util.FsLogUtil;
import com.vellario.wear.sdk.util.StringUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * 描述   ble接口层：设备AT指令连续性（先一个个执行先进先出）
 * 以UUID及回调，及数据为key,value存储
 */
public class ATTaskUtil {
    /**
     * The head of this list is the command awaiting a reply. Its UUID is the key into both maps
     * below.
     */
    private static LinkedList<String> atTaskList = new LinkedList<>();
    private static Map<String, BaseCallback> atBaseCallbackHashMap = new HashMap<>();
    private static Map<String, byte[]> atBytesMap = new HashMap<>();
    /**
     * These two maps are filled and emptied within a single reset call.
     */
    private static Map<String, BaseCallback> atSaveBaseCallbackHashMap = new HashMap<>();
    private static Map<String, byte[]> atSaveBytesMap = new HashMap<>();
    private static boolean atWorking = false;
    private static Timer atTimer;

    /**
     * 直接发送，不进队列，无超时时间
     *
     * @param bytes 数据
     */
    public static void sendMtu(byte[] bytes) {
        // Sends at once, bypassing the queue, so this does not wait for a queued command or touch
        // its timeout.
        CMDHelper.sendAT(AnyWear.contextTag, bytes);
    }

    public static synchronized void executeAtTask(final byte[] atBytes, BaseCallback baseCallback) {
        String uuid = UUID.randomUUID().toString();
        atTaskList.add(uuid);
        if (baseCallback != null) {
            atBaseCallbackHashMap.put(uuid, baseCallback);
        }
        atBytesMap.put(uuid, atBytes);
        // Example: with an empty queue and no command in flight, the command is sent now. While a
        // command is pending, atWorking is true and atTimer is set, so the new command only waits,
        // and atSuccess or atFailed sends it later.
        if (!atWorking || atTimer == null) {
            nextAtTask(1);
        }
    }

    /**
     * Returns the head command's callback, or null when the queue is empty, no callback was given,
     * or the callback is not of the requested type. The isInstance check guards the unchecked
     * cast.
     */
    public static <T> T getATBaseCallback(Class<T> classes) {
        if (atTaskList.isEmpty()) {
            return null;
        }
        String uuid = atTaskList.getFirst();
        if (TextUtils.isEmpty(uuid)) {
            return null;
        }
        BaseCallback atBaseCallback = atBaseCallbackHashMap.get(uuid);
        if (atBaseCallback == null) {
            return null;
        }
        return classes.isInstance(atBaseCallback) ? (T) atBaseCallback : null;
    }

    private static void nextAtTask(int i) {
        if (atTaskList.isEmpty()) {
            atWorking = false;
            return;
        }
        atWorking = true;
        String uuid = atTaskList.getFirst();
        final byte[] bytes = atBytesMap.get(uuid);
        // Returns before arming a timeout. Because atTimer is then null, the next executeAtTask
        // call tries the head again.
        if (AnyWear.contextTag == null || bytes == null) {
            return;
        }
        // A separate one-shot Timer waits 100 ms before sending, then cancels itself so its thread
        // ends.
        final Timer sendTimer = new Timer();
        sendTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                CMDHelper.sendAT(AnyWear.contextTag, bytes);
                sendTimer.cancel();
            }
        }, 100);
        // Cancelling first keeps a single timeout pending, belonging to the current head.
        cancelAtTimer();
        atTimer = new Timer();
        // On timeout this runs on the Timer thread and calls the synchronized atFailed, which
        // drops the head and moves on.
        atTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                String errorMsg = "AT指令请求超时" + StringUtil.bytesToHexStr(bytes);
                atFailed(errorMsg);
            }
        }, AnyWear.atUtilTime);
    }

    private static void cancelAtTimer() {
        if (atTimer != null) {
            atTimer.cancel();
            atTimer = null;
        }
    }

    public static synchronized void atFailed(String errorMsg) {
        cancelAtTimer();
        // With nothing queued, only the bytes map is emptied.
        if (atTaskList.isEmpty()) {
            atBytesMap.clear();
            return;
        }
        String uuid = atTaskList.removeFirst();
        BaseCallback baseCallback = atBaseCallbackHashMap.get(uuid);
        if (baseCallback != null) {
            // The error text ends with the command bytes decoded as a String in the platform
            // default charset.
            baseCallback.OnError(errorMsg + new String(atBytesMap.get(uuid)));
            FsLogUtil.e(errorMsg);
        }
        atBaseCallbackHashMap.remove(uuid);
        atBytesMap.remove(uuid);
        nextAtTask(2);
    }

    public static synchronized void atSuccess() {
        cancelAtTimer();
        if (atTaskList.isEmpty()) {
            // With nothing queued, both maps are emptied so no stale entries remain.
            atBaseCallbackHashMap.clear();
            atBytesMap.clear();
            return;
        }
        String uuid = atTaskList.removeFirst();
        atBaseCallbackHashMap.remove(uuid);
        atBytesMap.remove(uuid);
        nextAtTask(3);
    }

    /**
     * Pending callbacks and bytes are copied to the save maps before the queue is emptied. atTimer
     * becomes null, so the next executeAtTask still starts sending. Nothing sends a saved command
     * again, so each saved callback is answered with an error, as atFailed answers a failed
     * command, and the save maps are emptied.
     */
    public static void reset() {
        if (atBaseCallbackHashMap.size() > 0) {
            atSaveBaseCallbackHashMap.putAll(atBaseCallbackHashMap);
        }
        if (atBytesMap.size() > 0) {
            atSaveBytesMap.putAll(atBytesMap);
        }
        cancelAtTimer();
        atBaseCallbackHashMap.clear();
        atBytesMap.clear();
        atTaskList.clear();
        // Every key in the save map also has bytes, because executeAtTask stores bytes for each
        // command that has a callback.
        for (Map.Entry<String, BaseCallback> entry : atSaveBaseCallbackHashMap.entrySet()) {
            entry.getValue().OnError("AT指令已重置" + new String(atSaveBytesMap.get(entry.getKey())));
        }
        atSaveBaseCallbackHashMap.clear();
        atSaveBytesMap.clear();
    }

    /**
     * Drops all pending commands and the timeout without notifying any callback, unlike reset.
     */
    public static void updateTask() {
        cancelAtTimer();
        atBaseCallbackHashMap.clear();
        atBytesMap.clear();
        atTaskList.clear();
    }
}
