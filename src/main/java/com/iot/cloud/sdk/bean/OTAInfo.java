/*
 * Runs the wait for one device's OTA upgrade. startOTAUpgrade sends the OTA command, then
 * repeatedly reports the device's new MCU version to the OTA manager through a main-thread handler
 * until a report succeeds, the timeout elapses or stop() is called. A failed report schedules
 * another try after 2000 ms while the run is active. A success or the timeout cancels all pending
 * work, calls the listener once and clears it. mActive, mListener and mHandler are the state
 * shared by the handler, the report callbacks and the timeout runnable.
 */
package com.iot.cloud.sdk.bean;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.iot.cloud.sdk.api.DeviceController;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.api.OtaApiImpl;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.util.LogUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public class OTAInfo implements Parcelable, Serializable {

    private static final int DEFAULT_TIMEMILLIS = 2000;

    private static final int MESSAGE_CHECKOTA = 0;
    private static final int MESSAGE_TIMEOUT = 1;

    private static final long serialVersionUID = 2440529546479729054L;

    public String otaDesc;
    private String newMCUVersion;
    private String iotId;
    private long mTimeoutMillis;

    public interface OTAListener {
        void onOTASuccess();
        void onOTAError(ErrorMessage error);
    }
    /**
     * Read into a local before use and cleared after each outcome, so within one run at most one
     * of onOTASuccess or onOTAError reaches the listener.
     */
    private volatile OTAListener mListener;
    /**
     * Transient, so it is false after deserialization; it decides whether the error callback
     * schedules a retry.
     */
    private transient volatile boolean mActive;

    /**
     * Transient because a Handler cannot be serialized; this initializer runs for both
     * constructors, and readObject() rebuilds the handler after Java deserialization, which skips
     * it.
     */
    private transient Handler mHandler = newHandler();

    private Handler newHandler() {
        // Bound to the main looper, so messages and the timeout runnable run on the main thread;
        // handleMessage does not check msg.what, so any message starts one version report.
        return new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            ((OtaApiImpl) IotCloudSDK.getOTAManager()).reportDeviceVersion(iotId, newMCUVersion, new ISDKCallback() {
                @Override
                public void onError(ErrorMessage error) {
                    if (mActive) {
                        // Retries only while the run is active, so after stop(), a success or the
                        // timeout, no further report is scheduled.
                        mHandler.sendEmptyMessageDelayed(MESSAGE_CHECKOTA, DEFAULT_TIMEMILLIS);
                    }
                }

                @Override
                public void onSuccess() {
                    mActive = false;
                    // Passing null removes all pending messages and runnables, including the
                    // timeout, so onOTAError cannot follow a success.
                    mHandler.removeCallbacksAndMessages(null);

                    OTAListener listener = mListener;
                    if (listener != null) {
                        LogUtils.e("ota回调成功");
                        listener.onOTASuccess();
                    }

                    mListener = null;
                }
            });
        }
        };
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        mHandler = newHandler();
    }

    public OTAInfo(String iotId, String newMCUVersion) {
        this.iotId = iotId;
        this.newMCUVersion = newMCUVersion;
    }

    public String getNewMCUVersion() {
        return newMCUVersion;
    }

    public boolean hasNewVersion(){
        // TextUtils.isEmpty is true for null and "", so both give false, while "1.2" gives true.
        return !TextUtils.isEmpty(newMCUVersion);
    }

    public void startOTAUpgrade(DeviceController controller, long millis, OTAListener listener) {
        LogUtils.e("进入了startOTAUpgrade");
        // Clears anything left from an earlier run so that its retries or timeout cannot fire into
        // this one.
        mHandler.removeCallbacksAndMessages(null);

        this.mTimeoutMillis = millis;
        LogUtils.e("设置了超时时间"+mTimeoutMillis);
        this.mListener = listener;
        // Set before the first check is queued so that an error from that first report can
        // schedule a retry.
        mActive = true;
        controller.sendOTACommand();

        mHandler.sendEmptyMessage(MESSAGE_CHECKOTA);

        // With millis 10000 and each report failing quickly, checks run about every 2 s until this
        // fires at 10 s and reports error code -2001.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mActive = false;
                mHandler.removeCallbacksAndMessages(null);

                OTAListener currentListener = mListener;
                if( currentListener != null){
                    LogUtils.e("OTA 回调失败");
                    currentListener.onOTAError(ErrorMessage.create(-2001,"timeout"));
                }
                mListener = null; // 释放
            }
        }, millis);
    }

    public void stop() {
        LogUtils.e("调用了stop 方法");
        // The listener is cleared first so that neither a late success nor the timeout calls back.
        mListener = null; //停止时不做回调
        mActive = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public String toString() {
        return "OTAInfo{" +
                "newMCUVersion='" + newMCUVersion + '\'' +
                ", iotId='" + iotId + '\'' +
                ", mTimeoutMillis=" + mTimeoutMillis +
                ", mListener=" + mListener +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the description, version, device id and timeout are parcelled; the listener and active
     * flag are not, and the unparcelled object gets a fresh idle handler.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.otaDesc);
        dest.writeString(this.newMCUVersion);
        dest.writeString(this.iotId);
        dest.writeLong(this.mTimeoutMillis);
    }

    protected OTAInfo(Parcel in) {
        this.otaDesc = in.readString();
        this.newMCUVersion = in.readString();
        this.iotId = in.readString();
        this.mTimeoutMillis = in.readLong();
    }

    public static final Creator<OTAInfo> CREATOR = new Creator<OTAInfo>() {
        @Override
        public OTAInfo createFromParcel(Parcel source) {
            return new OTAInfo(source);
        }

        @Override
        public OTAInfo[] newArray(int size) {
            return new OTAInfo[size];
        }
    };
}
