// Stand-in for Umeng analytics' com.umeng.analytics.MobclickAgent (analytics service; not used here): page
// resume/pause and custom events are only written to the log, nothing is sent anywhere.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onResume(Context context) {
        Log.d(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "pause " + context.getClass().getSimpleName());
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, "event " + eventId + " = " + label);
    }
}
