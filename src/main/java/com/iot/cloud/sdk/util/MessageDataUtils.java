/*
 * Converts the string value of each MessageData in place to a typed value chosen by its type. Int,
 * bool and enum values become Integer or Long, float values become Float, and binary values become
 * decoded bytes. Strings and unlisted types stay as they are. Parse failures are printed and
 * replaced with a default instead of being thrown.
 */
package com.iot.cloud.sdk.util;

import android.util.Base64;

import com.iot.cloud.sdk.bean.MessageData;

import java.util.List;

/**
 * <pre>
 *     desc   : MessageData 工具类
 * </pre>
 */
@Deprecated
public class MessageDataUtils {


    /**
     * 根据类型进行value值转换
     * @param messageDataList 源数据
     * 0 int32
     * 1 bool
     * 2 enum
     * 4 float
     * 6 Base64
     */
    public static void format(List<MessageData> messageDataList){
        // A null or empty list leaves nothing to convert.
        if (messageDataList == null || messageDataList.size() == 0){
            return;
        }

        // Values are replaced on the list's own objects. Running format twice hits non-String
        // values and resets them to the defaults.
        for (MessageData data : messageDataList){
            switch (data.type){
                case MessageData.TYPE_INT:
                case MessageData.TYPE_BOOL:
                case MessageData.TYPE_ENUM:
                    transformInteger(data);
                    break;

                case MessageData.TYPE_STRING:
                    break;

                case MessageData.TYPE_FLOAT:
                    transformFloat(data);
                    break;

                case MessageData.TYPE_BINARY:
                    transformBinary(data);
                    break;

            }
        }
    }

    /**
     * 根据Base64类型解码为原始数据
     * @param data
     * @see android.util.Base64
     */
    private static void transformBinary(MessageData data) {
        try {
            // Decodes without line wrapping; bad Base64 or a non-String value leaves null.
            data.value = Base64.decode(((String) data.value).getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            data.value = null;
            e.printStackTrace();
        }
    }

    /**
     * 根据float数值类型转换为float
     * @param data
     */
    private static void transformFloat(MessageData data) {
        try {
            // Non-numeric text becomes 0.0F.
            data.value = Float.parseFloat((String) data.value);
        } catch (Exception e) {
            data.value = 0.0F;
            e.printStackTrace();
        }
    }

    /**
     * 根据int数值类型转换为int
     * <p>
     * 将type从bool(0)、enum(1)、int32(2)类型的数值转换为正常的数值型
     * 若转换后的结果大于int最大值，则使用long类型
     * @param data
     */
    private static void transformInteger(MessageData data) {
        long temp;
        try {
            temp = Long.parseLong((String) data.value);
            // Values above Integer.MAX_VALUE stay Long and the rest become Integer. For example,
            // "3000000000" gives Long 3000000000, "42" gives Integer 42 and "abc" gives Integer 0.
            if (temp > 0x7FFFFFFF) {
                data.value = temp;
            } else {
                data.value = (int) temp;
            }
        } catch (Exception e) {
            data.value = 0;
            e.printStackTrace();
        }
    }

}
