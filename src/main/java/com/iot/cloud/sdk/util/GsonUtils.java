package com.iot.cloud.sdk.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.iot.cloud.sdk.json.NullStringToEmptyAdapterFactory;

/**
 * <pre>
 *     desc   : Gson 全局 Gson 工具类
 * </pre>
 */
public class GsonUtils {



    /**
     * GsonBuilder() 创建的gson。
     * disableHtmlEscaping() 指定 Gson 在序列化时不逃避特殊的HTML字符，如：< ， > ，否则，Gson在序列化时编码成 \u003c 和 \u003e 。
     * @return 自定义Gson
     */
    public static Gson getGson(){
        return new GsonBuilder()
                .registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory())
                .disableHtmlEscaping()
                .create();
    }

    /**
     * 该方法会忽略 Bean里面未添加 Expose注解的字段域
     * GsonBuilder() 创建的gson。
     * excludeFieldsWithoutExposeAnnotation() 注意，如果没有在字段域上指定 @Expose 注解，Gson会在序列化和反序列化的做默认的处理。
     * disableHtmlEscaping() 指定 Gson 在序列化时不逃避特殊的HTML字符，如：< ， > ，否则，Gson在序列化时编码成 \u003c 和 \u003e 。
     * @return 自定义Gson
     */
    public static Gson getExposeGson(){
        return new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .disableHtmlEscaping()
                .create();
    }

}
