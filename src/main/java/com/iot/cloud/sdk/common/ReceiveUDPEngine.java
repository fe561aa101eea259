/*
 * Shares one process-wide UDP socket for both sending and receiving. initDatagramSocket creates
 * the socket, either bound to a given port with address reuse or on any free port. It then starts
 * a background thread that loops on receive, copies each datagram and hands it to every subscribed
 * listener. writeUDPData sends through the same socket, so initialization must come first. Until
 * then sending fails and the exception is only printed.
 */
package com.iot.cloud.sdk.common;

import com.iot.cloud.sdk.util.ByteHexStringUtils;
import com.iot.cloud.sdk.util.LogUtils;
import com.iot.cloud.sdk.util.ThreadUtils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReceiveUDPEngine {

    public static final int RECEIVE_PORT = 30000;

    private static DatagramSocket sDatagramSocket;
    /**
     * A copy-on-write list lets listeners subscribe or unsubscribe while the receive thread is
     * iterating over them.
     */
    private static CopyOnWriteArrayList<ReceiveListener> sListeners = new CopyOnWriteArrayList<>();
    private static ReceiveThread sThread;

    /**
     * Passing -1 takes the else branch, so the socket is bound to any free local port.
     */
    public static void initDatagramSocket() {
        initDatagramSocket(-1);
    }

    public interface ReceiveListener {
        void onReceive(byte[] data, InetAddress address);
    }

    public static void subscribeData(ReceiveListener listener) {
        sListeners.add(listener);
    }

    public static void unSubscribeData(ReceiveListener listener) {
        sListeners.remove(listener);
    }

    public static void writeUDPData(DatagramPacket data) {
        try {
            sDatagramSocket.send(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Being synchronized and returning early once a socket exists, repeated or concurrent calls
     * create at most one socket and one receive thread.
     */
    public static synchronized void initDatagramSocket(int localPort) {
        if (sDatagramSocket != null)
            return;

        try {
            if (localPort > 0) {
                if (sDatagramSocket == null) {
                    // The socket is created unbound so that setReuseAddress can take effect before
                    // bind. Reuse must be set before binding to apply.
                    sDatagramSocket = new DatagramSocket(null);
                    sDatagramSocket.setReuseAddress(true);
                    sDatagramSocket.bind(new InetSocketAddress(localPort));
                }
            } else {
                sDatagramSocket = new DatagramSocket();
            }

            // The receive buffer matches the thread's 2048-byte packet buffer. Broadcast is
            // enabled so packets sent to broadcast addresses go out.
            sDatagramSocket.setReceiveBufferSize(2048);
            sDatagramSocket.setBroadcast(true);
            sThread = new ReceiveThread();
            sThread.start();

        } catch (Exception e) {
            e.printStackTrace();
            // The socket is closed and cleared so that a later call passes the null check and can
            // retry.
            if (sDatagramSocket != null) {
                sDatagramSocket.close();
                sDatagramSocket = null;
            }
        }
    }

    private static class ReceiveThread extends Thread {

        /**
         * This one buffer is reused for every receive. A datagram longer than 2048 bytes is cut to
         * that size.
         */
        private byte[] bytes = new byte[2048];

        /**
         * Listeners run on the receive thread, so a slow listener delays the next receive.
         */
        private void notifyData(byte[] data, InetAddress address) {
            LogUtils.e(sListeners.toString());
            for (ReceiveListener listener : sListeners) {
                if (listener != null) {
                    listener.onReceive(data, address);
                }
            }
        }

        @Override
        public void run() {
            LogUtils.e("start receive udp");
            while (true) {
                try {

                    // A new packet is made on each pass so its length resets to the full buffer. A
                    // reused packet would keep the shorter length of the previous datagram.
                    DatagramPacket packet = new DatagramPacket(bytes, bytes.length);
                    sDatagramSocket.receive(packet);

                    if (packet.getLength() > 0) {
                        // Only the received bytes are copied, because the shared buffer is
                        // overwritten by the next receive. For example, a 12-byte datagram yields
                        // a 12-byte array.
                        byte[] receiveData = new byte[packet.getLength()];
                        System.arraycopy(packet.getData(), 0, receiveData, 0, receiveData.length);

                        LogUtils.e("receive udp =" + packet.getAddress().toString() + "=" + ByteHexStringUtils.bytesToHexString(receiveData));
                        notifyData(receiveData, packet.getAddress());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any error, including a null or closed socket, pauses the loop before it
                    // retries. This keeps the loop from spinning, and the loop itself never exits.
                    ThreadUtils.sleepSeconds(10);
                }
            }
        }
    }
}
