/*
 * Sends a problem report to a robot and tells the FeedbackView when the submission is confirmed.
 * bindDevice must be called first to create the RobotCommand model. submitFeedback builds a
 * FeedbackBean with a formatted timestamp, registerPushListener waits for the matching reply, and
 * release disconnects the model.
 */
package presenter;

import android.text.TextUtils;
import android.util.Log;

import app.cloud.ResultCallback;
import json.BaseView;
import app.device.command.RobotCommand;
import app.device.command.RobotCommandBase;
import app.listener2.FeedbackView;
import app.util.TimeFormats;
import mvp.BasePresenter;
import com.belrero.trifohome.bean.CommandKey;
import com.belrero.trifohome.bean.FeedbackBean;
import com.belrero.trifohome.bean.QLRPDataItem;
import com.belrero.trifohome.qinglian.bean.DeviceBean;

public class FeedbackPresenter extends BasePresenter<FeedbackView> implements CommandKey {
    private RobotCommandBase model;
    private DeviceBean device;

    public FeedbackPresenter(FeedbackView view) {
        super(view);
    }

    /**
     * The timestamp is the current time minus TimeFormats.logTimeRegionOffset(), formatted by
     * formatDay; isMap is sent as "1" for true and "0" for false.
     */
    public void submitFeedback(boolean isMap, String problem, String address) {
        String time = TimeFormats.formatDay(System.currentTimeMillis() - TimeFormats.logTimeRegionOffset()) + "";
        model.sendFeedback(new FeedbackBean(time, isMap ? "1" : "0", problem, address));
    }

    public void bindDevice(DeviceBean device) {
        this.device = device;
        // The model is created only once, so binding another device later replaces device but
        // keeps the first device's RobotCommand.
        if (model == null) {
            model = new RobotCommand(device);
        }
    }

    public void registerPushListener() {

        model.queryText(new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String message) {
                        if (!TextUtils.isEmpty(message)) {
                            QLRPDataItem dataItem = BaseView.GSON.fromJson(message, QLRPDataItem.class);
                            // Only a key "2" FEEDBACK_PROBLEM reply whose data is exactly "OK"
                            // calls onSubmitSuccess. Any other reply is silent. The
                            // constant-first equals also tolerates a null key, cmd or data.
                            if ("2".equals(dataItem.getKey()) && "FEEDBACK_PROBLEM".equals(dataItem.getCmd())) {
                                //发送反馈问题信息返回
                                Log.i("devF", "item:" + dataItem.toString());
                                if ("OK".equals(dataItem.getData())) {
                                    //发送成功
                                    view.onSubmitSuccess();
                                }

                            }
                        }
                    }

                    // Transport errors are ignored, so the view hears only of a confirmed success.
                    @Override
                    public void onError(int code, String message) {

                    }
                }

        );
    }

    public void release() {
        model.disconnect();
    }
}
