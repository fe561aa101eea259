/*
 * Bundles what one device list entry needs: a DeviceBean, a CleanInfoItem and an RTSP flag, each
 * set and read independently. isRtsp starts false and both beans start null, so readers must
 * handle entries that lack either bean.
 */
package com.belrero.trifohome.bean;

import com.belrero.trifohome.qinglian.bean.DeviceBean;

public class DeviceListItemData {

    private boolean isRtsp = false;
    private DeviceBean deviceBean;
    private CleanInfoItem cleanInfoItem;
    private int onResumeChangeData = 0;


    public CleanInfoItem getCleanInfoItem() {
        return cleanInfoItem;
    }

    public DeviceBean getDeviceBean() {
        return deviceBean;
    }

    public boolean isRtsp() {
        return isRtsp;
    }

    public void setCleanInfoItem(CleanInfoItem cleanInfoItem) {
        this.cleanInfoItem = cleanInfoItem;
    }

    public void setDeviceBean(DeviceBean deviceBean) {
        this.deviceBean = deviceBean;
    }

    public void setRtsp(boolean rtsp) {
        isRtsp = rtsp;
    }
}
