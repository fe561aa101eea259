/*
 * Keeps one TLS MQTT connection to the cloud on a worker thread, subscribes the user's product
 * topics, publishes outgoing CloudMessages and turns incoming payloads into broadcasts. Handler
 * codes chain the steps: 1 builds connect options, 2 asks the dispatch server for an access
 * address, 3 connects, 4 sends one message. start() begins the chain. After connecting,
 * resumeConnection subscribes, and a successful subscribe sets the paused flag, which lets code 4
 * publish. Fetch, connect or subscribe failures close the client and schedule code 2 again after a
 * backoff delay.
 */
package com.iot.cloud.sdk.mqtt;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cloud.core.protocol.CloudCore;
import com.cloud.core.protocol.MessageData2;
import com.iot.cloud.sdk.report.SdkError;
import com.iot.cloud.sdk.api.DeviceController;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.CloudMessage;
import com.iot.cloud.sdk.bean.CloudMessageType;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.MessageBean;
import com.iot.cloud.sdk.bean.json.PushRegisterDataJson;
import com.iot.cloud.sdk.util.GsonUtils;
import com.iot.cloud.sdk.util.LogUtils;
import com.iot.cloud.sdk.util.MessageJsonHelper;
import com.iot.cloud.sdk.util.MqttDataTask;
import com.iot.cloud.sdk.util.SSLUtils;
import com.iot.cloud.sdk.util.StringUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.SocketFactory;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MqttDefaultFilePersistence;

/**
 * 管理 MQTT 连接，订阅和推送消息
 */
public class MQTTClient implements Handler.Callback {

    private final Context context;

    private MQTTClientHelper mqttClientHelper;

    /**
     * Work queued on handler runs here one item at a time, including the blocking dispatch-server
     * socket; the MQTT library's listeners and MQTTCallback run on the library's own threads and
     * touch the same state.
     */
    private HandlerThread workThread = new HandlerThread("mqtt-work");
    private Handler handler;

    /**
     * Supplies the delay before each code-2 fetch; it is reset after a connect succeeds, a
     * subscribe succeeds, the connection is lost or tryReconnect forces a retry, and tryReconnect
     * reads its current delay.
     */
    private ReconnectBackoff backoff = new ReconnectBackoff();

    /**
     * As used here: enabled means connected, paused means topics are subscribed, kicked marks a
     * forced reconnect, and the connect and close requests gate start() and handleMessage.
     */
    private ConnectionStatusTracker status = new ConnectionStatusTracker();

    /**
     * Volatile because connectServer replaces it on the worker thread while MQTT callbacks and
     * stop() read it from other threads; it stays null until the first connect attempt.
     */
    private volatile MqttAsyncClient mqttClient;

    /**
     * User and product ids whose topics are subscribed; cleared by close(), reset() and an
     * invalid-token reply, after which resumeConnection reloads them from IotCloudSDK.
     */
    private volatile SubscribeInfo subscribeInfo = new SubscribeInfo();

    /**
     * Built once by initClient and reused for every client created by connectServer.
     */
    private MqttConnectOptions connectOptions;

    public MQTTClient(Context context) {
        this.context = context;
        mqttClientHelper = new MQTTClientHelper(context, IotCloudSDK.getMessageAction(), context.getPackageName() + IotCloudSDK.getMessagePermissionSuffix(), this);
        // The thread must be started before getLooper, otherwise no looper exists to build the
        // Handler on.
        workThread.start();
        handler = new Handler(workThread.getLooper(), this);
    }

    //关闭tcp连接和客户端
    public void close() {
        LogUtils.e("close mqtt");
        // Runs on the worker thread after any work already queued; it closes and disables the
        // client and drops every pending message, including a scheduled reconnect, but leaves the
        // worker thread running.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    subscribeInfo.clearSubscribeInfo();
                    closeClient(mqttClient);
                    status.setEnabled(false);
                    handler.removeCallbacksAndMessages(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public MQTTClientHelper getMQTTClientHelper() {
        return mqttClientHelper;
    }

    public ConnectionStatusTracker getMqttStatus() {
        return status;
    }

    @Override
    public boolean handleMessage(final Message msg) {
        // Once stop() has marked the tracker closed, any message still dispatched is ignored, so
        // nothing reconnects after stop.
        if (status.isCloseRequested()) {
            LogUtils.e("mqttclient stopped");
            return true;
        }
        LogUtils.e("mqttclient handle message" + msg.what);
        switch (msg.what) {
            // Posted once by start(); initClient builds the options and schedules the first
            // address fetch.
            case 1:
                initClient();
                break;
            case 2: {
                // 从分配服务器获取接入地址
                String address = fetchAccessIp();
                // fetchAccessIp returns null on any failure; a null, empty or all-zero address
                // schedules another fetch through the backoff instead of connecting.
                if (isValidAddress(address)) {
                    // Connecting is queued as code 3 so it runs as a separate step after anything
                    // already waiting.
                    handler.obtainMessage(3, address).sendToTarget();
                } else {
                    scheduleConnect();
                }
            }
            break;
            case 3:
                String accessIp = (String) msg.obj;
                connectServer(accessIp);
                break;
            case 4: {
                try {
                    CloudMessage cloudMessage = (CloudMessage) msg.obj;
                    // Paused becomes true only when a subscribe succeeds. Before that the message
                    // gets a type-specific error and is delivered, and resumeConnection starts or
                    // retries subscribing. After that the packet is built and published.
                    if (!status.isPaused()) {
                        LogUtils.e("handle message onSendCloudMessageError" + cloudMessage.toString());
                        handleSendFailure(cloudMessage);
                        resumeConnection();
                    } else {
                        sendPacket(cloudMessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
        }
        return true;
    }

    public boolean isConnected() {
        // Reflects the enabled flag, which the connect listener sets and any close, loss or token
        // error clears; it does not say whether topics are subscribed.
        return status.isEnabled();
    }

    public void reset() {
        LogUtils.e("reset mqtt");
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    subscribeInfo.clearSubscribeInfo();
                    // Pending messages are removed before scheduling because scheduleConnect skips
                    // when a code-2 message is already waiting; this order guarantees a fresh
                    // fetch is queued.
                    handler.removeCallbacksAndMessages(null);
                    closeClient(mqttClient);
                    status.setEnabled(false);
                    scheduleConnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void sendCloudMessage(CloudMessage cloudMessage) {
        // Handled on the worker thread as code 4; connectionLost and reset() clear the queue, so a
        // message still waiting there is dropped without an error being delivered.
        handler.obtainMessage(4, cloudMessage).sendToTarget();
    }

    public void setSubscribeInfo(final List<Integer> productIdList, final int userId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A different user id triggers reset(), which posts another task that clears the
                // stored ids and reconnects; the new ids are not stored here, and
                // fetchSubscribeInfo loads them from IotCloudSDK after reconnecting.
                if (subscribeInfo.isTypeChanged(userId)) {
                    LogUtils.e("user \u4e0d\u76f8\u540c");
                    //用户信息改变，需新生成客户端重新订阅
                    reset();
                    return;
                }
                // Before subscribing, the stored ids are replaced and a subscribe is attempted;
                // subscribeTopics does nothing until connected. Once subscribed, the ids are
                // merged and topics are resubscribed only when the merge reports a change.
                if (!status.isPaused()) {
                    subscribeInfo.setSubscribeInfo(productIdList, userId);
                    resumeConnection();
                } else if (subscribeInfo.mergeSubscribeInfo(productIdList, userId)) {
                    if (subscribeInfo.hasSubscribeInfo()) {
                        subscribeTopics(subscribeInfo.buildSubscribeRequest());
                    }
                }
            }
        });
    }

    public void start() {
        // A stopped client cannot be restarted; a new instance is needed.
        if (status.isCloseRequested()) {
            throw new IllegalStateException("this client has stopped");
        }
        //防止以后多次调用
        if (status.isConnectRequested()) {
            return;
        }
        // The request is recorded before queuing code 1, so a second call returns early instead of
        // building a second set of options.
        status.connect();
        handler.sendEmptyMessage(1);
    }

    //此客户端不再运行
    public void stop() {
        // Marking close first makes handleMessage ignore anything dispatched before the queue is
        // cleared. The client is closed on the caller's thread because the worker thread is
        // quitting.
        status.close();
        try {
            handler.removeCallbacksAndMessages(null);
            workThread.quit();
            closeClient(mqttClient);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void closeClient(final MqttAsyncClient asyncClient) {
        LogUtils.e("closeMqtt");
        if (asyncClient != null) {
            try {
                //先设置回调为null，防止disconnect又回调connectionlost
                asyncClient.setCallback(null);
                // Disconnect is asynchronous; each listener force-closes the client only if it no
                // longer reports connected. Because the callback was removed, connectionLost will
                // not fire, so callers must schedule their own reconnect.
                asyncClient.disconnect(null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        LogUtils.e("closeMqtt  onSuccess " + System.currentTimeMillis());
                        try {
                            if (!asyncClient.isConnected()) {
                                LogUtils.e("closeMqtt onSuccess  isConnected() " + System.currentTimeMillis());
                                asyncClient.close(true);
                            }
                        } catch (MqttException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        LogUtils.e("closeMqtt  onFailure " + (exception != null ? exception.getMessage() : "") + "  "
                                + System.currentTimeMillis());
                        try {
                            if (asyncClient != null) {
                                if (!asyncClient.isConnected()) {
                                    asyncClient.close(true);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void closeAndReschedule() {
        // Used after connect and subscribe failures; the enabled flag is cleared before scheduling
        // so subscribeTopics and tryReconnect see the client as disconnected.
        closeClient(mqttClient);
        status.setEnabled(false);
        scheduleConnect();
    }

    private void resumeConnection() {
        // Paused means topics are already subscribed, so nothing is done. Otherwise stored ids are
        // subscribed, or loaded from the SDK first when none are stored.
        if (status.isPaused()) {
            return;
        }
        if (subscribeInfo.hasSubscribeInfo()) {
            subscribeTopics(subscribeInfo.buildSubscribeRequest());
        } else {
            fetchSubscribeInfo();
        }
    }

    private void initClient() {
        // 生成Mqtt client的connect参数
        connectOptions = new MqttConnectOptions();
        connectOptions.setCleanSession(true);// 清空 session
        // 用户名
        connectOptions.setUserName("iotclientfather");
        // 密码
        connectOptions.setPassword("<mqtt-password>".toCharArray());
        // 连接超时时间
        connectOptions.setConnectionTimeout(10);
        // 心跳包发送间隔
        connectOptions.setKeepAliveInterval(10);
        // A robot screen sends its status requests and the map's layer requests in one burst (two
        // rounds of eight when it opens); past the client's in-flight window (10 by default) a
        // publish fails and is not sent again.
        connectOptions.setMaxInflight(64);
        // Server certificate read from the classpath root; if SSLUtils cannot build a socket
        // factory from it, the RuntimeException escapes handleMessage and no connect is scheduled.
        InputStream certInput = getClass().getResourceAsStream("/cacert.pem");
        try {
            SocketFactory socketFactory = SSLUtils.getSocketFactory(certInput);
            connectOptions.setSocketFactory(socketFactory);
            scheduleConnect();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("create socket factory fail" + e);
        }
    }

    /**
     * An instance is set on each new client in connectServer; closeClient removes it before
     * disconnecting so a deliberate close does not come back through connectionLost.
     */
    public class MQTTCallback implements MqttCallback {


        @Override
        public void connectionLost(Throwable cause) {
            status.setEnabled(false);
            closeClient(mqttClient);
            LogUtils.e("conntionLost+" + cause);
            // Lost connections are reported as an SDK network error and delivered to listeners as
            // a -606 error of MQTT type.
            reportError("mqttlost");
            CloudMessage msg = CloudMessage.create(0, "", CloudMessageType.TYPE_ERROR, "",
                    ErrorMessage.create(-606, "MQTT disconnect!"));
            msg.setType(CloudMessageType.TYPE_MQTT);
            deliverMessage(msg);
            // Backoff is reset so the first reconnect uses the initial delay. Clearing every
            // handler message drops queued sends and any pending fetch, so the following
            // scheduleConnect is never skipped.
            backoff.reset();
            handler.removeCallbacksAndMessages(null);
            scheduleConnect();
        }


        @Override
        public void messageArrived(String topic, MqttMessage message) throws Exception {
            byte[] data = message.getPayload();
            // An empty or missing payload is delivered as error -1000 of MQTT type and not
            // decoded.
            if (data == null || data.length == 0) {
                CloudMessage msg = CloudMessage.create(0, "", CloudMessageType.TYPE_ERROR, "", ErrorMessage.create(-1000, "response fail!"));
                msg.setType(CloudMessageType.TYPE_MQTT);
                deliverMessage(msg);
                return;
            }
            int dataLength = data.length;
            // CloudCore unpacks the raw bytes into an error code, sequence, text data and opcode,
            // which drive every branch below.
            MessageData2 msgData2 = CloudCore.getInstance().getMessageData(data, dataLength);
            int errcode = msgData2.getErrcode();
            int sequence = msgData2.getSequence();
            String revString = msgData2.getData();
            int opcode = msgData2.getOpcode();

            // Code 4 is handled before the general error path: the client is disabled, the
            // subscription forgotten and the SDK logged out, and nothing is delivered to
            // listeners.
            if (errcode == 4) {
                LogUtils.e("mqtt user token error=" + opcode + "=" + sequence);
                //userToken invalid
                status.setEnabled(false);
                subscribeInfo.clearSubscribeInfo();
                IotCloudSDK.logoutForNotice();
                return;
            }
            LogUtils.e("mqttReciveMsg", "errno: " + errcode + ", sequence: " + sequence + ", data:" + revString + ", opcode:" + opcode);
            // Every other nonzero code is reported with the opcode in hex; for example opcode 255
            // with error 6 reports "messageArrive opcode:ff,errno:6".
            if (errcode != 0) {
                reportError("messageArrive opcode:" + Integer.toHexString(opcode) + ",errno:" + errcode);
            }
            if (errcode != 0) {
                // Error replies to share-server opcodes are dropped without delivery.
                if (CloudMessageType.isShareServerRevOPCode(opcode)) {
                    return;
                }
                CloudMessage msg;
                switch (errcode) {
                    case 1:
                    case 6:
                        msg = CloudMessage.createErrorMessage(ErrorMessage.create(errcode, "server error"));
                        msg.setType(CloudMessageType.TYPE_MQTT);
                        break;
                    case 4:
                        msg = CloudMessage.createErrorMessage(ErrorMessage.create(errcode, "user token invalid fail"));
                        msg.setType(CloudMessageType.TYPE_MQTT);
                        break;
                    case 10:
                        // If the text parses into a bean with an iot id, a reply-shaped message
                        // carrying the device id, data and sequence is delivered with the error
                        // attached; a parse failure or missing id falls back to a bare error.
                        try {
                            MessageBean messageBean = MessageJsonHelper.jsonToMessageBean(revString);
                            if (messageBean != null && !StringUtils.isEmpty(messageBean.res.iot_id)) {
                                msg = CloudMessage.createRevMessage(0, messageBean.res.iot_id, CloudMessageType.opCode2Type(opcode), messageBean.data, sequence);
                                msg.setErrorMessage(ErrorMessage.create(errcode, "device not online"));
                                deliverMessage(msg);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        msg = CloudMessage.createErrorMessage(ErrorMessage.create(errcode, "device not online"));
                        break;
                    case 13:
                        // Code 13 is parsed like a normal reply so the device data is kept, then
                        // the error is attached.
                        msg = CloudMessageParser.parseMessageBeanAlt(sequence, opcode, revString);
                        msg.setErrorMessage(ErrorMessage.create(errcode, "device is not bind for user"));
                        deliverMessage(msg);
                        return;
                    default:
                        msg = CloudMessage.createErrorMessage(ErrorMessage.create(errcode, "user token invalid fail"));
                        msg.setType(CloudMessageType.TYPE_MQTT);
                }

                deliverMessage(msg);
                return;
            }
            // On success the opcode chooses the parser; push and server-push messages are
            // broadcast, the rest go through deliverReply or deliverNotice, which also broadcast.
            // Opcodes not listed are ignored.
            switch (opcode) {
                case CloudMessageType.OPCODE_PUSH_REV: {
                    broadcastMessage(CloudMessageParser.parseMessageBean(sequence, opcode, revString));
                    break;
                }
                case CloudMessageType.OPCODE_OTA_REV: {
                    deliverReply(CloudMessageParser.parseMessageBeanAlt(sequence, opcode, revString));
                    break;
                }
                case CloudMessageType.OPCODE_OLD_COMMAND_REV: {
                    deliverReply(CloudMessageParser.parseMessageBeanAlt(sequence, opcode, revString));
                    break;
                }
                case CloudMessageType.OPCODE_OTA_SUC_REV: {
                    deliverReply(CloudMessageParser.parseMessageBeanAlt(sequence, opcode, revString));
                    break;
                }
                case CloudMessageType.OPCODE_GET_CONFIG_REV: {
                    deliverReply(CloudMessageParser.parseMessageBeanAlt(sequence, opcode, revString));
                    break;
                }
                case CloudMessageType.OPCODE_SET_CONFIG_REV: {
                    deliverReply(CloudMessageParser.parseMessageBeanAlt(sequence, opcode, revString));
                    break;
                }
                case CloudMessageType.OPCODE_PUSH_SERVER_REV: {
                    broadcastMessage(CloudMessageParser.parseMessageBean(sequence, opcode, revString));
                    break;
                }
                case CloudMessageType.OPCODE_SHARE_REV: {
                    deliverReply(CloudMessageParser.parseShareMessage(sequence, opcode, revString));
                    break;
                }
                case CloudMessageType.OPCODE_DP_REV: {
                    deliverReply(CloudMessageParser.parseDpUpdate(sequence, opcode, revString));
                    break;
                }
                case CloudMessageType.OPCODE_CMD_REV: {
                    deliverReply(CloudMessageParser.parseMessageBeanAlt(sequence, opcode, revString));
                    break;
                }
                case CloudMessageType.OPCODE_DEV_ON_LINE: {
                    deliverReply(CloudMessageParser.parseOnlineInfo(sequence, opcode, revString));
                    break;
                }
                case CloudMessageType.OPCODE_PUSH_BINARY_REV: {
                    //接收二进制数据
                    broadcastMessage(CloudMessageParser.parseBinaryMessage(sequence, opcode, msgData2.getBinaryData()));
                    break;
                }
                case CloudMessageType.OPCODE_DEVICE_ACTIVE_BINDING_REV: {
                    deliverNotice(CloudMessageParser.parseBindingInfo(sequence, opcode, revString));
                    break;
                }
            }

        }


        /**
         * Publish acknowledgements are not tracked.
         */
        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {

        }
    }

    private void deliverNotice(CloudMessage msg) {
        broadcastMessage(msg);
    }

    private boolean isValidAddress(String accessIp) {
        return !TextUtils.isEmpty(accessIp) && !"0.0.0.0:0".equals(accessIp);
    }


    private void publishData(String topic, byte[] msgData) throws Exception {
        // QoS 1 asks the broker to acknowledge delivery. Publishing on a null or disconnected
        // client throws, and every caller catches this and fails the message or tries to
        // reconnect.
        MqttMessage msg = new MqttMessage(msgData);
        msg.setQos(1);
        LogUtils.e("sendTopic", topic);
        mqttClient.publish(topic, msg);
    }

    private void deliverReply(CloudMessage cloudMessage) {
        broadcastMessage(cloudMessage);
    }

    private void handleSendFailure(CloudMessage cloudMessage) {
        // Each send type gets its own error code; other types are delivered without an error set
        // here. tryReconnect runs before delivery so a stalled connection is restarted even if a
        // listener throws.
        switch (cloudMessage.getType()) {
            case CloudMessageType.TYPE_GET_CONFIG:
                cloudMessage
                        .setErrorMessage(ErrorMessage.create(-612, "Get config send fail"));
                break;
            case CloudMessageType.TYPE_SET_CONFIG:
                cloudMessage
                        .setErrorMessage(ErrorMessage.create(-613, "Set config send fail"));
                break;
            case CloudMessageType.TYPE_OLD_CMD:
                cloudMessage
                        .setErrorMessage(ErrorMessage.create(-610, "Command send fail"));
                break;
            case CloudMessageType.TYPE_PUSH:
                cloudMessage
                        .setErrorMessage(ErrorMessage.create(-611, "Push send fail"));
                break;
            case CloudMessageType.TYPE_COMMAND:
                cloudMessage
                        .setErrorMessage(ErrorMessage.create(-610, "Command send fail"));
                break;
            case CloudMessageType.TYPE_PUSH_BINARY:
                cloudMessage.setErrorMessage(ErrorMessage.create(-616, "binary push send fail"));
                break;
        }
        tryReconnect();
        deliverMessage(cloudMessage);
    }

    //组装数据并发送，如果失败则返回错误
    private void sendPacket(CloudMessage msg) {
        try {
            //组装mqtt原始数据
            byte[] mqttRequestPackage;
            // Commands carry a list of data items, so they use a seven-element parameter array
            // that includes the list as well as the sequence, opcode and sub id.
            if (msg.getType() == CloudMessageType.TYPE_COMMAND) {
                Object[] commandParam = new Object[7];
                commandParam[0] = String.valueOf(IotCloudSDK.getUserId());
                commandParam[1] = IotCloudSDK.getUserToken();
                commandParam[2] = msg.iotId;
                commandParam[3] = msg.sendMessageDataList;
                commandParam[4] = msg.getSequence();
                commandParam[5] = (short) msg.getOPCode();
                commandParam[6] = msg.subid;
                mqttRequestPackage = MqttDataTask.mqttRequestPackage(msg.sendMessageDataList, commandParam);
            } else if (msg.getType() == CloudMessageType.TYPE_PUSH_BINARY) {
                Object[] binParam = new Object[5];
                binParam[0] = String.valueOf(IotCloudSDK.getUserId());
                binParam[1] = IotCloudSDK.getUserToken();
                binParam[2] = msg.iotId;
                binParam[3] = msg.subid;
                binParam[4] = msg.binaryData;
                mqttRequestPackage = MqttDataTask.mqttPackagePushBinaryData(binParam);
            } else if (msg.getType() == CloudMessageType.TYPE_SHARE){
                mqttRequestPackage = MqttDataTask.mqttRequestSharePackage(String.valueOf(IotCloudSDK.getUserId()),
                        IotCloudSDK.getUserToken(), msg.iotId, msg.productId, msg.data,
                        msg.getSequence(), (short) msg.getOPCode(), msg.subid);
            } else {
                mqttRequestPackage = MqttDataTask.mqttRequestPackage(String.valueOf(IotCloudSDK.getUserId()), IotCloudSDK.getUserToken(), msg.iotId, msg.data, msg.getSequence(), (short) msg.getOPCode(), msg.subid);
            }

            //加密打包成消息包体
            byte[] packageMessageData = CloudCore.getInstance().packageMessageData(mqttRequestPackage,
                    mqttRequestPackage.length, (short) msg.getOPCode(), msg.getSequence());
            //推送到某个特定产品的mqtt通道
            String sendTopic = "phone/p/" + IotCloudSDK.getUserId() + "/" + msg.productId;
            LogUtils.e("sendTopic", sendTopic);
            // The topic is per user and product; for example user 12 and product 34 give
            // "phone/p/12/34".
            publishData(sendTopic, packageMessageData);
            LogUtils.e("mqttRequest", msg.toString());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("sendCloudMessageError", msg.toString());
            // Any build or publish failure is reported with the opcode in hex, so opcode 4097
            // gives "sendData 1001", and the message is then failed through handleSendFailure.
            reportError("sendData " + Integer.toHexString(msg.getOPCode()));
            handleSendFailure(msg);
        }
    }

    private void reportError(String stage) {
        SdkError error = SdkError.createNetworkError(stage);
        IotCloudSDK.getSDKError().postSdkError(error);
    }


    private void tryReconnect() {
        // A forced reconnect happens only while disconnected, not already kicked, and with the
        // backoff delay at 10000 ms or more. It closes the client, resets the backoff and replaces
        // the pending fetch, so a stalled retry cycle starts again from the initial delay.
        if (status.isEnabled() || status.isKicked() || backoff.getDelay() < 10000) {
            return;
        }
        status.setKicked(true);
        closeClient(mqttClient);
        backoff.reset();
        handler.removeMessages(2);
        scheduleConnect();
    }

    private void deliverMessage(CloudMessage msg) {
        //发送广播或者回调
        broadcastMessage(msg);
    }

    /**
     * The Intent only carries the message to DeviceController.onReceive under the "message" extra;
     * nothing is sent through the Android broadcast system here.
     */
    private void broadcastMessage(CloudMessage msg) {
        Intent intent = new Intent();
        intent.putExtra("message", (Parcelable) msg);
        DeviceController.onReceive(intent);
    }

    //连接服务器
    private void connectServer(final String accessIp) {
        try {
            // Paho's in-flight state is persisted to files under the JVM temp directory.
            String tmpDir = System.getProperty("java.io.tmpdir");
            // 使用临时目录创建mqtt使用的本地持久化存储.
            MqttDefaultFilePersistence dataStore = new MqttDefaultFilePersistence(tmpDir);
            StringBuilder serverUri = new StringBuilder(30);
            serverUri.delete(0, serverUri.length());

            serverUri.append("ssl://").append(accessIp);


            LogUtils.e("connServer", "connServer accessip: " + serverUri.toString());
            // Disabled until the connect listener succeeds; each attempt builds a new client with
            // a freshly generated client id.
            status.setEnabled(false);
            mqttClient = new MqttAsyncClient(serverUri.toString(), MqttClient.generateClientId(), dataStore);
            mqttClient.setCallback(new MQTTCallback());
            mqttClient.connect(connectOptions, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken iMqttToken) {
                    // A successful connect resets the backoff, marks the client enabled and
                    // continues to subscribing.
                    backoff.reset();
                    status.setEnabled(true);
                    LogUtils.e("connServer", "connServer success");
                    resumeConnection();
                }

                @Override
                public void onFailure(IMqttToken iMqttToken, Throwable e) {
                    LogUtils.e("connServer", "connServer exception" + e);
                    // Failure closes this client and schedules another address fetch.
                    closeAndReschedule();
                }
            });
        } catch (Exception e) {
            LogUtils.e("connServer", "connServer exception" + e);
            closeAndReschedule();
        }
    }

    private void scheduleConnect() {
        LogUtils.e("preConnServer hasMessages");
        // At most one fetch is pending at a time; later calls keep the existing one and do not
        // advance the backoff.
        if (handler.hasMessages(2)) {
            return;
        }
        handler.sendEmptyMessageDelayed(2, backoff.nextDelay());
        LogUtils.e("preConnServer  " + backoff.getDelay());
        // When the backoff has grown back to 10000 ms or more, the kicked flag is cleared so
        // tryReconnect may force another restart.
        if (status.isKicked() && backoff.getDelay() >= 10000) {
            status.setKicked(false);
        }
    }

    private void subscribeTopics(final SubscribeInfo.SubscribeRequest subscribeRequest) {
        try {
            // Skipped while disconnected; the connect listener calls resumeConnection again once
            // connected.
            if (mqttClient == null || !status.isEnabled()) {
                return;
            }
            mqttClient.subscribe(subscribeRequest.topics, subscribeRequest.qos, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken iMqttToken) {
                    // Setting paused makes code-4 messages publish instead of failing. Push
                    // registration follows each successful subscribe.
                    status.setPaused(true);
                    backoff.reset();
                    LogUtils.e("\u8ba2\u9605\u6210\u529f" + Arrays.toString(subscribeRequest.topics));

                    sendRegisterPush();

                }

                @Override
                public void onFailure(IMqttToken iMqttToken, Throwable e) {
                    e.printStackTrace();
                    LogUtils.e("\u8ba2\u9605\u5931\u8d25");
                    reportError("subscribe");
                    // A failed subscribe drops the connection and starts over from the address
                    // fetch.
                    closeAndReschedule();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("\u8ba2\u9605\u5931\u8d25");
            reportError("subscribe");
            closeAndReschedule();
        }
    }

    private void sendRegisterPush() {
        try {
            // 向第一个产品的 topic 注册推送
            String topic = "phone/p/" + IotCloudSDK.getUserId() + "/"
                    + String.valueOf(subscribeInfo.getProductIds().get(0));
            PushRegisterDataJson registerData = new PushRegisterDataJson(IotCloudSDK.getAppId(),
                    IotCloudSDK.getUserToken());
            String registerJson = GsonUtils.getGson().toJson(registerData);
            byte[] byteJson = registerJson.getBytes("UTF-8");

            // The JSON with app id and user token is sent as UTF-8 bytes, packaged with a fixed
            // opcode and a newly generated sequence.
            byte[] pushRegisterData = CloudCore.getInstance().packageMessageData(byteJson,
                    byteJson.length, (short) -8178,
                    CloudMessage.generateSequence());

            publishData(topic, pushRegisterData);
            LogUtils.e("pushRegisterData");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("pushRegisterData error");
            reportError("pushRegisterData");
            tryReconnect();
        }
    }

    private void fetchSubscribeInfo() {
        LogUtils.e("doGetSubscribeInfo");
        ArrayList<Integer> productIdList = IotCloudSDK.getProductIdList();
        int userId = IotCloudSDK.getUserId();
        // Ids come from IotCloudSDK; nothing is subscribed if none are available.
        subscribeInfo.setSubscribeInfo(productIdList, userId);
        if (subscribeInfo.hasSubscribeInfo()) {
            subscribeTopics(subscribeInfo.buildSubscribeRequest());
        }
    }

    private String fetchAccessIp() {
        String accessIp = null;
        // The dispatch request is generated from the current time in milliseconds as a decimal
        // string.
        String random = String.valueOf(System.currentTimeMillis());
        byte[] randomByte = random.getBytes();
        byte[] accessReqRandom = CloudCore.getInstance().accessRequestGenRandom(randomByte, randomByte.length);
        Socket tempSocket = null;
        InputStream is = null;
        OutputStream os = null;
        try {
            tempSocket = new Socket();
            //设置连接超时和读取超时时间
            tempSocket.connect(new InetSocketAddress(IotCloudSDK.getDynamicDispenseIp(), IotCloudSDK.getDynamicDispensePort()), 3000);
            tempSocket.setSoTimeout(3000);
            LogUtils.e("getAccessIp", "getAccessIp \u8fde\u63a5\u6210\u529f");
            is = tempSocket.getInputStream();

            os = tempSocket.getOutputStream();
            os.write(accessReqRandom);
            os.flush();
            LogUtils.e("getAccessIp", "getAccessIp \u53d1\u9001\u6570\u636e");

            // Only one read of at most 100 bytes is decoded; a reply split across reads is not
            // reassembled.
            byte[] accessReqIp = new byte[100];
            int bytesRead = is.read(accessReqIp, 0, 100);
            // A read of zero or -1 bytes is thrown and caught below, so the method returns null
            // and the caller reschedules.
            if (bytesRead <= 0) {
                throw new NullPointerException("dispatch data is null");
            }
            accessIp = CloudCore.getInstance().accessRequestDisgen(accessReqIp, bytesRead);
            LogUtils.e("getAccessIp", "\u5730\u5740" + accessIp.trim());
        } catch (Exception e) {
            LogUtils.e("getAccessIp", "exception" + e);
            reportError("getAccessIp");
            accessIp = null;
        } finally {

            // Each stream and the socket are closed separately so one failing close does not skip
            // the others.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {

                }
            }

            if (os != null) {
                try {
                    os.close();
                } catch (Exception e) {

                }
            }

            if (tempSocket != null) {
                try {
                    tempSocket.close();
                } catch (Exception e) {

                }
            }
        }
        return accessIp;
    }
}
