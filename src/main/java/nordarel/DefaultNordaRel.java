package nordarel;

import com.belrero.trifohome.bean.NordaRelTag;
import com.belrero.trifohome.bean.MapColorType;
import com.belrero.trifohome.bean.OtaControlBean;
import com.belrero.trifohome.bean.OtaHistoryBean;
import com.belrero.trifohome.bean.VersionControlBean;
import com.belrero.trifohome.qinglian.bean.DeviceBean;

import java.util.List;

/**
 * Baseline per-model settings. Subclasses override only where a model differs from these answers.
 */
public class DefaultNordaRel implements NordaRelTag {
    @Override
    public boolean isDeviceSupported(DeviceBean deviceBean){
        throw null;
    }

    //配置支持ota
    @Override
    public boolean isOtaSupported() {
        throw null;
    }

    //配置是否支持日程
    @Override
    public boolean isRoutineEnabled() {
        throw null;
    }

    //配置是否支持地图
    @Override
    public boolean isMapEnabled() {
        return false;
    }

    //配置是否支持声音设置
    @Override
    public boolean isSoundEnabled() {
        throw null;
    }

    //配置是否支持夜灯
    @Override
    public boolean isLedEnabled() {
        return false;
    }

    //配置是否支持语音控制
    @Override
    public boolean isVoiceEnabled() {
        return false;
    }

    //配置是否支持固件升级
    @Override
    public boolean isFirmwareSupported() {
        throw null;
    }

    //配置是否支持定时回充
    @Override
    public boolean isTimerSupported() {
        return false;
    }

    //配置是否支持wifi网络以及设置
    @Override
    public boolean isWifiEnabled() {
        return false;
    }

    /**
     * Case-insensitive string comparison, so the app version must sort at or after "03.15". For
     * example, "03.15" and "03.20" pass and "03.14" fails. A null version throws
     * NullPointerException.
     */
    @Override
    public boolean isVersionSupported(String apkVersion) {
        return "03.15".compareToIgnoreCase(apkVersion)<=0;
    }

    @Override
    public boolean isFirmwareVersionSupported(String firmwareVersion) {
        throw null;
    }


    //配置默认背景缩放比例
    @Override
    public float getScale() {
        throw null;
    }

    //配置Layout页面默认的宽度
    @Override
    public int getLayoutSize(boolean isSend2Device) {
        throw null;
    }

    @Override
    public boolean isSchedulingEnabled() {
        return false;
    }

    //配置固件更新最新版本的获取
    @Override
    public OtaControlBean.OtaBean getOtaBean(OtaControlBean mOtaControlBean) {
        throw null;
    }

    @Override
    public String getAppVersion(VersionControlBean.VersionContrlBean.AppListBean appListBean) {
        throw null;
    }


    @Override
    public List<OtaHistoryBean.OtaBean> getOtaList(OtaHistoryBean otaHistoryBean) {
        throw null;
    }


    //获取清扫区域的颜色
    @Override
    public int getColorType() {
        // VivaNordaRel replaces this with COLOR_TYPE_VIVA.
        return MapColorType.COLOR_TYPE_LUCY;
    }


    //配置默认的策略配置的主题
    @Override
    public String getThemeName() {
        return "DEFAULTTHEME";
    }


    /**
     * 设置界面Item Tag 配置
     *
     * @return 顺序需要和Tag对应代码逻辑控制中配置一致
     */
    @Override
    public String[] getSettingTags() {
        // Entries are paired by index with getTagStates(). Adding, removing or moving a tag needs
        // the same change there.
        return new String[]{"ABOUT_DEV", "AUDIO_SETTINGS", "RE_CLEAN", "CLEAN_PLAN", "CLEAN_LOG", "CONSUMABLE_REPLACEMENT", "FUNCTION_TIPS_RESET", "FUNCTION_UNIT_CONVERT", "SOFTWARE_UPDATE"};
    }

    /**
     * @return 根据上述配置的数组顺序配置对应功能性的strut
     */
    @Override
    public boolean[] getTagStates() {
        // Nine entries, one per tag above. The false at index 3 turns off CLEAN_PLAN.
        return new boolean[]{true, true, true, false, true, true, true, true,true};
    }


}
