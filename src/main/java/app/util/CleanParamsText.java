/*
 * Builds a readable summary of a cleaning configuration by joining localized resource strings with
 * a shared separator. describeClock first copies a schedule entry's Config into a new
 * VivaCleanParams through LucyMapBuilder.applyCleanParams, then passes it to describeCleanParams.
 * That method branches on two inputs: whether the region range marks a partial clean, and the work
 * mode string "1", "2" or "3". modeText and strengthText turn small integers into resource ids and
 * resolve them through the application context, so that context must exist before any call.
 */
package app.util;

import android.content.res.Resources;
import android.util.Log;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.viva.ScrubbingDryingMode;
import com.belrero.trifohome.bean.viva.VivaCleanParams;

import app.lucy.map.LucyMapBuilder;
import app.telemetry.Config;
import app.telemetry.ScheduleConfig;

public class CleanParamsText {

    /**
     * Resolved through modeTextResId, so 0 gives the "clear" text and every other value gives the
     * "spot" text.
     */
    public static String modeText(int mode) {
        return App.getContext().getResources().getString(modeTextResId(mode));
    }

    public static String describeCleanParams(VivaCleanParams cleanParams) {
        final String curWorkCleanMode = cleanParams.getCurWorkCleanMode();
        StringBuilder builder = new StringBuilder();
        Resources resources = App.getContext().getResources();
        String separate = resources.getString(R.string.currentform_separate_string);
        // Only a region range of exactly 1 counts as partial; 0 or any other value takes the
        // whole-area branch with its richer detail.
        boolean partClean = cleanParams.getCleanRegionRange() == 1;
        if (!partClean) {
            // Mode "1" describes the scrubbing settings, "2" the drying settings and "3" a fixed
            // home label; each reads only its own sub-object from the params.
            if ("1".equals(curWorkCleanMode)) {
                ScrubbingDryingMode scrubbingMode = cleanParams.getScrubbingMode();
                builder.append(resources.getString(R.string.scrubbing_whole));
                builder.append(separate);
                int cleanMode = scrubbingMode.getCurCleanMode();
                builder.append(modeText(cleanMode));
                builder.append(separate);
                // Strength and repeat count are added only for sub-mode 0; for any other sub-mode
                // the text stops after the mode label and separator.
                if (cleanMode == 0) {
                    int cleanTimes = scrubbingMode.getCleanParams().getCurCleanTimes();
                    builder.append(strengthText(scrubbingMode.getCleanParams().getCurCleanStrength()));
                    builder.append(separate);
                    // setting_clean_time is a format resource, and the repeat count fills its
                    // argument.
                    builder.append(resources.getString(R.string.setting_clean_time, cleanTimes));
                }
            } else if ("2".equals(curWorkCleanMode)) {
                ScrubbingDryingMode dryingMode = cleanParams.getDryingMode();
                int dryCleanMode = dryingMode.getCurCleanMode();
                builder.append(resources.getString(R.string.drying_whole));
                builder.append(separate);
                builder.append(modeText(dryCleanMode));
                builder.append(separate);
                if (0 == dryCleanMode) {
                    int dryCleanTimes = dryingMode.getCleanParams().getCurCleanTimes();
                    builder.append(strengthText(dryingMode.getCleanParams().getCurCleanStrength()));
                    builder.append(separate);
                    builder.append(resources.getString(R.string.setting_clean_time, dryCleanTimes));
                }
            } else if ("3".equals(curWorkCleanMode)) {
                builder.append(resources.getString(R.string.home));
                builder.append(separate);
                builder.append(resources.getString(R.string.sweep_clean_clear));
            } else {
                // An unrecognized mode appends nothing, so the method returns an empty string; the
                // new Exception only puts a stack trace in the log.
                Log.e("CleanParamsUtils", "error clean mode", new Exception());
            }
        } else if ("1".equals(curWorkCleanMode)) {
            builder.append(resources.getString(R.string.scrubbing_whole));
            builder.append(separate);
            builder.append(resources.getString(R.string.sweep_clean_spot));
        } else if ("2".equals(curWorkCleanMode)) {
            builder.append(resources.getString(R.string.drying_whole));
            builder.append(separate);
            builder.append(resources.getString(R.string.sweep_clean_spot));
        } else if ("3".equals(curWorkCleanMode)) {
            builder.append(resources.getString(R.string.home));
            builder.append(separate);
            builder.append(resources.getString(R.string.sweep_clean_clear));
        } else {
            Log.e("CleanParamsUtils", "error clean mode", new Exception());
        }

        return builder.toString();
    }

    public static String describeClock(ScheduleConfig clockItem) {
        // The conversion builds a new params object for each call, so the schedule entry itself is
        // not modified here.
        return describeCleanParams(convertToCleanParams(clockItem));
    }

    public static String strengthText(int strength) {
        return App.getContext().getResources().getString(strengthTextResId(strength));
    }

    private static VivaCleanParams convertToCleanParams(ScheduleConfig clockItem) {
        // The schedule's Config is the source; applyCleanParams copies its values into the new
        // target object.
        Config cleanParams = clockItem.getParams();
        VivaCleanParams newCleanParams = new VivaCleanParams();
        LucyMapBuilder.applyCleanParams(newCleanParams, cleanParams);
        return newCleanParams;
    }

    public static int modeTextResId(int mode) {
        return mode == 0 ? R.string.sweep_clean_clear : R.string.sweep_clean_spot;
    }

    public static int strengthTextResId(int strength) {
        // Strength 1, 2 and 3 map to slow, medium and fast; 0 or any other value falls through to
        // automatic.
        return 1 == strength ? R.string.choice_water_slow : (2 == strength ? R.string.choice_water_medium : (3 == strength ? R.string.choice_water_fast : R.string.choice_water_automatic));
    }
}
