/*
 * Declares the widest set of notifications in this package, each with an onMain prefix. They carry
 * scene and device telemetry, network info, clean parameters, a pose, a monitor item, a map list,
 * raw bytes and many single int or string values. No method has a default body, so every
 * implementer must define all of them, even those it ignores.
 */
package app.listener2;

import com.belrero.trifohome.bean.LucyMapManageInfoBean;
import com.belrero.trifohome.bean.LucyPoseInfo;
import com.belrero.trifohome.bean.MonitorDetectItem;
import com.belrero.trifohome.bean.NetInfoBean;
import com.belrero.trifohome.bean.viva.VivaCleanParams;

import json.BaseView;

import app.telemetry.MapUpdate;
import app.telemetry.ZoneInfo;

import java.util.ArrayList;

public interface MainListener extends BaseView {
    void onMainInt(int value);
    void onMainGet(String value);
    void onMainScene(MapUpdate mapUpdate);
    void onMonitorItem(MonitorDetectItem detectItem);
    void onMainOpen(String value);
    void onMainClose(String value);
    void onMainRead(String value);
    void onMainTab(int value);
    void onMainValue(String value);
    void onMainWrite(String value);
    /**
     * The three strings have no names, so sender and receiver must agree on their order.
     */
    void onMainTriple(String value1, String value2, String value3);
    void onMainIndex(int value);
    void onMainChanged(String value);
    void onMainNetInfo(NetInfoBean netInfo);
    void onMainCleanParams(VivaCleanParams viva);
    void onMainFile(String value);
    void onMainGroup(String value);
    void onMainHost(String value);
    void onMainDevice(ZoneInfo zoneInfo);
    void onMainPose(LucyPoseInfo info);
    void onMainKey(String value);
    void onMainLabel(String value);
    void onMainCount(int value);
    void onMainBytes(byte[] value);
    void onMainOwner(String value);
    void onMainPage(int value);
    void onMainQuery(String value);
    void onMainResult(String value);
    void onMainSize(int value);
    void onMainMapList(ArrayList<LucyMapManageInfoBean> value);
    void onMainLevel(int value);
    void onMainName(String value);
    /**
     * Pairs a key with the boolean, so one method can report many separately named flags.
     */
    void onMainFlag(String key,boolean value);
    void onMainTitle(String value);
    /**
     * Keyed like onMainFlag, but carries an int instead of a boolean.
     */
    void onMainNumbered(String key,int value);
}
