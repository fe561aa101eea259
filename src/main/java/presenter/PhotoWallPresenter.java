/*
 * Loads the robot's patrol photo list a page at a time and hands each page to a
 * RecordStatusListener. bindDevice builds a RobotCommand. loadPatrolPictures asks for ten entries
 * of all picture types from a start index. The callback registered by subscribe collects the
 * Base64 reply in pictureData and parses it as a PageList once complete. deletePictures and
 * cancelLoad only forward to the service.
 */
package presenter;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.belrero.trifohome.bean.QLRPDataItem;
import com.belrero.trifohome.bean.viva.PictureType;
import com.belrero.trifohome.qinglian.bean.DeviceBean;

import app.cloud.ResultCallback;
import app.device.command.RobotCommand;
import app.device.command.RobotCommandBase;
import app.listener2.RecordStatusListener;
import app.telemetry.PageList;
import app.util.ScreenUtils;
import json.BaseView;
import mvp.BasePresenter;

import java.util.List;

public class PhotoWallPresenter extends BasePresenter<RecordStatusListener> {
    private DeviceBean device;
    /**
     * Shared across replies. It is replaced by a single-chunk reply or cleared by chunk index 0,
     * so data from an unfinished sequence stays until the next of these.
     */
    private String pictureData = "";
    private RobotCommandBase service;

    public PhotoWallPresenter(RecordStatusListener recordStatusListener) {
        super(recordStatusListener);
    }

    public void deletePictures(List<String> paths) {
        this.service.deletePatrolPics(paths);
    }

    public void loadPatrolPictures(int startIndex) {
        Log.i("PhotoWallPresenter", "getPatrolPictures start:" + startIndex);
        // The page size is fixed at 10. startIndex is passed as given, so the caller advances it.
        this.service.queryPatrolPics(startIndex, 10, PictureType.ALL.getValue());
    }

    public void cancelLoad() {
        this.service.disconnect();
    }

    public void bindDevice(DeviceBean deviceBean) {
        this.device = deviceBean;
        this.service = new RobotCommand(deviceBean);
    }

    public void subscribe() {
        this.service.queryText(new ResultCallback<String>() {
            @Override
            public void onError(int errCode, String message) {
            }

            @Override
            public void onSuccess(String message) {
                if (!TextUtils.isEmpty(message)) {
                    QLRPDataItem qlrpDataItem = BaseView.GSON.fromJson(message, QLRPDataItem.class);
                    // Only replies whose request id equals the last query's (ScreenUtils.getRequestId()),
                    // ignoring case, are handled. Others are dropped.
                    if (qlrpDataItem.getKey().equals("24") && qlrpDataItem.getRequestid().equalsIgnoreCase(ScreenUtils.getRequestId()) && "QUERY_PATROL_PIC".equals(qlrpDataItem.getCmd())) {
                        try {
                            // The Base64 payload may arrive in several chunks; decode once the last one is in
                            int sum = Integer.parseInt(qlrpDataItem.getSum());
                            int index = Integer.parseInt(qlrpDataItem.getIndex());
                            // A sum of 0 means the whole payload came in one reply. Otherwise
                            // chunks are appended in arrival order and decoded only at index sum -
                            // 1; e.g. sum 3 decodes after index 2. A chunk out of order is
                            // appended where it lands.
                            if (sum == 0) {
                                PhotoWallPresenter.this.pictureData = qlrpDataItem.getData();
                            } else {
                                if (index == 0) {
                                    PhotoWallPresenter.this.pictureData = "";
                                }
                                PhotoWallPresenter.this.pictureData += qlrpDataItem.getData();
                                if (index != sum - 1) {
                                    return;
                                }
                            }
                            // A non-numeric sum or index, bad Base64 or
                            // a failed parse all reach the catch, which gives the view null.
                            PageList pageList = PageList.parseFrom(Base64.decode(PhotoWallPresenter.this.pictureData.getBytes(), Base64.DEFAULT));
                            Log.i("PhotoWallPresenter", "msg count:" + pageList.getPagesCount() + " total:" + pageList.getRevision());
                            PhotoWallPresenter.this.view.onRecordStatus(pageList);
                        } catch (Exception e) {
                            Log.i("PhotoWallPresenter", "", e);
                            // null tells the view the page could not be read; the buffered data is
                            // kept.
                            PhotoWallPresenter.this.view.onRecordStatus((PageList) null);
                        }
                    }
                }
            }
        });
    }
}
