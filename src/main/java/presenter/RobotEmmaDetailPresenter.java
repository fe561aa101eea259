/*
 * Drives a robot detail screen: it sends commands through one RobotCommands instance and turns the
 * robot's replies into calls on the EmmaMapListener view. initCommander must run first, because
 * every command method except disconnect uses commander without a null check. listenToRobot
 * registers the reply callbacks. The text callback turns each reply back into raw bytes, parses it
 * into a frame, and branches on main type, sub type and command byte to unpack status, position,
 * grid, error and identity data. Identity and setting values are stored in SettingsStore under the
 * current device's iotId. OTA checks end by sending message 24 to the view.
 */
package presenter;

import android.text.TextUtils;

import com.iot.cloud.sdk.bean.MessageData;
import com.iot.cloud.sdk.bean.OTAUpdateInfo;
import com.belrero.trifohome.bean.CommandKey;
import com.belrero.trifohome.bean.EmmaGridMapData;
import com.belrero.trifohome.bean.EmmaGridMapInfo;
import com.belrero.trifohome.bean.EmmaMapPosInfo;
import com.belrero.trifohome.bean.QLRPDataItem;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.view.RobotEmmaDetailActivity;

import app.cloud.ResultCallback;
import app.device.command.LoadCallback;
import app.device.command.RobotCommandBase;
import app.device.command.RobotCommands;
import app.listener2.EmmaMapListener;
import protocol.DataFrame;
import protocol.FrameParser;
import app.util.DeviceManager;
import app.util.FileUtils2;
import app.util.LogManager;
import app.util.NoopReporter;
import app.util.OtaConfigManager;
import app.util.ScreenUtils;
import app.util.SettingsStore;
import app.util.TimeFormats;
import mvp.BasePresenter;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RobotEmmaDetailPresenter extends BasePresenter<EmmaMapListener> implements CommandKey {
    /**
     * Static, so one timestamp is shared by every presenter instance; startStatusReport stores the
     * wall-clock milliseconds here each time it sends STATUS:5.
     */
    private static long lastStatusTime;
    /**
     * Null until initCommander creates it from a DeviceBean; later initCommander calls keep the
     * first instance, so this presenter cannot be pointed at another device.
     */
    private RobotCommands commander;
    private List<QLRPDataItem> dataItems = new ArrayList();

    /**
     * Passes the tag from LogManager.buildDeviceTag to the log manager as its device id, but skips
     * a null or empty tag so an earlier id is kept.
     */
    public static void syncMacSn() {
        String macSn = LogManager.buildDeviceTag();
        if (!TextUtils.isEmpty(macSn)) {
            LogManager.getInstance().setDeviceId(macSn);
        }
    }

    public RobotEmmaDetailPresenter(EmmaMapListener view) {
        super(view);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    public void initCommander(DeviceBean device) {
        if (commander == null) {
            commander = new RobotCommands(device);
        }
    }

    /**
     * Registers two listeners on the commander. Message data is only written to the reporter as
     * text, and errors from both listeners are ignored. Every view update comes from the text
     * callback.
     */
    public void listenToRobot() {
        commander.queryMessages(new ResultCallback<List<MessageData>>() {
            @Override
            public void onSuccess(List<MessageData> msgDataList) {
                for (MessageData msgData : msgDataList) {
                    NoopReporter.getInstance().report("12345 getIntValue =" + msgData.getIntValue());
                }
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        commander.queryText(new ResultCallback<String>() {
            @Override
            public void onSuccess(String dataStr) {
                // A null or empty reply carries no frame, so it is dropped before parsing.
                if (TextUtils.isEmpty(dataStr)) {
                    return;
                }
                // ISO-8859-1 maps each character 0-255 to one byte of the same value, so the reply
                // string turns back into the raw frame bytes the parser expects.
                Charset iso = Charset.forName("ISO-8859-1");
                byte[] frameBytes = dataStr.getBytes(iso);
                DataFrame frame = FrameParser.getInstance().parse(frameBytes);
                // The hex dump is logged before the null check, so frames the parser rejects still
                // appear in the debug log.
                FileUtils2.logDebug(ScreenUtils.toHexString(frameBytes));
                if (frame == null) {
                    return;
                }
                byte mainType = frame.getMainType();
                byte subType = frame.getSubType();
                byte command = frame.getCommand();
                byte[] data = frame.getData();
                // Main type 3 carries status, grid header, identity and setting replies; main type
                // 1 further down carries error bits, device log text, map ids and grid cells.
                if (mainType == 3) {
                    if (subType == 6) {
                        if (command == 11) {
                            // An empty payload is ignored here, which also keeps data[0] from
                            // throwing.
                            if (data.length < 1) {
                                return;
                            }
                            // The first byte is a work type translated to the value the view
                            // expects. For example, 5 gives 14 and 8 gives 12, while any byte
                            // outside 1-6 and 8 gives 0, the same as type 2. The status packet of
                            // command 28 repeats this table.
                            if (data[0] == 3) {
                                RobotEmmaDetailPresenter.this.view.onEmmaSize(6);
                            } else if (data[0] == 4) {
                                RobotEmmaDetailPresenter.this.view.onEmmaSize(11);
                            } else if (data[0] == 1) {
                                RobotEmmaDetailPresenter.this.view.onEmmaSize(1);
                            } else if (data[0] == 2) {
                                RobotEmmaDetailPresenter.this.view.onEmmaSize(0);
                            } else if (data[0] == 5) {
                                RobotEmmaDetailPresenter.this.view.onEmmaSize(14);
                            } else if (data[0] == 6) {
                                RobotEmmaDetailPresenter.this.view.onEmmaSize(20);
                            } else if (data[0] == 8) {
                                RobotEmmaDetailPresenter.this.view.onEmmaSize(12);
                            } else {
                                RobotEmmaDetailPresenter.this.view.onEmmaSize(0);
                            }
                        } else if (command == 23) {
                            // Command 23 needs exactly two bytes. data[0] picks the target and
                            // data[1], read unsigned, is the value: for example {3, 0xC8} calls
                            // onEmmaLevel(200). Selectors other than 2, 3 and 4 are ignored.
                            if (data.length == 2) {
                                int flag = ScreenUtils.toUnsignedInt(data[1]);
                                if (data[0] == 2) {
                                    RobotEmmaDetailPresenter.this.view.onEmmaFlag("" + flag, false);
                                } else if (data[0] == 3) {
                                    RobotEmmaDetailPresenter.this.view.onEmmaLevel(flag);
                                } else if (data[0] == 4) {
                                    RobotEmmaDetailPresenter.this.view.onEmmaScale(flag);
                                }
                            }
                        } else if (command == 2) {
                            // Command 2 needs five bytes: a four-byte float in data[0..3] and a
                            // selector in data[4]. Selector 2 always reports "100" and ignores the
                            // float; any other selector reports the float as text.
                            if (data.length < 5) {
                                return;
                            }
                            byte[] src = new byte[4];
                            System.arraycopy(data, 0, src, 0, 4);
                            float owner = ScreenUtils.bytesToFloat(src);
                            if (data[4] == 1) {
                                RobotEmmaDetailPresenter.this.view.onEmmaOwner("" + owner);
                            } else if (data[4] == 2) {
                                RobotEmmaDetailPresenter.this.view.onEmmaOwner("100");
                            } else {
                                RobotEmmaDetailPresenter.this.view.onEmmaOwner("" + owner);
                            }
                        } else if (command == 17) {
                            // Command 17 needs exactly four bytes: two for hours and two for
                            // minutes, combined into seconds. For example, hour 1 and minute 30
                            // give 3600 + 1800 = 5400, sent as text.
                            if (data.length != 4) {
                                return;
                            }
                            byte[] hourSrc = {data[0], data[1]};
                            byte[] minSrc = {data[2], data[3]};
                            int hour = ScreenUtils.bytesToInt(hourSrc);
                            int min = ScreenUtils.bytesToInt(minSrc);
                            long group = (hour * 3600) + (min * 60);
                            RobotEmmaDetailPresenter.this.view.onEmmaGroup("" + group);
                        } else if (command == 28) {
                            // Command 28 is the full status packet. Layout: battery at 0, hours at
                            // 1-2, minutes at 3-4, work type at 5, work status at 6, robot x, y
                            // and float heading at 7-14, dock x, y and heading at 15-22, and, for
                            // the newer module, a float at 23-26. Any read past the end throws
                            // ArrayIndexOutOfBoundsException, which the catch below turns into a
                            // printed stack trace.
                            try {
                                int battery = data[0];
                                // The cast keeps the raw byte and toUnsignedInt lifts it into
                                // 0-255, so a battery byte of 0xFF is not reported as -1.
                                int unsignedBattery = ScreenUtils.toUnsignedInt((byte) battery);
                                byte[] hourSrc = {data[1], data[2]};
                                byte[] minSrc = {data[3], data[4]};
                                int type = data[5];
                                int hour = ScreenUtils.bytesToInt(hourSrc);
                                int min = ScreenUtils.bytesToInt(minSrc);
                                long group = (hour * 3600) + (min * 60);
                                int flag;
                                if (type == 3) {
                                    flag = 6;
                                } else if (type == 4) {
                                    flag = 11;
                                } else if (type == 1) {
                                    flag = 1;
                                } else if (type == 2) {
                                    flag = 0;
                                } else if (type == 5) {
                                    flag = 14;
                                } else if (type == 6) {
                                    flag = 20;
                                } else if (type == 8) {
                                    flag = 12;
                                } else {
                                    flag = 0;
                                }
                                int statues = data[6];
                                int workStatus = ScreenUtils.toUnsignedInt((byte) statues);
                                byte[] srcx = new byte[2];
                                byte[] srcy = new byte[2];
                                byte[] srcTheta = new byte[4];
                                System.arraycopy(data, 7, srcx, 0, 2);
                                System.arraycopy(data, 9, srcy, 0, 2);
                                System.arraycopy(data, 11, srcTheta, 0, 4);
                                int robotX = ScreenUtils.bytesToInt(srcx);
                                int robotY = ScreenUtils.bytesToInt(srcy);
                                float robotTheta = ScreenUtils.bytesToFloat(srcTheta);
                                byte[] dock_srcx = new byte[2];
                                byte[] dock_srcy = new byte[2];
                                byte[] dock_srcTheta = new byte[4];
                                System.arraycopy(data, 15, dock_srcx, 0, 2);
                                System.arraycopy(data, 17, dock_srcy, 0, 2);
                                System.arraycopy(data, 19, dock_srcTheta, 0, 4);
                                int dockX = ScreenUtils.bytesToInt(dock_srcx);
                                int dockY = ScreenUtils.bytesToInt(dock_srcy);
                                int dockTheta = ScreenUtils.bytesToInt(dock_srcTheta);
                                EmmaMapPosInfo emmaMapPos = new EmmaMapPosInfo();
                                emmaMapPos.setDockPosX(dockX);
                                emmaMapPos.setDockPosY(dockY);
                                emmaMapPos.setDockTheta(dockTheta);
                                emmaMapPos.setRobotPosX(robotX);
                                emmaMapPos.setRobotPosY(robotY);
                                emmaMapPos.setRobotTheta(robotTheta);
                                // The position is sent before the optional field at 23-26 is read.
                                // So with the newer module, a 23- to 26-byte packet still delivers
                                // the position but throws before work type, status, battery and
                                // time reach the view.
                                RobotEmmaDetailPresenter.this.view.onEmmaPosition(emmaMapPos);
                                // The static RobotEmmaDetailActivity.isNewModuleStatic() check
                                // decides, for each packet, whether bytes 23-26 are read as a
                                // float and sent as text through onEmmaFile.
                                if (RobotEmmaDetailActivity.isNewModuleStatic()) {
                                    byte[] srcTwentyFour = new byte[4];
                                    System.arraycopy(data, 23, srcTwentyFour, 0, 4);
                                    String mapSize = "" + ScreenUtils.bytesToFloat(srcTwentyFour);
                                    RobotEmmaDetailPresenter.this.view.onEmmaFile(mapSize);
                                }
                                // These four calls reuse the view methods of commands 11, 23
                                // (selector 2), 2 and 17, so one status packet updates the same
                                // fields as those single replies.
                                RobotEmmaDetailPresenter.this.view.onEmmaSize(flag);
                                RobotEmmaDetailPresenter.this.view.onEmmaFlag("" + workStatus, false);
                                RobotEmmaDetailPresenter.this.view.onEmmaOwner("" + unsignedBattery);
                                RobotEmmaDetailPresenter.this.view.onEmmaGroup("" + group);
                            } catch (Exception localE) {
                                localE.printStackTrace();
                            }
                        } else if (command == 5) {
                            // Turns the payload into a bit string and then into fault codes
                            // through binaryToCodes; main type 1 handles command 5 the same way.
                            String code = ScreenUtils.bytesToBinary(data);
                            String line = RobotEmmaDetailPresenter.this.binaryToCodes(code);
                            RobotEmmaDetailPresenter.this.view.onEmmaHost(line);
                        } else if (command == 29) {
                            // Command 29 takes one byte: 1 turns the device's log-upload setting
                            // on and any other value turns it off. Payloads of any other length
                            // are ignored.
                            if (data.length == 1) {
                                int flag;
                                if (data[0] == 1) {
                                    flag = 1;
                                } else {
                                    flag = 0;
                                }
                                SettingsStore.setUploadDeviceLogStatus(DeviceManager.getCurrentDevice().iotId, flag != 0);
                            }
                        } else if (command == 16) {
                            // Command 16 takes exactly six bytes as the MAC. It is stored as
                            // uppercase hex under the current device's iotId, and the log device
                            // id is then re-synced.
                            if (data.length == 6) {
                                byte[] macAddr = data;
                                String mac = ScreenUtils.bytesToHex(macAddr).toUpperCase();
                                SettingsStore.setDeviceMac(DeviceManager.getCurrentDevice().iotId, mac);
                                RobotEmmaDetailPresenter.syncMacSn();
                            }
                        } else if (command == 38) {
                            // Bytes are signed in Java, so values 0x80-0xFF read as negative and,
                            // like 0, store mode "0"; only 1-127 store "1". The view reset follows
                            // only when a payload exists.
                            byte dataInt = data.length > 0 ? data[0] : (byte) -1;
                            if (data.length > 0) {
                                String mode = "0";
                                if (dataInt > 0) {
                                    mode = "1";
                                }
                                SettingsStore.setSupportMoppingMode(DeviceManager.getCurrentDevice().iotId, mode);
                                RobotEmmaDetailPresenter.this.view.onEmmaReset();
                            }
                        } else if (command == 37 && data.length > 0) {
                            // Command 37 passes the first byte, still signed, straight to the
                            // view.
                            byte index = data[0];
                            RobotEmmaDetailPresenter.this.view.onEmmaIndex(index);
                        }
                    } else if (subType == 11) {
                        // Grid header of exactly 11 bytes: grid x and y at 0-3, a float resolution
                        // at 4-7, then three unsigned bytes for grid type, reset status and
                        // broadcast status. Any other length is ignored.
                        if (command == 1 && data.length == 11) {
                            EmmaGridMapInfo gridInfo = new EmmaGridMapInfo();
                            byte[] src_x = {data[0], data[1]};
                            byte[] src_y = {data[2], data[3]};
                            int typeFour = data[8];
                            byte[] srcResolution = {data[4], data[5], data[6], data[7]};
                            int typeRep = data[9];
                            int typeBar = data[10];
                            int grid_x = ScreenUtils.bytesToInt(src_x);
                            int grid_y = ScreenUtils.bytesToInt(src_y);
                            float resolution = ScreenUtils.bytesToFloat(srcResolution);
                            int type_four = ScreenUtils.toUnsignedInt((byte) typeFour);
                            int type_rep = ScreenUtils.toUnsignedInt((byte) typeRep);
                            int type_bar = ScreenUtils.toUnsignedInt((byte) typeBar);
                            gridInfo.setGrid_x(grid_x);
                            gridInfo.setGrid_y(grid_y);
                            gridInfo.setResolution(resolution);
                            gridInfo.setGrid_type(type_four);
                            gridInfo.setResetStatus(type_rep);
                            gridInfo.setBroadcastStatus(type_bar);
                            RobotEmmaDetailPresenter.this.view.onEmmaGridInfo(gridInfo);
                        }
                    } else if (subType == 8 && command == 1) {
                        // Identity reply of at least 63 bytes, with the serial number in the 21
                        // bytes at 42-62; earlier bytes are not read here.
                        if (data.length < 63) {
                            return;
                        }
                        byte[] src_sn = new byte[21];
                        System.arraycopy(data, 42, src_sn, 0, 21);
                        // count trailing zero bytes to cut the padding off the serial number
                        int length = 0;
                        // The scan stops at index 1, so the first byte is always kept. For
                        // example, 10 characters followed by 11 zero bytes give length 11 and a
                        // 10-byte copy.
                        int i = 20;
                        while (i > 0 && src_sn[i] == 0) {
                            length++;
                            i--;
                        }
                        byte[] char_src = new byte[21 - length];
                        System.arraycopy(src_sn, 0, char_src, 0, char_src.length);
                        // Decoded with the same ISO-8859-1 charset as the frame, one character per
                        // byte.
                        String sn = new String(char_src, iso);
                        // When the hex form of the whole 21-byte field matches the run of zeros,
                        // the serial is stored as empty. Otherwise an all-zero field would keep
                        // one NUL character after trimming.
                        String SN = "000000000000000000000000000000000000000000".equalsIgnoreCase(ScreenUtils.toHexString(src_sn)) ? "" : sn;
                        SettingsStore.setDeviceSn(DeviceManager.getCurrentDevice().iotId, SN);
                        RobotEmmaDetailPresenter.syncMacSn();
                    }
                } else if (mainType == 1) {
                    if (subType == 6) {
                        if (command == 5) {
                            // Same error-bit decoding as command 5 under main type 3.
                            String bits = ScreenUtils.bytesToBinary(data);
                            String codes = RobotEmmaDetailPresenter.this.binaryToCodes(bits);
                            RobotEmmaDetailPresenter.this.view.onEmmaHost(codes);
                        } else if (command == 29) {
                            // Device log text is always written to the debug log together with the
                            // tag, or "null" when there is no tag. It is passed to
                            // LogManager.writeDevLog only when a tag exists, after that tag is set
                            // as the device id. The bytes are decoded with the platform default
                            // charset, not ISO-8859-1.
                            String macSn = LogManager.buildDeviceTag();
                            StringBuilder logLine = new StringBuilder().append("macSn = ");
                            String shownSn;
                            if (TextUtils.isEmpty(macSn)) {
                                shownSn = "null";
                            } else {
                                shownSn = macSn;
                            }
                            FileUtils2.logDebug(logLine.append(shownSn).append(" ").append(new String(data)).toString());
                            if (!TextUtils.isEmpty(macSn)) {
                                LogManager.getInstance().setDeviceId(macSn);
                                LogManager.writeDevLog(new String(data));
                            }
                        } else if (command == 30) {
                            // Map id packet of at least 11 bytes: seven one-byte fields (year
                            // within the century, month, day, hour, minute, num and num2) and a
                            // float at 7-10.
                            if (data.length < 11) {
                                return;
                            }
                            int year = data[0];
                            int month = data[1];
                            int day = data[2];
                            int hour = data[3];
                            int min = data[4];
                            int num = data[5];
                            int num2 = data[6];
                            int isYearNull = year == 0 ? 1 : 0;
                            int isMonthNull = month == 0 ? 1 : 0;
                            int isDayNull = day == 0 ? 1 : 0;
                            int isHourNull = hour == 0 ? 1 : 0;
                            int isMinuteNull = min == 0 ? 1 : 0;
                            int isNumNull = num == 0 ? 1 : 0;
                            int isNum2Null = num2 == 0 ? 1 : 0;
                            // A packet whose seven leading fields are all zero is dropped; the
                            // bitwise AND of the 0/1 flags is nonzero only when every field is
                            // zero.
                            if ((isYearNull & isMonthNull & isDayNull & isHourNull & isMinuteNull & isNumNull & isNum2Null) != 0) {
                                return;
                            }
                            // Out-of-range year, month or day drops the packet; hour and minute
                            // are not range-checked.
                            if (year >= 0 && year <= 100 && month <= 12 && month >= 0 && day >= 0 && day <= 31) {
                                Calendar cal = Calendar.getInstance();
                                // The robot sends only the year within
                                // the current century: in 2026 a year byte of 24 gives 2024, and 5
                                // gives 2005.
                                int wholeYear = (cal.get(Calendar.YEAR) / 100) * 100 + year;
                                // Calendar months are zero-based, hence month - 1; seconds are
                                // fixed at 0.
                                cal.set(wholeYear, month - 1, day, hour, min, 0);
                                byte[] point = new byte[4];
                                System.arraycopy(data, 7, point, 0, 4);
                                float fPoint = ScreenUtils.bytesToFloat(point);
                                String strPoint = fPoint + "";
                                // The float at 7-10 becomes text and goes through
                                // ScreenUtils.formatDecimal before joining the id.
                                String pointStr = ScreenUtils.formatDecimal(strPoint, true);
                                // TimeFormats.logTimeRegionOffset() is added to the epoch
                                // milliseconds before formatting, so the day string is shifted by
                                // that offset.
                                long ms = cal.getTimeInMillis() + TimeFormats.logTimeRegionOffset();
                                String date = TimeFormats.formatDay(ms);
                                // The last two characters of the formatted day are cut off before
                                // it becomes the id prefix.
                                String date2 = date.substring(0, date.length() - 2);
                                String sNum = num + "";
                                // Single-digit values get a leading zero: num 7 and num2 12 give
                                // "_07_12_" in the id.
                                if (num <= 9) {
                                    sNum = "0" + sNum;
                                }
                                String sNum2 = num2 + "";
                                if (num2 <= 9) {
                                    sNum2 = "0" + sNum2;
                                }
                                String mapId = date2 + "_" + sNum + "_" + sNum2 + "_" + pointStr;
                                LogManager.getInstance().setMapId(mapId);
                                // The id is always stored in LogManager; message 42 reaches the
                                // view only when SettingsStore.isFeatureEnabled() is true.
                                if (SettingsStore.isFeatureEnabled()) {
                                    FileUtils2.logDebug("22222222222222222222 robotDetailPresenter send message msgMapUpload mapId =" + mapId);
                                    RobotEmmaDetailPresenter.this.view.sendMessage(42, "");
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                    } else if (subType == 11 && command == 2) {
                        // Grid cell packet: an 8-byte header of start and end x and y, two bytes
                        // each, followed by cell bytes from index 8 to the end.
                        if (data.length < 8) {
                            return;
                        }
                        EmmaGridMapData gridData = new EmmaGridMapData();
                        byte[] src_startX = {data[0], data[1]};
                        byte[] src_startY = {data[2], data[3]};
                        byte[] src_endX = {data[4], data[5]};
                        byte[] src_endY = {data[6], data[7]};
                        int grid_startX = ScreenUtils.bytesToInt(src_startX);
                        int grid_startY = ScreenUtils.bytesToInt(src_startY);
                        int grid_endX = ScreenUtils.bytesToInt(src_endX);
                        int grid_endY = ScreenUtils.bytesToInt(src_endY);
                        gridData.setStartX(grid_startX);
                        gridData.setStartY(grid_startY);
                        gridData.setEndX(grid_endX);
                        gridData.setEndY(grid_endY);
                        List<Float> mapData = new ArrayList<>();
                        int index = 0;
                        // index is increased before the copy, so data[index + 7] walks from
                        // data[8] to the last byte. For example, a 10-byte payload reads data[8]
                        // and data[9], giving eight cells.
                        while (index < data.length - 8) {
                            byte[] src_item = new byte[1];
                            index++;
                            System.arraycopy(data, (index * 1) + 7, src_item, 0, 1);
                            // every byte holds four cells of two bits each
                            String bits = ScreenUtils.bytesToBinary(src_item);
                            int start = 0;
                            while (start < bits.length()) {
                                int end = start + 2;
                                String sBinary = bits.substring(start, end);
                                // The pair 11 matches no case and stays 0.0, the same as 00.
                                Float itemData = 0.0f;
                                if (sBinary.equals("00")) {
                                    itemData = 0.0f;
                                } else if (sBinary.equals("01")) {
                                    itemData = 1.0f;
                                } else if (sBinary.equals("10")) {
                                    itemData = 2.0f;
                                }
                                mapData.add(itemData);
                                start = end;
                            }
                        }
                        gridData.setMapDataList(mapData);
                        RobotEmmaDetailPresenter.this.view.onEmmaGridData(gridData);
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    /**
     * mode must parse as a decimal int, or Integer.parseInt throws NumberFormatException. The cast
     * keeps only the low 8 bits, so "300" sends 44.
     */
    public void sendMode(String mode) {
        byte[] srcs = {(byte) Integer.parseInt(mode)};
        commander.setSettingThirtySeven(srcs[0]);
    }

    /**
     * Same parsing and byte cast as sendMode, but the value goes to setting twenty-three.
     */
    public void sendParam(String type, String param) {
        byte[] srcs = {(byte) Integer.parseInt(param)};
        commander.setSettingTwentyThree(srcs[0]);
    }

    public void startStatusReport() {
        lastStatusTime = System.currentTimeMillis();
        commander.setStatusOrValue("STATUS:5");
    }

    public void setStatusIdle() {
        commander.setStatusOrValue("STATUS:0");
    }

    /**
     * The angle is sent as text: for example, 90 becomes "ANGLE:90".
     */
    public void setAngle(int value) {
        NoopReporter.getInstance().report("Emma ManCtrlPresenterxx manctrlAngle angle =" + value);
        commander.setStatusOrValue("ANGLE:" + value);
    }

    public void setModeZero() {
        // Each of the four setMode helpers goes through sendMode, so each sends one byte through
        // setSettingThirtySeven.
        sendMode("0");
    }

    public void setModeOne() {
        sendMode("1");
    }

    public void setModeThree() {
        sendMode("3");
    }

    public void setModeTwo() {
        sendMode("2");
    }

    /**
     * Each method from here to stopAll forwards one commander call without handling a result. All
     * calls are argument-free except queryDeviceInfo, which passes "DEVICE_INFO", and sendCommand,
     * which passes its string to setSuctionLevel.
     */
    public void startMapping() {
        commander.setModeFour();
    }

    public void startRecharge() {
        commander.setModeThree();
    }

    /** Work mode 3: back to the dock (the robot then reports type 3, status 6). */
    public void startDocking() {
        commander.setModeThreeAlt();
    }

    public void startSpotCleaning() {
        commander.queryStatusThirtyEight();
    }

    public void pauseSpotCleaning() {
        commander.setModeOne();
    }

    public void stopCleaningMode() {
        commander.queryStatusTwoTwo();
    }

    public void stopMapping() {
        commander.setModeTwo();
    }

    public void returnToDock() {
        commander.setSettingElevenNine();
    }

    public void stopScanning() {
        commander.queryStatusSixteen();
    }

    public void queryDeviceInfo() {
        commander.queryInfoByType("DEVICE_INFO");
    }

    public void resumeCleaning() {
        commander.queryStatusEleven();
    }

    public void stopCleaning() {
        commander.setSettingElevenOnOne();
    }

    public void pauseCleaning() {
        commander.setModeOneRepeat();
    }

    public void sendCommand(String data) {
        commander.setSuctionLevel(data);
    }

    public void startScan() {
        commander.setSettingElevenOnZero();
    }

    public void pauseScan() {
        commander.noop();
    }

    public void resumeScan() {
        commander.queryStatusTwo();
    }

    public void stopAll() {
        commander.setSettingMinusOne();
    }

    /**
     * Requests an update only when a non-empty MCU version differs from
     * SoftwarePresenter.currentMcuVersion; otherwise the update flag is cleared. A null result returns
     * without notifying the view.
     */
    public void checkOtaUpdate() {
        commander.queryOtaUpdateInfo(new ResultCallback<OTAUpdateInfo>() {
            @Override
            public void onSuccess(OTAUpdateInfo otaUpdateInfo) {
                if (otaUpdateInfo == null) {
                    return;
                }
                if (!TextUtils.isEmpty(otaUpdateInfo.mcuVersion) && !otaUpdateInfo.mcuVersion.equals(SoftwarePresenter.currentMcuVersion)) {
                    RobotEmmaDetailPresenter.this.requestUpdate(otaUpdateInfo.mcuVersion);
                } else {
                    RobotEmmaDetailPresenter.this.resetUpdateFlag();
                }
            }

            @Override
            public void onError(int code, String message) {
                // Without a current device the error is dropped, since the iotId is needed for the
                // preference.
                if (DeviceManager.getCurrentDevice() == null) {
                    return;
                }
                // Error code -381 also clears the stored update flag; every error that gets past
                // the device check tells the view there is no update with message 24 and "0".
                if (code == -381) {
                    SettingsStore.setBooleanPreference(DeviceManager.getCurrentDevice().iotId, false);
                }
                RobotEmmaDetailPresenter.this.view.sendMessage(24, "0");
            }
        });
    }

    /**
     * Asks OtaConfigManager whether this version applies to the device's stored MAC. A true result
     * stores the flag and sends the version with message 24; false or an error clears it through
     * resetUpdateFlag.
     */
    private void requestUpdate(String version) {
        OtaConfigManager.getInstance().fetchOtaConfig(version, SettingsStore.getDeviceMac(DeviceManager.getCurrentDevice().iotId), new LoadCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean hasUpdate) {
                if (hasUpdate) {
                    SettingsStore.setBooleanPreference(DeviceManager.getCurrentDevice().iotId, true);
                    RobotEmmaDetailPresenter.this.view.sendMessage(24, version);
                    return;
                }
                RobotEmmaDetailPresenter.this.resetUpdateFlag();
            }

            @Override
            public void onError(int code, String message) {
                RobotEmmaDetailPresenter.this.resetUpdateFlag();
            }
        });
    }

    /**
     * Checks commander for null, so unlike the other command methods it can be called before
     * initCommander.
     */
    public void disconnect() {
        RobotCommandBase robotCommandBase = this.commander;
        if (robotCommandBase != null) {
            robotCommandBase.disconnect();
        }
    }

    /**
     * Like the methods above, each method from here to sendModeFive forwards one argument-free
     * commander call.
     */
    public void refreshState() {
        commander.getCleanInfo();
    }

    public void resetMap() {
        commander.queryStatusThirtySeven();
    }

    public void stopRelocation() {
        commander.queryStatusTwentyNine();
    }

    public void startRelocation() {
        commander.queryStatusSeventeen();
    }

    public void requestMapData() {
        commander.queryStatusFive();
    }

    public void stopUpload() {
        commander.sendFlagTwentyThree();
    }

    public void sendModeFive() {
        commander.setModeFive();
    }

    // Maps the position of every set bit, counted from the right, to a fault code; codes are separated by ';'
    private String binaryToCodes(String data) {
        StringBuilder retString = new StringBuilder();
        int i = 0;
        // The leftmost character is the highest position. For "101" (length 3), the first 1 is
        // position 2 and gives 4, the last is position 0 and gives 1, so the result is "4;1".
        for (int len = data.length(); i < len; len = len) {
            String bStr = data.substring(i, i + 1);
            if (!"1".equals(bStr)) {
                i++;
            } else {
                int xo_code = (len - i) - 1;
                if (xo_code == 0) {
                    retString.append(1);
                } else if (xo_code == 1) {
                    retString.append(2);
                } else if (xo_code == 2) {
                    retString.append(4);
                } else if (xo_code == 3) {
                    retString.append(3);
                } else if (xo_code == 4) {
                    retString.append(0);
                } else if (xo_code == 6) {
                    retString.append(5);
                } else if (xo_code == 7) {
                    retString.append(9);
                } else if (xo_code == 8) {
                    retString.append(7);
                } else if (xo_code == 11) {
                    retString.append(10);
                } else if (xo_code == 12) {
                    retString.append(113);
                } else if (xo_code == 23) {
                    retString.append(-6);
                } else if (xo_code == 25) {
                    retString.append(-4);
                } else if (xo_code == 26) {
                    retString.append(-5);
                }
                // Positions with no case, such as 5 or 9, add only the separator, leaving an empty
                // entry between semicolons.
                retString.append(";");
                i++;
            }
        }
        // No set bit at all yields "-1"; otherwise the trailing semicolon is removed.
        if (TextUtils.isEmpty(retString)) {
            return "-1";
        }
        return retString.substring(0, retString.length() - 1);
    }

    /**
     * Acts only when a device is current: clears the stored flag, then sends message 24 with "0",
     * the same message the OTA error path sends.
     */
    private void resetUpdateFlag() {
        if (DeviceManager.getCurrentDevice() != null) {
            SettingsStore.setBooleanPreference(DeviceManager.getCurrentDevice().iotId, false);
            this.view.sendMessage(24, "0");
        }
    }
}
