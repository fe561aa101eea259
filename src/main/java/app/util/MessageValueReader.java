/*
 * Turns a MessageData into a display string by switching on its type. Numeric kinds go through
 * getIntValue, text kinds through getStringValue, and binary payloads are decoded as UTF-8. A
 * single lazily created instance is shared through getInstance.
 */
package app.util;

import com.iot.cloud.sdk.bean.MessageData;
import com.orhanobut.logger.Logger;
import com.belrero.trifohome.bean.CommandKey;

import java.io.UnsupportedEncodingException;

public class MessageValueReader implements CommandKey {

    private static MessageValueReader instance;

    private MessageValueReader() {
    }

    public static MessageValueReader getInstance() {
        if (instance == null) {
            instance = new MessageValueReader();
        }
        return instance;
    }

    public String getValueByType(MessageData messageData) {

        // A null message yields an empty string rather than an exception.
        if (messageData == null)
            return "";

        int messageType = messageData.type;
        Logger.d("grid_width getValueByType messageData.key= " + messageData.key + " messageData.type " + " = " + messageData.type);
        switch (messageType) {
            case MessageData.TYPE_INT:
                return messageData.getIntValue() + "";
            case MessageData.TYPE_BOOL:

                return messageData.getIntValue() + "";
            case MessageData.TYPE_ENUM:
            // Enum and float share the int path, so both come out as the integer text from
            // getIntValue.
            case MessageData.TYPE_FLOAT:
                return messageData.getIntValue() + "";

            case MessageData.TYPE_STRING:
            case MessageData.TYPE_ERROR:
                return messageData.getStringValue();

            case MessageData.TYPE_BINARY: {
                String result = "";
                try {
                    result = new String(messageData.getByteArray(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    // If decoding throws, the method returns the empty string set above.
                    e.printStackTrace();
                }
                return result;
            }
        }

        // Any type not listed in the switch also ends here with an empty string.
        return "";
    }

}
