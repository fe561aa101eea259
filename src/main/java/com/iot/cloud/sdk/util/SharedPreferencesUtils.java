package com.iot.cloud.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's own preferences file: serialized objects, the dynamic host settings, the push id. */
public class SharedPreferencesUtils {

    private static final String NAME = "iot_cloud_sdk";
    private static final String REGISTRATION_ID = "registration_id";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void save(Context context, String key, Object value) {
        try {
            prefs(context).edit().putString(key, value == null ? null : SerializeUtils.object2String(value)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Object get(Context context, String key) {
        try {
            return SerializeUtils.string2Object(prefs(context).getString(key, null));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static String getRegistratioinId(Context context) {
        return prefs(context).getString(REGISTRATION_ID, null);
    }

    public static void saveRegistratioinId(Context context, String id) {
        prefs(context).edit().putString(REGISTRATION_ID, id).apply();
    }

    public static void clearAll(Context context) {
        prefs(context).edit().clear().apply();
    }
}
