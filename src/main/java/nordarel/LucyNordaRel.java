package nordarel;

import com.belrero.trifohome.App;
import com.belrero.trifohome.bean.OtaControlBean;
import com.belrero.trifohome.bean.OtaHistoryBean;
import com.belrero.trifohome.bean.VersionControlBean;
import com.belrero.trifohome.qinglian.bean.DeviceBean;

import java.util.List;

/**
 * Map, sound, LED, voice, timer, scheduling and Wi-Fi are all on. OllieNordaRel and
 * VivaNordaRel build on this class, and the colour type stays the default.
 */
public class LucyNordaRel extends DefaultNordaRel {


    @Override
    public String getAppVersion(VersionControlBean.VersionContrlBean.AppListBean appListBean) {
        return appListBean.getLucy_version();
    }


    @Override
    public String[] getSettingTags() {
        // Eighteen tags. getTagStates() is not overridden here, so the states come from
        // DefaultNordaRel.
        return new String[]{"ABOUT_DEV", "FUNCTION_TIRVS_AI", "STAIN_AREA_CLEAN", "AUDIO_SETTINGS", "NOT_DISTURB_MODE", "RE_CLEAN", "FUNCTION_CARPET_BOOST", "FUNCTION_WALL_FOLLOW_CLEAN", "CLEAN_PLAN",
                "CLEAN_LOG", "CONSUMABLE_REPLACEMENT", "MOTION_DETECT", "FUNCTION_TIPS_RESET", "LOCAL_DEVICE", "FUNCTION_UNIT_CONVERT", "FUNCTION_TEST_FEATURE", "FUNCTION_USER_FEEDBACK", "SOFTWARE_UPDATE"};
    }


    @Override
    public String getThemeName() {
        return "BLACKGOLDTHEME";
    }

    //地图元素支持: every MapShowTag element
    @Override
    public boolean[] getMapElementSupport() {
        return new boolean[]{true, true, true, true, true, true, true, true, true};
    }

    //Lucy has two cameras, switched from the detail screen
    @Override
    public boolean hasCameraSwitch() {
        return true;
    }

    @Override
    public List<OtaHistoryBean.OtaBean> getOtaList(OtaHistoryBean otaHistoryBean) {
        return otaHistoryBean.getLucy_ota();
    }

    //配置固件更新最新版本的获取
    @Override
    public OtaControlBean.OtaBean getOtaBean(OtaControlBean mOtaControlBean) {
        return mOtaControlBean.getLucy();
    }

    //配置Layout页面默认的宽度
    @Override
    public int getLayoutSize(boolean isSend2Device) {
        // Multiplying before dividing keeps the 90% in integer arithmetic. On a 1080 px screen
        // this gives 972 when not sending to the device, and the full 1080 when sending.
        return !isSend2Device ? App.getScreenWidth() * 9 / 10 : App.getScreenWidth();
    }

    //配置默认背景缩放比例
    @Override
    public float getScale() {
        // The background starts at a fifth of its size, against 1.0f in the Emma, Bot and Max
        // settings.
        return 0.2f;
    }

    //配置固件升级是否支持
    @Override
    public boolean isFirmwareSupported() {
        return true;
    }

    @Override
    public boolean isOtaSupported() {
        return true;
    }

    //配置固件升支持的版本配置
    @Override
    public boolean isVersionSupported(String apkVersion) {
        // Accepts every app version, instead of the "03.15" floor in DefaultNordaRel.
        return true;
    }

    //配置是否支持日程
    @Override
    public boolean isRoutineEnabled() {
        return true;
    }

    @Override
    public boolean isMapEnabled() {
        return true;
    }

    @Override
    public boolean isSoundEnabled() {
        return true;
    }


    @Override
    public boolean isLedEnabled() {
        return true;
    }


    @Override
    public boolean isVoiceEnabled() {
        return true;
    }


    @Override
    public boolean isTimerSupported() {
        return true;
    }


    @Override
    public boolean isDeviceSupported(DeviceBean deviceBean) {
        return true;
    }


    @Override
    public boolean isSchedulingEnabled() {
        return true;
    }


    @Override
    public boolean isWifiEnabled() {
        return true;
    }


    @Override
    public boolean isFirmwareVersionSupported(String firmwareVersion) {
        return true;
    }


}
