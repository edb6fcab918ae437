/*
 * Checks conversions between date strings and epoch seconds, and that getStartTime is today's
 * local midnight. setUp pins the default zone to Asia/Shanghai and tearDown restores the saved
 * one, so the expected epoch values hold on any machine and no other test sees the change.
 */
package net.galtenex.xingku.common.util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {
    private TimeZone saved;

    @Before
    public void setUp() {
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void epochSecondsAndStringsConvertBothWays() {
        // In UTC+8, 2024-03-05 10:30 is 02:30 UTC, which is 1709605800 seconds.
        assertEquals("1709605800", TimeUtils.getTime("2024-03-05 10:30", TimeUtils.NORMAL_TIME));
        assertEquals("2024-03-05 10:30", TimeUtils.getStrTime("1709605800", TimeUtils.NORMAL_TIME));
        // TDevice.getStrTime with the same pattern must agree with TimeUtils on the same instant.
        assertEquals("2024-03-05 10:30", TDevice.getStrTime("1709605800", "yyyy-MM-dd HH:mm"));
        // SeeDataActivity passes unpadded days and adds 86400 for the day's end
        String start = TimeUtils.getTime("2024-3-5", "yyyy-MM-dd");
        // The unpadded 2024-3-5 still parses with the yyyy-MM-dd pattern, giving local midnight:
        // 1709568000 seconds.
        assertEquals("1709568000", start);
        // Adding 86400 seconds to that midnight lands on the next day's midnight, 2024-03-06.
        assertEquals("2024-03-06", TDevice.getStrTime(String.valueOf(Long.valueOf(start) + 86400), "yyyy-MM-dd"));
    }

    @Test
    public void startTimeIsTodaysMidnightInSeconds() {
        Calendar c = Calendar.getInstance();
        // The expected date is built from the same default zone and the current clock, so the
        // check holds on whatever day it runs.
        String today = String.format("%d-%02d-%02d 00:00:00", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE));
        assertEquals(today, TimeUtils.getStrTime("" + TimeUtils.getStartTime(), "yyyy-MM-dd HH:mm:ss"));
    }
}
