/*
 * Stand-in for a robot vacuum's link to the cloud (a device, not served): joins an MQTT broker
 * as the device and carries StandInRobot's answers. The device side of the stand-in cloud:
 *   the robot subscribes to  robot/{iotId}/in   and publishes to  robot/{iotId}/out;
 *   robot/{iotId}/online holds "1" (retained) while it is connected and "0" (its will) after.
 * Each message is  u16 opcode | i32 sequence | data  (big-endian), with the app's opcodes:
 *   in  0xE008  data = the text the app pushed (a QLRQ item)       -> out 0xE00F replies
 *   in  0xE010  data = the bytes the app pushed (an Emma frame)     -> out 0xE00F replies
 *   in  0xE00C  data = JSON [{"k","v","t"}] (a data-point command)  -> out 0xE00C, same sequence
 *   out 0xE00B  data = JSON [{"k","v","t"}] (data-point update)
 * The cloud wraps the 0xE00F/0xE00B/0xE00C output for the phone and answers "device offline"
 * while online is "0".
 */
package standin.robot;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public class RobotLink implements MqttCallback {
    public static final int OP_PUSH = 0xE008;
    public static final int OP_PUSH_BINARY = 0xE010;
    public static final int OP_COMMAND = 0xE00C;
    public static final int OP_DP_UPDATE = 0xE00B;
    public static final int OP_BINARY_REPLY = 0xE00F;

    private final StandInRobot robot;
    private MqttClient client;
    private final ExecutorService sender = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "robot-send");
        t.setDaemon(true);
        return t;
    });

    public RobotLink(StandInRobot robot) {
        this.robot = robot;
    }

    public static String inTopic(String iotId) {
        return "robot/" + iotId + "/in";
    }

    public static String outTopic(String iotId) {
        return "robot/" + iotId + "/out";
    }

    public static String onlineTopic(String iotId) {
        return "robot/" + iotId + "/online";
    }

    public static byte[] pack(int opcode, int sequence, byte[] data) {
        return ByteBuffer.allocate(6 + data.length).putShort((short) opcode).putInt(sequence).put(data).array();
    }

    /** Connects to the broker (e.g. tcp://127.0.0.1:1883) and starts answering; a dropped first try is tried again, as a robot does. */
    public void connect(String brokerUri) throws MqttException {
        for (int attempt = 1; ; attempt++) {
            try {
                join(brokerUri);
                return;
            } catch (MqttException e) {
                client.close(true);
                if (attempt == 3) {
                    throw e;
                }
                try {
                    Thread.sleep(300);
                } catch (InterruptedException interrupted) {
                    throw e;
                }
            }
        }
    }

    private void join(String brokerUri) throws MqttException {
        client = new MqttClient(brokerUri, "robot-" + robot.iotId, new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(true);
        options.setConnectionTimeout(5);
        options.setKeepAliveInterval(10);
        options.setWill(onlineTopic(robot.iotId), "0".getBytes(StandardCharsets.US_ASCII), 1, true);
        client.setCallback(this);
        client.connect(options);
        client.subscribe(inTopic(robot.iotId), 1);
        client.publish(onlineTopic(robot.iotId), "1".getBytes(StandardCharsets.US_ASCII), 1, true);
    }

    /** Leaves the broker as a device that went offline. */
    public void disconnect() throws MqttException {
        sender.shutdown();
        if (client != null && client.isConnected()) {
            try {
                client.publish(onlineTopic(robot.iotId), "0".getBytes(StandardCharsets.US_ASCII), 1, true);
                client.disconnect();
            } catch (MqttException e) {
                // the connection was lost meanwhile: the broker's will says "0" instead
            }
        }
        if (client != null) {
            client.close();
        }
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) throws Exception {
        ByteBuffer in = ByteBuffer.wrap(message.getPayload());
        if (in.remaining() < 6) {
            return;
        }
        int opcode = in.getShort() & 0xFFFF;
        int sequence = in.getInt();
        byte[] data = new byte[in.remaining()];
        in.get(data);
        StandInRobot.Output out;
        if (opcode == OP_PUSH) {
            out = robot.onPush(new String(data, StandardCharsets.UTF_8));
        } else if (opcode == OP_PUSH_BINARY) {
            out = robot.onBinary(data);
        } else if (opcode == OP_COMMAND) {
            robot.onDataPoints(new Gson().fromJson(new String(data, StandardCharsets.UTF_8), JsonArray.class));
            send(OP_COMMAND, sequence, new byte[0]);
            return;
        } else {
            return;
        }
        for (byte[] reply : out.replies) {
            send(OP_BINARY_REPLY, sequence, reply);
        }
        for (JsonArray dp : out.dataPoints) {
            send(OP_DP_UPDATE, 0, dp.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private void send(int opcode, int sequence, byte[] data) throws MqttException {
        // Paho does not allow a blocking publish from its callback thread; one sender thread keeps
        // the order.
        final MqttMessage m = new MqttMessage(pack(opcode, sequence, data));
        m.setQos(1);
        try {
            sender.execute(() -> {
                try {
                    // Paho can still count a publish that has returned as in flight (its slot is
                    // freed later, off this thread): in the app's burst a reply can find the
                    // window full (32202). It is sent again, not lost.
                    while (true) {
                        try {
                            client.publish(outTopic(robot.iotId), m);
                            break;
                        } catch (MqttException e) {
                            if (e.getReasonCode() != MqttException.REASON_CODE_MAX_INFLIGHT) {
                                throw e;
                            }
                            Thread.sleep(10);
                        }
                    }
                } catch (MqttException | InterruptedException e) {
                    e.printStackTrace();
                }
            });
        } catch (RejectedExecutionException leaving) {
            // disconnect() has stopped the sender: the robot is going offline and drops the reply.
            // Thrown out of messageArrived, it would make Paho drop the connection under that
            // disconnect, which then waits out its whole quiesce timeout (30 s).
        }
    }

    @Override
    public void connectionLost(Throwable cause) {
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }
}
