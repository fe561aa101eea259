/*
 * Converts between millisecond clock values and "HH:mm" text, and handles seven-character weekday
 * masks: rotating them by a day, turning them into boolean lists and back, and describing them
 * with localized day names. Methods that use the local offset refresh the shared static timeRegion
 * from TimeFormats.logTimeRegionOffset before using it, so its value reflects the last such call.
 * The name arrays are loaded from the application context when the class initializes, so that
 * context must be ready before first use.
 */
package app.util;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.CleanClockKey;

import java.util.ArrayList;
import java.util.List;

public class ClockTimeUtils implements CleanClockKey {
    /**
     * Position i of a mask matches position i of this array; describe methods re-read it on each
     * call so it follows current resources.
     */
    private static String[] repeatDayNames = App.getContext().getResources().getStringArray(R.array.week_day_full);
    public static String[] cleanModeNames = App.getContext().getResources().getStringArray(R.array.clean_mode_texts);
    public static String[] cleanStrengthNames = App.getContext().getResources().getStringArray(R.array.clean_strength_texts);
    /**
     * Zone plus daylight-saving offset in milliseconds; several methods overwrite it, so any
     * reader sees the most recent value.
     */
    public static long timeRegion = TimeFormats.logTimeRegionOffset();
    /**
     * Index 0 is the '0' digit and index 1 the '1' digit; both mask parsing and description
     * compare against these.
     */
    public static final char[] bitDigits = new char[]{'0', '1'};

    // Rotates the weekday mask by one position depending on how the offset-shifted times compare.
    public static String rotateRepeatRight(long timeMillis, String repeat) {
        timeRegion = TimeFormats.logTimeRegionOffset();
        // Region reduces to formatTime(timeMillis), because the offset is added and then
        // subtracted. The two strings compare the local time with the same instant moved back by
        // one offset.
        String time = TimeFormats.formatTime(timeMillis - timeRegion);
        String region = TimeFormats.formatTime(timeMillis + timeRegion - timeRegion);
        char[] repeatChars = repeat.toCharArray();
        // If the shifted time sorts after the unshifted one, the last character moves to the front
        // ("1000000" becomes "0100000"). If it sorts before, the first moves to the end ("1000000"
        // becomes "0000001"). Equal strings, for example with a zero offset, leave the mask
        // unchanged.
        if (time.compareTo(region) > 0) {
            char firstChar = repeatChars[repeatChars.length - 1];

            for (int i = repeatChars.length - 1; i > 0; --i) {
                repeatChars[i] = repeatChars[i - 1];
            }

            repeatChars[0] = firstChar;
            repeat = String.valueOf(repeatChars);
        } else if (time.compareTo(region) < 0) {
            char lastChar = repeatChars[0];

            for (int i = 0; i < repeatChars.length - 1; ++i) {
                repeatChars[i] = repeatChars[i + 1];
            }

            repeatChars[repeatChars.length - 1] = lastChar;
            repeat = String.valueOf(repeatChars);
        }

        return repeat;
    }

    /**
     * Mirrors rotateRepeatRight one offset further back: it compares timeMillis minus two offsets
     * with timeMillis minus one. A smaller result rotates the mask right and a larger one rotates
     * it left.
     */
    public static String rotateRepeatLeft(long timeMillis, String repeat) {
        timeRegion = TimeFormats.logTimeRegionOffset();
        String time = TimeFormats.formatTime(timeMillis - timeRegion - timeRegion);
        String region = TimeFormats.formatTime(timeMillis - timeRegion);
        // For an empty mask the rotation branches index position -1, and a null mask throws on
        // toCharArray.
        char[] repeatChars = repeat.toCharArray();
        if (time.compareTo(region) < 0) {
            char firstChar = repeatChars[repeatChars.length - 1];

            for (int i = repeatChars.length - 1; i > 0; --i) {
                repeatChars[i] = repeatChars[i - 1];
            }

            repeatChars[0] = firstChar;
            repeat = String.valueOf(repeatChars);
        } else if (time.compareTo(region) > 0) {
            char lastChar = repeatChars[0];

            for (int i = 0; i < repeatChars.length - 1; ++i) {
                repeatChars[i] = repeatChars[i + 1];
            }

            repeatChars[repeatChars.length - 1] = lastChar;
            repeat = String.valueOf(repeatChars);
        }

        return repeat;
    }

    public static String formatClockTime(long timeMillis) {
        return formatClockTimeAt(timeMillis, true);
    }

    /**
     * With combine set, the local offset is added first; with it cleared, the value is formatted
     * as is.
     */
    public static String formatClockTimeAt(long timeMillis, boolean combine) {
        if (combine) {
            timeRegion = TimeFormats.logTimeRegionOffset();
            NoopReporter.getInstance().report("getTimeRegion fomatTime mTimeRegion = " + timeRegion);
            timeMillis += timeRegion;
        }

        // Only the time within a day is kept. Example: 27,000,000 ms is 27,000 s, which gives hour
        // 7 and minute 30, so "07:30".
        int totalSeconds = (int) (timeMillis / 1000L % 86400L);
        int hour = totalSeconds / 3600;
        int minute = totalSeconds % 3600 / 60;
        String h = hour < 10 ? "0" + hour : hour + "";
        String m = minute < 10 ? "0" + minute : minute + "";
        return h + ":" + m;
    }

    /**
     * Inverse of toBooleanList: true becomes '1' and false '0', in list order, so seven booleans
     * give a seven-character mask.
     */
    public static String toRepeatString(List<Boolean> boolList) {
        StringBuffer stringBuffer = new StringBuffer();

        for (int i = 0; i < boolList.size(); ++i) {
            if (boolList.get(i)) {
                stringBuffer.append("1");
            } else {
                stringBuffer.append("0");
            }
        }

        return stringBuffer.toString();
    }

    /**
     * The four preset masks are checked first; any other mask lists the names of its '1'
     * positions, each followed by a space. Example: "1010000" gives the names at index 0 and 2
     * with a trailing space.
     */
    public static String describeRepeatDays(String repeat) {
        repeatDayNames = App.getContext().getResources().getStringArray(R.array.week_day_full);
        String desc;
        if (repeat.equals("0000000")) {
            desc = App.getContext().getResources().getString(R.string.clock_entity_preset_never);
        } else if (repeat.equals("1111111")) {
            desc = App.getContext().getResources().getString(R.string.clock_entity_preset_every_day);
        } else if (repeat.equals("1111100")) {
            desc = App.getContext().getResources().getString(R.string.clock_entity_preset_weekday);
        } else if (repeat.equals("0000011")) {
            desc = App.getContext().getResources().getString(R.string.clock_entity_preset_weekend);
        } else {
            char[] repeatChars = repeat.toCharArray();
            desc = "";

            for (int i = 0; i < repeatChars.length; ++i) {
                if (repeatChars[i] == bitDigits[1]) {
                    desc = desc + repeatDayNames[i] + " ";
                }
            }
        }

        return desc;
    }

    /**
     * Same as describeRepeatDays except that the weekday and weekend presets use their short
     * resources.
     */
    public static String describeRepeatDaysShort(String repeat) {
        repeatDayNames = App.getContext().getResources().getStringArray(R.array.week_day_full);
        String desc;
        if (repeat.equals("0000000")) {
            desc = App.getContext().getResources().getString(R.string.clock_entity_preset_never);
        } else if (repeat.equals("1111111")) {
            desc = App.getContext().getResources().getString(R.string.clock_entity_preset_every_day);
        } else if (repeat.equals("1111100")) {
            desc = App.getContext().getResources().getString(R.string.clock_entity_preset_weekday_short);
        } else if (repeat.equals("0000011")) {
            desc = App.getContext().getResources().getString(R.string.clock_entity_preset_weekend_short);
        } else {
            char[] repeatChars = repeat.toCharArray();
            desc = "";

            for (int i = 0; i < repeatChars.length; ++i) {
                if (repeatChars[i] == bitDigits[1]) {
                    desc = desc + repeatDayNames[i] + " ";
                }
            }
        }

        return desc;
    }

    public static long parseClockMillis(String timeText) {
        // Passes combine as false, so no local offset is added before truncating to the day.
        return parseClockTime(timeText, false);
    }

    /**
     * Expects "HH:mm": hours at characters 0 to 1 and minutes at 3 to 4. If parsing fails, the
     * parts not yet read stay 0.
     */
    public static long parseClockTime(String timeText, boolean combine) {
        int hour = 0;
        int minute = 0;

        try {
            hour = Integer.valueOf(timeText.substring(0, 2));
            minute = Integer.valueOf(timeText.substring(3, 5));
        } catch (Exception e) {
            e.printStackTrace();
        }

        long result = System.currentTimeMillis();
        if (combine) {
            timeRegion = TimeFormats.logTimeRegionOffset();
            result += timeRegion;
        }

        int clockMillis = hour * 3600 * 1000 + minute * 60 * 1000;
        // Truncating to a multiple of 86,400,000 keeps whole days only; "07:30" then adds
        // 27,000,000 ms to that day start.
        result = result / 86400000L * 86400000L;
        result += clockMillis;
        // Moves the result one day forward or back depending on how the formatted times compare.
        String now = TimeFormats.formatTime(System.currentTimeMillis());
        String formatted = TimeFormats.formatTime(result);
        int compare = now.compareTo(formatted);
        if (compare > 0) {
            result += 86400000L;
        } else if (compare < 0) {
            result -= 86400000L;
        }

        formatted = TimeFormats.formatTime(result);
        return result;
    }

    /**
     * Only '0' becomes false; any other character, not just '1', becomes true.
     */
    public static List<Boolean> toBooleanList(String repeat) {
        List<Boolean> boolList = new ArrayList();
        char[] repeatChars = repeat.toCharArray();

        for (int i = 0; i < repeatChars.length; ++i) {
            if (repeatChars[i] == bitDigits[0]) {
                boolList.add(false);
            } else {
                boolList.add(true);
            }
        }

        return boolList;
    }
}
