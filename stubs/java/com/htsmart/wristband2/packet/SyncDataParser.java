// Stand-in for the HTSmart wristband SDK (com.htsmart.wristband2, not served): turns synced raw blocks into
// records. The stand-in watch hands on each record as its JSON text (see WristbandManager.syncData); times
// are local date-times such as 2026-12-17T08:00.
package com.htsmart.wristband2.packet;

import com.htsmart.wristband2.WristbandManager;
import com.htsmart.wristband2.bean.data.BloodPressureData;
import com.htsmart.wristband2.bean.data.HeartRateData;
import com.htsmart.wristband2.bean.data.OxygenData;
import com.htsmart.wristband2.bean.data.SleepData;
import com.htsmart.wristband2.bean.data.SleepItemData;
import com.htsmart.wristband2.bean.data.SportData;
import com.htsmart.wristband2.bean.data.SportItem;
import com.htsmart.wristband2.bean.data.StepData;
import com.htsmart.wristband2.bean.data.TodayTotalData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

/**
 * Each block is read as UTF-8 JSON text and fields are taken by key, so a missing number reads as
 * 0 and a block that is not JSON throws IllegalArgumentException. The SDK's parser instead decodes
 * the watch's binary sync packets, so these keys and the local date-time text exist only in this
 * stub. The config argument is never read here.
 */
public final class SyncDataParser {
    private SyncDataParser() {
    }

    private static List<JSONObject> records(List<byte[]> datas) {
        List<JSONObject> records = new ArrayList<>();
        try {
            for (byte[] data : datas) {
                records.add(new JSONObject(new String(data, StandardCharsets.UTF_8)));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Not a record: " + e.getMessage(), e);
        }
        return records;
    }

    private static long time(JSONObject record, String key) {
        return LocalDateTime.parse(record.optString(key)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    public static List<StepData> parserStepData(List<byte[]> datas, WristbandManager.WristbandConfig config) {
        List<StepData> list = new ArrayList<>();
        for (JSONObject record : records(datas)) {
            StepData step = new StepData();
            step.setTimeStamp(time(record, "time"));
            step.setStep(record.optInt("steps"));
            step.setDistance((float) record.optDouble("distance", 0));
            step.setCalories((float) record.optDouble("calories", 0));
            list.add(step);
        }
        return list;
    }

    public static List<SportData> parserSportData(List<byte[]> datas, WristbandManager.WristbandConfig config) {
        List<SportData> list = new ArrayList<>();
        for (JSONObject record : records(datas)) {
            SportData sport = new SportData();
            sport.setTimeStamp(time(record, "time"));
            sport.setSportType(record.optInt("type"));
            sport.setDuration(record.optInt("duration"));
            sport.setSteps(record.optInt("steps"));
            sport.setDistance((float) record.optDouble("distance", 0));
            sport.setCalories((float) record.optDouble("calories", 0));
            List<SportItem> items = new ArrayList<>();
            JSONArray array = record.optJSONArray("items");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject one = array.optJSONObject(i);
                SportItem item = new SportItem();
                item.setDuration(one.optInt("duration"));
                item.setSteps(one.optInt("steps"));
                item.setDistance((float) one.optDouble("distance", 0));
                item.setCalories((float) one.optDouble("calories", 0));
                item.setHeartRate(one.optInt("heartRate"));
                items.add(item);
            }
            sport.setItems(items);
            list.add(sport);
        }
        return list;
    }

    public static List<SleepData> parserSleepData(List<byte[]> datas, WristbandManager.WristbandConfig config) {
        List<SleepData> list = new ArrayList<>();
        for (JSONObject record : records(datas)) {
            SleepData sleep = new SleepData();
            sleep.setTimeStamp(time(record, "time"));
            List<SleepItemData> items = new ArrayList<>();
            JSONArray array = record.optJSONArray("items");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject one = array.optJSONObject(i);
                SleepItemData item = new SleepItemData();
                item.setStatus(one.optInt("status"));
                item.setStartTime(time(one, "start"));
                item.setEndTime(time(one, "end"));
                items.add(item);
            }
            sleep.setItems(items);
            list.add(sleep);
        }
        return list;
    }

    public static List<HeartRateData> parserHeartRateData(List<byte[]> datas) {
        List<HeartRateData> list = new ArrayList<>();
        for (JSONObject record : records(datas)) {
            HeartRateData heartRate = new HeartRateData();
            heartRate.setTimeStamp(time(record, "time"));
            heartRate.setHeartRate(record.optInt("value"));
            list.add(heartRate);
        }
        return list;
    }

    public static List<BloodPressureData> parserBloodPressureData(List<byte[]> datas) {
        List<BloodPressureData> list = new ArrayList<>();
        for (JSONObject record : records(datas)) {
            BloodPressureData pressure = new BloodPressureData();
            pressure.setTimeStamp(time(record, "time"));
            pressure.setSbp(record.optInt("sbp"));
            pressure.setDbp(record.optInt("dbp"));
            list.add(pressure);
        }
        return list;
    }

    public static List<OxygenData> parserOxygenData(List<byte[]> datas) {
        List<OxygenData> list = new ArrayList<>();
        for (JSONObject record : records(datas)) {
            OxygenData oxygen = new OxygenData();
            oxygen.setTimeStamp(time(record, "time"));
            oxygen.setOxygen(record.optInt("value"));
            list.add(oxygen);
        }
        return list;
    }

    /** Today's totals of the step records, or null when none is from today. */
    public static TodayTotalData parserTotalData(List<byte[]> datas) {
        TodayTotalData total = null;
        LocalDate today = LocalDate.now();
        for (StepData step : parserStepData(datas, null)) {
            if (!LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(step.getTimeStamp()), ZoneId.systemDefault()).toLocalDate().equals(today)) {
                continue;
            }
            if (total == null) {
                total = new TodayTotalData();
                total.setTimeStamp(System.currentTimeMillis());
            }
            total.setStep(total.getStep() + step.getStep());
            // the day's totals come in metres and small calories, a thousand times the records' km and kcal
            total.setDistance(total.getDistance() + step.getDistance() * 1000);
            total.setCalorie(total.getCalorie() + step.getCalories() * 1000);
        }
        return total;
    }
}
