// Stand-in for the Wi-Fi provisioning vendor SDKs (com.iot.cloud.sdk.wifi.*, not served), shared by them: instead
// of broadcasting the network's name and password for a device to sniff, it sends them in one UDP datagram to
// this machine only (127.0.0.1:PORT, where a stand-in robot may listen) and waits for the device's answer.
// Any answer datagram from that port within the time limit is success; none is failure; stop() ends it without a result.
package com.iot.cloud.sdk.wifi;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

public final class LoopbackSmartConfig {
    public static final int PORT = 18266;
    private static final int ANSWER_TIMEOUT_MS = 30000;

    public interface Result {
        void onResult(boolean success);
    }

    private volatile DatagramSocket socket;

    /** Starts sending vendor, ssid, password and the extra fields (one per line); the result comes on a worker thread. */
    public void start(String vendor, String ssid, String password, String extra, Result result) {
        stop();
        byte[] payload = (vendor + "\n" + ssid + "\n" + password + "\n" + extra).getBytes(StandardCharsets.UTF_8);
        final DatagramSocket s;
        try {
            s = new DatagramSocket(0, InetAddress.getLoopbackAddress());
            // connected, so that with no device listening the receive fails at once (port unreachable)
            s.connect(InetAddress.getLoopbackAddress(), PORT);
            s.setSoTimeout(ANSWER_TIMEOUT_MS);
        } catch (Exception e) {
            result.onResult(false);
            return;
        }
        socket = s;
        Thread t = new Thread(() -> {
            boolean ok;
            try {
                s.send(new DatagramPacket(payload, payload.length));
                s.receive(new DatagramPacket(new byte[512], 512));
                ok = true;
            } catch (Exception e) {
                ok = false;
            }
            s.close();
            if (socket == s) {
                socket = null;
                result.onResult(ok);
            }
        }, vendor + "-smartconfig");
        t.setDaemon(true);
        t.start();
    }

    public void stop() {
        DatagramSocket s = socket;
        socket = null;
        if (s != null) {
            s.close();
        }
    }
}
