/*
 * Declares device-list notifications: load and refresh events, the DeviceBean items, an empty
 * result, a chosen WifiInfoBean and an Android Bitmap image.
 */
package app.listener2;

import android.graphics.Bitmap;

import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.qinglian.bean.WifiInfoBean;

import json.BaseView;

import java.util.List;

public interface DeviceListListener extends BaseView {
    void onDeviceListLoad();
    void onDeviceListRefresh();
    void onDeviceListItems(List<DeviceBean> deviceList);
    void onDeviceListSelect(WifiInfoBean wifiInfo);
    void onDeviceListEmpty();
    void onDeviceListImage(Bitmap bitmap);
}
