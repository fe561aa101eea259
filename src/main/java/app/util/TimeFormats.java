/*
 * Holds eight shared SimpleDateFormat instances whose patterns come from localized string
 * resources, and offers thin helpers that format a timestamp with one of them. The formats are
 * built once when the class loads and rebuilt by reloadFormats, so callers always use whatever set
 * was built last. logTimeRegionOffset computes the current local offset and also writes log
 * reports and sends an analytics event on every call.
 */
package app.util;

import android.content.res.Resources;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public class TimeFormats {
    private static SimpleDateFormat longDateFormat;
    private static SimpleDateFormat dateTimeFormat;
    private static SimpleDateFormat timeFormat;
    private static SimpleDateFormat dayFormat;
    private static SimpleDateFormat monthFormat;
    private static SimpleDateFormat yearFormat;
    private static SimpleDateFormat weekFormat;
    private static SimpleDateFormat fullDateFormat;

    static {
        Resources resources = App.getContext().getResources();
        longDateFormat = new SimpleDateFormat(resources.getString(R.string.date_long));
        dateTimeFormat = new SimpleDateFormat(resources.getString(R.string.date_full));
        timeFormat = new SimpleDateFormat(resources.getString(R.string.date_time));
        dayFormat = new SimpleDateFormat(resources.getString(R.string.date_day));
        monthFormat = new SimpleDateFormat(resources.getString(R.string.date_month));
        yearFormat = new SimpleDateFormat(resources.getString(R.string.date_year));
        weekFormat = new SimpleDateFormat(resources.getString(R.string.date_week));
        fullDateFormat = new SimpleDateFormat(resources.getString(R.string.date_full_2));
    }

    public static String formatTime(long timestamp) {
        // Uses the pattern from R.string.date_time and the default time zone that was current when
        // the format was created.
        return timeFormat.format(new Date(timestamp));
    }

    public static String formatMonth(long timestamp) {
        return monthFormat.format(new Date(timestamp));
    }

    public static String formatYear(long timestamp) {
        return yearFormat.format(new Date(timestamp));
    }

    public static String formatDay(long timestamp) {
        return weekFormat.format(new Date(timestamp));
    }

    public static String formatFullDate(long timestamp) {
        return fullDateFormat.format(new Date(timestamp));
    }

    // Returns the current zone plus daylight saving offset in milliseconds.
    public static long logTimeRegionOffset() {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        int zoneOffset = calendar.get(Calendar.ZONE_OFFSET);
        int dstOffset = calendar.get(Calendar.DST_OFFSET);
        // Both fields are in milliseconds; for example, one hour of zone offset plus one hour of
        // daylight saving gives 7,200,000.
        int totalOffset = zoneOffset + dstOffset;
        int millisPerHour = 3600 * 1000;
        // Whole hours are used only in the log message, and any half-hour remainder is cut off.
        int hours = totalOffset / millisPerHour;
        NoopReporter.getInstance().report("fomatTime mTimeRegion = " + hours + " zoneOffset = " + zoneOffset + " dstOffset =" + dstOffset);
        // The first argument true asks for the daylight-saving form of the short zone name.
        String timeZoneName = getDefaultTimeZone().getDisplayName(true, TimeZone.SHORT);
        NoopReporter.getInstance().report("getTimeRegion  timeZoneName= " + timeZoneName);
        HashMap<String, String> eventValue = new HashMap<String, String>();
        eventValue.put("time_region_key", timeZoneName);
        // Sends the short zone name as the event label on every call, including each conversion in
        // ClockTimeUtils.
        MobclickAgent.onEvent(App.getContext(), "time_region", timeZoneName);
        // The return value is in milliseconds, not in the hours computed above.
        return totalOffset;
    }

    public static TimeZone getDefaultTimeZone() {
        return TimeZone.getDefault();
    }

    /**
     * Rebuilds all eight formats from the current resources, so patterns follow a language change
     * only after this call.
     */
    public static void reloadFormats() {
        Resources resources = App.getContext().getResources();
        longDateFormat = new SimpleDateFormat(resources.getString(R.string.date_long));
        dateTimeFormat = new SimpleDateFormat(resources.getString(R.string.date_full));
        timeFormat = new SimpleDateFormat(resources.getString(R.string.date_time));
        dayFormat = new SimpleDateFormat(resources.getString(R.string.date_day));
        monthFormat = new SimpleDateFormat(resources.getString(R.string.date_month));
        yearFormat = new SimpleDateFormat(resources.getString(R.string.date_year));
        weekFormat = new SimpleDateFormat(resources.getString(R.string.date_week));
        fullDateFormat = new SimpleDateFormat(resources.getString(R.string.date_full_2));
    }

    public static String formatLongDate(long timestamp) {
        // Passes the long directly; DateFormat.format(Object) treats a Number as epoch
        // milliseconds.
        return longDateFormat.format(timestamp);
    }
}
