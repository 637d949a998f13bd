// Stand-in for the YC/UTE pedometer SDK (com.yc.pedometer, watch type 5, not served): the SDK's store
// of what the watch synced. The stand-in watch holds the records of the JSON file that the system property
// linwear.watch.records names (none without it; times are local date-times such as 2026-12-17T08:00), and
// the store hands them out by day (yyyyMMdd) and minute of the day as the SDK keeps them.
package com.yc.pedometer.sdk;

import android.content.Context;

import com.yc.pedometer.info.BPVOneDayInfo;
import com.yc.pedometer.info.OxygenInfo;
import com.yc.pedometer.info.Rate24HourDayInfo;
import com.yc.pedometer.info.SleepTimeInfo;
import com.yc.pedometer.info.SportsModesInfo;
import com.yc.pedometer.info.StepInfo;
import com.yc.pedometer.info.StepOneDayAllInfo;
import com.yc.pedometer.info.StepOneHourInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UTESQLOperate {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static UTESQLOperate sInstance;

    public static synchronized UTESQLOperate getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UTESQLOperate();
        }
        return sInstance;
    }

    /** The records of one kind in the records file, oldest first as written. */
    static List<JSONObject> records(String kind) {
        List<JSONObject> list = new ArrayList<>();
        String path = System.getProperty("linwear.watch.records");
        if (path == null || path.isEmpty()) return list;
        try {
            JSONArray array = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).optJSONArray(kind);
            for (int i = 0; array != null && i < array.length(); i++) {
                list.add(array.getJSONObject(i));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Not a records file: " + e.getMessage(), e);
        }
        return list;
    }

    static LocalDateTime time(JSONObject record, String key) {
        return LocalDateTime.parse(record.optString(key));
    }

    private static int minute(LocalDateTime time) {
        return time.getHour() * 60 + time.getMinute();
    }

    /** The records of a kind whose time falls on the day. */
    private static List<JSONObject> onDay(String kind, String calendar) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject record : records(kind)) {
            if (DAY.format(time(record, "time")).equals(calendar)) list.add(record);
        }
        return list;
    }

    /** The step total of a day (yyyyMMdd), or null when none was synced. */
    public StepInfo queryStepInfo(String calendar) {
        List<JSONObject> steps = onDay("steps", calendar);
        if (steps.isEmpty()) return null;
        int step = 0;
        float distance = 0;
        float calories = 0;
        for (JSONObject record : steps) {
            step += record.optInt("steps");
            distance += (float) record.optDouble("distance", 0);
            calories += (float) record.optDouble("calories", 0);
        }
        return new StepInfo(step, distance, calories);
    }

    /** Every day's steps, hour by hour (each hour keyed by its end minute). */
    public List<StepOneDayAllInfo> queryRunWalkAllDay() {
        Map<String, StepOneDayAllInfo> days = new LinkedHashMap<>();
        for (JSONObject record : records("steps")) {
            LocalDateTime time = time(record, "time");
            StepOneDayAllInfo day = days.computeIfAbsent(DAY.format(time), StepOneDayAllInfo::new);
            day.getStepOneHourArrayInfo().add(new StepOneHourInfo((time.getHour() + 1) * 60, record.optInt("steps")));
        }
        return new ArrayList<>(days.values());
    }

    /** The sport records started on a day; start and end as yyyyMMddHHmm, the heart rates as hex. */
    public List<SportsModesInfo> querySportsModes(String calendar) {
        DateTimeFormatter minute = DateTimeFormatter.ofPattern("yyyyMMddHHmm");
        List<SportsModesInfo> list = new ArrayList<>();
        for (JSONObject record : onDay("sport", calendar)) {
            LocalDateTime start = time(record, "time");
            int duration = record.optInt("duration");
            StringBuilder rates = new StringBuilder();
            int sum = 0;
            JSONArray items = record.optJSONArray("items");
            for (int i = 0; items != null && i < items.length(); i++) {
                int rate = items.optJSONObject(i).optInt("heartRate");
                rates.append(String.format("%02X", rate & 0xFF));
                sum += rate;
            }
            int count = items == null ? 0 : items.length();
            list.add(new SportsModesInfo(minute.format(start), minute.format(start.plusSeconds(duration)), record.optInt("type"),
                    (float) record.optDouble("distance", 0), (float) record.optDouble("calories", 0), record.optInt("steps"),
                    duration, count == 0 ? 0 : sum / count, rates.toString()));
        }
        return list;
    }

    /** The sleep of the night ending on a day, or null when none was synced; states 0 deep, 1 light, 2 awake. */
    public SleepTimeInfo querySleepInfo(String calendar) {
        List<JSONObject> nights = onDay("sleep", calendar);
        if (nights.isEmpty()) return null;
        JSONArray items = nights.get(nights.size() - 1).optJSONArray("items");
        if (items == null || items.length() == 0) return null;
        int[] durations = new int[items.length()];
        int[] states = new int[items.length()];
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            durations[i] = (int) Duration.between(time(item, "start"), time(item, "end")).toMinutes();
            states[i] = item.optInt("status") - 1;
        }
        return new SleepTimeInfo(minute(time(items.optJSONObject(0), "start")), durations, states);
    }

    public List<OxygenInfo> queryOxygenDate(String calendar) {
        List<OxygenInfo> list = new ArrayList<>();
        for (JSONObject record : onDay("oxygen", calendar)) {
            list.add(new OxygenInfo(calendar, minute(time(record, "time")), record.optInt("value")));
        }
        return list;
    }

    public List<BPVOneDayInfo> queryBloodPressureOneDayInfo(String calendar) {
        List<BPVOneDayInfo> list = new ArrayList<>();
        for (JSONObject record : onDay("bloodPressure", calendar)) {
            list.add(new BPVOneDayInfo(minute(time(record, "time")), record.optInt("dbp"), record.optInt("sbp")));
        }
        return list;
    }

    public List<Rate24HourDayInfo> query24HourRateAllInfo() {
        List<Rate24HourDayInfo> list = new ArrayList<>();
        for (JSONObject record : records("heartRate")) {
            LocalDateTime time = time(record, "time");
            list.add(new Rate24HourDayInfo(DAY.format(time), minute(time), record.optInt("value")));
        }
        return list;
    }
}
