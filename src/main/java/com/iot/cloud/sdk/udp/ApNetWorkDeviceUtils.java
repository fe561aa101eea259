/*
 * Broadcasts a Wi-Fi credential packet and waits for a checked device reply. start subscribes to
 * ReceiveUDPEngine, queues the first send on a work thread that resends every second while
 * running, and schedules stop on the main thread after the timeout. Replies pass through onReceive
 * to the work thread, and a valid one fires onSuccess once on the main thread. stop reports error
 * -2001 when no success was delivered, and an instance runs once.
 */
package com.iot.cloud.sdk.udp;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Patterns;

import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.common.ReceiveUDPEngine;
import com.iot.cloud.sdk.util.ByteHexStringUtils;
import com.iot.cloud.sdk.util.LogUtils;
import com.iot.cloud.sdk.util.NetUtil;

import java.net.DatagramPacket;
import java.net.InetAddress;

public class ApNetWorkDeviceUtils implements ReceiveUDPEngine.ReceiveListener {

    /**
     * 1 idle, 2 running, 3 stopped; start proceeds only from 1 and stop only from 2, so state
     * never returns to idle.
     */
    private volatile int state = 1;

    private final Context context;

    private volatile IAPNetWork listener;
    private boolean bindMode = false;
    private byte[] data;
    private Handler mainHandler = new Handler(Looper.getMainLooper()), workHandler;

    /**
     * Shared by every instance of this class; each instance has its own workHandler on it, so
     * clearing one handler's messages leaves the others untouched.
     */
    private static final HandlerThread workThread = new HandlerThread("find_device_work");

    private String ssid, password;

    private long timeoutMillis;
    static {
        workThread.start();
    }

    public ApNetWorkDeviceUtils(String wifiSsid, String wifiPassword, Context context, int timeoutMillis, boolean bind, byte[] extra, IAPNetWork listener) {
        this.workHandler = new Handler(workThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        // Rebuilt for each send, so every request gets a new random key and
                        // sequence number.
                        byte[] buff = new ApPacketBuilder(ssid, password,bindMode,data).build();
                        DatagramPacket sendPack = new DatagramPacket(new byte[1024], 1024);
                        sendPack.setPort(30001);
                        try {
                            // The cloud.udp.broadcast setting points these packets at another address, e.g. this machine.
                            String address = System.getProperty("cloud.udp.broadcast", NetUtil.getWifiBroadcast(context));
                            // Falls back to the limited broadcast address when neither the
                            // property nor the Wi-Fi lookup gives an IPv4 literal; the lookup runs
                            // even when the property is set.
                            if (address == null || !Patterns.IP_ADDRESS.matcher(address).matches()) {
                                address = "255.255.255.255";
                            }

                            sendPack.setAddress(InetAddress.getByName(address));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            sendPack.setData(buff);
                            ReceiveUDPEngine.writeUDPData(sendPack);
                            LogUtils.e("AP UDP data===" + ByteHexStringUtils.bytesToHexString(buff));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Success does not change state, so resends keep going until stop.
                        if (state == 2) {
                            workHandler.sendEmptyMessageDelayed(0, 1000);
                        }
                        break;

                    case 1:
                        try {
                            byte[] packet = (byte[]) msg.obj;
                            // The checker decodes the array in place, which is why onReceive hands
                            // over a copy.
                            ReceivedPacketChecker data = new ReceivedPacketChecker(packet);
                            if (data.isValid()) {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        IAPNetWork currentListener = ApNetWorkDeviceUtils.this.listener;
                                        // Clearing the listener before calling it makes success
                                        // fire once and leaves the later stop with no one to send
                                        // the timeout error to.
                                        ApNetWorkDeviceUtils.this.listener = null;
                                        if (currentListener != null) {
                                            currentListener.onSuccess();
                                        }
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        };
        this.listener = listener;
        this.ssid = wifiSsid;
        this.password = wifiPassword;
        this.timeoutMillis = timeoutMillis;
        this.context = context;
        this.bindMode = bind;
        this.data = extra;

        // Timeouts under 10 seconds are raised, e.g. 3000 becomes 10000.
        if (this.timeoutMillis < 10000) {
            this.timeoutMillis = 10000;
        }
    }

    @Override
    public void onReceive(byte[] data, InetAddress addr) {
        // Only packets longer than 26 bytes are checked; the work thread gets them in order with
        // the sends.
        if (data.length > 26) {
            byte[] copy = new byte[data.length];
            System.arraycopy(data, 0, copy, 0, data.length);
            Message message = workHandler.obtainMessage(1, copy);
            workHandler.sendMessage(message);
        }
    }

    public void start() {
        if (state == 2 || state == 3) {
            return;
        }
        state = 2;
        ReceiveUDPEngine.subscribeData(this);
        workHandler.sendEmptyMessage(0);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stop();
            }
        }, timeoutMillis);
    }

    public void stop() {
        try {
            if (state == 1 || state == 3) {
                return;
            }
            state = 3;
            // This drops the pending timeout, resends and queued replies, including a success not
            // yet run on the main thread, in which case the listener gets the timeout error
            // instead. The error is posted after the clear so the clear cannot remove it.
            mainHandler.removeCallbacksAndMessages(null);
            workHandler.removeCallbacksAndMessages(null);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    IAPNetWork currentListener = listener;
                    if (currentListener != null) {
                        currentListener.onError(ErrorMessage.create(-2001, "timeout"));
                        listener = null;
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // Runs on the early return too, so the subscription is dropped whatever the state.
            ReceiveUDPEngine.unSubscribeData(this);
        }
    }
}
