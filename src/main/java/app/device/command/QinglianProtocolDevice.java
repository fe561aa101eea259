/*
 * Carries out device commands by wrapping small payloads in frames with FrameParser.buildFrame and
 * sending them through the inherited client. Every frame here has 6 as its second argument except
 * the DEVICE_INFO request, which uses 8. The first argument is 2 or 4, and the third selects the
 * command. Helpers fix parts of the frame: sendSetting and requestInfo use type 2 with a one-byte
 * value, sendControl uses type 2 with command 18, and sendPayload uses type 4 with command 18.
 * Many overrides have empty bodies and send nothing.
 */
package app.device.command;

import android.os.Handler;

import com.belrero.trifohome.qinglian.bean.DeviceBean;

import protocol.FrameParser;

/**
 * 嵌入式设备的指令集合
 */
public class QinglianProtocolDevice extends DeviceCommandBase {

    public QinglianProtocolDevice(DeviceBean iDevice) {
        super(iDevice);
    }

    @Override
    public void sendVoice(String voice_num) {
    }

    /**
     * Sends the given one-byte value in a type 2 frame under the given setting code.
     */
    private void sendSetting(byte setType, byte value) {
        byte[] dev = new byte[1];
        dev[0] = value;

        client.sendData(encodeCommand((byte) 0x2, setType, dev));
    }

    /**
     * Always sends 0xFF as the value. For example, requestInfo(20) sends a type 2 frame with
     * command 20 and payload {0xFF}.
     */
    private void requestInfo(byte infoType) {
        byte[] dev = new byte[1];
        dev[0] = (byte) 0xFF;
        client.sendData(encodeCommand((byte) 0x2, infoType, dev));

    }

    /**
     * Sends 1 or 0 in a type 4 frame with command 29. The frame is built directly, but its bytes
     * match encodeCommand(4, 29, value).
     */
    @Override
    public void setMoppingEnabled(boolean enable) {
        byte[] value = new byte[1];
        if (enable) {
            value[0] = 0x1;
        } else {
            value[0] = 0x0;
        }

        byte[] buf  =FrameParser.getInstance().buildFrame((byte) 4, (byte) 6,
                (byte) 29, value);
        client.sendData(buf);
    }

    public void sendControl(byte[] payload) {

        byte[] buf = encodeCommand((byte) 2, (byte) 18, payload);

        client.sendData(buf);
    }

    /**
     * Builds the frame with its second argument fixed at 6 and returns it without sending, so
     * callers choose when to send.
     */
    public byte[] encodeCommand(byte msgType, byte command, byte[] payload) {
        byte[] buf = FrameParser.getInstance().buildFrame(msgType, (byte) 6,
                command, payload);
        return buf;
    }

    public void setFlags(boolean enableCharging, boolean enableNetwork) {
        // Two-byte payload: index 0 comes from enableCharging and index 1 from enableNetwork, each
        // 1 or 0, sent as type 4 with command 31. For example, (true, false) sends {1, 0}. The
        // array starts at zero, so the else branches leave it unchanged.
        byte[] flag = new byte[]{0x00, 0x00};
        if (enableCharging) {
            flag[0] = 0x01;
        } else {
            flag[0] = 0x00;
        }
        if (enableNetwork) {
            flag[1] = 0x01;
        } else {
            flag[1] = 0x00;
        }
        byte[] buf  =FrameParser.getInstance().buildFrame((byte) 4, (byte) 6,
                (byte) 31, flag);
        client.sendData(buf);
    }

    public void sendPayload(byte[] payload) {
        byte[] buf = encodeCommand((byte) 4, (byte) 18, payload);

        client.sendData(buf);
    }

    @Override
    public void getAllInfo() {
        // Sends type 4, command 21, payload {0}.
        byte[] buf = encodeCommand((byte) 4, (byte) 21, new byte[]{0x0});
        client.sendData(buf);
    }

    @Override
    public void findMe() {
        // findMe and getLanguage both send 0xFF in type 2 frames, with commands 31 and 29.
        // setFlags and setMoppingEnabled reuse those command numbers under type 4.
        byte[] value = {(byte) 0xFF};
        byte[] buf  =FrameParser.getInstance().buildFrame((byte) 2, (byte) 6,
                (byte) 31, value);

        client.sendData(buf);
    }

    @Override
    public void setDockLamp(String state) {

        // Only "NET_INFO" and "DEVICE_INFO" send anything; any other state is ignored, and a null
        // state throws. NET_INFO sends three separate requests, with codes 14, 15 and 16, in that
        // order.
        if (state.equals("NET_INFO")) {
            requestInfo((byte) 14);
            requestInfo((byte) 15);
            requestInfo((byte) 16);

        } else if (state.equals("DEVICE_INFO"))
        {

            byte[] value = {(byte) 0xFF};
            // The only frame in this class whose second argument is 8 instead of 6.
            byte[] buf  =FrameParser.getInstance().buildFrame((byte) 2, (byte) 8,
                    (byte) 1, value);
            client.sendData(buf);
        }
    }

    @Override
    public void getLanguage() {
        byte[] value = {(byte) 0xFF};
        byte[] buf  =FrameParser.getInstance().buildFrame((byte) 2, (byte) 6,
                (byte) 29, value);
        client.sendData(buf);
    }

    @Override
    public void getVoice() {
        // getVoice, getSystemConfig and getMap all go through sendControl, with payloads {2}, {0}
        // and {1}.
        sendControl(new byte[]{2});
    }

    @Override
    public void testVoiceVolume(String id) {
    }

    @Override
    public void testDockVoiceVolume(int id) {

    }


    @Override
    public void setVoiceVolume(String volume) {
    }

    @Override
    public void setLanguage(String language) {
        // Sends setting 21 three times, with values 0, 1 and 2: at once, then after 50 ms and
        // after 100 ms. new Handler() binds to the calling thread's Looper, so this must run on a
        // thread that has one, such as the main thread.
        sendSetting((byte) 21, (byte) 0);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sendSetting((byte) 21, (byte) 1);
            }
        }, 50);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sendSetting((byte) 21, (byte) 2);
            }
        }, 100);
    }

    @Override
    public void setVolumeMode(String mode) {

    }

    @Override
    public void setMapState(String state) {

    }

    @Override
    public void getRtmpParam() {

    }

    @Override
    public void setStreamEnabled(boolean enable) {

    }

    @Override
    public void setBlowerEnabled(boolean enable) {

    }

    @Override
    public void getTaskState() {

    }

    @Override
    public void setCleanMode(String cleanParam) {

    }

    @Override
    public void getCleanInfo() {

    }

    @Override
    public void startClean() {

    }

    @Override
    public void pauseClean() {

    }

    @Override
    public void restartClean() {

    }

    @Override
    public void getFirmwareVersion() {

    }



    @Override
    public void getBindState() {

    }

    @Override
    public void getNetInfo() {

    }


    @Override
    public void stopClean() {

    }

    @Override
    public void getSystemConfig() {
        sendControl(new byte[]{0});
    }

    @Override
    public void getMap() {
        byte[] payload = {1};
        sendControl(payload);
    }

    @Override
    public void getCleanTasks() {
        // Sends request code 20 with payload {0xFF}.
        requestInfo((byte) 20);
    }

    @Override
    public void locate() {
        // locate, startSpotClean and stopSpotClean use sendPayload (type 4, command 18) with
        // payloads {2}, {0} and {1}. These are the same bytes sendControl sends for other
        // commands, but in a type 4 frame instead of type 2.
        sendPayload(new byte[]{2});
    }

    @Override
    public void goHome() {

    }

    @Override
    public void startSpotClean() {
        sendPayload(new byte[]{0});
    }

    @Override
    public void stopSpotClean() {
        sendPayload(new byte[]{1});
    }

}
