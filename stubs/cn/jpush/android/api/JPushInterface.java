// Stand-in for the JPush client's cn.jpush.android.api.JPushInterface (push service, not served): no push server
// here. init() gives this install a registration id (kept in its own preferences) and tells the app's receivers;
// tags are kept and acknowledged to them; stop/resume keep the stopped flag.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {
    private static final String PREFS = "jpush_standin";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        String id = getRegistrationID(context);
        if (id.isEmpty()) {
            // A random UUID's first 19 hex characters serve as the id. The real client receives
            // its registration id from the push server.
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs(context).edit().putString("registrationId", id).apply();
        }
        Intent old = new Intent("cn.jpush.android.intent.REGISTRATION");
        old.putExtra("cn.jpush.android.REGISTRATION_ID", id);
        send(context, old);
        Intent register = new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE");
        register.putExtra("kind", "register");
        register.putExtra("registrationId", id);
        send(context, register);
        connected(context, !isPushStopped(context));
    }

    /** "" until init() has run. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString("registrationId", "");
    }

    /**
     * The tags are stored locally and always answered with error code 0. The real client sends
     * them to the push server and can report a failure.
     */
    public static void setTags(Context context, int sequence, Set<String> tags) {
        prefs(context).edit().putStringSet("tags", tags == null ? new HashSet<>() : new HashSet<>(tags)).apply();
        Intent intent = new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE");
        intent.putExtra("kind", "tags");
        intent.putExtra("message", new JPushMessage(sequence, tags, 0));
        send(context, intent);
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean("stopped", false);
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean("stopped", true).apply();
        connected(context, false);
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("stopped", false).apply();
        connected(context, true);
    }

    private static void connected(Context context, boolean connected) {
        Intent intent = new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE");
        intent.putExtra("kind", "connected");
        intent.putExtra("connected", connected);
        send(context, intent);
        Intent old = new Intent("cn.jpush.android.intent.CONNECTION");
        old.putExtra("cn.jpush.android.CONNECTION_CHANGE", connected);
        send(context, old);
    }

    private static void send(Context context, Intent intent) {
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
