package com.belrero.trifohome;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;

import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.view.SelectCountryActivity;
import com.belrero.trifohome.view.SplashActivity;
import com.google.gson.Gson;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.util.SharedPreferencesUtils;

import java.util.HashSet;
import java.util.Set;

import app.cloud.CloudHostConfig;
import app.cloud.ResultCallback;
import app.crash.ActivityStack;

import app.theme2.ThemeManager;
import app.util.SettingsStore;
import config.AppConfig;
import config.DefaultValues;

/**
 * The Application: the static context, inflaters, screen size, and Gson the screens share.
 */
public class App extends Application {

    private static App instance;
    private static final Gson GSON = new Gson();
    // The live activities, registered in onCreate (finishActivity/release by class name).
    private static ActivityStack lifecycleCallbacks;
    private static int screenWidth;
    private static int screenHeight;
    // The device a Wi-Fi setup screen has just bound, for the screen that shows the result.
    private static DeviceBean deviceBean;
    // Share mode (the share buttons of the log and the playback screens): on in the China cloud.
    private static boolean specialMode;
    private static boolean sdkReady;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        lifecycleCallbacks = new ActivityStack();
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
        updateScreenMetrics();
        AppConfig.region = SettingsStore.getCloudType();
        setSpecialModeByType(AppConfig.region);
        new ThemeManager(this);
        initSdkManager();
        // The first start starts the cloud and push once the user accepts the privacy terms
        // (SelectCountryActivity); every later start does it here.
        if (!SettingsStore.isNeedShowPrivacy()) {
            startCloud(this);
            initJPush();
        }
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

    public static Gson getGson() {
        return GSON;
    }

    public static ActivityStack getLifecycleCallbacks() {
        return lifecycleCallbacks;
    }

    public static LayoutInflater getLayoutInflater() {
        return getLayoutInflaterFor(instance);
    }

    public static LayoutInflater getInflater() {
        return getLayoutInflater();
    }

    public static LayoutInflater getLayoutInflaterFor(Context context) {
        return LayoutInflater.from(context);
    }

    public static LayoutInflater getInflater(Context context) {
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

    /**
     * The cloud a country's account lives in when the user has not picked one (the 1-based cloud
     * types of AppConfig): China for China, Europe for the European countries, else the USA.
     */
    public static int toLanguageType(String country) {
        if (country == null) {
            return AppConfig.REGION_US;
        }
        if (country.equalsIgnoreCase(DefaultValues.CN_COUNTRY_CODE)) {
            return AppConfig.REGION_CN;
        }
        for (String eu : EU_COUNTRIES) {
            if (eu.equalsIgnoreCase(country)) {
                return AppConfig.REGION_EU;
            }
        }
        return AppConfig.REGION_US;
    }

    private static final String[] EU_COUNTRIES = {
            "AT", "BE", "BG", "CH", "DE", "DK", "ES", "FI", "FR", "GB", "IT", "NL", "NO", "PL", "RU", "SE", "UA"
    };

    public static void setDeviceBean(DeviceBean bean) {
        deviceBean = bean;
    }

    /** The device a bind screen handed on to the success page. */
    public static DeviceBean getDeviceBean() {
        return deviceBean;
    }

    public static void setSpecialModeByType(int cloudType) {
        specialMode = cloudType == AppConfig.REGION_CN;
    }

    public static boolean isSpecialModeEnabled() {
        return specialMode;
    }

    /**
     * Loads the shared theme values (ThemeResources) of the stored theme; run at start and again
     * whenever the theme changes.
     */
    public static void initSdkManager() {
        ThemeManager.refreshResources();
        sdkReady = true;
    }

    /** True once the theme values have been loaded (initSdkManager). */
    public static boolean isSdkReady() {
        return sdkReady;
    }

    /**
     * Starts the cloud SDK on the hosts of the current region. When the cloud asks for a new
     * sign-in (or the user signs out), the stored login is cleared and a signed-in user goes back to
     * the start screen, the task cleared (the splash's own error path opens the start itself).
     */
    public static void initIot(Activity activity) {
        startCloud(activity.getApplicationContext());
    }

    private static void startCloud(Context context) {
        new CloudHostConfig().init(context, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (SettingsStore.hasLogin() && !lifecycleCallbacks.hasActivity(SplashActivity.class.getName())) {
                    lifecycleCallbacks.release();
                    context.startActivity(new Intent(context, SelectCountryActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
                SettingsStore.setHasLogin(false);
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    /** Starts push (the SDK saves the registration id) and binds this app's push tags. */
    public static void initJPush() {
        IotCloudSDK.initPush(getContext());
        bindPushRegistration();
    }

    /**
     * Binds the push registration to the current server country and language, so pushes come in
     * the language just picked. Does nothing before initJPush.
     */
    public static void bindPushRegistration() {
        Set<String> tags = new HashSet<>();
        tags.add(SettingsStore.getCurServerCountry());
        tags.add("lang_" + SettingsStore.getSelectedLanguage());
        IotCloudSDK.registerDeviceLocation(tags);
    }

    /**
     * Unbinds this phone's push registration from the account (before a logout). With no
     * registration there is nothing to unbind, which counts as success.
     */
    public static void unbindRegistrationId(final ResultCallback<String> callback) {
        String regId = SharedPreferencesUtils.getRegistratioinId(getContext());
        if (TextUtils.isEmpty(regId)) {
            callback.onSuccess("");
            return;
        }
        IotCloudSDK.getDataManager().unbindRegId(regId, 1, new ISDKCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess(regId);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage.getCode(), errorMessage.getMessage());
            }
        });
    }

    /** Analytics is a stand-in here (MobclickAgent only logs): there is nothing to start. */
    public static void initUmeng() {
        Log.d("App", "analytics stand-in: nothing to start");
    }
}
