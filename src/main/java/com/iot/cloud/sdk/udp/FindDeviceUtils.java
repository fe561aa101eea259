/*
 * Looks for devices on the network by broadcasting a request every second and collecting replies.
 * start subscribes to ReceiveUDPEngine, queues the first send on a shared work thread and
 * schedules finish on the main thread after the timeout. Replies come through onReceive and are
 * parsed and filtered on the work thread. Each new device id is reported once to the controller on
 * the main thread. A timeout ends with the controller's onEnd, while stop ends quietly, and an
 * instance runs once.
 */
package com.iot.cloud.sdk.udp;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Patterns;

import com.iot.cloud.sdk.common.ReceiveUDPEngine;
import com.iot.cloud.sdk.util.ByteHexStringUtils;
import com.iot.cloud.sdk.util.LogUtils;
import com.iot.cloud.sdk.util.NetUtil;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindDeviceUtils implements ReceiveUDPEngine.ReceiveListener {

    /**
     * 1 idle, 2 running, 3 finished.
     */
    private volatile int state = 1;

    private Context context;

    private FindDeviceController controller;

    /**
     * Holds the device ids already reported; it is touched only on the work thread and is never
     * cleared.
     */
    private Map<String, Boolean> foundDevices = new HashMap<>();

    private boolean localMode;

    private long timeoutMillis;

    private volatile boolean searching;

    private Handler mainHandler = new Handler(Looper.getMainLooper()), workHandler;

    private static final HandlerThread workThread = new HandlerThread("find_device_work");

    /**
     * 0x11 normally, 0x12 after setLocal(true). It is read at each send, so a change applies from
     * the next request.
     */
    private int requestType = 0x11;

    private List<Integer> productIds;

    static {
        workThread.start();
    }

    public FindDeviceUtils(Context context, FindDeviceController controller, List<Integer> productIds, long timeoutMillis) {
        this.workHandler = new Handler(workThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        byte[] buff = new FindPacketBuilder(requestType).build();
                        DatagramPacket sendPack = new DatagramPacket(new byte[1024], 1024);
                        sendPack.setPort(30001);
                        try {
                            // The cloud.udp.broadcast setting points these packets at another address, e.g. this machine.
                            String address = System.getProperty("cloud.udp.broadcast", NetUtil.getWifiBroadcast(context));
                            // Falls back to the limited broadcast address when neither the
                            // property nor the Wi-Fi lookup yields an IPv4 literal.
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
                            LogUtils.e(ByteHexStringUtils.bytesToHexString(buff));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (searching) {
                            workHandler.sendEmptyMessageDelayed(0, 1000);
                        }
                        break;

                    case 1:
                        try {
                            byte[] packet = (byte[]) msg.obj;
                            ReceiveUDPData data = new ReceiveUDPData(packet);
                            // A reply whose check code fails keeps flag 0 and is rejected here; a
                            // null product list rejects every reply.
                            if (data.isFlagValid() && data.matchesProductId(productIds)) {
                                Boolean alreadyFound = foundDevices.get(data.getIotId());
                                // A repeated id returns from handleMessage, so each device is
                                // reported once.
                                if (alreadyFound != null && alreadyFound) {
                                    return;
                                }
                                foundDevices.put(data.getIotId(), true);
                                LogUtils.e(data.toString());
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // finish clears the controller, so a report still queued
                                        // at the end is skipped.
                                        if (FindDeviceUtils.this.controller != null) {
                                            FindDeviceUtils.this.controller.foundNewDevice(data.toJson());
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
        this.context = context;
        this.productIds = productIds;
        this.controller = controller;
        this.timeoutMillis = timeoutMillis;
        // Timeouts under 10 seconds are raised to 10000 ms.
        if (this.timeoutMillis < 10000) {
            this.timeoutMillis = 10000;
        }
    }

    @Override
    public void onReceive(byte[] data, InetAddress addr) {
        // Only packets longer than 26 bytes are parsed; the copy matters because ReceiveUDPData
        // decodes the array in place.
        if (data.length > 26) {
            byte[] copy = new byte[data.length];
            System.arraycopy(data, 0, copy, 0, data.length);
            Message message = workHandler.obtainMessage(1, copy);
            workHandler.sendMessage(message);
        }
    }

    private void finish(final boolean notCallStop) {
        try {
            if (state == 1 || state == 3) {
                return;
            }

            // Clearing this stops the resend loop even when a send is already under way on the
            // work thread.
            searching = false;

            state = 3;
            mainHandler.removeCallbacksAndMessages(null);
            workHandler.removeCallbacksAndMessages(null);
            // true comes from the timeout and posts onEnd after the clear, so the clear cannot
            // remove it. false comes from stop and only drops the controller, so no end callback
            // fires.
            if (notCallStop) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        controller.onEnd(0, "stop");
                        controller = null;
                    }
                });
            } else {
                controller = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            ReceiveUDPEngine.unSubscribeData(this);
        }
    }

    public void setLocal(boolean local) {
        this.localMode = local;
        requestType = localMode ? 0x12 : 0x11;
    }

    public void stop() {
        finish(false);
    }

    public void start() {
        if (state == 2 || state == 3) {
            return;
        }
        state = 2;

        searching = true;
        ReceiveUDPEngine.subscribeData(this);
        workHandler.sendEmptyMessage(0);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish(true);
            }
        }, timeoutMillis);
    }

}
