/*
 * Routes cloud messages between the app and its devices through per-device controller objects.
 * Incoming messages arrive as Intents at onReceive and are handed to a single background receive
 * thread. From there, receiveMessage fans each one out to the app-wide static listeners and to
 * every registered controller whose device ids match. The notify methods post listener calls to
 * the main looper and read the listener field only inside the posted task, so a listener replaced
 * or cleared in the meantime is simply skipped. Outgoing calls build a CloudMessage and send it
 * with the SDK context, and sendCommand also keeps its message in a per-controller pending list
 * until a response completes its callback.
 */
package com.iot.cloud.sdk.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.annotation.MainThread;
import android.text.TextUtils;

import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.CloudDeviceStatus;
import com.iot.cloud.sdk.bean.CloudMessage;
import com.iot.cloud.sdk.bean.CloudMessageType;
import com.iot.cloud.sdk.bean.DeviceOnlineInfo;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.MessageData;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.util.LogUtils;
import com.iot.cloud.sdk.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * This class will process the cloud message from the cloud server.
 * We can create such objects corresponding to each device in our project.
 * Please control the number of the objects for it may process lots of important cloud messages
 */
public class DeviceController {
    /**
     * Every live controller registers here in its constructor and leaves only in onDestroy. The
     * copy-on-write list lets receiveMessage iterate on the receive thread while other threads add
     * or remove controllers, without a ConcurrentModificationException; each loop sees a snapshot.
     */
    private static final CopyOnWriteArrayList<DeviceController> instances = new CopyOnWriteArrayList<DeviceController>();//All instances
    /**
     * Used only for global messages. It targets the same main looper as callbackHandler, so global
     * and per-device notifications run on the main thread in the order they were posted.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final HandlerThread workerThread = new HandlerThread("device_controller");
    /**
     * One thread processes every incoming message, so messages are matched and dispatched one at a
     * time in the order onReceive posted them.
     */
    private static final HandlerThread receiveThread = new HandlerThread("device_controller");

    static {
        // Static initializers run in textual order, so this block must stay above the Handler
        // fields below. HandlerThread.getLooper returns null for a thread that has not been
        // started.
        workerThread.start();
        receiveThread.start();
    }

    private static final Handler workerHandler = new Handler(workerThread.getLooper());
    private static final Handler receiveHandler = new Handler(receiveThread.getLooper());
    private static final Handler callbackHandler = new Handler(Looper.getMainLooper());

    /**
     * Bind the global listener, it gets the global messages
     */
    public static void bindGlobalMessage(GlobalListener listener) {
        // There is only one global listener; a new call replaces the previous one, and passing
        // null stops global delivery.
        globalListener = listener;
    }

    private static final String tag = DeviceController.class.getSimpleName();
    /**
     * These ids are fixed at construction and used both to address outgoing messages and, in
     * matchesDevice, to pick which incoming messages this controller sees.
     */
    private int productId;
    private String iotId;
    private String subid;

    public DeviceController(int productId, String iotId) {
        // An empty subid makes this controller match every message for the iotId, whatever the
        // message's own subid is.
        this(productId, iotId, "");
    }

    public DeviceController(CloudDevice device) {
        this(device.productId, device.getIotId(), device.getSubsetId());
    }

    public DeviceController(int productId, String iotId, String subid) {
        this.productId = productId;
        this.iotId = iotId;
        this.subid = subid;
        // Registration is unconditional, and the static list keeps the controller reachable and
        // receiving until onDestroy is called; constructing a controller per screen without
        // destroying it makes the list grow.
        instances.add(this);
        LogUtils.e("添加了DeviceController" + instances.size());
    }

    public interface GlobalListener {
        void onMessage(CloudMessage message);
    }

    @Deprecated
    public interface CommandListener {
        void onCommand(CloudMessage cloudMessage);
    }

    public interface DPUpdateListener {
        void onDPUpdate(List<MessageData> messageDatas);
    }

    public interface OnAllDPUpdateListener {
        void onDPUpdate(List<MessageData> messageDatas, String iotId, String subId, int productId);
    }

    public interface PushListener {
        void onPush(CloudMessage cloudMessage);
    }

    @Deprecated
    public interface GetConfigListener {
        void onGetConfig(CloudMessage cloudMessage);
    }

    @Deprecated
    public interface SetConfigListener {
        void onSetConfig(CloudMessage cloudMessage);
    }

    public interface BinaryPushListener {
        void onBinaryPush(CloudMessage cloudMessage);
    }

    public interface OTAListener {
        void onDeviceOTA(CloudMessage cloudMessage);
    }

    /**
     * onStatus gets each batch of plain online/offline changes. onSubDeviceCreated is called once
     * per newly created sub device, after its details have been looked up.
     */
    public interface AllDeviceOnlineListener {
        void onStatus(List<CloudDeviceStatus> statusList);

        void onSubDeviceCreated(CloudDevice cloudDevice);
    }

    public interface ErrorListener {
        //TODO CloudMessage or error message class
        void onError(CloudMessage cloudMessage);
    }

    /**
     * Volatile so that a listener set from any thread is seen by the runnables that read it on the
     * main thread.
     */
    private volatile CommandListener commandListener;
    private volatile DPUpdateListener dpUpdateListener;
    /**
     * The static listeners are app-wide and shared by all controllers; each setter replaces the
     * previous listener.
     */
    private static volatile OnAllDPUpdateListener allDPUpdateListener;
    private static volatile GlobalListener globalListener;
    private static volatile AllDeviceOnlineListener allDeviceOnlineListener;
    private static volatile ErrorListener allErrorListener;
    private volatile PushListener pushListener;
    @Deprecated
    private volatile GetConfigListener getConfigListener;
    @Deprecated
    private volatile SetConfigListener setConfigListener;
    private volatile ErrorListener errorListener;
    private volatile BinaryPushListener binaryPushListener;
    private volatile OTAListener otaListener;

    public void setBinaryPushListener(BinaryPushListener binaryPushListener) {
        this.binaryPushListener = binaryPushListener;
    }

    public static void setDeviceOnlineListener(AllDeviceOnlineListener deviceOnlineListener) {
        allDeviceOnlineListener = deviceOnlineListener;
    }

    /**
     * Reads the parcelable extra "message". A missing or invalid message is dropped without any
     * callback, and exceptions thrown while unparcelling are only printed.
     */
    public static void onReceive(Intent intent) {
        if (null != intent) {
            try {
                final CloudMessage message = intent.getParcelableExtra("message");
                if (null != message && message.isValid()) {
                    receiveHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            receiveMessage(message);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //cache,will clear the cache in some situation
    private volatile CopyOnWriteArrayList<CloudMessage> pendingMessages = new CopyOnWriteArrayList<>();

    /**
     * Runs on the receive thread. Because errors are reported before the global check, a message
     * that is both an error and global reaches the app-wide error listener and the global
     * listener, but no controller.
     */
    private static void receiveMessage(CloudMessage message) {
        LogUtils.e(tag, "call with receiveMessage() " + message.toString());
        if (message.isErrorMessage()) {
            //handle all error of sdk
            notifyAllError(message);
        }

        // Global messages stop here: no controller sees them, and the TYPE_DEV_ON_LINE and
        // TYPE_DP_REV broadcasts below are skipped. Error messages have already gone to the
        // app-wide error listener above, and they still continue to per-device dispatch.
        if (message.isGlobalMessage()) {
            notifyGlobal(message);
            return;
        }
        // One message can reach several controllers; for example, two controllers with the same
        // iotId and empty subids both dispatch it.
        for (DeviceController controller : instances) {
            if (controller.matchesDevice(message)) {
                controller.dispatchMessage(message);
            }
        }

        //分发设备上下线状态及数据点更新事件
        switch (message.getType()) {
            // These broadcasts run whether or not any controller matched. A TYPE_DP_REV message
            // therefore reaches both the matching controllers' DPUpdateListener and the app-wide
            // OnAllDPUpdateListener.
            case CloudMessageType.TYPE_DEV_ON_LINE:
                notifyDeviceOnline(message);
                break;
            case CloudMessageType.TYPE_DP_REV:
                notifyAllDPUpdate(message);
                break;
        }
    }

    /**
     * Posted to the main thread. It runs for every error message, even when no per-device error
     * listener exists.
     */
    private static void notifyAllError(final CloudMessage message) {
        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                ErrorListener errorListener = allErrorListener;
                if (errorListener != null) {
                    errorListener.onError(message);
                }
            }
        });
    }

    @MainThread
    private static void notifyGlobal(final CloudMessage message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                final GlobalListener listener = globalListener;
                if (listener != null) {
                    listener.onMessage(message);
                }
            }
        });
    }

    /**
     * Splits the message's online info into plain status changes and newly created sub devices.
     * For example, three entries with one created sub device give onStatus a list of two, plus one
     * sub-device lookup. The lists are built on the receive thread, and the listener is read only
     * when the posted task runs.
     */
    private static void notifyDeviceOnline(final CloudMessage message) {
        if (null != message) {
            List<DeviceOnlineInfo> mDeviceOnlineInfoList = message.mDeviceOnlineInfoList;
            if (null != mDeviceOnlineInfoList) {
                final List<CloudDeviceStatus> onlineList = new ArrayList<>();
                final List<CloudDeviceStatus> subDeviceList = new ArrayList<>();
                for (int i = 0; i < mDeviceOnlineInfoList.size(); i++) {
                    DeviceOnlineInfo deviceOnlineInfo = mDeviceOnlineInfoList.get(i);
                    if (deviceOnlineInfo.isSubDeviceCreated()) {
                        subDeviceList.add(new CloudDeviceStatus(deviceOnlineInfo));
                    } else {
                        onlineList.add(new CloudDeviceStatus(deviceOnlineInfo));
                    }
                }
                callbackHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        final AllDeviceOnlineListener listener = allDeviceOnlineListener;
                        if (null != listener) {
                            // An empty batch is not reported, so onStatus never receives an empty
                            // list.
                            if (onlineList.size() > 0) {
                                listener.onStatus(onlineList);
                            }
                            if (subDeviceList.size() > 0) {
                                for (CloudDeviceStatus status : subDeviceList) {
                                    // Each created sub device is looked up separately, and
                                    // onSubDeviceCreated gets the looked-up CloudDevice rather
                                    // than the status entry; a lookup that ends in onError
                                    // produces no callback.
                                    IotCloudSDK.getDeviceManager().querySubdevice(status.iotId, status.subsetId, new ICallback<CloudDevice>() {
                                        @Override
                                        public void onSuccess(CloudDevice cloudDevice) {
                                            listener.onSubDeviceCreated(cloudDevice);
                                        }

                                        @Override
                                        public void onError(ErrorMessage error) {

                                        }
                                    });
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Builds the data list before posting, so a message without data points produces no app-wide
     * call at all. The listener also receives the message's ids, including the productId written
     * by the last matching controller.
     */
    private static void notifyAllDPUpdate(final CloudMessage cloudMessage) {
        final List<MessageData> dataList = convertMessages(cloudMessage);
        if (null == dataList) {
            return;
        }
        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                final OnAllDPUpdateListener listener = allDPUpdateListener;
                if (null != listener) {
                    listener.onDPUpdate(dataList, cloudMessage.iotId, cloudMessage.subid, cloudMessage.productId);
                }
            }
        });

    }

    //Please do the cleanup here
    public void onDestroy() {
        // Clearing the listeners first means callbacks already queued on the main thread for this
        // controller find null and do nothing.
        commandListener = null;
        dpUpdateListener = null;
        pushListener = null;
        getConfigListener = null;
        setConfigListener = null;
        errorListener = null;
        binaryPushListener = null;
        otaListener = null;
        release();

    }

    private void release() {
        // callbackHandler is shared by every controller: emptying it here dropped the callbacks
        // queued for the others (a reply to the detail screen lost when the device list's status
        // query closed its controller). This controller's queued callbacks find its listeners
        // cleared and its pending messages destroyed, and do nothing.
        instances.remove(this);
        LogUtils.e("删除了DeviceController" + instances.size());
        // After this, pendingMessages is null, so handleResponses returns at once and later
        // sendCommand calls still send but are no longer tracked.
        destroyPendingMessages();

    }

    /**
     * Every still-pending message is destroyed, so any command awaiting a response never gets its
     * callback.
     */
    private void destroyPendingMessages() {
        if (null != pendingMessages) {
            for (CloudMessage cloudMessage : pendingMessages) {
                cloudMessage.destroy();
            }
        }
        // Setting null, not clearing, is what the null checks in handleResponses and sendCommand
        // rely on; the field is volatile so the receive thread sees it.
        pendingMessages = null;
    }

    //send messages
    @Deprecated
    public void sendCommand(String attr, int value) {
        // The value is turned into text, for example ("power", 1) becomes the data "power=1". The
        // float overload below gives "power=1.5" for 1.5f.
        sendCommand(attr, String.valueOf(value));

    }

    @Deprecated
    public void sendCommand(String attr, float value) {
        sendCommand(attr, String.valueOf(value));

    }

    @Deprecated
    public void sendCommand(String attr, String value) {
        Context context = IotCloudSDK.getContext();
        String data = attr + "=" + value;
        // This legacy form sets no subid and no callback and is not added to the pending list, so
        // no reply is tracked for it.
        CloudMessage cloudMessage = CloudMessage.create(productId, iotId, CloudMessageType.TYPE_OLD_CMD, data);
        cloudMessage.send(context);
    }

    /**
     * Send command to device
     *
     * @param builder  we can use {@link com.iot.cloud.sdk.bean.MessageData.Builder}
     * @param callback this callback must not be null, otherwise the command is dropped
     */
    public void sendCommand(MessageData.Builder builder, ISDKCallback callback) {
        LogUtils.e("发送命令前");
        //callback为null,丢弃并返回
        if (callback == null) {
            // A null callback means nothing is sent at all, not merely that the reply is ignored.
            return;
        }

        //如果builder为空
        if (builder.getDataSize() == 0) {
            //TODO complete the error message
            ErrorMessage error = ErrorMessage.create(-101, "request parameter error");
            // Called synchronously on the caller's thread, unlike replies, which are delivered
            // through the main looper.
            callback.onError(error);
            return;
        }
        //pending列表
        CopyOnWriteArrayList<CloudMessage> pendingContainer = this.pendingMessages;

        // The list is captured before creating the message, so a concurrent onDestroy cannot turn
        // the add below into a null dereference.
        List<MessageData.SendMessageData> sendMessageDatas = builder.build();
        //context
        Context context = IotCloudSDK.getContext();
        CloudMessage cloudMessage = CloudMessage.create(productId, iotId, CloudMessageType.TYPE_COMMAND, "");
        cloudMessage.sendMessageDataList = sendMessageDatas;
        cloudMessage.callback = callback;
        cloudMessage.subid = subid;

        //添加到pending列表
        if (pendingContainer != null) {
            // The message is added before send, so a reply processed quickly on the receive thread
            // can already find it.
            pendingContainer.add(cloudMessage);
        }
        cloudMessage.send(context, 10000L);
        LogUtils.e("发送命令后");
    }

    /**
     * Runs on the receive thread for each controller that matched the message.
     */
    private void dispatchMessage(final CloudMessage message) {
        handleResponses(message);
        // Pending responses are handled first, so a command's callback gets the error code even
        // when the message then goes to the error listener. Types TYPE_CMD_REV and TYPE_COMMAND
        // (the type sendCommand uses) are not passed to the error listener. Neither type has a
        // case below, so they only reach pending callbacks.
        if ((message.getErrorMessage().getCode() != 0) && (message.getType() != CloudMessageType.TYPE_CMD_REV) && (message.getType() != CloudMessageType.TYPE_COMMAND)) {
            notifyError(message);
            return;
        }
        // Each case posts to the main thread; types without a case are ignored after the pending
        // responses are handled.
        switch (message.getType()) {
            case CloudMessageType.TYPE_DP_REV:
                notifyDPUpdate(message);
                break;
            case CloudMessageType.TYPE_OLD_CMD_REV:
                notifyCommand(message);
                break;
            case CloudMessageType.TYPE_PUSH_REV:
                notifyPush(message);
                break;
            case CloudMessageType.TYPE_SET_CONFIG_REV:
                notifySetConfig(message);
                break;
            case CloudMessageType.TYPE_GET_CONFIG_REV:
                notifyGetConfig(message);
                break;
            case CloudMessageType.TYPE_PUSH_BINARY_REV:
                notifyBinaryPush(message);
                break;
            case CloudMessageType.TYPE_OTA_SUC_REV:
                notifyOTA(message);
                break;
        }

    }

    public void setOTAListener(OTAListener otaListener) {
        this.otaListener = otaListener;
    }

    private void notifyOTA(final CloudMessage cloudMessage) {
        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                final OTAListener listener = otaListener;
                if (null != listener) {
                    listener.onDeviceOTA(cloudMessage);
                }
            }
        });
    }

    /**
     * A pending message is treated as answered when its type equals the incoming type or when
     * isRsponseMessage accepts the incoming message. The copy-on-write list allows removal while
     * iterating.
     */
    private void handleResponses(final CloudMessage cloudMessage) {
        final CopyOnWriteArrayList<CloudMessage> pendingContainer = pendingMessages;
        if (pendingContainer == null) {
            return;
        }
        for (CloudMessage pending : pendingContainer) {
            int responseType = pending.getType();
            if ((responseType == cloudMessage.getType() || pending.isRsponseMessage(cloudMessage)) && pendingContainer.remove(cloudMessage)) {

                // The pending command takes the reply's error, so its callback reports success
                // when the code is 0 and an error otherwise.
                pending.setErrorMessage(cloudMessage.getErrorMessage());
                if (null != pending.callback) {
                    invokeCallback(pending);
                } else {
                    pending.destroy();
                }
            }
        }
    }

    /**
     * Posted to the main thread. The decision between onSuccess and onError is made there from the
     * copied error code.
     */
    private void invokeCallback(final CloudMessage cloudMessage) {
        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                final ISDKCallback callback = cloudMessage.callback;
                if (null != callback) {
                    if (cloudMessage.getErrorMessage().getCode() == 0) {
                        callback.onSuccess();
                    } else {
                        callback.onError(cloudMessage.getErrorMessage());
                    }
                }
                // The message is destroyed after the callback returns, also when it has no
                // callback, so the callback should not keep the message.
                cloudMessage.destroy();
            }
        });
    }

    @Deprecated
    public void push(String data) {
        LogUtils.e("push调用前");
        Context context = IotCloudSDK.getContext();
        // Unlike getConfig, setConfig and sendOTACommand, push carries this controller's subid.
        CloudMessage cloudMessage = CloudMessage.create(productId, iotId, CloudMessageType.TYPE_PUSH, data);
        cloudMessage.subid = this.subid;
        cloudMessage.send(context);
        LogUtils.e("push调用后");
    }

    @Deprecated
    public void getConfig(String data) {
        Context context = IotCloudSDK.getContext();
        CloudMessage cloudMessage = CloudMessage.create(productId, iotId, CloudMessageType.TYPE_GET_CONFIG, data);
        cloudMessage.send(context);
    }

    @Deprecated
    public void setConfig(String data) {
        Context context = IotCloudSDK.getContext();
        CloudMessage cloudMessage = CloudMessage.create(productId, iotId, CloudMessageType.TYPE_SET_CONFIG, data);
        cloudMessage.send(context);
    }

    public void sendOTACommand() {
        Context context = IotCloudSDK.getContext();
        CloudMessage cloudMessage = CloudMessage.create(productId, iotId, CloudMessageType.TYPE_OTA, "");
        cloudMessage.send(context);
    }

    //maybe,we should check the data to check whether it is right
    public void pushBinary(byte[] data) {

        // An empty array is rejected the same way as null, so a zero-length payload throws
        // NullPointerException as well.
        if (null == data || data.length <= 0) {
            throw new NullPointerException("data is null");
        }
        Context context = IotCloudSDK.getContext();
        CloudMessage cloudMessage = CloudMessage.create(productId, iotId, CloudMessageType.TYPE_PUSH_BINARY);
        cloudMessage.subid = this.subid;
        cloudMessage.binaryData = data;
        cloudMessage.send(context);
    }

    @Deprecated
    public void sendShare(int mode) {
        Context context = IotCloudSDK.getContext();
        // The mode goes in the iotId position and the delay is always "1"; it matches the newer
        // overload called with a delay of 1.
        CloudMessage cloudMessage = CloudMessage.create(productId, String.valueOf(mode), CloudMessageType.TYPE_SHARE, String.valueOf(1));
        cloudMessage.send(context);
    }

    public void sendShare(int shareMode, int delayCloseDuration) {
        int validDelayCloseDuration = delayCloseDuration;
        // Out-of-range values fall back to 1. For example, 5 or -1 becomes 1, while 0, 1 and 2
        // pass through unchanged.
        if (delayCloseDuration < 0 || delayCloseDuration > 2) {
            validDelayCloseDuration = 1;
        }
        Context context = IotCloudSDK.getContext();
        CloudMessage cloudMessage = CloudMessage.create(productId, String.valueOf(shareMode), CloudMessageType.TYPE_SHARE, String.valueOf(validDelayCloseDuration));
        cloudMessage.send(context);
    }

    /**
     * Skips the notification when the message has no convertible data points, so onDPUpdate never
     * gets null or an empty list.
     */
    private void notifyDPUpdate(final CloudMessage cloudMessage) {
        final List<MessageData> dataList = convertMessages(cloudMessage);
        if (null == dataList) {
            return;
        }
        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                DPUpdateListener listener = dpUpdateListener;
                if (listener != null) {
                    listener.onDPUpdate(dataList);
                }
            }
        });
    }

    @MainThread
    private void notifyError(final CloudMessage cloudMessage) {
        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                ErrorListener listener = errorListener;
                if (listener != null) listener.onError(cloudMessage);
            }
        });
    }

    @Deprecated
    @MainThread
    private void notifyCommand(final CloudMessage cloudMessage) {
        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                final CommandListener listener = commandListener;
                if (listener != null) {
                    listener.onCommand(cloudMessage);
                }
            }
        });
    }

    @MainThread
    private void notifyPush(final CloudMessage cloudMessage) {
        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                final PushListener listener = pushListener;
                if (listener != null) {
                    listener.onPush(cloudMessage);
                }
            }
        });
    }

    @Deprecated
    private void notifyGetConfig(final CloudMessage cloudMessage) {
        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                GetConfigListener listener = getConfigListener;
                if (listener != null) {
                    listener.onGetConfig(cloudMessage);
                }
            }
        });
    }

    @Deprecated
    private void notifySetConfig(final CloudMessage cloudMessage) {
        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                SetConfigListener listener = setConfigListener;
                if (listener != null) {
                    listener.onSetConfig(cloudMessage);
                }
            }
        });
    }

    private void notifyBinaryPush(final CloudMessage cloudMessage) {
        // A binary push without a payload is dropped before any listener is read.
        if (null == cloudMessage || null == cloudMessage.binaryData) {
            return;
        }
        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                BinaryPushListener listener1 = binaryPushListener;
                if (listener1 != null) {
                    // The log includes the current number of registered controllers and the
                    // message sequence.
                    LogUtils.e(instances.size() + "回调了binarypush" + cloudMessage.getSequence());
                    listener1.onBinaryPush(cloudMessage);
                } else {
                    LogUtils.e("listener为空");
                }
            }
        });
    }

    /**
     * Besides matching, this writes into the shared message. An error message with no iotId takes
     * the iotId of the first controller in instances, so later controllers match it only if they
     * have that same iotId under the rules below. Every match also overwrites productId, so later
     * controllers and the TYPE_DP_REV broadcast see the productId of the last matching controller.
     */
    private boolean matchesDevice(CloudMessage message) {
        //对于错误消息，如果没有iotId,则默认发送给当前controller
        if (message.isErrorMessage() && TextUtils.isEmpty(message.iotId)) {
            message.iotId = iotId;
            message.productId = productId;
            return true;
        }
        //如果自己的iotId为空，则不匹配
        if (StringUtils.isEmpty(iotId)) {
            // A controller without an iotId receives only error messages that carry no iotId of
            // their own.
            return false;
        }
        //iotId匹配
        if (iotId.equals(message.iotId)) {
            //未指定子设备
            if (TextUtils.isEmpty(subid)) {
                // Writing productId here lets the later per-device callbacks and the app-wide
                // data-point broadcast report this controller's product.
                message.productId = productId;
                return true;
            }
            //子设备匹配
            if (subid.equals(message.subid)) {
                message.productId = productId;
                return true;
            }
        }
        return false;
    }

    @Deprecated
    public void setCommandListener(CommandListener commandListener) {
        this.commandListener = commandListener;
    }

    public void setDPUPdateListener(DPUpdateListener dpUpdateListener) {
        this.dpUpdateListener = dpUpdateListener;

    }

    public static void setOnAllDPUpdateListener(OnAllDPUpdateListener listener) {
        DeviceController.allDPUpdateListener = listener;
    }

    /**
     * Returns whatever was last set, which may be null.
     */
    public static OnAllDPUpdateListener getOnAllDPUpdateListener() {
        return allDPUpdateListener;
    }

    @Deprecated
    public void setPushListener(PushListener pushListener) {
        this.pushListener = pushListener;
    }

    @Deprecated
    public void setGetConfigListener(GetConfigListener getConfigListener) {
        this.getConfigListener = getConfigListener;
    }


    @Deprecated
    public void setSetConfigListener(SetConfigListener setConfigListener) {
        this.setConfigListener = setConfigListener;
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public static void setOnAllErrorListener(ErrorListener allErrorListener) {
        DeviceController.allErrorListener = allErrorListener;
    }

    /**
     * Returns null for a null message, a missing or empty data list, or any exception during
     * conversion, and callers treat null as nothing to report. For example, two SendMessageData
     * entries become two MessageData in the same order.
     */
    private static List<MessageData> convertMessages(CloudMessage message) {
        if (null == message) {
            return null;
        }
        try {
            if (null == message.sendMessageDataList || message.sendMessageDataList.size() == 0) {
                return null;
            }
            List<MessageData> messageDatas = new ArrayList<>(message.sendMessageDataList.size());
            for (MessageData.SendMessageData sendMessageData : message.sendMessageDataList) {
                messageDatas.add(sendMessageData.toMessageData());
            }
            return messageDatas;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }


}
