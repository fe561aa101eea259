/*
 * Gathers cleaning-history totals and log records for the bound device and passes them to a
 * CleanLogListener view. The fetch, refresh, clear and delete methods only send requests through
 * the protocol object made in bindDevice. subscribe registers the callback that turns replies into
 * view calls, so bindDevice must come before both. The callback reads two formats. For devices
 * where DeviceManager.isEmmaId matches, it decodes binary frames into totals or a page of records.
 * For other devices, it parses JSON replies keyed "4" (totals) and "6" (log list, sum and clear).
 * emmaMode picks the binary record layout.
 */
package presenter;

import android.text.TextUtils;

import com.belrero.trifohome.bean.CleanLogItem;
import com.belrero.trifohome.bean.CommandKey;
import com.belrero.trifohome.bean.QLRPDataItem;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.view.RobotEmmaDetailActivity;

import app.cloud.ResultCallback;
import app.device.command.DeviceCommandBase;
import app.device.command.ProtocolFactory;
import protocol.DataFrame;
import protocol.FrameParser;
import app.listener2.CleanLogListener;
import app.util.DeviceManager;
import app.util.NoopReporter;
import app.util.ScreenUtils;
import json.BaseView;
import mvp.BasePresenter;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CleanLogPresenter extends BasePresenter<CleanLogListener> implements CommandKey {
    private DeviceBean device;
    /**
     * Read once from RobotEmmaDetailActivity.isNewModule when the presenter is built, so later
     * changes to that flag do not reach this instance.
     */
    private boolean emmaMode = RobotEmmaDetailActivity.isNewModule;
    private DeviceCommandBase service;

    public CleanLogPresenter(CleanLogListener cleanLogListener) {
        super(cleanLogListener);
    }

    /**
     * Each fetch method below only issues a request on service and returns nothing. In the shown
     * code, device data reaches the view only through the handlers in subscribe.
     */
    public void fetchCleanLogs() {
        this.service.getBindState();
    }

    public void fetchTotalArea() {
        this.service.getTaskState();
    }

    public void fetchTotalTime() {
        this.service.getCleanTasks();
    }

    public void fetchTotalTimes() {
        this.service.getRtmpParam();
    }

    public void syncDevice() {
        this.service.disconnect();
    }

    public void bindDevice(DeviceBean deviceBean) {
        this.device = deviceBean;
        // Replaces the protocol on every call; subscribe registers with whichever service is
        // current when it runs.
        this.service = new ProtocolFactory(deviceBean).getProtocol();
    }

    public void subscribe() {
        this.service.queryText(new ResultCallback<String>() {
            @Override
            public void onError(int errCode, String message) {
            }

            @Override
            public void onSuccess(String message) {
                if (!TextUtils.isEmpty(message)) {
                    // Emma devices answer with binary frames instead of JSON
                    if (DeviceManager.isEmmaId(CleanLogPresenter.this.device.productId)) {
                        // ISO-8859-1 maps each char 0–255 to exactly one byte, so the binary frame
                        // carried inside the String comes back byte for byte.
                        DataFrame frame = FrameParser.getInstance().parse(message.getBytes(Charset.forName("ISO-8859-1")));
                        if (frame != null) {
                            byte category = frame.getCategory();
                            byte action = frame.getAction();
                            byte command = frame.getCommand();
                            byte[] payload = frame.getPayload();
                            // Only frames with category 3 and action 6 are handled; any other
                            // frame ends the callback.
                            if (category != 3 || action != 6) {
                                return;
                            }
                            // Command 20 carries totals as three 16-bit values read through
                            // ScreenUtils.bytesToChar, so they are unsigned. Time goes to the view
                            // in seconds; e.g. 2 hours and 30 minutes give 2*3600 + 30*60 = 9000,
                            // sent as "9000". The char arithmetic is done in int.
                            if (command == 20) {
                                byte[] hoursBytes = new byte[2];
                                System.arraycopy(payload, 0, hoursBytes, 0, 2);
                                byte[] minutesBytes = new byte[2];
                                System.arraycopy(payload, 2, minutesBytes, 0, 2);
                                byte[] countBytes = new byte[2];
                                System.arraycopy(payload, 4, countBytes, 0, 2);
                                char totalHours = ScreenUtils.bytesToChar(hoursBytes);
                                char totalMinutes = ScreenUtils.bytesToChar(minutesBytes);
                                char totalCount = ScreenUtils.bytesToChar(countBytes);
                                CleanLogPresenter.this.view.onLogGet((totalHours * 3600) + (totalMinutes * 60) + "");
                                CleanLogPresenter.this.view.onLogSelect(totalCount + "");
                                // The area is optional: bytes 6–9 are read as a float only when
                                // the payload is longer than six bytes. Without them onLogFile is
                                // not called.
                                if (payload.length > 6) {
                                    byte[] areaBytes = new byte[4];
                                    System.arraycopy(payload, 6, areaBytes, 0, 4);
                                    CleanLogPresenter.this.view.onLogFile(ScreenUtils.bytesToFloat(areaBytes) + "");
                                }
                            } else if (command == 21) {
                                // Each record: page byte (new module only), date, time, duration, area (new module only)
                                int recordSize = CleanLogPresenter.this.emmaMode ? 11 : 7;
                                // Integer division drops any trailing partial record. In the
                                // 11-byte layout the leading page byte makes a full page 1 + 11n
                                // bytes; e.g. 23 bytes give 2 records.
                                int recordCount = payload.length / recordSize;
                                // In both layouts payload[0] becomes the id of every item built
                                // below. In the 11-byte layout it is also the page number passed
                                // to onLogPage.
                                byte page = payload[0];
                                // A payload shorter than one record builds no list. Of those short
                                // payloads, only a single zero byte means the log is empty; any
                                // other is ignored.
                                if (payload.length >= recordSize) {
                                    ArrayList items = new ArrayList();
                                    for (int index = 0; index < recordCount; index++) {
                                        CleanLogItem item = new CleanLogItem();
                                        // Start of record index, moved past the page byte in the
                                        // 11-byte layout; e.g. record 2 reads its date fields from
                                        // byte 23 and its area from bytes 30–33.
                                        int offset = recordSize * index;
                                        int offsetAfterPage = offset + 1;
                                        if (CleanLogPresenter.this.emmaMode) {
                                            offset = offsetAfterPage;
                                        }
                                        byte year = payload[offset];
                                        byte month = payload[offset + 1];
                                        byte day = payload[offset + 2];
                                        byte hour = payload[offset + 3];
                                        byte minute = payload[offset + 4];
                                        byte cleanHours = payload[offset + 5];
                                        byte cleanMinutes = payload[offset + 6];
                                        NoopReporter.getInstance().report("SUB_ID_EMMA_CLEAN_LOG index=" + index + "  year = " + year + " month =" + month + " day =" + day + " hour =" + hour + " miinute = " + minute + " curCleanHour = " + cleanHours + " curCleanMinute =" + cleanMinutes);
                                        // Zero-filled slots are skipped, and a record is kept only
                                        // if year is 0–100, month 1–12, day 1–31, hour 0–23 and
                                        // minute 0–59. Bytes are signed, so raw values above 127
                                        // read as negative and fail. The two duration bytes are
                                        // not range-checked.
                                        if (!(year == 0 & month == 0 & day == 0 & hour == 0 & minute == 0 & cleanHours == 0 & (cleanMinutes == 0)) && year >= 0 && year <= 100 && month <= 12 && month >= 0 && day >= 0 && day <= 31 && month != 0 && day != 0 && hour >= 0 && hour < 24 && minute >= 0 && minute < 60) {
                                            Calendar calendar = Calendar.getInstance();
                                            // The month is zero-based in
                                            // Calendar, hence month - 1, and seconds are fixed at 0.
                                            calendar.set((calendar.get(Calendar.YEAR) / 100) * 100 + year, month - 1, day, hour, minute, 0);
                                            // Duration in seconds; e.g. cleanHours = 1 and cleanMinutes = 15 give
                                            // 4500 before formatting.
                                            String duration = ScreenUtils.formatDuration(((cleanHours * 3600) + (cleanMinutes * 60)) + "");
                                            if (CleanLogPresenter.this.emmaMode) {
                                                byte[] areaBytes = new byte[4];
                                                // In the 11-byte layout the area follows the seven
                                                // date and duration bytes, at offset + 7 to offset +
                                                // 10.
                                                System.arraycopy(payload, offset + 7, areaBytes, 0, 4);
                                                item.setArea(ScreenUtils.bytesToFloat(areaBytes) + "");
                                            }
                                            item.setId(page + "");
                                            item.setDuration(duration);
                                            // Dividing by 1000 gives epoch seconds. It also drops
                                            // the milliseconds that Calendar.set keeps from
                                            // getInstance().
                                            item.setlog_time(calendar.getTimeInMillis() / 1000);
                                            items.add(item);
                                        }
                                    }
                                    // The list may be empty if every record was rejected; it is
                                    // still delivered. The 7-byte layout uses onLogItems, as the
                                    // JSON path does.
                                    if (CleanLogPresenter.this.emmaMode) {
                                        CleanLogPresenter.this.view.onLogPage(page, items);
                                    } else {
                                        CleanLogPresenter.this.view.onLogItems(items);
                                    }
                                } else if (payload.length == 1 && payload[0] == 0) {
                                    CleanLogPresenter.this.view.onLogEmpty();
                                }
                            }
                        }
                    } else {
                        QLRPDataItem reply = BaseView.GSON.fromJson(message, QLRPDataItem.class);
                        // Key "4" replies feed the same three view calls as binary command 20, but
                        // the data string is passed unchanged, with no unit conversion.
                        if (reply.getKey().equals("4")) {
                            if (reply.getCmd().equals("TOTAL_TIME")) {
                                CleanLogPresenter.this.view.onLogGet(reply.getData());
                            } else if (reply.getCmd().equals("TOTAL_AREA")) {
                                CleanLogPresenter.this.view.onLogFile(reply.getData());
                            } else if (reply.getCmd().equals("TOTAL_TIMES")) {
                                CleanLogPresenter.this.view.onLogSelect(reply.getData());
                            }
                        } else if (reply.getKey().equals("6")) {
                            if (reply.getCmd().equals("LOG_SUM")) {
                                CleanLogPresenter.this.view.onLogOpen(reply.getData());
                            } else if (reply.getCmd().equals("LOG_QUERY")) {
                                ArrayList items = new ArrayList();
                                String data = reply.getData();
                                NoopReporter.getInstance().report("33333333333333333 LOG_QUERY data " + data);
                                if (!TextUtils.isEmpty(data)) {
                                    // Fields are matched by position, not by key name; e.g.
                                    // "id:7,area:12,duration:600,time:100" gives id 7 and log_time
                                    // 100. A field with no ':' or a non-numeric time throws, and
                                    // that record is skipped.
                                        // Records separated by ';', fields "key:value" in order id, area, duration, time
                                        for (String record : data.split(";")) {
                                            // The try sits inside the loop, so one malformed
                                            // record is skipped and the others are still added.
                                            // Trailing empty records after a final ';' are removed
                                            // by String.split.
                                            try {
                                            String[] fields = record.split(",");
                                            CleanLogItem item = new CleanLogItem();
                                            for (int fieldIndex = 0; fieldIndex < fields.length; fieldIndex++) {
                                                // Only the text between the first and any second ':'
                                                // is kept, so "time:1:2" yields "1". Fields past
                                                // index 3 are split but not stored. A record with
                                                // fewer fields leaves the rest unset.
                                                String value = fields[fieldIndex].split(":")[1];
                                                if (fieldIndex != 0) {
                                                    if (fieldIndex != 1) {
                                                        if (fieldIndex != 2) {
                                                            if (fieldIndex == 3) {
                                                                item.setlog_time(Long.parseLong(value));
                                                            }
                                                        } else {
                                                            item.setDuration(ScreenUtils.formatDuration(value));
                                                        }
                                                    } else {
                                                        item.setArea(ScreenUtils.formatArea(value));
                                                    }
                                                } else {
                                                    item.setId(value);
                                                }
                                            }
                                            NoopReporter.getInstance().report("33333333333333333 mList.size" + items.size() + "  cleanLogItem " + item.toString());
                                            items.add(item);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    // Called even when every record failed and the list is empty.
                                    CleanLogPresenter.this.view.onLogItems(items);
                                } else {
                                    // An empty LOG_QUERY payload sends code 2 to the view instead
                                    // of a list.
                                    CleanLogPresenter.this.view.sendMessage(2, "");
                                }
                            } else if ("LOG_CLEAN".equalsIgnoreCase(reply.getCmd()) && reply.getData().equalsIgnoreCase("OK")) {
                                CleanLogPresenter.this.view.onLogEmpty();
                            }
                        }
                    }
                }
            }
        });
    }

    public void clearLogs() {
        // Issues service.getAllInfo() and returns without waiting; nothing here checks the
        // outcome.
        this.service.getAllInfo();
    }

    public void refreshAll() {
        // Sends three requests back to back without waiting for any reply, so the totals may
        // arrive in any order.
        fetchTotalTime();
        fetchTotalArea();
        fetchTotalTimes();
    }

    public void deleteLog(String id) {
        // Passes the id unchanged to service.setLanguage.
        this.service.setLanguage(id);
    }
}
