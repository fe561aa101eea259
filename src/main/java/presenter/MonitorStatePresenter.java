/*
 * Relays monitor-state commands to a device over a QinglianJsonCommands connection and passes the
 * device's text replies to an ItemListener view. setDevice must run before any other method,
 * because it creates the connection that every other method uses. subscribe registers one
 * callback. It parses each reply as a QLRPDataItem, keeps replies with key "15", and picks the
 * view method from the reply's cmd. Results of setState and setPersonOnlyState therefore come back
 * through that same callback.
 */
package presenter;

import android.text.TextUtils;

import com.belrero.trifohome.bean.QLRPDataItem;
import com.belrero.trifohome.qinglian.bean.DeviceBean;

import app.cloud.ResultCallback;
import app.device.command.QinglianJsonCommands;
import app.listener2.ItemListener;
import app.util.ScreenUtils;
import mvp.BasePresenter;
import json.BaseView;

@SuppressWarnings("unchecked")
public class MonitorStatePresenter extends
		BasePresenter<ItemListener> {

	private QinglianJsonCommands connection;
    private DeviceBean device;

    public MonitorStatePresenter(ItemListener itemListener) {
        super(itemListener);
    }

	public void startMonitoring() {
		connection.requestMonitorTasks();
	}

	public void stopMonitoring() {
		connection.getNetInfo();
	}

	public void stop() {
		connection.disconnect();
	}

    /**
     * Creates the connection only on the first call; later calls replace the stored device but
     * keep the connection built for the first one.
     */
    public void setDevice(DeviceBean device) {
        this.device = device;
        if(connection == null){
            connection = new QinglianJsonCommands(device);
        }
    }

	public void setState(String state){
		connection.setMonitorState(state);
	}

	public void setPersonOnlyState(String state){
		connection.setMonitorPersonOnlyState(state);
	}


	public void subscribe() {
		connection.queryText(new ResultCallback<String>() {
			@Override
			public void onSuccess(String result) {
				// Empty replies are dropped before parsing, and replies whose key is not "15" are
				// ignored.
				if(!TextUtils.isEmpty(result)) {
					ItemListener view = MonitorStatePresenter.this.view;
					QLRPDataItem data = BaseView.GSON.fromJson(result, QLRPDataItem.class);
					if(data.getKey().equals("15")) {
						String value = data.getData();
						// System config values are passed on even when empty, unlike the state
						// replies below, which are skipped when the value is empty.
						if(data.getCmd().equals("GET_SYSTEM_CONFIG")){
                            view.onItemChanged(value);
						}else if(data.getCmd().equals("GET_MONITOR_STATE")){
							if(!TextUtils.isEmpty(value)){
								view.onItemSelected(value);
							}
						}else if(data.getCmd().equals("SET_MONITOR_STATE")){
							if(!TextUtils.isEmpty(value)){
                                view.onItemSelected(value);
							}
						}else if(data.getCmd().equals("GET_MONITOR_PERSON_ONLY_STATE")){
                            if(!TextUtils.isEmpty(value)){
                                view.onItemRemoved(value);
                            }
						}else if(data.getCmd().equals("SET_MONITOR_PERSON_ONLY_STATE")){
                            if(!TextUtils.isEmpty(value)){
                                view.onItemRemoved(value);
                            }
                        }else if(data.getCmd().equals("GET_MONITOR_TASKS") && ScreenUtils.getRequestId().equals(data.getRequestid())){
							view.onItemSet(data.getData());
						}
					}
				}
			}

			// Errors are not reported to the view.
			@Override
			public void onError(int code, String message) {

			}
		});
	}


}
