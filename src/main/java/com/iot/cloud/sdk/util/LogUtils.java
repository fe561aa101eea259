/*
 * Prints debug or error messages to the Android log, only while the SDK is in debug mode,
 * splitting long texts into 4000-character pieces. The single-argument methods use a tag taken
 * from the SDK's company cloud name when the class loads; the two-argument methods take an
 * explicit tag.
 */
package com.iot.cloud.sdk.util;

import android.text.TextUtils;
import android.util.Log;

import com.iot.cloud.sdk.api.IotCloudSDK;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <pre>
 *     desc   : Log 日志工具类
 * </pre>
 */
public class LogUtils {

    /**
     * A source-only marker on level parameters; nothing checks it at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    private @interface Level {}

    private static final int DEBUG = 0;
    private static final int ERROR = 1;

    /**
     * Chunk size per log call; longer texts go out as several log lines.
     */
    private static final int LOG_MAXLENGTH = 4000;

    private static final String TAG = IotCloudSDK.getCompanyCloudName();

    /**
     * 打印调试的Log日志
     * @param text 文本
     */
    public static void d(String text){
        log(DEBUG, TAG, text);
    }

    /**
     * 打印错误的Log日志
     * @param text 文本
     */
    public static void e(String text){
        log(ERROR, TAG, text);
    }

    /**
     * 打印日志
     * @param level level
     * @param tag   tag
     * @param text  文本
     */
    private static void log(@Level int level, String tag, String text){
        // Null or empty text logs nothing.
        if (TextUtils.isEmpty(text)){
            return;
        }

        int length = text.length();
        if (length <= LOG_MAXLENGTH){
            logImpl(level, tag, text);
            return;
        }

        int begin = 0, end = LOG_MAXLENGTH;

        // At most 100 chunks are printed, which is 400000 characters, and the rest is dropped. For
        // example, 9000 characters print [0,4000), then [4000,8000), then [8000,9000).
        for (int index = 0; index < 100; index++){
            if (length <= end){
                end = length;
                logImpl(level, tag, text.substring(begin, end));
                return;
            }
            logImpl(level, tag, text.substring(begin, end));
            begin = end;
            end += LOG_MAXLENGTH;
        }

    }

    private static void logImpl(@Level int level, String tag, String text){
        // This is checked for each chunk, so nothing reaches the log outside debug mode.
        if (!IotCloudSDK.isDebugMode()){
            return;
        }

        switch (level){
            case ERROR:
                Log.e(tag, text);
                break;
            case DEBUG:
            // Unknown levels fall back to debug.
            default:
                Log.d(tag, text);
                break;
        }
    }

    //------------------------------------------------------------

    public static void d(String tag, String text){
        log(DEBUG, tag, text);
    }

    public static void e(String tag, String text){
        log(ERROR, tag, text);
    }

}
