/*
 * Validates request arguments before SDK calls run. The public overloads run every argument
 * through the private varargs check. When any argument counts as empty, they report error -101 to
 * the caller's callback and return true. An argument counts as empty if it is null, the empty
 * string, an empty List, or a CloudDevice whose getIotId() is empty. isZone is a separate check
 * that accepts only strings of exactly four digits.
 */
package com.iot.cloud.sdk.util;

import android.text.TextUtils;

import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;

import java.util.List;

/**
 * <pre>
 *     desc   : 检查请求参数
 * </pre>
 */
public class CheckParamUtils{

    /**
     * 判断list是否为空
     * @param list list
     * @return 是否为空
     */
    private static boolean isListEmpty(List list){
        return list == null || list.size() == 0;
    }


    /**
     * 判断参数是否是空
     * List形参为空列表、CloudDevice形参的iotId为空时也视为空
     * @param params 参数列表
     * @return true：参数为空
     */
    private static boolean isParamEmpty(Object... params){

        // An empty argument array counts as empty, e.g. a public call that passes only the
        // callback.
        if(params == null || params.length == 0){
            return true;
        }

        for(Object object : params){

            // Only an exact empty String matches here; a string of spaces passes.
            if(object == null || "".equals(object)){
                return true;
            }

            // Lists are checked for size only; their elements are not inspected.
            if(object instanceof List){
                List list = (List) object;
                if(isListEmpty(list)){
                    return true;
                }
            }else if(object instanceof CloudDevice){
                CloudDevice iotId = (CloudDevice) object;
                if(TextUtils.isEmpty(iotId.getIotId())){
                    return true;
                }
            }
        }

        return false;
    }


    /**
     * 检查zone参数是否正确
     * @param zone zone
     * @return true：正确，
     */
    public static boolean isZone(String zone){

        if(TextUtils.isEmpty(zone)){
            return false;
        }else if(zone.matches("\\d{4}")){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 判断请求参数是否合法
     * @param clientCallback 用户回调
     * @param param 参数
     * @return true：参数非法
     */
    public static boolean isParamEmpty(ICallback clientCallback, Object... param){
        boolean result = isParamEmpty(param);

        // The callback is optional: with null the result is still returned, just not reported.
        if(clientCallback != null && result){
            clientCallback.onError(ErrorMessage.create(-101, "request parameter error"));
        }

        return result;
    }


    /**
     * 判断请求参数是否合法
     * @param clientCallback 用户回调
     * @param param 参数
     * @return true：参数非法
     */
    public static boolean isParamEmpty(ISDKCallback clientCallback, Object... param){
        boolean result = isParamEmpty(param);

        if(clientCallback != null && result){
            clientCallback.onError(ErrorMessage.create(-101, "request parameter error"));
        }

        return result;
    }

}
