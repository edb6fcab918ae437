/*
 * Converts second-based timestamps to and from formatted strings and finds today's local midnight,
 * using the default time zone and locale.
 */
package net.galtenex.xingku.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具，时间戳都是秒
 */
public class TimeUtils {
    public static final String NORMAL_TIME = "yyyy-MM-dd HH:mm";

    /**
     * 秒级时间戳字符串按 pattern 格式化
     */
    public static String getStrTime(String seconds, String pattern) {
        // Seconds times 1000 give the milliseconds Date expects, e.g. "1500000000" becomes
        // 1500000000000; non-numeric input throws NumberFormatException.
        return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(seconds) * 1000L));
    }

    /**
     * 按 pattern 解析日期字符串，返回秒级时间戳字符串；解析不了返回 null
     */
    public static String getTime(String date, String pattern) {
        try {
            // Dividing by 1000 drops any milliseconds; text the pattern cannot parse returns null
            // instead of throwing.
            return String.valueOf(new SimpleDateFormat(pattern).parse(date).getTime() / 1000L);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 今天零点的秒级时间戳
     */
    public static long getStartTime() {
        // Zeroing hour, minute, second and millisecond of the current local time leaves the start
        // of today.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000L;
    }
}
