/*
 * Turns request builders into JSON text and parses server replies into ResultJson or ResultString
 * wrappers, using the shared Gson from GsonUtils unless a caller passes its own. Because Java
 * erases generics, each parse method builds the full generic type with ParameterizedTypeImpl so
 * Gson knows what to make the data field into.
 */
package com.iot.cloud.sdk.json;

import com.google.gson.Gson;
import com.iot.cloud.sdk.util.GsonUtils;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class EasyJSON {

    public static String request2String(RequestJson json) {
        return GsonUtils.getGson().toJson(json);
    }

    public static <T> ResultJson<List<T>> result2List(String json, Class<T> clz) {
        // The list type is nested inside ResultJson; for clz String the target becomes
        // ResultJson<List<String>>.
        Type listType = new ParameterizedTypeImpl(List.class, new Class[]{clz});
        Type type = new ParameterizedTypeImpl(ResultJson.class, new Type[]{listType});
        return GsonUtils.getGson().fromJson(json, type);
    }

    public static ResultJson<Map<String, String>> result2Map(String json) {
        Type type = new ParameterizedTypeImpl(ResultJson.class, new Class[]{Map.class});
        return GsonUtils.getGson().fromJson(json, type);
    }

    public static <T> ResultJson<T> result2Object(String json, Class<T> t) {
        Type type = new ParameterizedTypeImpl(ResultJson.class, new Class[]{t});
        return GsonUtils.getGson().fromJson(json, type);
    }

    public static <T> ResultString<T> result2ObjectStr(String json, Class<T> t) {
        Type type = new ParameterizedTypeImpl(ResultString.class, new Class[]{t});
        return GsonUtils.getGson().fromJson(json, type);
    }

    /**
     * The reply carries data as JSON text inside a string, so the reply is parsed twice: first
     * into ResultStrOpen, then its data string into t. The fields are then copied into a
     * ResultString.
     */
    public static <T> ResultString<T> result2ObjectStrOpen(String json, Class<T> t) {
        ResultStrOpen resultStrOpen = GsonUtils.getGson().fromJson(json, ResultStrOpen.class);
        T data = GsonUtils.getGson().fromJson(resultStrOpen.data, t);
        ResultString<T> resultString = new ResultString<>();
        resultString.code = resultStrOpen.code;
        resultString.msg = resultStrOpen.msg;
        resultString.data = data;
        return resultString;
    }

    /**
     * Lets a caller serialize with a Gson it has configured, instead of the shared one.
     */
    public static String request2String(Gson gson, RequestJson json) {
        return gson.toJson(json);
    }

    @Deprecated
    public static String request2String(RequestDataJson json) {
        return GsonUtils.getGson().toJson(json);
    }

}
