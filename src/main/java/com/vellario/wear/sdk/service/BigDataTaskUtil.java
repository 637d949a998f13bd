/*
 * Queues large payloads and sends them one at a time through CMDHelper.sendBigData. Each task's
 * callback, payload and time range are held in a TaskBody keyed by a random UUID. Queue state is
 * static and shared by the single instance from getInstance. nextTask arms a 10-second timeout and
 * posts to a main-thread handler, which loads the head task and sends it whole, or as a 20-byte
 * head followed by the rest. success or failed drop the head and start the next; once the queue
 * drains, tasks parked by updateTask are queued again, and if none remain while highwayOpen is
 * set, onCompleteData is reported.
 */
package com.vellario.wear.sdk.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.bean.TaskBody;
import com.vellario.wear.sdk.ifs.BaseCallback;
import com.vellario.wear.sdk.parse.CMDHelper;
import com.vellario.wear.sdk.util.FsLogUtil;
import com.vellario.wear.sdk.util.RxTimerUtil;
import com.vellario.wear.sdk.util.StringUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.UUID;

public class BigDataTaskUtil {
    public static BigDataTaskUtil bigDataTaskUtil;
    private Context mContext;
    private static final LinkedList<String> taskList = new LinkedList<>(); //队列
    /**
     * Filled only by updateTask and drained by intoQueue. Each UUID here keeps its order from
     * taskList.
     */
    private static final LinkedList<String> taskSaveList = new LinkedList<>();//建立断开后更新传入队列
    private static final Map<String, TaskBody> taskBodyMap = new HashMap<>(); //回调及数据
    private static final Map<String, TaskBody> taskSaveBodyMap = new HashMap<>();//建立断开后更新传入map
    private static boolean working = false;
    /**
     * Gates the onCompleteData report. setHighStatus sets it, and reset and updateTask clear it.
     */
    private static boolean highwayOpen = false;
    /**
     * These hold the current head task's time range, copied when the handler loads it. The
     * same-named parameters of addTask shadow these fields, so addTask writes only to the
     * TaskBody.
     */
    public static long startTime = 0;
    public static long endTime = 0;
    long lastSystemCur = 0;

    public RxTimerUtil rxTimerUtil;

    public static BigDataTaskUtil getInstance() {
        if (bigDataTaskUtil == null) {
            synchronized (BigDataTaskUtil.class) {
                if (bigDataTaskUtil == null) {
                    bigDataTaskUtil = new BigDataTaskUtil();
                }
            }
        }
        return bigDataTaskUtil;
    }

    /**
     * Synchronized on the instance. If a task is already in progress, the new one waits until
     * success or failed advances the queue.
     */
    public synchronized void addTask(byte[] bytes, BaseCallback baseCallback, long startTime, long endTime) {
        String uuid = UUID.randomUUID().toString();
        taskList.add(uuid);
        TaskBody taskBody = new TaskBody();
        taskBody.setCallback(baseCallback);
        taskBody.setData(bytes);
        taskBody.setStartTime(startTime);
        taskBody.setEndTime(endTime);
        taskBodyMap.put(uuid, taskBody);
        if (!working) {
            nextTask();
        }

    }

    public static void setHighStatus(boolean open) {
        highwayOpen = open;
    }

    /**
     * Tasks added here carry a time range of 0 to 0.
     */
    public void addTask(byte[] bytes, BaseCallback baseCallback) {
        addTask(bytes, baseCallback, 0, 0);
    }

    /**
     * Holds the head payload between handler messages. byteHead is a reused 20-byte buffer.
     */
    static byte[] resultBytes;
    static byte[] byteHead = new byte[20];

    /**
     * Bound to the main looper, so every send step runs on the main thread whichever thread queued
     * the task.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    // An empty queue ends sending and clears working.
                    if (taskList.size() == 0) {
                        resultBytes = null;
                        working = false;
                        return;
                    }

                    String uuid = taskList.getFirst();
                    TaskBody body = taskBodyMap.get(uuid);
                    if (body != null) {
                        startTime = body.getStartTime(); //数据开始时间
                        endTime = body.getEndTime(); //数据结束时间
                        resultBytes = body.getData();
                    }
                    // Example: a 50-byte payload goes to message 1, which sends bytes 0 to 19.
                    // Fifty ms later, message 2 sends the remaining 30 bytes and reports 30 to
                    // addSendLength. A payload of 20 bytes or fewer is sent in one call.
                    if (resultBytes.length > 20) { //大数据协议，先发头再发剩余
                        sendEmptyMessage(1);
                    } else {
                        CMDHelper.sendBigData(AnyWear.contextTag, resultBytes);
                    }
                    break;
                case 1:
                    System.arraycopy(resultBytes, 0, byteHead, 0, 20);
                    CMDHelper.sendBigData(AnyWear.contextTag, byteHead);
                    sendEmptyMessageDelayed(2, 50);
                    break;
                case 2:
                    if (resultBytes.length > 20) {
                        byte[] datas = new byte[resultBytes.length - 20];
                        System.arraycopy(resultBytes, 20, datas, 0, resultBytes.length - 20);
                        CMDHelper.sendBigData(AnyWear.contextTag, datas);

                        if (AnyWear.onBleResultCallback != null) {
                            AnyWear.onBleResultCallback.addSendLength(datas.length);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * The timeout is armed before the 100 ms delayed load, so it also covers the send itself.
     */
    public void nextTask() {
        startTime();//任务启动，开启超时时间
        working = true;
        handler.sendEmptyMessageDelayed(3, 100);
    }

    private void startTime() {
        cancelTimer();
        rxTimerUtil = new RxTimerUtil();
        // After 10 s with no success or failed call, the head task is failed with its payload in
        // hex.
        rxTimerUtil.timer(10 * 1000, count -> {
            String errorMsg = "请求大数据超时" + StringUtil.bytesToHexStr(resultBytes);
            failed(errorMsg);
        });
    }

    private void cancelTimer() {
        if (rxTimerUtil != null) {
            rxTimerUtil.cancelTimer();
        }
    }

    public synchronized void failed(String errorMsg) {
        cancelTimer();
        if (taskList.isEmpty()) {
            LogUtils.d("失败====大数据队列为空,停止数据传输");
            return;
        }
        String uuid = taskList.removeFirst();
        // The head's callback gets the error text with the current payload in hex appended.
        BaseCallback baseCallback = taskBodyMap.get(uuid).getCallback();
        if (baseCallback != null) {
            baseCallback.OnError(errorMsg + StringUtil.bytesToHexStr(resultBytes));
            FsLogUtil.e(errorMsg);
        }
        taskBodyMap.remove(uuid);

        // When the queue drains, working is cleared first. This lets the tasks re-added by
        // intoQueue restart sending through addTask. Completion is reported only if nothing was
        // re-added.
        if (taskList.isEmpty()) {
            working = false;
            intoQueue();
            if (taskList.isEmpty()) {
                if (AnyWear.bigDataCallBack != null && highwayOpen) {
                    AnyWear.bigDataCallBack.onCompleteData();// 队列已空，传输结束
                }
            }
        } else if (working) {
            nextTask();
        }
    }

    public void success() {
        cancelTimer();
        if (taskList.isEmpty()) {
            LogUtils.d("成功====大数据队列为空,停止数据传输");
            return;
        }
        String uuid = taskList.removeFirst();
        taskBodyMap.remove(uuid);

        if (taskList.isEmpty()) {
            working = false;
            intoQueue();
            if (taskList.isEmpty()) {
                if (AnyWear.bigDataCallBack != null && highwayOpen) {
                    AnyWear.bigDataCallBack.onCompleteData();// 队列已空，传输结束
                }
            }
        } else if (working) {
            nextTask();
        }
    }

    //    建立断开后更新UUID
    private void intoQueue() {
        // Saved tasks are re-added in their saved order, each under a fresh UUID. The save
        // structures are then emptied.
        if (taskSaveBodyMap.size() > 0) {
            for (int i = 0; i < taskSaveList.size(); i++) {
                String uuid = taskSaveList.get(i);
                TaskBody body = taskSaveBodyMap.get(uuid);
                if (body != null) {
                    addTask(body.getData(), body.getCallback(), body.getStartTime(), body.getEndTime());
                }
            }
            taskSaveBodyMap.clear();
            taskSaveList.clear();
        }
    }

    /**
     * Returns the head task's callback, or null when there is no task, no body or no callback, or
     * the callback is not of the requested type.
     */
    public static <T> T getBaseCallback(Class<T> classes) {
        if (taskList.isEmpty()) {
            return null;
        }
        String uuid = taskList.getFirst();
        if (TextUtils.isEmpty(uuid)) {
            return null;
        }
        TaskBody body = taskBodyMap.get(uuid);
        if (body == null) {
            return null;
        }
        BaseCallback baseCallback = body.getCallback();
        if (baseCallback == null) {
            return null;
        }
        return classes.isInstance(baseCallback) ? (T) baseCallback : null;
    }

    /**
     * Drops queued tasks without notifying their callbacks. The save structures are kept, so
     * intoQueue can still re-add them later.
     */
    public static void reset() {
        taskList.clear();
        taskBodyMap.clear();
        working = false;
        highwayOpen = false;
    }

    /**
     * 断开或者连接会掉uuid，需要把UUID存起来
     */

    public static void updateTask() {
        // Parks pending tasks so intoQueue can replay them later. With no pending tasks, nothing
        // changes, including working and highwayOpen.
        if (taskBodyMap.size() > 0) {
            taskSaveBodyMap.putAll(taskBodyMap);
            taskSaveList.addAll(taskList);
            taskBodyMap.clear();
            taskList.clear();
            working = false;
            highwayOpen = false;
        }
    }

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private BigDataTaskUtil() {
    }

}
