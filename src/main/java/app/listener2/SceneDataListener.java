/*
 * Declares notifications that deliver device state as a ZoneList, a map list, a clock list, clean
 * parameters or raw bytes, plus a separate empty-result case.
 */
package app.listener2;

import com.belrero.trifohome.bean.ClockInfoItem;
import com.belrero.trifohome.bean.LucyMapManageInfoBean;
import com.belrero.trifohome.bean.viva.VivaCleanParams;

import json.BaseView;

import app.telemetry.ZoneList;

import java.util.ArrayList;
import java.util.List;

public interface SceneDataListener extends BaseView {
    void onDeviceInfo(ZoneList robotStateInfo);
    void onEmpty();
    /**
     * Takes the concrete ArrayList type, unlike onClockList's List, so callers must pass an
     * ArrayList.
     */
    void onMapList(ArrayList<LucyMapManageInfoBean> dataList);
    void onClockList(List<ClockInfoItem> clocklist);
    void onCleanParams(VivaCleanParams viva);
    void onDataReceived(byte[] bytes);
}
