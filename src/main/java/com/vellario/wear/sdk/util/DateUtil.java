/*
 * Converts between epoch seconds, epoch milliseconds and date strings in the device's default time
 * zone, and derives clock offsets whose unit depends on the stored "support_zone" flag. Every
 * formatting call builds its own SimpleDateFormat, so no formatter is shared between calls.
 */
package com.vellario.wear.sdk.util;

import com.blankj.utilcode.util.SPUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {
    /**
     * The input is in seconds. Multiplying by 1000 gives the milliseconds that Date expects, and
     * the text is rendered in the default time zone.
     */
    public static String gmtToStrDate(long gmtTime) {
        long t = gmtTime * 1000;
        Date date = new Date(t);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    public static String gmtToStrDate(long gmtTime, String format) {
        long t = gmtTime * 1000;
        Date date = new Date(t);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    public static int getGMTTime() {
        return (int) (System.currentTimeMillis()/1000);
    }

    public static String format(Date date,String pattern){
        if (date == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    /**
     * Returns milliseconds, not seconds. It returns 0 when the text does not match the pattern, so
     * a failure looks the same as the epoch itself.
     */
    public static long getTimeStamp(String time){
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            Date date = sdr.parse(time);
            long l = date.getTime();
            return l;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return  0;
    }
    /**
     * Fixes the time of day at 21:30:01.000 today. With flag 2, the added 2h30m moves it to
     * 00:00:01 of the next day. Any other flag keeps 21:30:01.
     */
    public static long getTodayZero(int flag) {
        Date      	date     = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 21);
        calendar.set(Calendar.SECOND, 1);
        calendar.set(Calendar.MINUTE, 30);
        calendar.set(Calendar.MILLISECOND, 0);
        if(flag == 2){
            calendar.add(Calendar.HOUR_OF_DAY, 2);
            calendar.add(Calendar.MINUTE, 30);
        }
        System.out.println("today zero : "+calendar.getTimeInMillis());
        return calendar.getTimeInMillis() ;
    }
    /**
     * Both arguments are seconds. The two days are compared as yyyy-MM-dd strings in the default
     * zone.
     */
    public static boolean isSameDay(long startTime,long endTime){
        return gmtToStrDate(startTime,"yyyy-MM-dd").equals(gmtToStrDate(endTime,"yyyy-MM-dd"));
    }

    /**
     * Example: 125 gives minutes 2.0 and remainder 5.0. Because both are floats, the result reads
     * 02.0'05.0''.
     */
    public static String getMinuteSecond(float time){
        float v = (float) Math.floor(time / 60);//分钟
        float v1 = (time - 60 * v) ;
        return (v >= 10 ? v : "0"+v) + "'" + (v1 >= 10 ? v1 : "0"+v1) + "''";
    }

    /**
     * Returns zone plus DST offset in seconds only when support_zone is false. getOffsetZone is
     * the complement and returns minutes only when it is true. At UTC+8 without DST these are
     * 28800 and 480.
     */
    public static int getOffset(){
        if(SPUtils.getInstance().getBoolean("support_zone")){
            return 0;
        }else {
            Calendar cal = Calendar.getInstance();
            int offset = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
            return   offset / 1000;
        }
    }
    public static int getOffsetZone(){
        if(SPUtils.getInstance().getBoolean("support_zone")){
            Calendar cal = Calendar.getInstance();
            int offset = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
            return   offset / 1000 /60;
        }else {
            return 0;
        }
    }

}
