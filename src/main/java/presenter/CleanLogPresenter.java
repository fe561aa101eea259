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

/**
 * Presenter for cleaning totals and log lists. Emma devices reply with binary frames, others with
 * JSON keys "4" (totals) and "6" (log list).
 */
public class CleanLogPresenter extends BasePresenter<CleanLogListener> implements CommandKey {
    private DeviceBean device;
    /**
     * Read once at construction, so later changes are not seen. True means 11-byte log records
     * with a page byte and area, false means 7-byte records.
     */
    private boolean emmaMode = RobotEmmaDetailActivity.isNewModule;
    private DeviceCommandBase service;

    public CleanLogPresenter(CleanLogListener cleanLogListener) {
        super(cleanLogListener);
    }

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

    /**
     * Creates a new service on every bind. Must run before any fetch or subscribe call.
     */
    public void bindDevice(DeviceBean deviceBean) {
        this.device = deviceBean;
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
                        DataFrame parse = FrameParser.getInstance().parse(message.getBytes(Charset.forName("ISO-8859-1")));
                        if (parse != null) {
                            byte category = parse.getCategory();
                            byte action = parse.getAction();
                            byte command = parse.getCommand();
                            byte[] payload = parse.getPayload();
                            // Only category 3, action 6 frames are used. Other commands within
                            // them are ignored.
                            if (category != 3 || action != 6) {
                                return;
                            }
                            // Totals frame. It needs at least 6 bytes: three 2-byte fields, then
                            // an optional 4-byte float for onLogFile. The first field × 3600 plus
                            // the second × 60 gives seconds; e.g. 2 and 30 give "9000".
                            if (command == 20) {
                                byte[] bArr = new byte[2];
                                System.arraycopy(payload, 0, bArr, 0, 2);
                                byte[] bArr2 = new byte[2];
                                System.arraycopy(payload, 2, bArr2, 0, 2);
                                byte[] bArr3 = new byte[2];
                                System.arraycopy(payload, 4, bArr3, 0, 2);
                                char bytesToChar = ScreenUtils.bytesToChar(bArr);
                                char bytesToChar2 = ScreenUtils.bytesToChar(bArr2);
                                char bytesToChar3 = ScreenUtils.bytesToChar(bArr3);
                                CleanLogPresenter.this.view.onLogGet((bytesToChar * '\u0e10') + (bytesToChar2 * '<') + "");
                                CleanLogPresenter.this.view.onLogSelect(bytesToChar3 + "");
                                if (payload.length > 6) {
                                    byte[] bArr4 = new byte[4];
                                    System.arraycopy(payload, 6, bArr4, 0, 4);
                                    CleanLogPresenter.this.view.onLogFile(ScreenUtils.bytesToFloat(bArr4) + "");
                                }
                            } else if (command == 21) {
                                // Each record: page byte (new module only), date, time, duration, area (new module only)
                                int i = CleanLogPresenter.this.emmaMode ? 11 : 7;
                                // Integer division, so trailing bytes short of a full record are
                                // ignored; e.g. 23 bytes at 11 per record give 2 records.
                                int length = payload.length / i;
                                // Read once, so every item in this frame gets the same id. In the
                                // 11-byte layout this is the page number passed to onLogPage.
                                byte b2 = payload[0];
                                if (payload.length >= i) {
                                    ArrayList arrayList = new ArrayList();
                                    for (int i2 = 0; i2 < length; i2++) {
                                        CleanLogItem cleanLogItem = new CleanLogItem();
                                        // Start of record i2, moved past the page byte in the
                                        // 11-byte layout; e.g. record 2 reads its date fields from
                                        // byte 23 and its area from bytes 30–33.
                                        int i3 = i * i2;
                                        int i4 = i3 + 1;
                                        if (CleanLogPresenter.this.emmaMode) {
                                            i3 = i4;
                                        }
                                        byte b3 = payload[i3];
                                        byte b4 = payload[i3 + 1];
                                        byte b5 = payload[i3 + 2];
                                        byte b6 = payload[i3 + 3];
                                        byte b7 = payload[i3 + 4];
                                        byte b8 = payload[i3 + 5];
                                        byte b9 = payload[i3 + 6];
                                        NoopReporter.getInstance().report("SUB_ID_EMMA_CLEAN_LOG index=" + i2 + "  year = " + ((int) b3) + " month =" + ((int) b4) + " day =" + ((int) b5) + " hour =" + ((int) b6) + " miinute = " + ((int) b7) + " curCleanHour = " + ((int) b8) + " curCleanMinute =" + ((int) b9));
                                        // Skips all-zero records and any with year outside 0–100,
                                        // month outside 1–12, day outside 1–31, hour outside 0–23
                                        // or minute outside 0–59. Duration bytes are not
                                        // range-checked.
                                        if (!(b3 == 0 & b4 == 0 & b5 == 0 & b6 == 0 & b7 == 0 & b8 == 0 & (b9 == 0)) && b3 >= 0 && b3 <= 100 && b4 <= 12 && b4 >= 0 && b5 >= 0 && b5 <= 31 && b4 != 0 && b5 != 0 && b6 >= 0 && b6 < 24 && b7 >= 0 && b7 < 60) {
                                            Calendar instance = Calendar.getInstance();
                                            // Field 1 is Calendar.YEAR. The month is zero-based in
                                            // Calendar, hence b4 - 1, and seconds are fixed at 0.
                                            instance.set((instance.get(1) / 100) * 100 + ((int) b3), b4 - 1, (int) b5, (int) b6, (int) b7, 0);
                                            // Duration in seconds; e.g. b8 = 1 and b9 = 15 give
                                            // 4500 before formatting.
                                            String formatDuration = ScreenUtils.formatDuration(((b8 * '\u0e10') + (b9 * '<')) + "");
                                            if (CleanLogPresenter.this.emmaMode) {
                                                byte[] bArr5 = new byte[4];
                                                System.arraycopy(payload, i3 + 7, bArr5, 0, 4);
                                                cleanLogItem.setArea(ScreenUtils.bytesToFloat(bArr5) + "");
                                            }
                                            cleanLogItem.setId(((int) b2) + "");
                                            cleanLogItem.setDuration(formatDuration);
                                            // Stored in seconds, not milliseconds.
                                            cleanLogItem.setlog_time(instance.getTimeInMillis() / 1000);
                                            arrayList.add(cleanLogItem);
                                        }
                                    }
                                    if (CleanLogPresenter.this.emmaMode) {
                                        CleanLogPresenter.this.view.onLogPage(b2, arrayList);
                                    } else {
                                        CleanLogPresenter.this.view.onLogItems(arrayList);
                                    }
                                } else if (payload.length == 1 && payload[0] == 0) {
                                    CleanLogPresenter.this.view.onLogEmpty();
                                }
                            }
                        }
                    } else {
                        QLRPDataItem qlrpDataItem = new QLRPDataItem();
                        CleanLogListener cleanLogListener = CleanLogPresenter.this.view;
                        QLRPDataItem qlrpDataItem2 = BaseView.GSON.fromJson(message, QLRPDataItem.class);
                        // JSON totals go to the same callbacks as binary command 20: time to
                        // onLogGet, area to onLogFile, count to onLogSelect.
                        if (qlrpDataItem2.getKey().equals("4")) {
                            if (qlrpDataItem2.getCmd().equals("TOTAL_TIME")) {
                                CleanLogPresenter.this.view.onLogGet(qlrpDataItem2.getData());
                            } else if (qlrpDataItem2.getCmd().equals("TOTAL_AREA")) {
                                CleanLogPresenter.this.view.onLogFile(qlrpDataItem2.getData());
                            } else if (qlrpDataItem2.getCmd().equals("TOTAL_TIMES")) {
                                CleanLogPresenter.this.view.onLogSelect(qlrpDataItem2.getData());
                            }
                        } else if (qlrpDataItem2.getKey().equals("6")) {
                            // LOG_SUM goes to onLogOpen. LOG_CLEAN triggers onLogEmpty only when
                            // the data is "OK", ignoring case.
                            if (qlrpDataItem2.getCmd().equals("LOG_SUM")) {
                                CleanLogPresenter.this.view.onLogOpen(qlrpDataItem2.getData());
                            } else if (qlrpDataItem2.getCmd().equals("LOG_QUERY")) {
                                ArrayList arrayList2 = new ArrayList();
                                String data = qlrpDataItem2.getData();
                                NoopReporter.getInstance().report("33333333333333333 LOG_QUERY data " + data);
                                // Empty data sends code 2 to the view instead of a list.
                                if (!TextUtils.isEmpty(data)) {
                                    // Fields are matched by position, not by key name; e.g.
                                    // "id:7,area:12,duration:600,time:100" gives id 7 and log_time
                                    // 100. A field with no ':' or a non-numeric time throws, and
                                    // that record is skipped.
                                        // Records separated by ';', fields "key:value" in order id, area, duration, time
                                        for (String str : data.split(";")) {
                                            try {
                                            String[] split = str.split(",");
                                            CleanLogItem cleanLogItem2 = new CleanLogItem();
                                            for (int i5 = 0; i5 < split.length; i5++) {
                                                String str2 = split[i5].split(":")[1];
                                                if (i5 != 0) {
                                                    if (i5 != 1) {
                                                        if (i5 != 2) {
                                                            if (i5 == 3) {
                                                                cleanLogItem2.setlog_time(Long.valueOf(str2).longValue());
                                                            }
                                                        } else {
                                                            cleanLogItem2.setDuration(ScreenUtils.formatDuration(str2));
                                                        }
                                                    } else {
                                                        cleanLogItem2.setArea(ScreenUtils.formatArea(str2));
                                                    }
                                                } else {
                                                    cleanLogItem2.setId(str2);
                                                }
                                            }
                                            NoopReporter.getInstance().report("33333333333333333 mList.size" + arrayList2.size() + "  cleanLogItem " + cleanLogItem2.toString());
                                            arrayList2.add(cleanLogItem2);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    CleanLogPresenter.this.view.onLogItems(arrayList2);
                                } else {
                                    CleanLogPresenter.this.view.sendMessage(2, "");
                                }
                            } else if ("LOG_CLEAN".equalsIgnoreCase(qlrpDataItem2.getCmd()) && qlrpDataItem2.getData().equalsIgnoreCase("OK")) {
                                CleanLogPresenter.this.view.onLogEmpty();
                            }
                        }
                    }
                }
            }
        });
    }

    public void clearLogs() {
        this.service.getAllInfo();
    }

    /**
     * All three requests are sent at once, and their answers arrive separately through
     * subscribe().
     */
    public void refreshAll() {
        fetchTotalTime();
        fetchTotalArea();
        fetchTotalTimes();
    }

    public void deleteLog(String id) {
        this.service.setLanguage(id);
    }
}
