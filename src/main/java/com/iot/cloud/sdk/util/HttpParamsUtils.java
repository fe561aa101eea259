/*
 * Collects request fields and user data in two maps and serialises them as one JSON object with
 * keys "req" and "data". The setters return the same instance so calls chain. getInstance returns
 * a fresh builder on every call, so no state is shared between requests.
 */
package com.iot.cloud.sdk.util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     desc   : HttpParams 工具类
 * </pre>
 */
@Deprecated
public class HttpParamsUtils {

    private Map<String, Object> reqMap = new HashMap<>();   //请求参数表
    private Map<String, Object> dataMap = new HashMap<>();  //用户数据

    /**
     * Reused by getJson and put, which each overwrite the same two keys.
     */
    private JSONObject jsonObject = new JSONObject();

    public static HttpParamsUtils getInstance(){
        return new HttpParamsUtils();
    }

    /**
     * 将请求参数和用户数据生成JSON字符串
     */
    public String getJson(){
        try {
            // new JSONObject(map) copies the map's entries at this moment, so later putReq or
            // putData calls need another getJson.
            jsonObject.put("req", new JSONObject(reqMap));
            jsonObject.put("data", new JSONObject(dataMap));
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // An empty string signals that serialisation failed.
        return "";
    }


    /**
     * 添加字段
     * @param key key
     * @param data data
     * @return JSON 字符
     */
    public String put(String key,Object data){

        try {
            jsonObject.put("req", new JSONObject(reqMap));
            // The key argument is not used: data replaces the whole "data" value and dataMap is
            // ignored.
            jsonObject.put("data",data);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "";
    }

    public HttpParamsUtils putData(String key, Object data){
        dataMap.put(key, data);
        return this;
    }

    public HttpParamsUtils putDataUser(int userId, String userToken){
        // Overwrites any earlier userId or userToken in dataMap.
        dataMap.put("userId", userId);
        dataMap.put("userToken", userToken);
        return this;
    }

    public HttpParamsUtils putReq(String key, Object data){
        reqMap.put(key, data);
        return this;
    }

    public HttpParamsUtils putReqUser(int userId, String userToken){
        reqMap.put("userId", userId);
        reqMap.put("userToken", userToken);
        return this;
    }

}
