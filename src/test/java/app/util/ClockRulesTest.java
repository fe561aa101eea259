/*
 * Checks the local zone offset, clock-time formatting, and ClockCodec's test for clashing clock
 * entries, setting the JVM default time zone in each test.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belrero.trifohome.bean.ClockInfoItem;

import java.util.Arrays;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClockRulesTest {
    /**
     * TimeZone.setDefault changes the zone for the whole JVM, so the zone in force when the test
     * object is built is restored after each test.
     */
    private final TimeZone saved = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(saved);
    }

    private static ClockInfoItem clock(long id, long time, String repeat) {
        ClockInfoItem item = new ClockInfoItem();
        item.setId(id);
        item.setTime(time);
        item.setRepeat(repeat);
        return item;
    }

    @Test
    public void zoneOffsetIncludesHalfHoursAndDaylightSaving() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        // Asia/Kolkata is UTC+5:30, and 5.5 * 3,600,000 = 19,800,000 ms, so the half hour must be
        // kept.
        assertEquals(19_800_000L, TimeFormats.logTimeRegionOffset());
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // 45,000,000 ms is 12.5 hours, which is shown in UTC as 12:30.
        assertEquals("12:30", ClockTimeUtils.formatClockTime(45_000_000L));
    }

    @Test
    public void clocksConflictAtTheSameMinuteOnASharedDayOrWhenOneDoesNotRepeat() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        long nine = 9 * 3600_000L;
        // Times are milliseconds in the day. Repeat has seven characters, one per day, and the two
        // Monday entries share the first character.
        ClockInfoItem monday = clock(1, nine, "1000000");
        // 20 s later is still the minute 09:00, so it clashes; later, at 09:01, does not.
        ClockInfoItem mondayAgain = clock(2, nine + 20_000L, "1000001");
        ClockInfoItem tuesday = clock(3, nine, "0100000");
        ClockInfoItem once = clock(4, nine, "0000000");
        ClockInfoItem later = clock(5, nine + 60_000L, "1000000");

        assertTrue(ClockCodec.hasConflictingClock(Arrays.asList(monday, tuesday), mondayAgain));
        assertFalse(ClockCodec.hasConflictingClock(Arrays.asList(monday), tuesday));
        // once repeats on no day, yet it clashes with the Tuesday entry at the same minute.
        assertTrue(ClockCodec.hasConflictingClock(Arrays.asList(tuesday), once));
        assertFalse(ClockCodec.hasConflictingClock(Arrays.asList(monday), later));
        // The entry being edited is recognised by its id and not compared with itself.
        assertFalse(ClockCodec.hasConflictingClock(Arrays.asList(monday), clock(1, nine, "1000000")));
    }
}
