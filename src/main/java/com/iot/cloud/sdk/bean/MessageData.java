/*
 * Carries one data-point update as a string key, an untyped value and an int type code, and
 * converts it between typed Java values and an all-string form. Going out, Builder turns ints and
 * floats into decimal text and bytes into Base64, then returns SendMessageData items tagged
 * TYPE_STRING. Coming in, onDPUPdate parses the text by type code into an Integer or Long, a Float
 * or a byte array, which the typed getters cast. Each getter returns 0, 0f or null instead of
 * throwing when the stored object has another class.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.iot.cloud.sdk.util.Base64Utils;
import com.iot.cloud.sdk.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * MessageData
 */

public class MessageData implements Serializable {
    /**
     * These are the type codes held in type. onDPUPdate and Builder.formatData branch on them, and
     * a code with no branch leaves the value as it is.
     */
    public static final int TYPE_INT = 0;
    public static final int TYPE_BOOL = 1;
    public static final int TYPE_ENUM = 2;
    public static final int TYPE_STRING = 3;
    public static final int TYPE_FLOAT = 4;
    public static final int TYPE_ERROR = 5;
    public static final int TYPE_BINARY = 6;
    private static final long serialVersionUID = 918884316559503026L;

    /**
     * dp名
     */
    @Expose
    @SerializedName("k")
    public String key;
    /**
     * 推送内容
     */
    @Expose
    @SerializedName("v")
    public Object value;

    @SerializedName("t")
    public int type;

    /**
     * Replaces the text value with the bytes that Base64Utils.decode returns. Any exception,
     * including one from a null value, leaves an empty array instead.
     */
    private void formatBinary() {
        try {
            value = Base64Utils.decode(value.toString());
        } catch (Exception e) {
            e.printStackTrace();
            value = new byte[0];
        }
    }

    /**
     * Parses the text as an int, so "1" becomes Integer 1. Text that is not an int, or a null
     * value, becomes 0.
     */
    private void formatBool() {
        try {
            value = Integer.parseInt(value.toString());
        } catch (Exception e) {
            e.printStackTrace();
            value = 0;
        }
    }

    private void formatEnum() {
        formatBool();
    }

    /**
     * On failure the value becomes Integer 0, not a Float, so getFloatValue then fails its cast
     * and returns 0f through its catch.
     */
    private void formatFloat() {
        try {
            value = Float.parseFloat(value.toString());
        } catch (Exception e) {
            e.printStackTrace();
            value = 0;
        }
    }

    /**
     * Parses the text as a long, then keeps an Integer when the number fits in an int and a Long
     * otherwise: "42" gives Integer 42, and "3000000000" gives Long 3000000000. Callers must pick
     * getIntValue or getLongValue to match, since each returns 0 for the other boxed class.
     */
    private void formatInt() {
        try {
            long l = Long.parseLong(value.toString());
            if (l < Integer.MIN_VALUE || l > Integer.MAX_VALUE) {
                value = l;
            } else {
                value = (int) l;
            }
        } catch (Exception e) {
            e.printStackTrace();
            value = 0;
        }
    }

    public byte[] getByteArray() {
        if (value == null) {
            return null;
        }
        byte[] bytes = null;
        try {
            bytes = (byte[]) value;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    public float getFloatValue() {
        if (value == null) {
            return 0f;
        }
        float v = 0f;
        try {
            v = (float) value;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    /**
     * Only an Integer value casts; a Long, Float or String fails the cast, and the method returns
     * 0. getLongValue likewise accepts only a Long.
     */
    public int getIntValue() {
        if (value == null) {
            return 0;
        }
        int v = 0;
        try {
            v = (int) value;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    public long getLongValue() {
        if (value == null) {
            return 0;
        }
        long v = 0;
        try {
            v = (long) value;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    /**
     * Returns the value only when it is a String. After onDPUPdate, that means TYPE_STRING,
     * TYPE_ERROR or an unknown code; any other class gives null.
     */
    public String getStringValue() {
        if (value == null) {
            return null;
        }
        String v = null;
        try {
            v = (String) value;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    /**
     * Works from value.toString(), so it expects the value to be the received text. TYPE_STRING,
     * TYPE_ERROR and unknown codes keep the value unchanged.
     */
    public void onDPUPdate() {
        switch (type) {
            case TYPE_INT:
                formatInt();
                break;
            case TYPE_BOOL:
                formatBool();
                break;
            case TYPE_ENUM:
                formatEnum();
                break;
            case TYPE_FLOAT:
                formatFloat();
                break;
            case TYPE_BINARY:
                formatBinary();
                break;
        }
    }

    @Override
    public String toString() {
        // Stays empty when value is null, because the toString call below throws and the catch
        // keeps this default.
        String value = "";
        try {
            value = this.value.toString();
            // Binary values print as unpadded lowercase hex, each byte followed by a dash, so
            // {0x0A, 0xFF} gives "a-ff-". If the object is not a byte array, the cast fails and
            // the plain toString text is kept.
            if (type == TYPE_BINARY) {
                byte[] bytes = (byte[]) this.value;
                StringBuilder sb = new StringBuilder();
                int length = bytes.length;
                for (int i = 0; i < length; i++) {
                    byte aByte = bytes[i];
                    sb.append(Integer.toHexString(aByte & 0xff));
                    sb.append("-");
                }
                value = sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "MessageData{" +
                "key='" + key + '\'' +
                ", value=" + value +
                ", type=" + type +
                '}';
    }

    private MessageData() {
    }

    private MessageData(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    private MessageData(String key, Object value, int type) {
        this.key = key;
        this.value = value;
        this.type = type;
    }

    /**
     * Rebuilds a typed value from received text: key "temp", value "25" and type TYPE_INT end with
     * value Integer 25.
     */
    public MessageData(SendMessageData msg) {
        key = msg.key;
        value = msg.value;
        type = msg.type;
        onDPUPdate();
    }

    public static class Builder {
        private List<MessageData> mList = new ArrayList<>(3);//非线程安全

        /**
         * Set by the first build so that formatData runs only once. formatData replaces each int
         * and float with a String, so a second pass would fail its (int) or (float) cast.
         */
        private boolean mIsBuild;

        /**
         * Encodes with NO_WRAP, so the text has no line breaks. On an exception the value becomes
         * an empty string.
         */
        private void formatBinaryData(MessageData data) {
            byte[] value = (byte[]) data.value;
            try {
                data.value = Base64.encodeToString(value, Base64.NO_WRAP);
            } catch (Exception e) {
                e.printStackTrace();
                data.value = "";
            }
        }

        private void formatData() {
            for (MessageData data : mList) {
                switch (data.type) {
                    case MessageData.TYPE_INT:
                        formatIntData(data);
                        break;
                    case MessageData.TYPE_BINARY:
                        formatBinaryData(data);
                        break;
                    case MessageData.TYPE_FLOAT:
                        formatFloatData(data);
                        break;
                }
            }
        }

        /**
         * Produces decimal text from String.valueOf, so 1.5f becomes "1.5". formatIntData does the
         * same for ints, so 7 becomes "7".
         */
        private void formatFloatData(MessageData data) {
            float value = (float) data.value;
            data.value = String.valueOf(value);
        }

        private void formatIntData(MessageData data) {
            int value = (int) data.value;
            data.value = String.valueOf(value);
        }

        /**
         * 生成sdk内部使用的Json数据
         *
         * @return json数据
         */
        private String generateSendData() {
            if (getDataSize() == 0) {
                return null;
            }
            // Only @Expose fields are written, so each element becomes {"k":...,"v":...} without
            // t. Characters such as < or = stay unescaped.
            Gson gson = new GsonBuilder()
                    .disableHtmlEscaping()
                    .excludeFieldsWithoutExposeAnnotation()
                    .create();
            return gson.toJson(mList);
        }

        /**
         * Like generateSendData, this returns null rather than an empty list when nothing was put.
         * Each item takes its text through value.toString() and is retagged TYPE_STRING, so
         * toMessageData on it keeps the value a String.
         */
        private List<SendMessageData> generateSendMessageList() {
            if (getDataSize() == 0) {
                return null;
            }
            List<SendMessageData> result = new ArrayList<>(mList.size());
            for (MessageData messageData : mList) {
                SendMessageData sendMessageData = new SendMessageData(messageData);
                sendMessageData.type = MessageData.TYPE_STRING;
                result.add(sendMessageData);
            }
            return result;
        }

        /**
         * 构建发送数据
         *
         * @return 数据list
         */
        public List<SendMessageData> build() {
            // Entries put after the first build skip formatData and reach SendMessageData only
            // through their own toString.
            if (!mIsBuild) {
                mIsBuild = true;
                formatData();
            }
            return this.generateSendMessageList();
        }

        public int getDataSize() {
            return mList.size();
        }

        /**
         * Integer数据
         *
         * @param key   dp名
         * @param value 数据
         * @return builder自身
         */
        public Builder put(String key, int value) {
            MessageData msg = new MessageData(key, value, MessageData.TYPE_INT);
            mList.add(msg);
            return this;
        }

        /**
         * float值
         *
         * @param key   dp名
         * @param value 数据
         * @return builder自身
         */
        public Builder put(String key, float value) {
            MessageData msg = new MessageData(key, value, MessageData.TYPE_FLOAT);
            mList.add(msg);
            return this;
        }

        /**
         * 字符串数据
         *
         * @param key   dp名
         * @param value 数据
         * @return builder自身
         */
        public Builder put(String key, String value) {
            // Text that StringUtils.isEmpty reports as empty is dropped, and the builder is
            // returned unchanged.
            if (StringUtils.isEmpty(value)) {
                return this;
            }
            MessageData msg = new MessageData(key, value, MessageData.TYPE_STRING);
            mList.add(msg);
            return this;
        }

        /**
         * 单字节数据
         *
         * @param key   dp名
         * @param value 数据
         * @return builder自身
         */
        public Builder put(String key, byte value) {
            // Wraps the single byte in a one-element array so it takes the same Base64 path as
            // byte arrays.
            byte[] bytes = new byte[]{value};
            MessageData msg = new MessageData(key, bytes, MessageData.TYPE_BINARY);
            mList.add(msg);
            return this;
        }

        /**
         * byte数组数据
         *
         * @param key   dp名
         * @param value 数据
         * @return builder自身
         */
        public Builder put(String key, byte[] value) {
            if (value == null || value.length == 0) {
                return this;
            }
            MessageData msg = new MessageData(key, value, MessageData.TYPE_BINARY);
            mList.add(msg);
            return this;
        }
    }

    /**
     * This is the string-valued form that build returns and toMessageData turns back into a typed
     * MessageData. It crosses a Parcel with key, value and type written and read in that order.
     */
    public static class SendMessageData implements Parcelable, Serializable {
        private static final long serialVersionUID = 8387849573195215632L;
        /**
         * dp名
         */
        @Expose
        @SerializedName("k")
        public String key;
        /**
         * 推送内容
         */
        @Expose
        @SerializedName("v")
        public String value;

        @Expose
        @SerializedName("t")
        public int type;

        private SendMessageData() {
        }

        private SendMessageData(String key, String value) {
            this.key = key;
            this.value = value;
        }

        private SendMessageData(String key, String value, int type) {
            this.key = key;
            this.value = value;
            this.type = type;
        }

        private SendMessageData(MessageData msg) {
            key = msg.key;
            value = msg.value.toString();
            type = msg.type;
        }

        protected SendMessageData(Parcel in) {
            this.key = in.readString();
            this.value = in.readString();
            this.type = in.readInt();
        }

        public static final Creator<SendMessageData> CREATOR = new Creator<SendMessageData>() {
            @Override
            public SendMessageData createFromParcel(Parcel in) {
                return new SendMessageData(in);
            }

            @Override
            public SendMessageData[] newArray(int size) {
                return new SendMessageData[size];
            }
        };

        /**
         * The new MessageData runs onDPUPdate, so parsing depends on type. After build, every item
         * is TYPE_STRING and comes back as plain text.
         */
        public MessageData toMessageData() {
            return new MessageData(this);
        }

        @Override
        public String toString() {
            return "SendMessageData{" +
                    "key='" + key + '\'' +
                    ", value='" + value + '\'' +
                    ", type=" + type +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.key);
            dest.writeString(this.value);
            dest.writeInt(this.type);
        }
    }
}
