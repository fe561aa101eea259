/*
 * Declares notifications for a network's name, mode, password and status, for a NetInfoBean, and
 * for errors given as an int code with a message.
 */
package app.listener2;

import com.belrero.trifohome.bean.NetInfoBean;

import json.BaseView;

public interface NetworkListener extends BaseView {
    void onNetworkName(String object);
    void onNetworkMode(String object);
    void onNetworkPassword(String name);
    void onNetworkError(int code,String msg);
    void onNetInfo(NetInfoBean netInfo);
    void onNetworkStatus(String status);
}
