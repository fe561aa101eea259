/*
 * Declares a wide set of onMulti notifications that overlap with MainListener's. They carry
 * network info, clean parameters, a pose, a ZoneInfo, raw bytes and many single string or int
 * values. No method has a default body, so each implementer must define every one.
 */
package app.listener2;

import com.belrero.trifohome.bean.LucyPoseInfo;
import com.belrero.trifohome.bean.NetInfoBean;
import com.belrero.trifohome.bean.viva.VivaCleanParams;

import json.BaseView;

import app.telemetry.ZoneInfo;

public interface MultiListener extends BaseView {
    void onMultiBytes(byte[] value);
    void onMultiOpen(String value);
    void onMultiClose(String value);
    void onMultiRead(String value);
    void onMultiReply(String value);
    void onMultiTab(int value);
    void onMultiWrite(String value);
    /**
     * Has the same signature as onMultiWrite, so the two are told apart only by which method is
     * called.
     */
    void onMultiWrite2(String value);
    void onMultiYield(String value);
    void onMultiChanged(String value);
    void onMultiNetInfo(NetInfoBean netInfo);
    void onMultiCleanParams(VivaCleanParams viva);
    void onMultiHost(String value);
    void onMultiHostName(String value);
    void onMultiDevice(ZoneInfo zoneInfo);
    void onMultiPose(LucyPoseInfo info);
    void onMultiJob(String value);
    void onMultiKey(String value);
    void onMultiCount(int value);
    void onMultiPage(int value);
    void onMultiQuery(String value);
    void onMultiResult(String value);
    void onMultiLevel(int value);
    void onMultiName(String value);
    void onMultiSend(String value);
    void onMultiTitle(String value);
}
