/*
 * Models one message exchanged with the cloud: its type and opcode, text or binary payload, device
 * identity, sequence number and result code, and lets it be parcelled or Java-serialized.
 * Factories turn a message type into an opcode through CloudMessageType and call a constructor,
 * which either draws a sequence from a process-wide counter or takes one given for a reply, then
 * runs formatData last. Sending goes through IotCloudSDK. The timed variants use a main-looper
 * Handler to resend every mRepeatTime ms until mTimeoutMillis passes, then cancel pending work and
 * broadcast a clone marked with a timeout error through the MQTT helper. Equality and hashing use
 * the sequence alone.
 */
package com.iot.cloud.sdk.bean;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;

import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.mqtt.MQTTClientHelper;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class CloudMessage implements Parcelable, Serializable, Cloneable {
    private static final long serialVersionUID = 5526442614788133469L;

    public static final String KEY = "message";
    /**
     * Shared by every instance and starts at 1. Being atomic, messages built on different threads
     * still get distinct sequences until the cap in generateSequence is reached.
     */
    private static final AtomicInteger sSequence = new AtomicInteger(1);

    /**
     * Defaults that apply when the timed send overloads are not used; those overloads overwrite
     * them before scheduling.
     */
    private long mTimeoutMillis = 10000;
    private long mRepeatTime = 3000;
    private int opCode;
    private int mSequence;
    private int mType;
    public String data;
    public byte[] binaryData;
    /**
     * Neither written to nor read from a Parcel, unlike the two lists below, so it is null on any
     * copy made through CREATOR.
     */
    public List<MessageData> list;
    public List<MessageData.SendMessageData> sendMessageDataList;
    public List<DeviceOnlineInfo> mDeviceOnlineInfoList;

    public String subid;
    public String iotId;
    public int productId;
    public long expire;
    private ErrorMessage mErrorMessage;
    public DeviceActiveBindingInfo mBindingInfo;

    /**
     * Not parcelled and not part of equals; destroy clears it.
     */
    public ISDKCallback callback;

    /**
     * The opcode comes from CloudMessageType.type2OPCode, so a type it does not map yields opcode
     * 0 rather than an error.
     */
    public static CloudMessage create(int localProductId, String localIotId, int msgType) {
        int opCode = CloudMessageType.type2OPCode(msgType);
        return new CloudMessage(localProductId, localIotId, opCode, msgType);
    }

    public static CloudMessage create(int localProductId, String localIotId, int msgType, String localData) {
        int opCode = CloudMessageType.type2OPCode(msgType);
        return new CloudMessage(localProductId, localIotId, opCode, localData, msgType);
    }

    /**
     * Carries no product, a blank iotId and blank data; only the type and the given error are
     * meaningful.
     */
    public static CloudMessage createErrorMessage(ErrorMessage errorMessage) {
        int opCode = CloudMessageType.type2OPCode(CloudMessageType.TYPE_ERROR);
        return new CloudMessage(0, "", opCode, "", CloudMessageType.TYPE_ERROR, errorMessage);
    }

    /**
     * Keeps the caller's sequence instead of drawing a new one, so a reply built with a request's
     * sequence is equal to that request.
     */
    public static CloudMessage createRevMessage(int localProductId, String localIotId, int msgType, String localData, int sequence) {
        int opCode = CloudMessageType.type2OPCode(msgType);
        return new CloudMessage(localProductId, localIotId, opCode, localData, msgType, sequence);
    }

    public static CloudMessage create(int localProductId, String localIotId, int msgType, String localData, ErrorMessage errorMessage) {
        int opCode = CloudMessageType.type2OPCode(msgType);
        return new CloudMessage(localProductId, localIotId, opCode, localData, msgType, errorMessage);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. The field initializer still
     * runs here, so a parcelled copy gets its own handler.
     */
    protected CloudMessage(Parcel in) {
        mTimeoutMillis = in.readLong();
        mRepeatTime = in.readLong();
        opCode = in.readInt();
        mSequence = in.readInt();
        mType = in.readInt();
        data = in.readString();
        binaryData = in.createByteArray();
        sendMessageDataList = in.createTypedArrayList(MessageData.SendMessageData.CREATOR);
        mDeviceOnlineInfoList = in.createTypedArrayList(DeviceOnlineInfo.CREATOR);
        subid = in.readString();
        iotId = in.readString();
        productId = in.readInt();
        expire = in.readLong();
        mErrorMessage = in.readParcelable(ErrorMessage.class.getClassLoader());
        mBindingInfo = in.readParcelable(DeviceActiveBindingInfo.class.getClassLoader());
    }

    public static final Creator<CloudMessage> CREATOR = new Creator<CloudMessage>() {
        @Override
        public CloudMessage createFromParcel(Parcel in) {
            return new CloudMessage(in);
        }

        @Override
        public CloudMessage[] newArray(int size) {
            return new CloudMessage[size];
        }
    };

    /**
     * getAndIncrement returns the old value. When it returns Integer.MAX_VALUE, the counter has
     * already wrapped to Integer.MIN_VALUE, and the set puts it back to MAX_VALUE. From then on,
     * every call returns MAX_VALUE rather than a negative number.
     */
    public static int generateSequence() {
        int sequence = sSequence.getAndIncrement();
        if (sequence >= Integer.MAX_VALUE) {
            sSequence.set(sequence);
        }
        return sequence;
    }

    /**
     * Chains to the ErrorMessage constructor, so it draws a new sequence and starts with code 0.
     */
    public CloudMessage(int localProductId, String localIotId, int opCode, int msgType) {
        this(localProductId, localIotId, opCode, msgType, ErrorMessage.create(0, "success"));
    }

    public CloudMessage(int localProductId, String localIotId, int opCode, String localData, int msgType) {
        this(localProductId, localIotId, opCode, localData, msgType, ErrorMessage.create(0, "success"));
    }

    /**
     * Does not touch the shared counter, so building replies never uses up request sequences.
     */
    public CloudMessage(int localProductId, String localIotId, int opCode, String localData, int msgType, int sequence) {
        mSequence = sequence;
        this.opCode = opCode;
        this.productId = localProductId;
        this.iotId = localIotId;
        this.data = localData;
        this.mType = msgType;
        mErrorMessage = ErrorMessage.create(0, "success");
        // Runs after data is assigned, so for TYPE_OTA the fixed command string replaces whatever
        // localData was passed.
        formatData();
    }

    public CloudMessage(int localProductId, String localIotId, int opCode, int msgType, ErrorMessage errorMessage) {
        mSequence = generateSequence();
        this.opCode = opCode;
        this.productId = localProductId;
        this.iotId = localIotId;
        this.mType = msgType;
        this.mErrorMessage = errorMessage;
        formatData();
    }

    public CloudMessage(int localProductId, String localIotId, int opCode, String localData, int msgType, ErrorMessage errorMessage) {
        mSequence = generateSequence();
        this.opCode = opCode;
        this.productId = localProductId;
        this.iotId = localIotId;
        this.data = localData;
        this.mType = msgType;
        this.mErrorMessage = errorMessage;
        formatData();
    }

    /**
     * Removes both pending timeout and repeat messages, which stops the resend loop and any
     * timeout broadcast for this message.
     */
    public void destroy() {
        callback = null;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
    }

    /**
     * Any exception from IotCloudSDK is caught and printed, so the caller gets no failure signal
     * from this call.
     */
    public void send(Context context) {
        try {

            IotCloudSDK.sendCloudMessage(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The message is sent before the timeout is scheduled. Only MESSAGE_TIMEOUT is posted, so
     * there is no resending.
     */
    public void send(Context context, long timeoutMillis) {
        send(context);
        mTimeoutMillis = timeoutMillis;
        mHandler.sendEmptyMessageDelayed(MESSAGE_TIMEOUT, timeoutMillis);
    }

    /**
     * For example, timeoutMillis 10000 and repeatTime 3000 send at 0 ms, resend at 3000, 6000 and
     * 9000, and at 10000 the timeout clears the queue and broadcasts.
     */
    public void send(Context context, long timeoutMillis, int repeatTime) {
        send(context);
        mRepeatTime = repeatTime;
        mTimeoutMillis = timeoutMillis;
        mHandler.sendEmptyMessageDelayed(MESSAGE_TIMEOUT, timeoutMillis);
        mHandler.sendEmptyMessageDelayed(MESSAGE_REPEAT, mRepeatTime);
    }

    private void formatData() {
        if (mType == CloudMessageType.TYPE_OTA) {
            data = "cmd=ota_update";
        }
    }

    public int getOPCode() {
        return opCode;
    }

    public int getType() {
        return mType;
    }

    public int getSequence() {
        return mSequence;
    }

    public ErrorMessage getErrorMessage() {
        return mErrorMessage;
    }

    public void setErrorMessage(ErrorMessage errorMessage) {
        mErrorMessage = errorMessage;
    }

    /**
     * True only when an error message is present; the constructors always set one, but
     * setErrorMessage or unparcelling can leave it null.
     */
    public boolean isValid() {
        return mErrorMessage != null;
    }

    /**
     * Code 0 means success, as the constructors' default shows; this requires a non-null error
     * message, which isValid reports.
     */
    public boolean isErrorMessage() {
        return mErrorMessage.getCode() != 0;
    }

    /**
     * Compares only the sequence, so two messages with different types or payloads but the same
     * sequence are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CloudMessage cloudMessage = (CloudMessage) o;
        return mSequence == cloudMessage.mSequence;
    }

    /**
     * Matches equals by returning the sequence itself.
     */
    @Override
    public int hashCode() {
        return mSequence;
    }

    public void setType(int type) {
        mType = type;
    }

    /**
     * True for four reply types: OTA, share, MQTT and device-binding replies.
     */
    public boolean isGlobalMessage() {
        return mType == CloudMessageType.TYPE_OTA_REV || mType == CloudMessageType.TYPE_SHARE_REV ||
                mType == CloudMessageType.TYPE_MQTT || mType == CloudMessageType.TYPE_DEVICE_ACTIVE_BINDING_REV;
    }

    /**
     * Checks whether this message's type is a request type whose matching reply type is the
     * argument's type. For example, this TYPE_PUSH with an argument of TYPE_PUSH_REV or
     * TYPE_PUSH_SERVER_REV gives true. Any type not listed gives false.
     */
    public boolean isRsponseMessage(CloudMessage requestMessage) {
        switch (mType) {
            case CloudMessageType.TYPE_OLD_CMD:
                return CloudMessageType.TYPE_OLD_CMD_REV == requestMessage.getType();
            case CloudMessageType.TYPE_PUSH:
                return CloudMessageType.TYPE_PUSH_REV == requestMessage.getType() ||
                        CloudMessageType.TYPE_PUSH_SERVER_REV == requestMessage.getType();
            case CloudMessageType.TYPE_GET_CONFIG:
                return CloudMessageType.TYPE_GET_CONFIG_REV == requestMessage.getType();
            case CloudMessageType.TYPE_SET_CONFIG:
                return CloudMessageType.TYPE_SET_CONFIG_REV == requestMessage.getType();
            case CloudMessageType.TYPE_OTA:
                return CloudMessageType.TYPE_OTA_SUC_REV == requestMessage.getType();
            case CloudMessageType.TYPE_COMMAND:
                return CloudMessageType.TYPE_CMD_REV == requestMessage.getType();
            default:
                return false;
        }
    }

    @Override
    public String toString() {
        return "CloudMessage{" +
                "callback=" + callback +
                ", mTimeoutMillis=" + mTimeoutMillis +
                ", mRepeatTime=" + mRepeatTime +
                ", opCode=" + opCode +
                ", mSequence=" + mSequence +
                ", mType=" + mType +
                ", data='" + data + '\'' +
                ", binaryData=" + Arrays.toString(binaryData) +
                ", list=" + list +
                ", sendMessageDataList=" + sendMessageDataList +
                ", mDeviceOnlineInfoList=" + mDeviceOnlineInfoList +
                ", subid='" + subid + '\'' +
                ", iotId='" + iotId + '\'' +
                ", productId=" + productId +
                ", expire=" + expire +
                ", mErrorMessage=" + mErrorMessage +
                ", mBindingInfo=" + mBindingInfo +
                ", mHandler=" + mHandler +
                '}';
    }

    /**
     * Private what codes for mHandler; they only need to be distinct within this handler.
     */
    private static final int MESSAGE_TIMEOUT = 4097;
    private static final int MESSAGE_REPEAT = 4098;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor exactly. list, callback and mHandler are
     * not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mTimeoutMillis);
        dest.writeLong(mRepeatTime);
        dest.writeInt(opCode);
        dest.writeInt(mSequence);
        dest.writeInt(mType);
        dest.writeString(data);
        dest.writeByteArray(binaryData);
        dest.writeTypedList(sendMessageDataList);
        dest.writeTypedList(mDeviceOnlineInfoList);
        dest.writeString(subid);
        dest.writeString(iotId);
        dest.writeInt(productId);
        dest.writeLong(expire);
        dest.writeParcelable(mErrorMessage, flags);
        dest.writeParcelable(mBindingInfo, flags);
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares the lists, callback, error message
     * and handler with this message.
     */
    @Override
    protected CloudMessage clone() throws CloneNotSupportedException {
        return (CloudMessage) super.clone();
    }

    /**
     * Posts to the main looper, so onTimeout and onRepeat run on the main thread. As a transient
     * field, it is null in a Java-deserialized copy, because field initializers do not run there.
     */
    private transient Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_TIMEOUT:
                    onTimeout();
                    break;
                case MESSAGE_REPEAT:
                    onRepeat();
                    break;
            }
        }
    };

    /**
     * Resends through the one-argument send, which schedules no new timeout, and then reposts
     * itself. The loop runs until the queue is cleared by onTimeout or destroy.
     */
    private void onRepeat() {
        send(IotCloudSDK.getContext());
        mHandler.sendEmptyMessageDelayed(MESSAGE_REPEAT, mRepeatTime);
    }

    /**
     * Clears the queue first so no further repeat fires. It then marks and broadcasts a clone, so
     * this message's own error code stays unchanged.
     */
    private void onTimeout() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        try {
            sendTimeoutMessage(clone());
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets code -10001 on the given message. If the SDK has no MQTT helper, the timeout is dropped
     * without notice.
     */
    private static void sendTimeoutMessage(CloudMessage cloudMessage) {
        cloudMessage.setErrorMessage(ErrorMessage.create(-10001, "timeout"));
        MQTTClientHelper helper = IotCloudSDK.getMQTTClientHelper();
        if (helper != null) {
            helper.sendBroadCast(cloudMessage);
        }
    }
}
