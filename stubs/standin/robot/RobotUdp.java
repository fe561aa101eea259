/*
 * Stand-in for a robot vacuum's LAN side (a device, not served): answers the app's UDP discovery
 * and AP-mode provisioning packets on port 30001, bound to a loopback address only (one of 127/8 per
 * process, so two runs side by side don't share the port). Starting it points the app's broadcast
 * (the cloud.udp.broadcast setting) at that address, so no packet leaves this machine. Packets use the SDK's layout: byte 0
 * is the type, bytes 1..4 a code that seeds the cipher (EncryptUtil from byte 5 on), and the last
 * two bytes a check code over the plain bytes.
 */
package standin.robot;

import com.iot.cloud.sdk.udp.engine.CheckCodeCalculator;
import com.iot.cloud.sdk.util.EncryptUtil;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class RobotUdp implements Runnable {
    private final StandInRobot robot;
    private final String iotToken;
    private final DatagramSocket socket;
    private volatile boolean running = true;
    /** Wi-Fi credentials received by AP provisioning, null until then. */
    private volatile String ssid, password;

    /** This process's loopback address for the LAN side: 127.1.x.y from the process id. */
    public static final String LAN_ADDRESS = "127.1." + (ProcessHandle.current().pid() >> 8 & 0xff) + "." + (ProcessHandle.current().pid() & 0xff);

    public RobotUdp(StandInRobot robot, String iotToken, int port) throws SocketException {
        this.robot = robot;
        this.iotToken = iotToken;
        System.setProperty("cloud.udp.broadcast", LAN_ADDRESS);
        try {
            socket = new DatagramSocket(port, InetAddress.getByName(LAN_ADDRESS));
        } catch (java.net.UnknownHostException e) {
            throw new SocketException(e.toString());
        }
        socket.setSoTimeout(200);
        Thread t = new Thread(this, "robot-udp");
        t.setDaemon(true);
        t.start();
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    public String getSsid() {
        return ssid;
    }

    public String getPassword() {
        return password;
    }

    public void close() {
        running = false;
        socket.close();
    }

    @Override
    public void run() {
        byte[] buf = new byte[2048];
        while (running) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                socket.receive(p);
                byte[] data = new byte[p.getLength()];
                System.arraycopy(buf, 0, data, 0, data.length);
                byte[] answer = answer(data);
                if (answer != null) {
                    socket.send(new DatagramPacket(answer, answer.length, p.getAddress(), p.getPort()));
                }
            } catch (SocketTimeoutException e) {
                // poll running again
            } catch (Exception e) {
                if (running) {
                    e.printStackTrace();
                }
            }
        }
    }

    private byte[] answer(byte[] data) {
        if (data.length < 7) {
            return null;
        }
        int type = data[0] & 0xFF;
        if (type == 0x10) {
            // AP provisioning: decode and keep ssid/password, answer with a valid 0x11 packet.
            if (!decode(data)) {
                return null;
            }
            if (data.length >= 112) {
                ssid = text(data, 39, 32);
                password = text(data, 71, 32);
            }
            return identity((byte) 0x11, code(data));
        }
        if (type == 0x11 || type == 0x12) {
            return identity((byte) (robot.bound() ? 3 : 1), code(data));
        }
        return null;
    }

    /** This robot's identity packet (114 bytes), the discovery reply; 0x11 first acks provisioning. */
    private byte[] identity(byte first, int code) {
        ByteBuffer b = ByteBuffer.allocate(114);
        b.put(first);
        b.putInt(code);
        b.put(fixed(robot.iotId, 16));
        b.putShort((short) 0);
        b.putShort((short) 0x0012);
        b.putInt(robot.productId);
        b.put(new byte[32]);
        b.put((byte) 1);
        b.put(mac(robot.mac));
        b.put(fixed(iotToken, 44));
        return seal(b.array());
    }

    private static int code(byte[] data) {
        return ByteBuffer.wrap(data, 1, 4).getInt();
    }

    private static int seed(int code) {
        return 17445 + code % 17445;
    }

    /** Decrypts from byte 5 and checks the check code. */
    private static boolean decode(byte[] data) {
        EncryptUtil.decode(data, 5, data.length, seed(code(data)), 32463);
        short check = ByteBuffer.wrap(data, data.length - 2, 2).getShort();
        return check == CheckCodeCalculator.calculate(data, 0, data.length - 2);
    }

    /** Puts the check code into the last two bytes and encrypts from byte 5. */
    private static byte[] seal(byte[] packet) {
        short check = CheckCodeCalculator.calculate(packet, 0, packet.length - 2);
        packet[packet.length - 2] = (byte) (check >> 8);
        packet[packet.length - 1] = (byte) check;
        EncryptUtil.encode(packet, 5, packet.length, seed(code(packet)), 32463);
        return packet;
    }

    private static byte[] fixed(String s, int n) {
        byte[] out = new byte[n];
        byte[] in = s.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(in, 0, out, 0, Math.min(n, in.length));
        return out;
    }

    private static String text(byte[] b, int from, int n) {
        int end = from;
        while (end < from + n && b[end] != 0) {
            end++;
        }
        return new String(b, from, end - from, StandardCharsets.UTF_8);
    }

    private static byte[] mac(String mac) {
        byte[] out = new byte[6];
        String[] parts = mac.split(":");
        for (int i = 0; i < 6 && i < parts.length; i++) {
            out[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return out;
    }
}
