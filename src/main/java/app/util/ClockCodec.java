/*
 * Turns the schedule list into Base64 text and back, and checks whether a new or edited entry
 * clashes with existing ones. decodeSchedule never throws: empty or unreadable input gives the
 * default empty instance. Both conflict checks walk the list, skip the entry being checked (same
 * timestamp or same id), and require a matching label or formatted time before comparing weekday
 * masks with repeatDaysOverlap.
 */
package app.util;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.belrero.trifohome.bean.ClockInfoItem;

import java.util.Iterator;
import java.util.List;

import app.telemetry.ScheduleConfig;
import app.telemetry.ZoneList;

public class ClockCodec {

    public static String encodeSchedule(ZoneList cleanSchedules) {
        // NO_WRAP keeps line breaks out of the output. A null list encodes to an empty string.
        return cleanSchedules != null ? Base64.encodeToString(cleanSchedules.toByteArray(), Base64.NO_WRAP) : "";
    }

    /**
     * Starts from the default instance, so null, empty or malformed text all return an empty list
     * rather than null.
     */
    public static ZoneList decodeSchedule(String schedule) {
        ZoneList cleanSchedules = ZoneList.getDefaultInstance();

        try {
            if (!TextUtils.isEmpty(schedule)) {
                byte[] bytes = Base64.decode(schedule.getBytes(), Base64.DEFAULT);
                cleanSchedules = ZoneList.parseFromBytes(bytes);
            }
        } catch (Exception e) {
            // Decode and parse failures are only printed; the caller receives the default
            // instance.
            e.printStackTrace();
        }

        return cleanSchedules;
    }

    // Another entry at the same time conflicts when the repeat days overlap or either one does not repeat.
    public static boolean hasConflictingSchedule(ZoneList cleanSchedules, ScheduleConfig currentSchedule) {
        // The label is the matching key, while getTag holds the seven-character weekday mask used
        // below.
        String tag = currentSchedule.getLabel();
        long timestamp = currentSchedule.getTimestamp();
        Iterator<ScheduleConfig> iterator = cleanSchedules.getZonesList().iterator();

        ScheduleConfig schedule;
        // The loop keeps skipping entries that fail any condition and returns true at the first
        // one that passes all of them. Example: both labelled alike, masks "1000000" and
        // "0100000": no shared day and neither is "0000000", so it is skipped; if the other mask
        // were "0000000" it would count as a conflict.
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            // An entry with the same timestamp is treated as the current entry itself and is never
            // reported as a conflict.
            schedule = iterator.next();
        } while (schedule.getTimestamp() == timestamp || !TextUtils.equals(tag, schedule.getLabel()) || !repeatDaysOverlap(currentSchedule.getTag(), schedule.getTag()) && !"0000000".equals(schedule.getTag()) && !"0000000".equals(currentSchedule.getTag()));

        return true;
    }

    /**
     * Same rule as hasConflictingSchedule, but entries are matched by their "HH:mm" text after the
     * local offset, so times on different dates or with different seconds still match.
     */
    public static boolean hasConflictingClock(List<ClockInfoItem> clockInfoItems, ClockInfoItem currentItem) {
        String clockTime = ClockTimeUtils.formatClockTime(currentItem.getTime());
        long id = currentItem.getId();
        Log.i("miraP", "plac id:" + currentItem.getId() + "time:" + ClockTimeUtils.formatClockTime(currentItem.getTime()) + " repeat:" + currentItem.getRepeat());
        Iterator<ClockInfoItem> iterator = clockInfoItems.iterator();

        ClockInfoItem clockItem;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            clockItem = iterator.next();
            // Each candidate is logged before it is tested, so the log shows every entry compared
            // up to the first conflict.
            Log.i("miraP", "plan id:" + clockItem.getId() + "time:" + ClockTimeUtils.formatClockTime(clockItem.getTime()) + " repeat:" + clockItem.getRepeat());
        } while (clockItem.getId() == id || !TextUtils.equals(clockTime, ClockTimeUtils.formatClockTime(clockItem.getTime())) || !repeatDaysOverlap(clockItem.getRepeat(), currentItem.getRepeat()) && !"0000000".equals(clockItem.getRepeat()) && !"0000000".equals(currentItem.getRepeat()));

        return true;
    }

    /**
     * Null or empty masks never overlap. Only positions up to the shorter length are checked.
     * Example: "1010000" and "0011000" both have '1' at index 2, so the result is true.
     */
    private static boolean repeatDaysOverlap(String firstRepeat, String secondRepeat) {
        if (!TextUtils.isEmpty(firstRepeat) && !TextUtils.isEmpty(secondRepeat)) {
            int minLength = Math.min(firstRepeat.length(), secondRepeat.length());

            // True when both masks have '1' at the same position.
            for (int i = 0; i < minLength; ++i) {
                if (firstRepeat.charAt(i) == secondRepeat.charAt(i) && firstRepeat.charAt(i) == '1') {
                    return true;
                }
            }

            return false;
        } else {
            return false;
        }
    }
}
