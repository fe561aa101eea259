/*
 * Declares notifications for one CleanInfoItem at a given position and for a whole list of
 * DeviceBean objects.
 */
package app.listener2;

import com.belrero.trifohome.bean.CleanInfoItem;
import com.belrero.trifohome.qinglian.bean.DeviceBean;

import json.BaseView;

import java.util.ArrayList;

public interface CleanInfoListener extends BaseView {
    void onCleanInfoAt(int pos, CleanInfoItem cleanInfoItem);
    void onCleanDevices(ArrayList<DeviceBean> deviceBeans);
}
