/*
 * Sends robot commands as binary frames built by FrameParser.buildFrame and pushed through the
 * inherited client with sendData. Queries mostly use package type 0x02 with the single body byte
 * 0xFF, and setters use 0x04 with value bytes. sendQueryFlag and sendSubCommand fix the second
 * frame byte to 0x06, and sendModeSetting adds sub-command 0x0B. A few methods call buildFrame
 * directly with 0x0B or 0x08 as that byte. Most methods build and send in one step;
 * sendModeSetting and sendSubCommand only build and return the frame, and no state is kept here.
 */
package app.device.command;

import com.belrero.trifohome.bean.FeedbackBean;
import com.belrero.trifohome.qinglian.bean.DeviceBean;

import protocol.FrameParser;

import java.util.List;

public class RobotCommands extends RobotCommandBase {


    public RobotCommands(DeviceBean deviceBean) {
        super(deviceBean);
    }

    /**
     * Body {2} under package 0x02 and sub-command 0x17, the sub-command that setSuctionLevel and
     * setSettingTwentyThree write under 0x04.
     */
    public void sendFlagTwentyThree() {
        byte[] data = {2};
        byte[] cmd = sendSubCommand((byte) 0x02, (byte) 0x17, data);
        client.sendData(cmd);
    }

    public void queryStatusTwoTwo() {
        byte[] data = new byte[]{(byte) 0xFF};
        // Uses 0x0B as the second frame byte instead of 0x06, with sub-command 0x01;
        // setSettingElevenOnZero and setSettingElevenOnOne write to the same pair.
        byte[] cmd = FrameParser.getInstance().buildFrame((byte) 0x02, (byte) 0x0B, (byte) 0x01, data);
        client.sendData(cmd);
    }

    public void queryInfoByType(String style) {

        // style must not be null. NET_INFO sends three queries in turn, 0x0E, 0x0F and then 0x10.
        // DEVICE_INFO sends one frame with 0x08 as its second byte, and any other string sends
        // nothing.
        if (style.equals("NET_INFO")) {

            sendQueryFlag((byte) 0x0E);
            sendQueryFlag((byte) 0x0F);
            sendQueryFlag((byte) 0x10);
        } else if (style.equals("DEVICE_INFO")) {
            byte[] data = {(byte) 0xFF};
            byte[] cmd = FrameParser.getInstance().buildFrame((byte) 0x02, (byte) 0x08, (byte) 0x01, data);
            client.sendData(cmd);
        }


    }

    public void getRtmpParam() {
        sendQueryFlag((byte) 0x19);
    }

    public void sendPrefixedSettings(byte[] settings) {

        // A null array sends nothing, and an empty one still sends the one-byte body 0xFF; for {5,
        // 6} the body is {0xFF, 5, 6}.
        if (settings != null) {
            byte[] bytes = new byte[settings.length + 1];
            bytes[0] = (byte) 0xFF;

            System.arraycopy(settings, 0, bytes, 1, settings.length);

            byte[] cmd = FrameParser.getInstance().buildFrame((byte) 0x04, (byte) 0x06, (byte) 0x21, bytes);

            client.sendData(cmd);
        }
    }

    public void sendRawSettings(byte[] settings) {
        // Same frame as sendPrefixedSettings but without the 0xFF prefix, and an empty array is
        // dropped as well.
        if (settings != null && settings.length > 0) {
            byte[] cmd = FrameParser.getInstance().buildFrame((byte) 0x04, (byte) 0x06, (byte) 0x21, settings);
            client.sendData(cmd);
        }
    }

    public void setSettingTwentyThree(byte value) {
        // Body is 3 followed by value, beside the {2, level} body of setSuctionLevel on the same
        // sub-command.
        byte[] data = {0x03, value};
        byte[] cmd = FrameParser.getInstance().buildFrame((byte) 0x04, (byte) 0x06, (byte) 0x17, data);
        client.sendData(cmd);
    }

    public void queryStatusTwentyNine() {
        sendQueryFlag((byte) 0x1D);
    }

    @Override
    public void getLanguage() {
        sendQueryFlag((byte) 0x1C);
    }

    public void findRobot() {
        byte[] data = {0x01};
        byte[] cmd = sendSubCommand((byte) 0x04, (byte) 0x1B, data);
        client.sendData(cmd);
    }

    public void setSettingThirtySeven(byte value) {
        byte[] data = {value};
        byte[] cmd = FrameParser.getInstance().buildFrame((byte) 0x04, (byte) 0x06, (byte) 0x25, data);
        client.sendData(cmd);
    }

    public void setSettingElevenNine() {
        byte[] data = {0x09};
        byte[] cmd = sendSubCommand((byte) 0x04, (byte) 0x0B, data);
        client.sendData(cmd);
    }

    public void setSettingElevenOnZero() {
        // setSettingElevenOnZero and setSettingElevenOnOne differ only in the last body byte, {0,
        // 0} versus {0, 1}.
        byte[] values = new byte[]{0x00, 0x00};
        byte[] cmd = FrameParser.getInstance().buildFrame((byte) 0x04, (byte) 0x0B, (byte) 0x01, values);
        client.sendData(cmd);
    }

    public void setSettingElevenOnOne() {
        byte[] values = new byte[]{0x00, 0x01};
        byte[] cmd = FrameParser.getInstance().buildFrame((byte) 0x04, (byte) 0x0B, (byte) 0x01, values);
        client.sendData(cmd);
    }

    public void setModeOne() {
        byte[] data = {0x01};
        // setModeOne and setModeOneRepeat send identical frames. setModeThreeAlt sends {3} through
        // sendModeSetting, unlike setModeThree, which uses package 0x02 and sub-command 0x17.
        byte[] cmd = sendModeSetting(data);
        client.sendData(cmd);
    }

    public void setModeThree() {
        byte[] data = {0x03};
        byte[] cmd = FrameParser.getInstance().buildFrame((byte) 0x02, (byte) 0x06, (byte) 0x17, data);
        client.sendData(cmd);
    }

    public void setStatusOrValue(Object sval) {

        // The text of sval must look like CODE:NUMBER. With no colon, strings[1] throws
        // ArrayIndexOutOfBoundsException, and a non-integer number throws NumberFormatException,
        // both before anything is sent.
        String[] strings = sval.toString().split(":");
        byte ccode;
        String code = strings[0];

        // Only the low eight bits survive the cast, so "STATUS:3" sends {3} and "X:300" sends
        // {44}.
        byte[] data = new byte[]{(byte) Integer.valueOf(strings[1]).intValue()};

        // STATUS in any letter case selects 0x0B, the sub-command sendModeSetting uses; every
        // other code selects 0x1A, which setSettingMinusOne also uses with 0xFF.
        if (code.equalsIgnoreCase("STATUS")) {
            ccode = (byte) 0x0B;
        } else {
            ccode = (byte) 0x1A;
        }

        byte[] cmd = sendSubCommand((byte) 0x04, ccode, data);
        client.sendData(cmd);
    }


    public void queryStatusThirtyThree() {
        byte[] data = new byte[]{(byte) 0xFF};
        byte[] cmd = FrameParser.getInstance().buildFrame((byte) 0x02, (byte) 0x06, (byte) 0x21, data);
        client.sendData(cmd);
    }

    public void queryStatusThirtyEight() {
        byte[] data = new byte[]{(byte) 0xFF};
        byte[] cmd = FrameParser.getInstance().buildFrame((byte) 0x02, (byte) 0x06, (byte) 0x26, data);
        client.sendData(cmd);
    }

    public void queryStatusSixteen() {
        sendQueryFlag((byte) 0x10);
    }

    public void setModeFour() {
        byte[] data = {0x04};
        byte[] cmd = sendModeSetting(data);
        client.sendData(cmd);
    }

    public void setModeFive() {
        byte[] data = {0x05};
        byte[] cmd = sendModeSetting(data);
        client.sendData(cmd);
    }

    public void queryStatusTwentyTwo() {
        sendQueryFlag((byte) 0x16);
    }

    public void setModeThreeAlt() {
        byte[] data = {0x03};
        byte[] cmd = sendModeSetting(data);
        client.sendData(cmd);
    }

    public void setSettingMinusOne() {
        byte[] data = {(byte) 0xFF};
        byte[] cmd = sendSubCommand((byte) 0x04, (byte) 0x1A, data);
        client.sendData(cmd);
    }

    public void queryStatusThirtySeven() {
        byte[] data = new byte[]{(byte) 0xFF};
        byte[] cmd = FrameParser.getInstance().buildFrame((byte) 0x02, (byte) 0x06, (byte) 0x25, data);
        client.sendData(cmd);
    }

    public void getCleanTasks() {
        sendQueryFlag((byte) 0x0D);
    }

    public void queryStatusTwo() {
        sendQueryFlag((byte) 0x02);
    }

    public void getTaskState() {
        sendQueryFlag((byte) 0x0C);
    }

    public void sendValues(int first, int second, int third) {

    }

    public void queryStatusEleven() {
        sendQueryFlag((byte) 0x0B);
    }

    public void queryStatusSeventeen() {
        sendQueryFlag((byte) 0x11);
    }

    @Override
    public void sendVoice(String voice) {
        byte[] data = new byte[1];
        // Only the exact string "0" sends 1, and every other value, "1" included, sends 0; a null
        // voice throws.
        if (voice.equals("0")) {
            data[0] = 0x01;
        } else {
            data[0] = 0x00;
        }
        byte[] cmd = sendSubCommand((byte) 0x04, (byte) 0x0D, data);
        client.sendData(cmd);
    }

    @Override
    public void setVoiceVolume(String voiceVolume) {
        // byteValue keeps the low eight bits, so inputs above 127 wrap before scaling. The
        // percentage is then scaled to 0..128 and rounded: 50 gives 64, and 100 gives 128, which
        // the byte cast sends as 0x80.
        int v = Integer.valueOf(voiceVolume).byteValue();
        byte[] data = new byte[]{(byte) Math.round(v * 128f / 100)};

        byte[] cmd = sendSubCommand((byte) 0x04, (byte) 0x19, data);
        client.sendData(cmd);
    }

    public void setModeTwo() {
        byte[] data = {0x02};
        byte[] cmd = sendModeSetting(data);
        client.sendData(cmd);
    }

    public void setModeOneRepeat() {
        byte[] data = {0x01};
        byte[] cmd = sendModeSetting(data);
        client.sendData(cmd);
    }

    public void setSuctionLevel(Object level) {
        // The text of level is parsed as an int and narrowed to a byte; for level 3 the body is
        // {2, 3}.
        byte[] data = {2, Integer.valueOf(level.toString()).byteValue()};
        byte[] cmd = sendSubCommand((byte) 0x04, (byte) 0x17, data);
        client.sendData(cmd);
    }

    public void setWorkMode(String style) {
        // Byte.valueOf already yields the value that is sent, so the chain below only rewrites "0"
        // through "6" to what they already parsed as. "7" is sent as 7, and text that is not a
        // number or lies outside -128..127 throws NumberFormatException first.
        byte[] data = new byte[]{Byte.valueOf(style)};
        if (style.equals("0")) {
            data[0] = 0x00;
        } else if (style.equals("1")) {
            data[0] = 0x01;
        } else if (style.equals("2")) {
            data[0] = 0x02;
        } else if (style.equals("3")) {
            data[0] = 0x03;
        } else if (style.equals("4")) {
            data[0] = 0x04;
        } else if (style.equals("5")) {
            data[0] = 0x05;
        } else if (style.equals("6")) {
            data[0] = 0x06;
        }

        byte[] cmd = sendSubCommand((byte) 0x04, (byte) 0x0C, data);
        client.sendData(cmd);
    }

    public void queryStatusFive() {
        sendQueryFlag((byte) 0x05);
    }

    public void sendCleanReset() {
        // -2 is 0xFE as a byte, so the body is {0xFE, 0, 0} under the same 0x04, 0x06, 0x21 frame
        // the settings methods use.
        byte[] data = {-2, 0, 0};
        byte[] commands = FrameParser.getInstance().buildFrame((byte) 0x04, (byte) 0x06, (byte) 0x21, data);
        client.sendData(commands);
    }

    private void sendFlagTwo(byte type) {
        byte[] data = {2};
        byte[] cmd = sendSubCommand((byte) 0x02, type, data);
        this.client.sendData(cmd);
    }

    /**
     * The single-flag queries here go through this method: package 0x02, the given sub-command and
     * the body {0xFF}; getTaskState, for example, sends 0x0C.
     */
    private void sendQueryFlag(byte type) {
        byte[] data = new byte[]{(byte) 0xFF};
        byte[] cmd = sendSubCommand((byte) 0x02, type, data);
        client.sendData(cmd);
    }

    /**
     * Wraps data as sub-command 0x0B under package 0x04 without sending it; callers pass the
     * returned frame to client.sendData.
     */
    public byte[] sendModeSetting(byte[] data) {
        byte[] cmd = sendSubCommand((byte) 0x04, (byte) 0x0B, data);
        return cmd;
    }

    /**
     * Only builds the frame, with 0x06 fixed as the second buildFrame argument; nothing is sent
     * here.
     */
    public byte[] sendSubCommand(byte packageType, byte subCommand, byte[] data) {
        byte[] cmd = FrameParser.getInstance().buildFrame(packageType, (byte) 0x06, subCommand, data);
        return cmd;
    }


    @Override
    public void testDockVoiceVolume(int data) {

    }

    public void setLevel(int data) {

    }

    public void rotate(Object angle) {

    }

    public void sendResults(List<String> results) {

    }

    @Override
    public void getFirmwareVersion() {

    }

    public void getNetInfo() {

    }


    @Override
    public void getBindState() {

    }

    @Override
    public void sendFeedback(FeedbackBean feedbackBean) {

    }

    public void getSystemConfig() {

    }

    @Override
    public void restartClean() {

    }

    public void noop() {

    }

    public void setVoice(int voice) {

    }

    public void setOption(Object o) {

    }

    public void stopClean() {

    }

    public void setVolumeMode(String type) {

    }
}
