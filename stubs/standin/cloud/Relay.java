// Stand-in for the cloud's MQTT broker and its relay to the robots (not served): an embedded
// moquette broker on 127.0.0.1 (plain port for robots, TLS port for the app, user "iotclientfather")
// and a relay that checks and carries messages between the phone topics and the devices.
// Every payload is a LibCloudCore frame (opcode, sequence, errcode, payload).
//
// Phone side (what the app's MQTTClient speaks): it subscribes phone/s/{userId}/{productId} and
// publishes phone/p/{userId}/{productId}:
//   0xE008 (and 0xE003/4/6/7) {"req":{"phone_id","token","iot_id","subid"},"data":"<text>"}
//   0xE00C {"req":{..},"data":[{"k","v","t"}]}        0xE010 [u8 n]userId[u8 n]token[u8 n]iotId[u8 n]subid[i32 len]data
// A bad token is answered with errcode 4, a device not bound to the user with 13, an offline one with 10.
//
// Device side (the stand-in robot's RobotLink): the robot subscribes robot/{iotId}/in, publishes on
// robot/{iotId}/out, and keeps robot/{iotId}/online at "1" (retained) while connected, "0" after.
// Device messages are u16 opcode | i32 sequence | data. In: 0xE008 (and 0xE003/4/6/7) the text the
// app pushed, 0xE00C the data-point JSON array, 0xE010 the bytes the app pushed. Out, wrapped for
// the owner's phone topic:
//   0xE00F reply bytes      -> [u8 n]iot_id[u8 n]subid[i64 expire][i32 len]data
//   0xE00B data-point array -> {"iot_id","subid","data":[..]}
//   0xE00C ack, same sequence as the command -> {"iot_id","subid","data","res":{..}} to the phone that sent it
//   0xE001 push text        -> {"iot_id","subid","data","res":{..}}
package standin.cloud;

import com.cloud.core.protocol.LibCloudCore;
import com.cloud.core.protocol.MessageData2;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptConnectionLostMessage;
import io.moquette.interception.messages.InterceptDisconnectMessage;
import io.moquette.interception.messages.InterceptPublishMessage;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;
import io.netty.handler.ssl.SslContextBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

final class Relay extends AbstractInterceptHandler {

    static final int OP_PUSH_REV = 0xE001;
    static final int OP_PUSH = 0xE008;
    static final int OP_DP_UPDATE = 0xE00B;
    static final int OP_COMMAND = 0xE00C;
    static final int OP_ONLINE = 0xE00D;
    static final int OP_BINARY_REV = 0xE00F;
    static final int OP_BINARY = 0xE010;
    static final String USER = "iotclientfather";
    private static final String RELAY_ID = "standin-relay";

    private final StandInCloud cloud;
    private final Server server = new Server();
    private final Map<String, String> deviceClients = new ConcurrentHashMap<>();
    private final Map<Integer, Integer> pendingCommands = new ConcurrentHashMap<>();
    private int port;
    private int sslPort;

    Relay(StandInCloud cloud) {
        this.cloud = cloud;
    }

    void start(int port, int sslPort) throws IOException {
        this.port = port;
        this.sslPort = sslPort;
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", String.valueOf(port));
        p.setProperty("ssl_port", String.valueOf(sslPort));
        p.setProperty("allow_anonymous", "true");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("netty.epoll", "false");
        server.startServer(new MemoryConfig(p), Collections.singletonList(this), () -> {
            try {
                return SslContextBuilder.forServer(key(), certificate()).build();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, (clientId, username, password) -> USER.equals(username) && password != null && password.length > 0, null);
        // robots on this machine join without credentials; the app always signs in as USER
    }

    void stop() {
        server.stopServer();
    }

    int port() {
        return port;
    }

    int sslPort() {
        return sslPort;
    }

    boolean isOnline(String iotId) {
        return deviceClients.containsValue(iotId);
    }

    @Override
    public String getID() {
        return RELAY_ID;
    }

    @Override
    public void onSessionLoopError(Throwable error) {
        error.printStackTrace();
    }

    @Override
    public void onDisconnect(InterceptDisconnectMessage msg) {
        dropDevice(msg.getClientID());
    }

    @Override
    public void onConnectionLost(InterceptConnectionLostMessage msg) {
        dropDevice(msg.getClientID());
    }

    private void setOnline(String clientId, String iotId, boolean online) {
        boolean was = isOnline(iotId);
        if (online) {
            deviceClients.put(clientId, iotId);
        } else {
            deviceClients.remove(clientId);
        }
        if (was != isOnline(iotId)) {
            notifyOnline(iotId, online ? 1 : 0);
        }
    }

    private void dropDevice(String clientId) {
        String iotId = deviceClients.get(clientId);
        if (iotId != null) {
            setOnline(clientId, iotId, false);
        }
    }

    @Override
    public void onPublish(InterceptPublishMessage msg) {
        if (RELAY_ID.equals(msg.getClientID())) {
            return;
        }
        byte[] bytes = ByteBufUtil.getBytes(msg.getPayload());
        MessageData2 frame = LibCloudCore.unframe(bytes, bytes.length);
        String[] t = msg.getTopicName().split("/");
        try {
            if (t.length == 4 && t[0].equals("phone") && t[1].equals("p") && frame != null) {
                fromPhone(Integer.parseInt(t[2]), Integer.parseInt(t[3]), frame);
            } else if (t.length == 3 && t[0].equals("robot") && t[2].equals("out") && bytes.length >= 6) {
                ByteBuffer b = ByteBuffer.wrap(bytes);
                int opcode = b.getShort() & 0xffff;
                int sequence = b.getInt();
                fromDevice(t[1], new MessageData2(opcode, sequence, Arrays.copyOfRange(bytes, 6, bytes.length), 0));
            } else if (t.length == 3 && t[0].equals("robot") && t[2].equals("online")) {
                setOnline(msg.getClientID(), t[1], "1".equals(new String(bytes, StandardCharsets.US_ASCII)));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private void fromPhone(int userId, int productId, MessageData2 frame) {
        int op = frame.getOpcode();
        String iotId;
        String token;
        String subid;
        byte[] forward;
        if (op == OP_BINARY) {
            ByteBuffer b = ByteBuffer.wrap(frame.getBinaryData());
            String phoneId = shortString(b);
            token = shortString(b);
            iotId = shortString(b);
            subid = shortString(b);
            forward = new byte[b.getInt()];
            b.get(forward);
            if (!String.valueOf(userId).equals(phoneId)) {
                token = null;
            }
        } else if (op == OP_PUSH || op == OP_COMMAND || op == 0xE003 || op == 0xE004 || op == 0xE006 || op == 0xE007) {
            JsonObject json = JsonParser.parseString(frame.getData()).getAsJsonObject();
            JsonObject req = json.getAsJsonObject("req");
            iotId = text(req, "iot_id");
            token = String.valueOf(userId).equals(text(req, "phone_id")) ? text(req, "token") : null;
            subid = text(req, "subid");
            forward = (json.get("data").isJsonPrimitive() ? json.get("data").getAsString() : json.get("data").toString())
                    .getBytes(StandardCharsets.UTF_8);
        } else {
            return;
        }
        StandInCloud.Device device = cloud.devices.get(String.valueOf(iotId));
        if (token == null || cloud.userForToken(userId, token) == null) {
            toPhone(userId, productId, op, frame.getSequence(), 4, new byte[0]);
        } else if (device == null || device.ownerId != userId) {
            toPhone(userId, productId, op, frame.getSequence(), 13, messageBean(iotId, subid, ""));
        } else if (!isOnline(iotId)) {
            toPhone(userId, productId, op, frame.getSequence(), 10, messageBean(iotId, subid, ""));
        } else {
            if (op == OP_COMMAND) {
                pendingCommands.put(frame.getSequence(), userId);
            }
            publish("robot/" + iotId + "/in", ByteBuffer.allocate(6 + forward.length).putShort((short) op)
                    .putInt(frame.getSequence()).put(forward).array());
        }
    }

    private void fromDevice(String iotId, MessageData2 frame) {
        StandInCloud.Device device = cloud.devices.get(iotId);
        if (device == null || device.ownerId == 0) {
            return;
        }
        int owner = device.ownerId;
        byte[] data = frame.getBinaryData();
        switch (frame.getOpcode()) {
            case OP_BINARY_REV: {
                byte[] id = iotId.getBytes(StandardCharsets.UTF_8);
                ByteBuffer b = ByteBuffer.allocate(2 + id.length + 8 + 4 + data.length);
                b.put((byte) id.length).put(id).put((byte) 0).putLong(0L).putInt(data.length).put(data);
                toPhone(owner, device.productId, OP_BINARY_REV, frame.getSequence(), 0, b.array());
                break;
            }
            case OP_DP_UPDATE: {
                JsonObject o = new JsonObject();
                o.addProperty("iot_id", iotId);
                o.addProperty("subid", "");
                o.add("data", JsonParser.parseString(frame.getData()).getAsJsonArray());
                toPhone(owner, device.productId, OP_DP_UPDATE, frame.getSequence(), 0, o.toString().getBytes(StandardCharsets.UTF_8));
                break;
            }
            case OP_COMMAND: {
                Integer phone = pendingCommands.remove(frame.getSequence());
                if (phone != null) {
                    toPhone(phone, device.productId, OP_COMMAND, frame.getSequence(), 0, messageBean(iotId, "", frame.getData()));
                }
                break;
            }
            case OP_PUSH_REV:
                toPhone(owner, device.productId, OP_PUSH_REV, frame.getSequence(), 0, messageBean(iotId, "", frame.getData()));
                break;
            default:
                break;
        }
    }

    private void notifyOnline(String iotId, int status) {
        StandInCloud.Device device = cloud.devices.get(iotId);
        if (device == null || device.ownerId == 0) {
            return;
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("dev_type", 0);
        o.addProperty("iot_id", iotId);
        o.addProperty("sub_iot_id", "");
        o.addProperty("subid", "");
        JsonArray list = new JsonArray();
        list.add(o);
        toPhone(device.ownerId, device.productId, OP_ONLINE, 0, 0, list.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void toPhone(int userId, int productId, int opcode, int sequence, int errcode, byte[] payload) {
        publish("phone/s/" + userId + "/" + productId, LibCloudCore.frame(LibCloudCore.VERSION, opcode, sequence, errcode, payload, payload.length));
    }

    private void publish(String topic, byte[] frame) {
        server.internalPublish(MqttMessageBuilders.publish().topicName(topic).retained(false).qos(MqttQoS.AT_LEAST_ONCE)
                .payload(Unpooled.wrappedBuffer(frame)).build(), RELAY_ID);
    }

    private static byte[] messageBean(String iotId, String subid, String data) {
        JsonObject res = new JsonObject();
        res.addProperty("iot_id", iotId);
        res.addProperty("subid", subid);
        JsonObject o = new JsonObject();
        o.addProperty("iot_id", iotId);
        o.addProperty("subid", subid);
        o.addProperty("data", data);
        o.add("res", res);
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String shortString(ByteBuffer b) {
        byte[] s = new byte[b.get() & 0xff];
        b.get(s);
        return new String(s, StandardCharsets.UTF_8);
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static PrivateKey key() throws Exception {
        String pem = BrokerKey.PKCS8_PEM.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(pem)));
    }

    static X509Certificate certificate() throws Exception {
        try (InputStream in = Relay.class.getResourceAsStream("/cacert.pem")) {
            return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
    }
}
