/*
 * Reads and writes cleaning schedules on the bound device. bindDevice picks one of three
 * ScheduleCommand implementations, and requestTask, sendCommand and stopTask go through it.
 * subscribe registers the reply callback through requestInfo. Devices matched by
 * DeviceManager.isEmmaId answer with binary frames, passed to the view as raw schedule bytes.
 * Other devices answer with JSON under key "5", turned into ClockInfoItem lists or the
 * onClockEmpty and onClockInfo notifications.
 */
package presenter;

import android.text.TextUtils;

import com.belrero.trifohome.bean.ClockInfoItem;
import com.belrero.trifohome.bean.ClockInfoItemListForUpdate;
import com.belrero.trifohome.bean.QLRPDataItem;
import com.belrero.trifohome.qinglian.bean.DeviceBean;

import app.cloud.ResultCallback;
import app.device.command.ClockScheduleCommands;
import app.device.command.CustomCleanPlanCommand;
import app.device.command.ScheduleCommand;
import app.device.command.TaskScheduleCommand;
import protocol.DataFrame;
import protocol.FrameParser;
import app.listener2.ClockListener;
import app.util.ClockCodec;
import app.util.ClockTimeUtils;
import app.util.DeviceManager;
import app.util.NetworkUtils;
import json.BaseView;
import mvp.BasePresenter;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class SchedulePresenter extends BasePresenter<ClockListener> {
    private DeviceBean device;
    private ScheduleCommand service;

    public SchedulePresenter(ClockListener clockListener) {
        super(clockListener);
    }

    private void handleCustomPlan(QLRPDataItem qlrpDataItem) {
        // Decodes the plan with ClockCodec.decodeSchedule and passes the result on; used only for
        // GET_CUSTOM_CLEAN_PLAN replies.
        this.view.onClockInfo(ClockCodec.decodeSchedule(qlrpDataItem.getData()));
    }

    private void handleClearPlan(QLRPDataItem qlrpDataItem) {
        // Any SET_CUSTOM_CLEAN_PLAN reply ends in onClockEmpty whatever its data, unlike SET_TASK,
        // which needs "OK".
        this.view.onClockEmpty();
    }

    public void requestTask() {
        // With no network, no request is sent; message 26212 goes out through the presenter's
        // sendMessage instead.
        if (!NetworkUtils.isNetworkConnected(this.view.getContext2())) {
            sendMessage(26212, "");
        } else {
            this.service.getSchedule();
        }
    }

    public void stopTask() {
        ScheduleCommand scheduleCommand = this.service;
        // The null check lets stopTask run before bindDevice without failing.
        if (scheduleCommand != null) {
            scheduleCommand.disconnect();
        }
    }

    public void bindDevice(DeviceBean deviceBean) {
        this.device = deviceBean;
        // The isEmmaId check comes first, so a device that also passes the next test still gets
        // ClockScheduleCommands. isCurrentViva() takes no argument, so that branch depends on
        // DeviceManager's own state, not on deviceBean.
        if (DeviceManager.isEmmaId(deviceBean.productId)) {
            this.service = new ClockScheduleCommands(deviceBean);
        } else if (DeviceManager.isCurrentViva()) {
            this.service = new CustomCleanPlanCommand(deviceBean);
        } else {
            this.service = new TaskScheduleCommand(deviceBean);
        }
    }

    public void subscribe() {
        this.service.requestInfo(new ResultCallback<String>() {
            @Override
            public void onError(int errCode, String message) {
            }

            @Override
            public void onSuccess(String message) {
                if (!TextUtils.isEmpty(message)) {
                    // Emma devices answer with binary frames instead of JSON
                    if (DeviceManager.isEmmaId(SchedulePresenter.this.device.productId)) {
                        // ISO-8859-1 turns each char 0–255 back into one byte, restoring the
                        // binary frame exactly.
                        DataFrame frame = FrameParser.getInstance().parse(message.getBytes(Charset.forName("ISO-8859-1")));
                        if (frame != null) {
                            byte category = frame.getCategory();
                            byte action = frame.getAction();
                            byte command = frame.getCommand();
                            byte[] payload = frame.getPayload();
                            // Only category 3, action 6, command 10 frames reach the view; every
                            // other frame, or a failed parse, is dropped. Emma-id replies never
                            // fall through to the JSON code below.
                            if (category == 3 && action == 6 && command == 10) {
                                SchedulePresenter.this.view.onClockBytes(payload);
                                SchedulePresenter.this.sendMessage(26213, "");
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    QLRPDataItem reply = BaseView.GSON.fromJson(message, QLRPDataItem.class);
                    if (reply.getKey().equals("5")) {
                        if (reply.getCmd().equals("GET_TASK")) {
                            String data = reply.getData();
                            // The data string is itself JSON; each entry is copied field by field,
                            // with its time converted by ClockTimeUtils.parseClockMillis.
                            ClockInfoItemListForUpdate clockInfoItemListForUpdate = BaseView.GSON.fromJson(data, ClockInfoItemListForUpdate.class);
                            List<ClockInfoItemListForUpdate.ClockInfoItemForUpdate> clockInfoItemList = clockInfoItemListForUpdate.getClockInfoItemList();
                            ArrayList<ClockInfoItem> clockItems = new ArrayList();
                            for (int i = 0; i < clockInfoItemList.size(); i++) {
                                ClockInfoItem clockInfoItem = new ClockInfoItem();
                                ClockInfoItemListForUpdate.ClockInfoItemForUpdate clockInfoItemForUpdate = clockInfoItemList.get(i);
                                clockInfoItem.setMode(clockInfoItemForUpdate.getMode());
                                clockInfoItem.setId(clockInfoItemForUpdate.getId());
                                clockInfoItem.setRepeat(clockInfoItemForUpdate.getRepeat());
                                clockInfoItem.setStatus(clockInfoItemForUpdate.isStatusOn());
                                clockInfoItem.setTime(ClockTimeUtils.parseClockMillis(clockInfoItemForUpdate.getTime()));
                                clockInfoItem.setMopping_mode(clockInfoItemForUpdate.getMopping_mode());
                                clockInfoItem.setInvalid(clockInfoItemForUpdate.isInvalid());
                                clockInfoItem.setCleanArea(clockInfoItemForUpdate.getCleanArea());
                                clockItems.add(clockInfoItem);
                            }
                            // The same 26213 message the binary path sends; here it goes before
                            // the items are handed over.
                            SchedulePresenter.this.sendMessage(26213, "");
                            SchedulePresenter.this.view.onClockItems(clockItems);
                        } else if (reply.getCmd().equals("SET_TASK")) {
                            // The match is exact and case-sensitive, so only "OK" reaches
                            // onClockEmpty; any other data is ignored.
                            if (reply.getData().equals("OK")) {
                                SchedulePresenter.this.view.onClockEmpty();
                            }
                        } else if ("SET_CUSTOM_CLEAN_PLAN".equals(reply.getCmd())) {
                            SchedulePresenter.this.handleClearPlan(reply);
                        } else if ("GET_CUSTOM_CLEAN_PLAN".equals(reply.getCmd())) {
                            SchedulePresenter.this.handleCustomPlan(reply);
                        }
                    }
                }
            }
        });
    }

    public void sendCommand(String schedule) {
        // The string goes unchanged to whichever implementation bindDevice chose.
        this.service.setSchedule(schedule);
    }
}
