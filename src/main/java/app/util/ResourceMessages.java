/*
 * Looks up a message for a fixed set of negative result codes and falls back to a default the
 * caller supplies.
 */
package app.util;

import android.content.res.Resources;

import com.belrero.trifohome.App;

public class ResourceMessages {

    /**
     * Set when the class is initialized, so App.getContext() must already return a context before
     * the class is first used.
     */
    public static Resources resources = App.getContext().getResources();

    /**
     * Returns null for any code without a case, which getMessageOrDefault treats as "no mapping".
     * Code -301 maps to "", which is not null.
     */
    private static String getMessageForCode(int code) {
        String msg;
        switch (code) {
            case -301:
                msg = "";
                break;
            case -231:
                msg = resources.getString(2131624264);
                break;
            case -214:
                msg = resources.getString(2131624319);
                break;
            case -2:
                msg = resources.getString(2131624629);
                break;
            case -211:
                msg = resources.getString(2131624709);
                break;
            case -210:
                msg = resources.getString(2131624746);
                break;
            case -201:
                msg = resources.getString(2131624747);
                break;
            case -200:
                msg = resources.getString(2131624986);
                break;
            default:
                msg = null;

        }
        return msg;
    }

    /**
     * For example, code -999 with "x" returns "x", while code -301 with "x" returns "" rather than
     * the default.
     */
    public static String getMessageOrDefault(int code, String defaultMsg) {
        String message = getMessageForCode(code);
        if (message != null) {
            return message;
        }
        return defaultMsg;
    }

}
