/*
 * String helpers that turn a located city and district into a short place name, and format chat
 * timestamps relative to today.
 */
package net.galtenex.xingku.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 字符串工具
 */
public class StringUtils {
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * 定位结果转成城市列表里的名字：县级区划用区县名，否则用城市名，都去掉末尾的"县"/"市"，
     * 如 ("北京市","海淀区") 得 "北京"，("保定市","涞水县") 得 "涞水"
     */
    public static String extractLocation(String city, String district) {
        // Whichever name is chosen loses its last character, whatever that character is, and 县 may
        // appear anywhere in district. A null district, or an empty chosen name, throws.
        return district.contains("县") ? district.substring(0, district.length() - 1)
                : city.substring(0, city.length() - 1);
    }

    /**
     * 聊天时间：今天 "HH:mm"，昨天 "昨天 HH:mm"，今年 "MM-dd HH:mm"，更早 "yyyy-MM-dd HH:mm"
     */
    public static String friendly_time3(long millis) {
        // The start of today is multiplied by 1000 to compare with millis.
        long todayStart = TimeUtils.getStartTime() * 1000L;
        Date date = new Date(millis);
        // The windows are half-open: a time exactly at todayStart counts as today and one
        // millisecond earlier as yesterday. Times after today fall through to the year check.
        if (millis >= todayStart && millis < todayStart + DAY) {
            return new SimpleDateFormat("HH:mm").format(date);
        } else if (millis >= todayStart - DAY && millis < todayStart) {
            return "昨天 " + new SimpleDateFormat("HH:mm").format(date);
        }
        Calendar time = Calendar.getInstance();
        time.setTime(date);
        // Years are compared in the default time zone, so a time from last year, even late
        // December, gets the full date.
        if (time.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd HH:mm").format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }
}
