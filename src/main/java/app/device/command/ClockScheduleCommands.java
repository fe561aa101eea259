/*
 * Reads and writes the robot's clock schedule as binary frames, and turns a clock's hour and
 * minute bytes into a timestamp. getSchedule and setSchedule both go through encodeClockPacket,
 * which wraps a command byte and a body in a FrameParser frame. They hand the frame to the
 * inherited client. setCallback gives that same client a listener for binary pushes.
 * buildTimestamp is static and shares lastSyncTime across all instances.
 */
package app.device.command;

import com.belrero.trifohome.App;
import com.belrero.trifohome.bean.ClockInfoItemListForUpdate;
import com.belrero.trifohome.qinglian.bean.DeviceBean;

import app.cloud.ResultCallback;
import protocol.FrameParser;
import app.util.ClockTimeUtils;
import app.util.TimeFormats;

import java.util.List;

public class ClockScheduleCommands extends ScheduleCommand {
    /**
     * 时区毫秒数
     */
    private static long lastSyncTime = TimeFormats.logTimeRegionOffset();

    public ClockScheduleCommands(DeviceBean deviceBean) {
        super(deviceBean);
    }

    /**
     * Only sends the query frame; nothing is returned here.
     */
    @Override
    public void getSchedule() {
        byte[] data = new byte[]{(byte) 0xFF};
        byte[] cmd = encodeClockPacket((byte) 0x02, data);
        client.sendData(cmd);
    }

    public void refreshClocks() {
        // Refreshing reads the clocks from the robot again.
        getSchedule();
    }

    @Override
    public void setSchedule(String json) {

        // Each clock becomes six bytes: id, 1 or 0 for on or off, mode, hour, minute and a repeat
        // mask. Ids, modes and times above 255 keep only their low eight bits.
        ClockInfoItemListForUpdate clockInfos = App.getGson().fromJson(json, ClockInfoItemListForUpdate.class);
        List<ClockInfoItemListForUpdate.ClockInfoItemForUpdate> clockInfoItemForUpdates = clockInfos.getClockInfoItemList();

        byte[] data = new byte[clockInfoItemForUpdates.size() * 6];
        for (int i = 0; i < clockInfoItemForUpdates.size(); i++) {
            ClockInfoItemListForUpdate.ClockInfoItemForUpdate clockInfo = clockInfoItemForUpdates.get(i);
            byte[] temp = new byte[6];
            temp[0] = (byte) clockInfo.getId();
            temp[1] = (byte) (clockInfo.isStatusOn() ? 1 : 0);
            temp[2] = (byte) clockInfo.getMode();

            // time needs a colon with integers on both sides, such as "07:30", which gives hour 7
            // and minute 30. Otherwise split or Integer.valueOf throws and no frame is sent.
            String[] hm = clockInfo.getTime().split(":");
            temp[3] = Integer.valueOf(hm[0]).byteValue();
            temp[4] = Integer.valueOf(hm[1]).byteValue();

            char[] repeatMap = clockInfo.getRepeat().toCharArray();
            byte repeat = 0x00;
            // Each character sets the low bit when it equals bitDigits[1], then the mask shifts
            // left one place, so the last character lands in bit 1 and bit 0 stays clear. For
            // three characters where only the first and third match, the mask goes 2, 4, then 10
            // (binary 1010).
            for (byte b = 0; b < repeatMap.length; b++) {
                repeat = ((byte) (((repeatMap[b] == ClockTimeUtils.bitDigits[1]) ? (repeat | 1) : (repeat | 0)) << 1));
            }

            temp[5] = repeat;

            // Clock i occupies bytes i*6 to i*6+5, so list order is wire order.
            System.arraycopy(temp, 0, data, i * 6, 6);
        }

        // An empty list sends the single byte 0 in place of an empty body.
        byte[] cmd = encodeClockPacket((byte) 0x04, clockInfoItemForUpdates.size() == 0 ? new byte[]{0} : data);
        client.sendData(cmd);
    }

    public void setCallback(ResultCallback callback) {
        client.setBinaryPushListener(callback);
    }

    /**
     * @param cmd  命令字节
     * @param data 数据体字节数组
     */
    public byte[] encodeClockPacket(byte cmd, byte[] data) {
        // Both schedule commands share the fixed frame bytes 0x06 and 0x0A; only the command byte
        // and the body vary.
        return FrameParser.getInstance().buildFrame(cmd, (byte) 0x06, (byte) 0x0A, data);

    }

    /**
     * Reads timestamp[0] as hours and timestamp[1] as minutes and places them on the current day,
     * counted in whole days since the epoch, so the day starts at UTC midnight. For {8, 30} that
     * is 30600 seconds after today's UTC midnight, returned in milliseconds. With
     * calculateTimeDiff set, the region offset is refreshed into lastSyncTime and added.
     */
    public static long buildTimestamp(byte[] timestamp, boolean calculateTimeDiff) {
        long timeSecond = timestamp[0] * 3600 + timestamp[1] * 60;
        long result = ((System.currentTimeMillis() / 1000 / 86400) * 86400 + timeSecond) * 1000;
        if (calculateTimeDiff) {
            lastSyncTime = TimeFormats.logTimeRegionOffset();
            result += lastSyncTime;
        }

        return result;
    }


}
