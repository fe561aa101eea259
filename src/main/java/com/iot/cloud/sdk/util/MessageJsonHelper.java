package com.iot.cloud.sdk.util;

import com.google.gson.Gson;
import com.iot.cloud.sdk.bean.MessageBean;

/**
 * 系统消息传递json字符和Bean对象帮助类
 */
public class MessageJsonHelper {

    private final static Gson GSON = new Gson();

    /**
     * 将json字符转为{@link MessageBean}对象
     * <p>
     * 若{@link MessageBean#iot_id}为空，则尝试从{@link MessageBean#res}中的{@link MessageBean.Res#iot_id}获取iot_id，
     * 然后<b>赋值</b>给{@link MessageBean#iot_id}；
     * <p>
     * 若{@link MessageBean#subid}为空，则尝试从{@link MessageBean#res}中的{@link MessageBean.Res#subid}获取subid，
     * 然后<b>赋值</b>给{@link MessageBean#subid}；
     *
     * @param jsonString json字符串
     * @return {@link MessageBean}
     */
    public static MessageBean jsonToMessageBean(String jsonString) {
        try {
            MessageBean messageBean = GSON.fromJson(jsonString, MessageBean.class);
            if (StringUtils.isEmpty(messageBean.iot_id)) { //若iot_id为空
                MessageBean.Res res = messageBean.res;
                if (res != null) {
                    messageBean.iot_id = res.iot_id; //从res中获取
                }
            }
            if (StringUtils.isEmpty(messageBean.subid)) { //若subid为空
                MessageBean.Res res = messageBean.res;
                if (res != null) {
                    messageBean.subid = res.subid; //从res中获取
                }
            }

            return messageBean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
