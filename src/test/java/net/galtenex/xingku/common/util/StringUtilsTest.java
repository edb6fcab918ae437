/*
 * Pins friendly_time3's formats. Times since today's midnight print as HH:mm, the minute before
 * midnight prints as 昨天 with its time, and an older date prints in full as yyyy-MM-dd HH:mm.
 */
package net.galtenex.xingku.common.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void friendlyTime3ShowsTodayYesterdayAndOlderDates() {
        // getStartTime is in seconds and is scaled to milliseconds here; 8 * 60 + 5 minutes after
        // it is 08:05.
        long todayStart = TimeUtils.getStartTime() * 1000L;
        assertEquals("08:05", StringUtils.friendly_time3(todayStart + (8 * 60 + 5) * 60 * 1000L));
        assertEquals("00:00", StringUtils.friendly_time3(todayStart));
        // One minute before today's midnight falls on yesterday at 23:59.
        assertEquals("昨天 23:59", StringUtils.friendly_time3(todayStart - 60 * 1000L));
        Calendar old = Calendar.getInstance();
        old.set(2015, Calendar.JUNE, 1, 12, 0);
        assertEquals("2015-06-01 12:00", StringUtils.friendly_time3(old.getTimeInMillis()));
    }
}
