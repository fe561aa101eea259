package com.belrero.trifohome;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;

import com.google.gson.Gson;

/**
 * The Application: the static context, inflaters, screen size, and Gson the screens share.
 */
public class App extends Application {

    private static App instance;
    private static final Gson GSON = new Gson();
    private static int screenWidth;
    private static int screenHeight;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        updateScreenMetrics();
    }

    public static App getInstance() {
        return instance;
    }

    public static App getApplication() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Context f() {
        return instance;
    }

    public static Gson getGson() {
        return GSON;
    }

    public static LayoutInflater getLayoutInflater() {
        return getLayoutInflaterFor(instance);
    }

    public static LayoutInflater getInflater() {
        return getLayoutInflater();
    }

    public static LayoutInflater j() {
        return getLayoutInflater();
    }

    public static LayoutInflater getLayoutInflaterFor(Context context) {
        return LayoutInflater.from(context);
    }

    public static LayoutInflater getInflater(Context context) {
        return getLayoutInflaterFor(context);
    }

    public static LayoutInflater k(Context context) {
        return getLayoutInflaterFor(context);
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static void updateScreenMetrics() {
        DisplayMetrics metrics = instance.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }
}
