/*
 * Sends video and detail requests to a device over a QinglianJsonCommands connection and turns the
 * device's key "16" text replies into bytes for a MapDataListener view. setDevice must run before
 * subscribe, sendRaw or stop, which use the connection without a null check. Video replies for the
 * current request id are Base64-decoded. In single mode each message is decoded on its own; in
 * chunked mode every chunk is first collected in list and ordered with sortItems. Detail replies
 * carry a picture that is decoded and handed over as bytes.
 */
package presenter;

import android.text.TextUtils;
import android.util.Base64;

import com.belrero.trifohome.App;
import com.belrero.trifohome.bean.GetDetectObject;
import com.belrero.trifohome.bean.QLRPDataItem;
import com.belrero.trifohome.qinglian.bean.DeviceBean;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import app.cloud.ResultCallback;
import app.device.command.QinglianJsonCommands;
import app.listener2.MapDataListener;
import app.util.DeviceManager;
import app.util.ScreenUtils;
import mvp.BasePresenter;
import json.BaseView;

/**
 * 和视频界面相关的操作
 */
@SuppressWarnings("unchecked")
public class VideoPresenter extends BasePresenter<MapDataListener> {

	private QinglianJsonCommands connection;
	private DeviceBean device;
	/**
	 * Holds chunks of the video reply being assembled; it persists between callbacks until a sum
	 * of zero or a chunk with index "0" clears it.
	 */
	private List<QLRPDataItem> list = new ArrayList<>();

	public VideoPresenter(MapDataListener mapDataListener) {
		super(mapDataListener);
	}

	/**
	 * Sorts in place and returns the same list. Order is by numeric value of the index, so
	 * "2" comes before "10".
	 */
	private List<QLRPDataItem> sortItems(List<QLRPDataItem> list) {
		// Example with indexes "2", "10", "1": at i=0, "2" and "1" swap, giving 1, 10, 2; at i=1,
		// "10" and "2" swap, giving 1, 2, 10. A non-numeric index makes parseInt throw.
		for (int i = 0; i < list.size(); i++) {
			QLRPDataItem da = list.get(i);
			for (int j = i + 1; j < list.size(); j++) {
				QLRPDataItem db = list.get(j);
				if (Integer.parseInt(da.getIndex()) > Integer.parseInt(db.getIndex())) {
					list.set(i, db);
					list.set(j, da);
					// keep comparing against the item now at position i
					da = db;
				}
			}
		}
		return list;
	}

	public void sendCommand(String command) {
		// Unlike sendRaw, this call is skipped silently when setDevice has not run yet.
		if(connection != null){
			connection.requestMonitorDetail(command);
		}
	}

	public void sendRaw(String data) {
		connection.requestMonitorVideo(data);
	}

	public void stop() {
		connection.disconnect();
	}


	public void setDevice(DeviceBean device) {
		this.device = device;
		if (connection == null) {
			connection = new QinglianJsonCommands(device);
		}
	}

	public void subscribe() {
		connection.queryText(new ResultCallback<String>() {
			@Override
			public void onSuccess(String message) {
				if (!TextUtils.isEmpty(message)) {
					MapDataListener view = VideoPresenter.this.view;
					QLRPDataItem data = BaseView.GSON.fromJson(message, QLRPDataItem.class);
					if (data.getKey().equals("16")) {
						if(data.getCmd().equals("GET_MONITOR_VIDEO") && data.getRequestid().equals(ScreenUtils.getRequestId())){
							if (DeviceManager.isChunkedMode()) {
								int sum = Integer.parseInt(data.getSum());
								// A sum of zero means the data arrives whole in this one message,
								// so any partly collected chunks are dropped.
								if (sum == 0) {
									list.clear();
									try {
										if(!TextUtils.isEmpty(data.getData())){
											byte[] mapBytes = Base64.decode(data.getData().getBytes("ISO-8859-1"), Base64.DEFAULT);
											view.onMapData(mapBytes);
										}
									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
								} else {
									// 地图数据被分成n份，需要将本以后所有的收集起来并排序
									if (data.getIndex().equals("0")) {
										list.clear();
									}
									list.add(data);
									// Example with sum 3 and chunks arriving as 0, 2, 1: the third
									// add makes the size 3, sorting gives 0, 1, 2, and their data
									// strings are joined before one Base64 decode.
									if (list.size() == sum) {
										list = sortItems(list);
										String mapData = "";
										for (int i = 0; i < list.size(); i++) {
											mapData += list.get(i).getData();
										}
										try {
											byte[] mapBytes = Base64.decode(mapData.getBytes("ISO-8859-1"), Base64.DEFAULT);
											view.onMapData(mapBytes);
										} catch (UnsupportedEncodingException e) {
											e.printStackTrace();
										}
									}
								}
							} else if (DeviceManager.isSingleMode()) {
								try {
									if(!TextUtils.isEmpty(data.getData())) {
										byte[] mapBytes = Base64.decode(data.getData().getBytes("ISO-8859-1"), Base64.DEFAULT);
										view.onMapData(mapBytes);
									}
								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								}
							}
						}else if(data.getCmd().equalsIgnoreCase(("GET_MONITOR_DETAIL"))){
                            String jsonStr = data.getData();
							if(!TextUtils.isEmpty(jsonStr)){
                                GetDetectObject response = App.getGson().fromJson(jsonStr, GetDetectObject.class);
                                String pic = ScreenUtils.decodePicture(response.getPic());
								byte[] mapBytes = new byte[0];
								try {
									mapBytes = pic.getBytes("ISO-8859-1");
									view.onMapBytes(mapBytes);
								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								}
							}
						}
					}
				}
			}

			@Override
			public void onError(int code, String message) {

			}
		});
	}
}
