package nordarel;

import com.belrero.trifohome.bean.NordaRelTag;
import com.belrero.trifohome.bean.MapColorType;
import com.belrero.trifohome.App;
import com.belrero.trifohome.bean.OtaControlBean;
import com.belrero.trifohome.bean.OtaHistoryBean;
import com.belrero.trifohome.bean.VersionControlBean;
import com.belrero.trifohome.qinglian.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Baseline per-model settings. Subclasses override only where a model differs from these answers.
 * The baseline model supports no optional feature, has no OTA or app version entry of its own,
 * draws its background at full scale and lays its map out at half the screen width.
 */
public class DefaultNordaRel implements NordaRelTag {
    public boolean isDeviceSupported(DeviceBean deviceBean){
        return false;
    }

    //配置支持ota
    public boolean isOtaSupported() {
        return false;
    }

    //配置是否支持日程
    public boolean isRoutineEnabled() {
        return false;
    }

    //配置是否支持地图
    public boolean isMapEnabled() {
        return false;
    }

    //配置是否支持声音设置
    public boolean isSoundEnabled() {
        return false;
    }

    //配置是否支持夜灯
    public boolean isLedEnabled() {
        return false;
    }

    //配置是否支持语音控制
    public boolean isVoiceEnabled() {
        return false;
    }

    //配置是否支持固件升级
    public boolean isFirmwareSupported() {
        return false;
    }

    //配置是否支持定时回充
    public boolean isTimerSupported() {
        return false;
    }

    //配置是否支持购买配件: no purchase, so the baseline answers false
    public boolean isPurchaseEnabled() {
        return false;
    }

    //配置是否使用JSON协议 (ProtocolFactory: every model but Emma speaks JSON)
    public boolean isJsonProtocol() {
        return true;
    }

    //配置是否支持wifi网络以及设置
    public boolean isWifiEnabled() {
        return false;
    }

    /**
     * Case-insensitive string comparison, so the app version must sort at or after "03.15". For
     * example, "03.15" and "03.20" pass and "03.14" fails. A null version throws
     * NullPointerException.
     */
    public boolean isVersionSupported(String apkVersion) {
        return "03.15".compareToIgnoreCase(apkVersion)<=0;
    }

    public boolean isFirmwareVersionSupported(String firmwareVersion) {
        return false;
    }


    //配置默认背景缩放比例
    public float getScale() {
        return 1.0f;
    }

    //配置Layout页面默认的宽度
    public int getLayoutSize(boolean isSend2Device) {
        return App.getScreenWidth() / 2;
    }

    public boolean isSchedulingEnabled() {
        return false;
    }

    //配置固件更新最新版本的获取
    public OtaControlBean.OtaBean getOtaBean(OtaControlBean mOtaControlBean) {
        return null;
    }

    public String getAppVersion(VersionControlBean.VersionContrlBean.AppListBean appListBean) {
        return "";
    }


    public List<OtaHistoryBean.OtaBean> getOtaList(OtaHistoryBean otaHistoryBean) {
        return new ArrayList<>();
    }


    //配置是否有摄像头切换 (the detail screen's camera switch button)
    public boolean hasCameraSwitch() {
        return false;
    }

    //地图风格, handed to the room segmentation and drawing of the map
    public int getMapStyle() {
        return 0;
    }

    /**
     * 地图元素支持: one entry per MapShowTag.MapShowTagList tag, in that order. The baseline model
     * has no map, so no element.
     */
    public boolean[] getMapElementSupport() {
        return new boolean[]{false, false, false, false, false, false, false, false, false};
    }

    //获取清扫区域的颜色
    public int getColorType() {
        // VivaNordaRel replaces this with COLOR_TYPE_VIVA.
        return MapColorType.COLOR_TYPE_LUCY;
    }


    //配置默认的策略配置的主题
    public String getThemeName() {
        return "DEFAULTTHEME";
    }


    /**
     * 设置界面Item Tag 配置
     *
     * @return 顺序需要和Tag对应代码逻辑控制中配置一致
     */
    public String[] getSettingTags() {
        // Entries are paired by index with getTagStates(). Adding, removing or moving a tag needs
        // the same change there.
        return new String[]{"ABOUT_DEV", "AUDIO_SETTINGS", "RE_CLEAN", "CLEAN_PLAN", "CLEAN_LOG", "CONSUMABLE_REPLACEMENT", "FUNCTION_TIPS_RESET", "FUNCTION_UNIT_CONVERT", "SOFTWARE_UPDATE"};
    }

    /**
     * @return 根据上述配置的数组顺序配置对应功能性的strut
     */
    public boolean[] getTagStates() {
        // Nine entries, one per tag above. The false at index 3 turns off CLEAN_PLAN.
        return new boolean[]{true, true, true, false, true, true, true, true,true};
    }


}
