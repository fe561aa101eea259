/*
 * Shared precondition checks: an initialisation check that reports -600 through an error callback,
 * a test that a string parses as a JSON object, and a plain null-or-empty-string test over
 * varargs.
 */
package com.iot.cloud.sdk.util;

import android.content.Context;

import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.base.IErrorCallback;

import org.json.JSONObject;

public class CommonParamErrorUtils {

    /**
     * 通用校验方法
     *
     * @return 校验结果
     */
    public static boolean commonCheck(Context context, IErrorCallback errorCallback) {
        if (!isInit(context)) {
            // errorCallback is called without a null check, so callers must pass one whenever the
            // context may be null.
            errorCallback.onError(ErrorMessage.create(-600, "device manager is not init!"));
            return false;
        }
        return true;
    }

    /**
     * 判断json命令是否错误
     *
     * @return true:错误 false：未错误
     */
    public static boolean isJsonCommandInvalid(String data) {
        try {
            // Only a JSON object is accepted; a top-level array, malformed text or any other parse
            // exception returns true.
            JSONObject jsonObject = new JSONObject(data);
        } catch (Exception e) {
            return true;
        }
        return false;
    }

    /**
     * 判断参数是否是空
     *
     * @param params 参数列表
     * @return true：参数为空
     */
    public static boolean isParamEmpty(Object... params) {
        if (params == null || params.length == 0) {
            return true;
        }
        for (int i = 0; i < params.length; i++) {
            // Unlike CheckParamUtils, empty lists and devices are not treated as empty here; only
            // null or an exact "" count.
            if (params[i] == null || params[i].equals("")) {
                return true;
            }
        }
        return false;
    }
    /**
     * 是否已经调用了init方法
     *
     * @return true:已经初始化
     */
    public static boolean isInit(Context context) {
        // Initialisation is judged solely by the context being non-null.
        return context != null;
    }
}
