/*
 * Declares the display callbacks a robot screen implements on top of BaseView, so the same
 * implementer also supplies the loading, handler and release contract. Plain numbers and strings
 * arrive for fields such as battery, volume, mode and status. Bean objects arrive for clean task
 * state, network info, map, pose, clean params, spot and stain data. Every method is abstract, so
 * each implementer must define all of them.
 */
package json;

import app.telemetry.MapUpdate;
import app.telemetry.ZoneInfo;

import com.belrero.trifohome.bean.CleanTaskStateBean;
import com.belrero.trifohome.bean.LucyMapManageInfoBean;
import com.belrero.trifohome.bean.LucyPoseInfo;
import com.belrero.trifohome.bean.MonitorDetectItem;
import com.belrero.trifohome.bean.NetInfoBean;
import com.belrero.trifohome.bean.StainCleanInfoBean;
import com.belrero.trifohome.bean.viva.VivaCleanParams;
import com.belrero.trifohome.bean.viva.VivaSpotInfoBean;

import java.util.ArrayList;

public interface RobotView extends BaseView {

    public void setName(String name);
    public void showTitle(String title);
    public void setUrl(String url);

    public void setBattery(int battery);
    public void setVolume(int volume);
    public void setVersion(String version);
    public void setSerialNumber(String serialNumber);
    public void setMode(int mode);

    public void setHint(String hint);
    public void setTip(String tip);
    public void setAccountInfo(String name, String email, String photoUrl);
    /**
     * Pairs a string key with an int value, so this one method can update any labelled number
     * without a dedicated setter.
     */
    public void setLabelValue(String key, int value);
    public void setOption(String permission , boolean on) ;

    public void setPercent(int percent);
    public void setRelocStatus(int progress);
    public void setStatus(int status);
    public void setCount(int count);

    public void showSubtitle(String subtitle);
    public void showCleanTaskState(CleanTaskStateBean cleanTaskStateBean);

    public void showMonitorItem(MonitorDetectItem monitorDetectItem);
    public void showDeviceStatus(ZoneInfo zoneInfo);

    public void showNetInfo(NetInfoBean netInfoBean);
    public void showMessage(String message);
    public void showMap(MapUpdate mapInfo);
    public void showPose(LucyPoseInfo poseInfo);
    /**
     * Receives the image as a bare byte array, with no width, height or format passed alongside
     * it.
     */
    void showImage(byte[] jpegArray);

    void showCleanParams(VivaCleanParams cleanParams);
    void showSpotInfo(VivaSpotInfoBean spotInfo);
    void showStainClean(StainCleanInfoBean stainCleanInfo);

    /**
     * Takes ArrayList rather than List, so callers must hand over that concrete type.
     */
    void showMapList(ArrayList<LucyMapManageInfoBean> lucyMapManageInfoBeans);

    /**
     * Declared apart from BaseView's showToastMessage, so implementers must provide both even if
     * they behave alike.
     */
    void showToast(String message);



}
