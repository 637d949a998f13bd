// Stand-in for a type-2 watch: the device that the in-tree SDK (com.sysadex.wear.sdk.v2, through
// RxAndroidBle) talks to over Bluetooth LE. Put near the phone (AppStart.addWatch, the start command's
// "watch MAC NAME"), it hooks Robolectric's shadowed connectGatt of that device: it offers the SDK's
// service (c2e6ffb0: ffb3 AT and ffb1 big data written; ffb4 AT replies, ffb2 big data and ffb6 live
// steps notified), reports the connection, sees what the app writes and answers through the gatt
// callback. AT: the bind (the key's check value against its own address), battery 100, MTU 20, find
// (prints "[watch] find NAME"), factory reset (forgets what it keeps), every other setting echoed.
// Big data: its hardware info (firmware V1.0, model LW6, working in UTC with a time zone), the day's
// totals, and for the time range asked the records of the JSON file that the system property
// linwear.watch.records names (none without it; times local, as 2026-12-17T08:00); each setting is
// acknowledged and printed as one "[watch] NAME field=value..." line. A file comes in packets
// (03F0 a face, 03F1 a sport's face, 03F3 a sport; printed as "[watch] face N bytes" when whole), or
// through its OTA service from the firmware updater (com.realsil stand-in) after checkOTA: 0 the
// firmware, whose text names its new version (then it restarts), 1 a face. The wearer's presses
// (wearerSends) reach the app as the watch's AT messages. No other device answers.
package com.lw.watch;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import com.realsil.sdk.dfu.utils.GattDfuAdapter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

public class GattWatch extends BluetoothGattCallback implements ShadowBluetoothDevice.BluetoothGattConnectionInterceptor {
    private static final String MODEL = "LW6";
    /** Its presses: the SDK's listener that each reaches, and the watch's AT message (a value follows the colon). */
    private static final String[] PRESSES = {"takePhoto TTP", "findPhone TFP", "cancelFindPhone DFP",
            "setMusicControl MCS:c,", "setMusicVolume MCS:v,", "takePhone DCC:"};
    /** The watch that the app has bound. */
    private static GattWatch sBound;
    /** The most it takes or sends at a time (Bluetooth LE's default): each big-data frame is a two-byte index and 18 bytes. */
    private static final int MTU = 20;
    /** The settings it takes: command, name, then its fields as name@from[-to] (a number) or name$from-to (a text). */
    private static final String[] SETTINGS = {
            "0300 user-info height@40-42 weight@42-44 sex@45 age@46",
            "0301 alarms",
            "0303 sedentary on@0 start@4-6 end@6-8 interval@8-10",
            "0305 drink-water on@6 start@0-2 end@2-4 interval@4-6",
            "0306 do-not-disturb on@4 start@0-2 end@2-4",
            "0307 heart-rate-monitor on@6 start@0-2 end@2-4 interval@4-6",
            "0308 wrist-light on@4 start@0-2 end@2-4",
            "0309 goals steps@8-12 calories@12-16 distance@16-20",
            "030A menstrual-cycle mode@4 days@6 cycle@7 year@8 month@9 day@10",
            "0401 notification type@8 text$40-240",
            "0402 weather-forecast weather@9 low@10 high@11",
            "0403 call number$8-28 name$28-76",
            "0404 music name$0-32",
            "0405 weather weather@0 temperature@2 high@20 low@21"};

    private final BluetoothDevice mDevice;
    /** What the watch keeps (settings, by name) until a factory reset. */
    private final Map<String, String> mKept = new TreeMap<>();
    /** The app's callback of each connection, and the SDK's connection (the last that wrote to its service). */
    private final Map<BluetoothGatt, BluetoothGattCallback> mApps = new HashMap<>();
    private BluetoothGatt mGatt;
    private String mFirmware = "V1.0";
    /** What the last checkOTA asked for: "0" the firmware, "1" a face, "6" or "20" packets. */
    private String mOtaType = "";
    /** The file that comes in (packets or OTA writes), its packets so far and its count, or its length. */
    private ByteArrayOutputStream mFile;
    private long mPacket, mCount;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final StringBuilder mAt = new StringBuilder();
    private byte[] mHead;
    private ByteArrayOutputStream mBody;

    private GattWatch(BluetoothDevice device) {
        mDevice = device;
    }

    /** Puts the watch near the phone: connections to this device reach it. */
    public static void near(BluetoothDevice device) {
        shadowOf(device).setGattConnectionInterceptor(new GattWatch(device));
    }

    private static UUID uuid(String id) {
        return UUID.fromString("c2e6ff" + id + "-e966-1000-8000-bef9c223df6a");
    }

    @Override
    public void onNewGattConnection(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(uuid("b0"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (String id : new String[]{"b1", "b3", "b2", "b4", "b6"}) {
            boolean written = id.equals("b1") || id.equals("b3");
            BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid(id),
                    written ? BluetoothGattCharacteristic.PROPERTY_WRITE : BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                    written ? BluetoothGattCharacteristic.PERMISSION_WRITE : 0);
            if (!written) {
                characteristic.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                        BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
                shadow.allowCharacteristicNotification(characteristic);
            }
            service.addCharacteristic(characteristic);
        }
        shadow.addDiscoverableService(service);
        BluetoothGattService ota = new BluetoothGattService(GattDfuAdapter.OTA_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        ota.addCharacteristic(new BluetoothGattCharacteristic(GattDfuAdapter.OTA_DATA, BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadow.addDiscoverableService(ota);
        // the app's callback is wrapped, so that the watch sees what the app writes
        mApps.put(gatt, shadow.getGattCallback());
        shadow.setGattCallback(this);
        mMain.post(() -> shadow.notifyConnection(mDevice.getAddress()));
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        mApps.get(gatt).onConnectionStateChange(gatt, status, newState);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        mApps.get(gatt).onServicesDiscovered(gatt, status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        mApps.get(gatt).onDescriptorWrite(gatt, descriptor, status);
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        mApps.get(gatt).onMtuChanged(gatt, mtu, status);
    }

    /** The app wrote to the watch: the write is done, and the watch answers what it was sent a moment later. */
    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        byte[] value = characteristic.getValue().clone();
        mApps.get(gatt).onCharacteristicWrite(gatt, characteristic, status);
        if (characteristic.getUuid().equals(GattDfuAdapter.OTA_DATA)) {
            mMain.post(() -> ota(gatt, value));
            return;
        }
        mGatt = gatt;
        boolean at = characteristic.getUuid().equals(uuid("b3"));
        mMain.post(() -> received(at, value));
    }

    /** A write to its OTA service: the file's length (4 bytes), then its bytes; a whole file is taken, and the connection ended. */
    private void ota(BluetoothGatt link, byte[] value) {
        if (mFile == null) {
            mFile = new ByteArrayOutputStream();
            mCount = number(value, 0, 4, false);
            value = Arrays.copyOfRange(value, 4, value.length);
        }
        mFile.write(value, 0, value.length);
        if (mFile.size() < mCount) return;
        byte[] file = mFile.toByteArray();
        mFile = null;
        if (!mOtaType.equals("0")) {
            System.out.println("[watch] face " + file.length + " bytes");
            shadowOf(link).notifyDisconnection(mDevice.getAddress());
            return;
        }
        Matcher version = Pattern.compile("V\\d+(\\.\\d+)*").matcher(new String(file, StandardCharsets.UTF_8));
        if (version.find()) mFirmware = version.group();
        System.out.println("[watch] firmware " + mFirmware);
        // it restarts with it: its connections (the updater's too) are lost
        for (BluetoothGatt gatt : new ArrayList<>(mApps.keySet())) {
            if (shadowOf(gatt).isConnected()) shadowOf(gatt).notifyDisconnection(mDevice.getAddress());
        }
    }

    /** The wearer does NAME on the bound watch (PRESSES), with a value where it takes one: false if it has no such press. */
    public static boolean wearerSends(String name, String value) {
        for (String press : PRESSES) {
            String[] parts = press.split(" ");
            if (sBound != null && parts[0].equals(name)) {
                sBound.notify("b4", ("AT+" + parts[1] + (parts[1].contains(":") ? value : "")).getBytes(StandardCharsets.UTF_8));
                return true;
            }
        }
        return false;
    }

    private void received(boolean at, byte[] value) {
        if (at) {
            // an AT command ends with a NUL (a long one comes in parts)
            mAt.append(new String(value, StandardCharsets.UTF_8));
            if (mAt.indexOf("\0") >= 0) {
                at(mAt.toString().replace("\0", ""));
                mAt.setLength(0);
            }
        } else if (value.length >= 20 && value[0] == (byte) 0xFF && value[1] == (byte) 0xFF) {
            mHead = value;
            mBody = new ByteArrayOutputStream();
        } else if (mHead != null) {
            // each body frame starts with its two-byte index
            mBody.write(value, 2, value.length - 2);
        }
        if (mHead != null && mBody.size() >= number(mHead, 8, 10, false)) {
            byte[] head = mHead;
            mHead = null;
            try {
                bigData(head, mBody.toByteArray());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** An AT command, "AT+CMD?", "AT+CMD:ARGS" or "AT+CMD": the answer is "AT+CMD:VALUE" (or "AT+CMD"). */
    private void at(String command) {
        String cmd = command.substring(3, 6), args = command.length() > 7 ? command.substring(7) : "";
        boolean set = command.length() > 6 && command.charAt(6) == ':';
        String answer = null;
        if (cmd.equals("BDQ")) {
            // the bind: the key's last four digits plus the six bytes of the watch's own address
            String[] key = args.split(",");
            int check = Integer.parseInt(key[0]) % 10000;
            for (String part : mDevice.getAddress().split(":")) check += Integer.parseInt(part, 16);
            answer = Integer.parseInt(key[1]) == check % 1000000 ? "1" : "0";
            if (answer.equals("1")) sBound = this;
        } else if (cmd.equals("GBS")) {
            answer = "100,0";
        } else if (cmd.equals("MTU")) {
            if (set) return; // the app's MTU is taken without an answer
            answer = String.valueOf(MTU);
        } else if (cmd.equals("TFD")) {
            System.out.println("[watch] find " + mDevice.getName());
        } else if (cmd.equals("SUM")) {
            // it accepts the kind of file asked for
            mOtaType = args;
            answer = args;
        } else if (cmd.equals("CPM")) {
            System.out.println("[watch] camera " + (args.equals("1") ? "on" : "off"));
            answer = args;
        } else if (cmd.equals("RES")) {
            System.out.println("[watch] factory reset");
            mKept.clear();
        } else if (set) {
            mKept.put(cmd, args);
            answer = args;
        } else {
            answer = cmd;
            cmd = "ERR";
        }
        notify("b4", ("AT+" + cmd + (answer == null ? "" : ":" + answer)).getBytes(StandardCharsets.UTF_8));
    }

    /** A big-data command (head and body): its answer, the head 0x8... of the command, then the data. */
    private void bigData(byte[] head, byte[] body) throws Exception {
        String cmd = String.format("%02X%02X", head[6], head[7]);
        if (!Arrays.equals(checksum(Arrays.copyOf(head, 18)), Arrays.copyOfRange(head, 18, 20))) {
            answer(0xC000, new byte[0], 0, 0);
            return;
        }
        if (cmd.startsWith("03F")) {
            packet(cmd, head, body);
            return;
        }
        long from = number(head, 10, 14, false), to = number(head, 14, 18, false);
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        if (cmd.equals("0101")) {
            byte[] info = new byte[136];
            put(info, 0, 4, 1, false);
            text(info, 10, mDevice.getAddress().replace(":", ""));
            text(info, 32, mFirmware);
            text(info, 48, mDevice.getName());
            text(info, 116, MODEL);
            info[134] = (byte) 0x80; // its clock runs in UTC, with a time zone
            data.write(info);
        } else if (cmd.equals("0102")) {
            // the day's totals: steps, kcal, metres, and its battery
            byte[] totals = new byte[200];
            double[] sum = new double[3];
            for (JSONObject step : entries("steps")) {
                if (time(step, "time").toLocalDate().equals(LocalDate.now())) {
                    sum[0] += step.getInt("steps");
                    sum[1] += step.getDouble("calories");
                    sum[2] += step.getDouble("distance") * 1000;
                }
            }
            for (int i = 0; i < 3; i++) put(totals, 4 + i * 4, 4, Math.round(sum[i]), true);
            totals[92] = 100;
            data.write(totals);
        } else if (cmd.startsWith("03") || cmd.startsWith("04")) {
            // taken: the acknowledgement carries its result, 0 (done)
            setting(cmd, body);
            data.write(0);
        } else {
            records(cmd, from, to, data);
        }
        answer(0x8000 | Integer.parseInt(cmd, 16), data.toByteArray(), 0, 0);
    }

    /**
     * A packet of a file (03F0 a face, 03F1 a sport's face, 03F3 a sport): its head holds the offset
     * (4 bytes), the count of packets (2) and its own index from 1 (2); its body, its bytes and
     * their checksum. A packet in order with the right checksum is acknowledged with the count and
     * the index (the SDK's progress), else the file is dropped (C000 checksum, 9000 order).
     */
    private void packet(String cmd, byte[] head, byte[] body) {
        long offset = number(head, 10, 14, false), count = number(head, 14, 16, false), index = number(head, 16, 18, false);
        byte[] data = Arrays.copyOf(body, body.length - 2);
        if (index == 1) {
            mFile = new ByteArrayOutputStream();
            mPacket = 0;
            mCount = count;
        }
        boolean sum = Arrays.equals(packetSum(data), Arrays.copyOfRange(body, body.length - 2, body.length));
        if (!sum || mFile == null || count != mCount || index != mPacket + 1 || offset != mFile.size()) {
            mFile = null;
            answer(sum ? 0x9000 : 0xC000, new byte[0], 0, 0);
            return;
        }
        mFile.write(data, 0, data.length);
        mPacket = index;
        answer(0x8000 | Integer.parseInt(cmd, 16), new byte[1], count, index);
        if (index == count) {
            System.out.println("[watch] " + (cmd.equals("03F0") ? "face " : cmd.equals("03F1") ? "sport-face " : "sport ") + mFile.size() + " bytes");
            mFile = null;
        }
    }

    /** The records of one kind whose time lies in the range asked (0117: the night that ended today), in the watch's layouts. */
    private void records(String cmd, long from, long to, ByteArrayOutputStream data) throws Exception {
        String kind = cmd.equals("0181") ? "steps" : cmd.equals("0180") ? "heartRate" : cmd.equals("0182") ? "oxygen"
                : cmd.equals("0183") ? "bloodPressure" : cmd.equals("0113") || cmd.equals("0117") ? "sleep"
                : cmd.equals("0115") || cmd.equals("0184") ? "sport" : "";
        long cumulative = 0;
        LocalDate day = null;
        for (JSONObject entry : entries(kind)) {
            long time = seconds(time(entry, "time"));
            if (kind.equals("steps")) {
                // its step samples count up through the day
                LocalDate date = time(entry, "time").toLocalDate();
                cumulative = (date.equals(day) ? cumulative : 0) + entry.getInt("steps");
                day = date;
            }
            if (cmd.equals("0117") ? !time(entry, "time").toLocalDate().equals(LocalDate.now())
                    : !cmd.equals("0184") && (time < from || time > to)) {
                continue;
            }
            if (kind.equals("steps")) {
                // two samples a minute apart: the count at that time and the minute after
                data.write(record(256, time, 1, 2, 8, 16, cumulative, 4, 20, cumulative, 4));
            } else if (kind.equals("heartRate")) {
                data.write(record(76, time, 1, 1, 1, 16, entry.getInt("value"), 1));
            } else if (kind.equals("oxygen")) {
                data.write(record(136, time, 1, 1, 2, 16, entry.getInt("value"), 1));
            } else if (kind.equals("bloodPressure")) {
                data.write(record(136, time, 1, 1, 2, 16, entry.getInt("sbp"), 1, 17, entry.getInt("dbp"), 1));
            } else if (kind.equals("sleep")) {
                // its parts: the watch's state (0 awake, 1 light, 2 deep) and minutes; the deep and light totals
                JSONArray items = entry.getJSONArray("items");
                byte[] sleep = record(224, time, 0, 0, 0, 8, seconds(time(items.getJSONObject(0), "start")), 4,
                        12, seconds(time(items.getJSONObject(items.length() - 1), "end")), 4, 23, items.length(), 1);
                int[] minutes = new int[3];
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    int status = 3 - item.getInt("status"), length = (int) (seconds(time(item, "end")) - seconds(time(item, "start"))) / 60;
                    minutes[status] += length;
                    sleep[24 + i * 4] = (byte) status;
                    put(sleep, 26 + i * 4, 2, length, true);
                }
                put(sleep, 16, 2, minutes[2], true);
                put(sleep, 18, 2, minutes[1], true);
                data.write(sleep);
            } else if (cmd.equals("0115")) {
                JSONArray items = entry.getJSONArray("items");
                int heartRate = 0;
                for (int i = 0; i < items.length(); i++) heartRate += items.getJSONObject(i).getInt("heartRate") / items.length();
                int duration = entry.getInt("duration");
                data.write(record(256, time, 0, 0, 0, 8, time, 4, 12, time + duration, 4, 16, duration, 4, 20, entry.getInt("steps"), 4,
                        24, entry.getInt("calories"), 4, 28, Math.round(entry.getDouble("distance") * 1000), 4,
                        36, entry.getInt("type"), 1, 39, heartRate, 1));
            } else {
                // the sport's parts, one sample each (heart rate, steps, kcal, metres); unused samples are all ones
                JSONArray items = entry.getJSONArray("items");
                for (int i = 0; i < items.length(); time += items.getJSONObject(i++).getInt("duration")) {
                    JSONObject item = items.getJSONObject(i);
                    if (time < from || time > to) continue;
                    byte[] detail = record(736, time, item.getInt("duration"), 1, 12, 16, item.getInt("heartRate"), 2,
                            18, item.getInt("steps"), 2, 20, item.getInt("calories"), 2, 22, Math.round(item.getDouble("distance") * 1000), 2);
                    Arrays.fill(detail, 28, 736, (byte) 0xFF);
                    data.write(detail);
                }
            }
        }
    }

    /**
     * A record: its time (4 bytes), then from byte 8 its interval (2), count (2) and length (2),
     * then pairs of position, value and size; numbers low byte first.
     */
    private static byte[] record(int size, long time, long interval, long count, long length, long... fields) {
        byte[] record = new byte[size];
        put(record, 0, 4, time, true);
        put(record, 8, 2, interval, true);
        put(record, 10, 2, count, true);
        put(record, 12, 2, length, true);
        for (int i = 0; i < fields.length; i += 3) put(record, (int) fields[i], (int) fields[i + 2], fields[i + 1], true);
        return record;
    }

    /** Takes a setting: kept, and printed as one line. */
    private void setting(String cmd, byte[] body) {
        StringBuilder line = new StringBuilder("[watch] ");
        String[] fields = {cmd, cmd};
        for (String setting : SETTINGS) {
            if (setting.startsWith(cmd + " ")) fields = setting.split(" ");
        }
        line.append(fields[1]);
        for (int i = 2; i < fields.length; i++) {
            String[] field = fields[i].split("[@$-]");
            int start = Integer.parseInt(field[1]), end = field.length > 2 ? Integer.parseInt(field[2]) : start + 1;
            line.append(' ').append(field[0]).append('=').append(fields[i].contains("$")
                    ? new String(body, start, end - start, StandardCharsets.UTF_8).replace("\0", "").trim()
                    : end - start == 1 ? String.valueOf(body[start]) : String.valueOf(number(body, start, end, true)));
        }
        for (int i = 0; cmd.equals("0301") && i < 5; i++) {
            // alarm slots: valid flag, on, hour, minute, days
            if (body[i * 60 + 5] == 1) line.append(String.format(" %s@%02d:%02d/%d", body[i * 60 + 7] == 1 ? "on" : "off", body[i * 60 + 18], body[i * 60 + 19], body[i * 60 + 10] & 0xFF));
        }
        mKept.put(fields[1], line.toString());
        System.out.println(line);
    }

    /** Sends an answer on ffb2: a 20-byte head (id, length, a packet's count and its index, checksum), then the data in frames. */
    private void answer(int id, byte[] data, long count, long packet) {
        byte[] head = {(byte) 0xFF, (byte) 0xFF, 'B', 'G', 1, 0, (byte) (id >> 8), (byte) id, (byte) (data.length >> 8), (byte) data.length,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        put(head, 14, 2, count, false);
        put(head, 16, 2, packet, false);
        System.arraycopy(checksum(head), 0, head, 18, 2);
        notify("b2", head);
        for (int at = 0, index = 0; at < data.length; at += MTU - 2, index++) {
            byte[] frame = new byte[2 + Math.min(MTU - 2, data.length - at)];
            frame[0] = (byte) (index >> 8);
            frame[1] = (byte) index;
            System.arraycopy(data, at, frame, 2, frame.length - 2);
            notify("b2", frame);
        }
    }

    /** The watch notifies the app: the characteristic's new value reaches the gatt callback. */
    private void notify(String id, byte[] value) {
        BluetoothGattCharacteristic characteristic = mGatt.getService(uuid("b0")).getCharacteristic(uuid(id));
        characteristic.setValue(value);
        mApps.get(mGatt).onCharacteristicChanged(mGatt, characteristic);
    }

    /** The sum of the bytes, both of its bytes inverted. */
    private static byte[] checksum(byte[] bytes) {
        int sum = 0;
        for (byte b : bytes) sum += b & 0xFF;
        return new byte[]{(byte) ~(sum >> 8), (byte) ~sum};
    }

    /** A packet's checksum: the sum of its bytes with its carry added into 16 bits, inverted, high byte first. */
    private static byte[] packetSum(byte[] bytes) {
        int sum = 0;
        for (byte b : bytes) sum += b & 0xFF;
        sum = ~((sum >> 16) + sum);
        return new byte[]{(byte) (sum >> 8), (byte) sum};
    }

    private static long number(byte[] bytes, int from, int to, boolean lowFirst) {
        long value = 0;
        for (int i = 0; i < to - from; i++) value |= (long) (bytes[lowFirst ? from + i : to - 1 - i] & 0xFF) << (8 * i);
        return value;
    }

    private static void put(byte[] bytes, int at, int size, long value, boolean lowFirst) {
        for (int i = 0; i < size; i++) bytes[lowFirst ? at + i : at + size - 1 - i] = (byte) (value >> (8 * i));
    }

    private static void text(byte[] bytes, int at, String text) {
        byte[] value = text.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(value, 0, bytes, at, value.length);
    }

    private static LocalDateTime time(JSONObject entry, String key) throws Exception {
        return LocalDateTime.parse(entry.getString(key));
    }

    private static long seconds(LocalDateTime time) {
        return time.atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    /** The entries of one kind in the records file, or none. */
    private static List<JSONObject> entries(String kind) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        String path = System.getProperty("linwear.watch.records");
        if (path == null || path.isEmpty()) return list;
        JSONArray array = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).optJSONArray(kind);
        for (int i = 0; array != null && i < array.length(); i++) list.add(array.getJSONObject(i));
        return list;
    }
}
