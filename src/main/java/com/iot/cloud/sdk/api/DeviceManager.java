/*
 * Declares the cloud-side device operations: binding, sharing, timers and delay timers, trigger,
 * linkage and notice rules, data history, feedback, products, sub-devices and the Wi-Fi
 * configuration modes. Every method that returns a Cancelable takes its callback as the last
 * argument. The two getDevice overloads without a callback return a CloudDevice directly. Every
 * start and stop method for a configuration mode or a device search returns void, so no handle is
 * given back to cancel them. Many calls have overloads that add an argument to an earlier form,
 * such as a silentFlag, a product id list or a date range.
 */
package com.iot.cloud.sdk.api;

import com.iot.cloud.sdk.bean.BindDeviceReqInfo;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.CloudLocationAndWeather;
import com.iot.cloud.sdk.bean.CombinedDeviceData;
import com.iot.cloud.sdk.bean.DataPoint;
import com.iot.cloud.sdk.bean.DelayTime;
import com.iot.cloud.sdk.bean.DeviceBindInfo;
import com.iot.cloud.sdk.bean.DeviceData;
import com.iot.cloud.sdk.bean.DeviceInfo;
import com.iot.cloud.sdk.bean.DeviceShareInfo;
import com.iot.cloud.sdk.bean.DeviceShareUserInfo;
import com.iot.cloud.sdk.bean.Feedback;
import com.iot.cloud.sdk.bean.FeedbackType;
import com.iot.cloud.sdk.bean.Linkage;
import com.iot.cloud.sdk.bean.LinkageDPList;
import com.iot.cloud.sdk.bean.NoticeMessage;
import com.iot.cloud.sdk.bean.NoticeRule;
import com.iot.cloud.sdk.bean.OperatorData;
import com.iot.cloud.sdk.bean.Product;
import com.iot.cloud.sdk.bean.ShareMessage;
import com.iot.cloud.sdk.bean.ShareableDevice;
import com.iot.cloud.sdk.bean.SubDeviceKey;
import com.iot.cloud.sdk.bean.TimeAndValue;
import com.iot.cloud.sdk.bean.TimeData;
import com.iot.cloud.sdk.bean.Timer;
import com.iot.cloud.sdk.bean.Trigger;
import com.iot.cloud.sdk.bean.TriggerDPList;
import com.iot.cloud.sdk.bean.VerifyShareInfo;
import com.iot.cloud.sdk.callback.DeviceFoundListener;
import com.iot.cloud.sdk.callback.IBindDeviceCallback;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.callback.base.Cancelable;
import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Per-device calls mostly take a CloudDevice, while the sharing calls and the getDevice lookups
 * take the device as an iotId string.
 */
public interface DeviceManager {

    /**
     * acceptShare names the other user fUserId, cancelShare takes tUserId plus a ShareStatusInfo,
     * and delShareDevice takes fuseId; all three also take the iotId.
     */
    Cancelable acceptShare(int fUserId, String iotId, ISDKCallback callback);

    /**
     * addDelayTime takes time and timeInterval, whereas addTimer takes time and circle. Both carry
     * a single data point as dpKey and dpValue, and their overloads further down add an int
     * silentFlag before the callback.
     */
    Cancelable addDelayTime(CloudDevice cloudDevice, int time, int timeInterval, String dpKey, String dpValue, ISDKCallback callback);

    /**
     * Sharing by phone and by email run in parallel: addShare and verifyShareUser take tel, while
     * addShareByEmail and verifyShareUserEmail take email, each together with the iotId.
     */
    Cancelable addShare(String tel, String iotId, ISDKCallback callback);

    Cancelable addShareByEmail(String email, String iotId, ISDKCallback callback);

    /**
     * The only add call whose callback carries a value; it answers with a String.
     */
    Cancelable addSubDevice(CloudDevice cloudDevice, String subsetId, String subsetName, String subsetType, String tradeName, ICallback<String> callback);

    Cancelable addSubDeviceKey(List<SubDeviceKey> subDeviceKeyList, ISDKCallback callback);

    Cancelable addTimer(CloudDevice cloudDevice, int time, int circle, String dpKey, String dpValue, ISDKCallback callback);

    /**
     * There are two bind paths: this one takes a full CloudDevice, and bindQRDevice takes only a
     * mac. Both report through IBindDeviceCallback rather than ISDKCallback.
     */
    Cancelable bindDevice(CloudDevice bindDeviceInfo, IBindDeviceCallback callback);

    Cancelable bindQRDevice(String mac, IBindDeviceCallback callback);

    Cancelable bindThirdId(CloudDevice cloudDevice, String thirdId, String tradeName, int thirdType, ISDKCallback callback);

    Cancelable cancelShare(int tUserId, ShareStatusInfo shareState, String iotId, ISDKCallback callback);

    /**
     * closeTimer, openTimer and closeDelayTime take an int named timer. deleteTimer and both
     * update calls take timingRuleId, and deleteDelayTime takes triggerTimeId.
     */
    Cancelable closeDelayTime(int timer, ISDKCallback callback);

    Cancelable closeTimer(int timer, ISDKCallback callback);

    /**
     * Linkage calls (getLRDP, getLRList, delLinkageRule, saveLinkageRule) involve two devices,
     * while trigger calls (getTRDP, getTRList, delTriggerRule, saveTriggerRule) take one device.
     */
    Cancelable delLinkageRule(CloudDevice cloudDevice, CloudDevice sDevice, int triggerId, ISDKCallback callback);

    /**
     * delNoticeRule and delShareMsg also have List<Integer> overloads near the end, which take
     * several ids in one call.
     */
    Cancelable delNoticeRule(int id, ISDKCallback callback);

    Cancelable delShareDevice(int fuseId, String iotId, ISDKCallback callback);

    Cancelable delShareMsg(int msgId, ISDKCallback callback);

    Cancelable delSubDevice(CloudDevice cloudDevice, ISDKCallback callback);

    Cancelable delSubDevicekey(int mappingId, ISDKCallback callback);

    Cancelable delTriggerRule(CloudDevice cloudDevice, int triggerId, ISDKCallback callback);

    Cancelable deleteDelayTime(int triggerTimeId, ISDKCallback callback);

    Cancelable deleteTimer(int timingRuleId, ISDKCallback callback);

    /**
     * There are three history ranges. getAllDeviceDataByDate bounds one key with two TimeData
     * values. getDeviceDataByDate splits the start and end into year, month and day ints for
     * several keys. getDeviceDataByMonth does the same but without the day.
     */
    Cancelable getAllDeviceDataByDate(CloudDevice cloudDevice, String key, TimeData timeStart, TimeData timeEnd, ICallback<List<DeviceData>> callback);

    /**
     * Latest values arrive for the whole device as a String-to-String map, whereas getDeviceData
     * asks for a single key.
     */
    Cancelable getAllLatestData(CloudDevice cloudDevice, ICallback<Map<String, String>> callback);

    /**
     * Unlike the year/month/day range calls, this takes its range as a single int day together
     * with the keys.
     */
    Cancelable getCombinedDeviceData(CloudDevice cloudDevice, List<String> keys, int day, ICallback<List<CombinedDeviceData>> callback);

    Cancelable getDelayTimeList(CloudDevice cloudDevice, ICallback<List<DelayTime>> callback);

    /**
     * The two overloads without a callback return the CloudDevice directly. The two below take the
     * same arguments plus an ICallback and return a Cancelable instead.
     */
    CloudDevice getDevice(String iotId);

    CloudDevice getDevice(String iotId, String subsetId);

    Cancelable getDevice(String iotId, ICallback<CloudDevice> callback);

    /**
     * querySubdevice has the same iotId, subIotId and callback shape as this overload.
     */
    Cancelable getDevice(String iotId, String subIotId, ICallback<CloudDevice> callback);

    Cancelable getDeviceBindInfoByMac(List<BindDeviceReqInfo> list, ICallback<List<DeviceBindInfo>> callback);

    Cancelable getDeviceData(CloudDevice cloudDevice, String key, ICallback<DeviceData> callback);

    Cancelable getDeviceDataByDate(CloudDevice cloudDevice, List<String> keys, int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay, ICallback<Map<String, List<TimeAndValue>>> callback);

    Cancelable getDeviceDataByMonth(CloudDevice cloudDevice, List<String> keys, int startYear, int startMonth, int endYear, int endMonth, ICallback<Map<String, List<TimeAndValue>>> callback);

    Cancelable getDeviceInfo(CloudDevice cloudDevice, ICallback<DeviceInfo> callback);

    Cancelable getDeviceList(ICallback<List<CloudDevice>> callback);

    /**
     * getDeviceListData, getDeviceOperatorList and getUserOperatorList all take a key and a count;
     * they differ in what their lists hold.
     */
    Cancelable getDeviceListData(CloudDevice cloudDevice, String key, int count, ICallback<List<DeviceData>> callback);

    Cancelable getDeviceOperatorList(CloudDevice cloudDevice, String key, int count, ICallback<List<OperatorData>> callback);

    Cancelable getDeviceShareInfo(String iotId, ICallback<List<DeviceShareInfo>> callback);

    Cancelable getDeviceWeatherAndLocation(CloudDevice cloudDevice, ICallback<CloudLocationAndWeather> callback);

    Cancelable getFeedbackList(int productId, ICallback<List<Feedback>> callback);

    Cancelable getFeedbackType(ICallback<List<FeedbackType>> callback);

    Cancelable getHistoryDeviceDataList(CloudDevice cloudDevice, String key, ICallback<List<DeviceData>> callback);

    /**
     * Issued and reported data points are fetched by productId rather than by device, and both
     * answer with List<DataPoint>.
     */
    Cancelable getIssuedDP(int productId, ICallback<List<DataPoint>> callback);

    Cancelable getLRDP(CloudDevice sDevice, CloudDevice dDevice, ICallback<LinkageDPList> callback);

    Cancelable getLRList(CloudDevice sDevice, CloudDevice dDevice, ICallback<List<Linkage>> callback);

    Cancelable getNoticeMessageList(ICallback<List<NoticeMessage>> callback);

    /**
     * The overload without TimeData bounds requests the message list with no explicit range.
     */
    Cancelable getNoticeMessageList(TimeData startTime, TimeData endTime, ICallback<List<NoticeMessage>> callback);

    Cancelable getNoticeRuleList(CloudDevice cloudDevice, int noticeFullState, int id, ICallback<List<NoticeRule>> callback);

    Cancelable getNotifyAudioDevice(String ssid, String password, ICallback<Object> callback);

    Cancelable getProductInfo(int productId, ICallback<Product> callback);

    Cancelable getProductList(ICallback<List<Product>> callback);

    Cancelable getRecentShareList(ICallback<List<DeviceShareUserInfo>> callback);

    Cancelable getReportedDP(int productId, ICallback<List<DataPoint>> callback);

    Cancelable getShareList(ICallback<List<ShareableDevice>> callback);

    Cancelable getShareMsgList(ICallback<List<ShareMessage>> callback);

    Cancelable getSubDeviceKeyList(String subsetId, ICallback<List<SubDeviceKey>> callback);

    Cancelable getSubValideKeyList(int productId, CloudDevice cloudDevice, ICallback<List<Integer>> callback);

    Cancelable getTRDP(CloudDevice cloudDevice, ICallback<TriggerDPList> callback);

    Cancelable getTRList(CloudDevice cloudDevice, ICallback<List<Trigger>> callback);

    Cancelable getTimerList(CloudDevice cloudDevice, ICallback<List<Timer>> callback);

    Cancelable getUserOperatorList(CloudDevice cloudDevice, String key, int count, ICallback<List<OperatorData>> callback);

    Cancelable modifyDeviceName(CloudDevice device, String displayName, ISDKCallback callback);

    Cancelable openTimer(int timer, ISDKCallback callback);

    Cancelable querySubdevice(String iotId, String subIotId, ICallback<CloudDevice> callback);

    /**
     * A feedback entry carries a productId, sn, an fType, a phone, the text and a list of files;
     * getFeedbackType answers with the available FeedbackType values.
     */
    Cancelable saveFeedback(int productId, String sn, int fType, String phone, String content, List<File> fileList, ISDKCallback callback);

    Cancelable saveLinkageRule(CloudDevice device, CloudDevice targetDevice, String title, String extensionCondition, String conditionValue, int conditionId, String conditionKey, String extension, String value, int id, String key, ISDKCallback callback);

    Cancelable saveTriggerRule(CloudDevice cloudDevice, String title, String symbol, String value, int id, String key, int strategy, String account, String message, int interval, int count, ISDKCallback callback);

    /**
     * The File form and the String form of setDeviceIcon are chosen by the static type of the icon
     * argument.
     */
    Cancelable setDeviceIcon(CloudDevice cloudDevice, File icon, ISDKCallback callback);

    Cancelable setDeviceIcon(CloudDevice cloudDevice, String icon, ISDKCallback callback);

    Cancelable setNoticeRule(CloudDevice cloudDevice, int id, List<NoticeRule> list, ISDKCallback callback);

    Cancelable setSubDeviceName(String sunIotId, String subName, ISDKCallback callback);

    /**
     * Most configuration starters take an ssid, a password and either one productId or a
     * List<Integer> of product ids, and they report through ISDKCallback. Each mode has a matching
     * stop method with no arguments below.
     */
    void startAirKissSmart(String ssid, String password, int productId, ISDKCallback callback);

    void startEspSmart(String ssid, String password, int productId, ISDKCallback callback);

    void startHFSmart(String ssid, String password, int productId, ISDKCallback callback);

    /**
     * Both MTK overloads also take a macAddress before the callback.
     */
    void startMTKSmart(String ssid, String password, int productId, String macAddress, ISDKCallback callback);

    void startMicoSmart(String ssid, String password, int productId, ISDKCallback callback);

    void startQCSmart(String ssid, String password, int productId, ISDKCallback callback);

    void startRdaSmart(String ssid, String password, int productId, ISDKCallback callback);

    /**
     * Device search reports through DeviceFoundListener instead of ISDKCallback and takes a
     * product id list and a version. stopSearchDevice ends it.
     */
    void startSearchDevice(List<Integer> productIdList, int version, DeviceFoundListener listener);

    void startTiSmart(String ssid, String pwd, int productId, ISDKCallback callback);

    void stopAirKissSmart();

    void stopEspSmart();

    void stopHFSmart();

    void stopMTKSmart();

    void stopMicoSmart();

    void stopQCSmart();

    void stopRdaSmart();

    void stopSearchDevice();

    void stopTiSmart();

    Cancelable syncThirdDeviceWithType(String ssid, int password, ICallback<Object> callback);

    Cancelable unbindDevice(CloudDevice cloudDevice, ISDKCallback callback);

    Cancelable updateDelayTime(CloudDevice cloudDevice, int timingRuleId, int time, int timeInterval, String dpKey, String dpValue, ISDKCallback callback);

    Cancelable updateTimer(CloudDevice cloudDevice, int timingRuleId, int time, int circle, String dpKey, String dpValue, ISDKCallback callback);

    Cancelable verifyShareUser(String tel, String iotId, ICallback<VerifyShareInfo> callback);

    Cancelable verifyShareUserEmail(String email, String iotId, ICallback<VerifyShareInfo> callback);

    /**
     * The silentFlag overloads for adding and updating timers and delay timers follow; each adds
     * that int just before the callback.
     */
    Cancelable addDelayTime(CloudDevice cloudDevice, int time, int timeInterval, String dpKey, String dpValue, int silentFlag, ISDKCallback callback);

    Cancelable addTimer(CloudDevice cloudDevice, int time, int circle, String dpKey, String dpValue, int silentFlag, ISDKCallback callback);

    /**
     * An overload of getDeviceList that adds a boolean flag.
     */
    Cancelable getDeviceList(boolean flag, ICallback<List<CloudDevice>> callback);

    void startHFSmart(String ssid, String pwd, List<Integer> productIdList, ISDKCallback callback);

    Cancelable updateDelayTime(CloudDevice cloudDevice, int timingRuleId, int time, int timeInterval, String dpKey, String dpValue, int silentFlag, ISDKCallback callback);

    Cancelable updateTimer(CloudDevice cloudDevice, int timingRuleId, int time, int circle, String dpKey, String dpValue, int silentFlag, ISDKCallback callback);

    /**
     * This form and startHFSmart(ssid, password, productId, callback) are told apart by arity.
     * Here the two ints are new_version_OldValue and newValue, and no productId is passed.
     */
    void startHFSmart(String ssid, String pwd, int new_version_OldValue, int newValue, ISDKCallback callback);

    void startAirKissSmart(String ssid, String password, List<Integer> productIdList, ISDKCallback callback);

    /**
     * startEspSmart has four forms: single id or id list, each with or without a leading isHidden
     * boolean.
     */
    void startEspSmart(boolean isHidden, String ssid, String password, int productId, ISDKCallback callback);

    void startMTKSmart(String ssid, String password, List<Integer> productIdList, String macAddress, ISDKCallback callback);

    void startMicoSmart(String ssid, String password, List<Integer> productIdList, ISDKCallback callback);

    void startQCSmart(String ssid, String password, List<Integer> productIdList, ISDKCallback callback);

    void startRdaSmart(String ssid, String password, List<Integer> productIdList, ISDKCallback callback);

    void startTiSmart(String ssid, String pwd, List<Integer> productIdList, ISDKCallback callback);

    Cancelable delNoticeRule(List<Integer> list, ISDKCallback callback);

    Cancelable delShareMsg(List<Integer> list, ISDKCallback callback);

    /**
     * The HF list form can also take an int type before the callback.
     */
    void startHFSmart(String ssid, String pwd, List<Integer> productIdList, int type, ISDKCallback callback);

    void startEspSmart(String ssid, String password, List<Integer> productIdList, ISDKCallback callback);

    void startEspSmart(boolean isHidden, String ssid, String password, List<Integer> productIdList, ISDKCallback callback);
}
