/*
 * Stand-in for a robot's Wi-Fi side on the LAN (a device, not served): it listens for the app's UDP
 * datagrams on 127.0.0.1:30001 and answers them as the robot would:
 * - a hotspot provisioning packet (type 0x10: the network name and password the robot is to join)
 *   gets an acknowledgement (type 0x11), and the network is remembered;
 * - a LAN search packet (type 0x11/0x12) gets the robot's identity (flag 1: iotId, productId, MAC,
 *   iotToken), which the app binds in the cloud with.
 * Packets are 114 bytes: type, 4-byte code, fields, 16-bit byte sum; bytes from 5 on are scrambled
 * with a key taken from the code. close() ends it.
 */
package standin.robot;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class LanResponder implements AutoCloseable {
    public static final int PORT = 30001;

    private final String iotId;
    private final int productId;
    private final String mac;
    private final String iotToken;
    private final DatagramSocket socket;
    private volatile String ssid;
    private volatile String password;

    public LanResponder(String iotId, int productId, String mac, String iotToken) throws SocketException {
        this.iotId = iotId;
        this.productId = productId;
        this.mac = mac;
        this.iotToken = iotToken;
        socket = new DatagramSocket(null);
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT));
        Thread thread = new Thread(this::serve, "standin-robot-lan");
        thread.setDaemon(true);
        thread.start();
    }

    /** The network the app handed over the hotspot, or null. */
    public String ssid() {
        return ssid;
    }

    public String password() {
        return password;
    }

    private void serve() {
        byte[] buffer = new byte[1024];
        while (!socket.isClosed()) {
            try {
                DatagramPacket in = new DatagramPacket(buffer, buffer.length);
                socket.receive(in);
                byte[] data = new byte[in.getLength()];
                System.arraycopy(in.getData(), 0, data, 0, data.length);
                byte[] answer = answer(data);
                if (answer != null) {
                    socket.send(new DatagramPacket(answer, answer.length, in.getSocketAddress()));
                }
            } catch (Exception e) {
                // closed, or a datagram that is not ours
            }
        }
    }

    private byte[] answer(byte[] data) {
        if (data.length != 114) {
            return null;
        }
        scramble(data, false);
        if (checkSum(data, 112) != ByteBuffer.wrap(data, 112, 2).getShort()) {
            return null;
        }
        if (data[0] == 0x10) {
            // type, code, 16 reserved, sequence, packet type, reserved, user id, 6 reserved: the name from 39
            ssid = field(data, 39, 32);
            password = field(data, 71, 32);
            return packet(0x11);
        }
        if (data[0] == 0x11 || data[0] == 0x12) {
            return packet(0x01);
        }
        return null;
    }

    private byte[] packet(int flag) {
        ByteBuffer buffer = ByteBuffer.allocate(114);
        buffer.put((byte) flag);
        buffer.putInt(1 + (int) (Math.abs(System.nanoTime()) % 100));
        buffer.put(fixed(iotId, 16));
        buffer.putShort((short) 0);
        buffer.putShort((short) 0x0012);
        buffer.putInt(productId);
        buffer.put(new byte[32]);
        buffer.put((byte) 1);
        String[] parts = mac.split(":");
        for (int i = 0; i < 6; i++) {
            buffer.put((byte) Integer.parseInt(parts[i], 16));
        }
        buffer.put(fixed(iotToken, 44));
        byte[] out = buffer.array();
        ByteBuffer.wrap(out, 112, 2).putShort(checkSum(out, 112));
        scramble(out, true);
        return out;
    }

    private static byte[] fixed(String value, int size) {
        byte[] out = new byte[size];
        byte[] bytes = value.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(bytes, 0, out, 0, Math.min(size, bytes.length));
        return out;
    }

    private static String field(byte[] data, int from, int size) {
        int end = from;
        while (end < from + size && data[end] != 0) {
            end++;
        }
        return new String(data, from, end - from, StandardCharsets.UTF_8);
    }

    private static short checkSum(byte[] data, int length) {
        int sum = 0;
        for (int i = 0; i < length; i++) {
            sum += data[i] & 0xff;
        }
        return (short) sum;
    }

    /** The stream scrambling of bytes 5.. keyed by the packet's code. */
    private static void scramble(byte[] data, boolean encode) {
        int seed = 17445 + ByteBuffer.wrap(data, 1, 4).getInt() % 17445;
        int multiplier = (32463 >> 10) % 1024 + 371;
        int increment = 32463 % 1024 + 829;
        for (int i = 5; i < data.length; i++) {
            byte flipped = (byte) (data[i] ^ seed);
            byte cipher = encode ? flipped : data[i];
            seed = ((cipher + seed) * multiplier + increment) % 4096 + 111;
            data[i] = flipped;
        }
    }

    @Override
    public void close() {
        socket.close();
    }
}
