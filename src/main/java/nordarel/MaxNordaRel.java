/*
 * Settings for the Max model, which MaxwellNordaRel extends, so changes here reach both classes.
 * Its version gates are string compares: the cloud module version must reach "02.13" for device
 * support and "02.11" for firmware support, and a firmware version string must reach "03.15". The
 * app version, OTA history and latest OTA entry come from the Max fields of the server beans.
 * Sound and routines stay off.
 */
package nordarel;

import com.belrero.trifohome.App;
import com.belrero.trifohome.bean.OtaControlBean;
import com.belrero.trifohome.bean.OtaHistoryBean;
import com.belrero.trifohome.bean.VersionControlBean;
import com.belrero.trifohome.qinglian.bean.DeviceBean;

import java.util.List;

import app.util.DeviceManager;

/**
 * Adds map, LED, voice, timer and scheduling on top of the defaults. MaxwellNordaRel turns voice
 * and scheduling back off.
 */
public class MaxNordaRel extends DefaultNordaRel {

    @Override
    public String getAppVersion(VersionControlBean.VersionContrlBean.AppListBean appListBean) {
        return appListBean.getMax_version();
    }


    @Override
    public String[] getSettingTags() {
        // Fifteen tags: the nine default tags plus NOT_DISTURB_MODE, FUNCTION_CARPET_BOOST,
        // MOTION_DETECT, LOCAL_DEVICE, FUNCTION_TEST_FEATURE and FUNCTION_USER_FEEDBACK.
        return new String[]{"ABOUT_DEV", "AUDIO_SETTINGS", "NOT_DISTURB_MODE", "RE_CLEAN", "FUNCTION_CARPET_BOOST", "CLEAN_PLAN", "CLEAN_LOG", "CONSUMABLE_REPLACEMENT", "MOTION_DETECT", "FUNCTION_TIPS_RESET",
                "LOCAL_DEVICE", "FUNCTION_UNIT_CONVERT", "FUNCTION_TEST_FEATURE", "FUNCTION_USER_FEEDBACK", "SOFTWARE_UPDATE"};
    }

    @Override
    public List<OtaHistoryBean.OtaBean> getOtaList(OtaHistoryBean otaHistoryBean) {
        return otaHistoryBean.getMax_ota();
    }

    @Override
    public boolean isDeviceSupported(DeviceBean deviceBean) {
        // Same "02.13" module version floor as BotNordaRel; "02.12" fails.
        return deviceBean.cloudDevice.moduleVersion.compareToIgnoreCase("02.13") >= 0;
    }


    @Override
    public boolean isFirmwareSupported() {
        // Reads the device that DeviceManager reports as current, not a parameter, so the answer
        // follows whichever device is selected at call time.
        return DeviceManager.getCurrentDevice().cloudDevice.moduleVersion.compareToIgnoreCase("02.11") >= 0;
    }


    @Override
    public boolean isFirmwareVersionSupported(String firmwareVersion) {
        // Same "03.15" text floor as DefaultNordaRel.isVersionSupported: "03.16" passes, and so
        // does "3.0" because '3' sorts after '0', while "03.09" fails.
        return "03.15".compareToIgnoreCase(firmwareVersion)<=0;
    }

    //配置Layout页面默认的宽度
    @Override
    public int getLayoutSize(boolean isSend2Device) {
        return App.getScreenWidth() / 2;
    }


    @Override
    public float getScale() {
        return 1.0f;
    }

    //配置固件升级是否支持
    @Override
    public boolean isOtaSupported() {
        return true;
    }

    //配置是否支持声音设置
    @Override
    public boolean isSoundEnabled() {
        return false;
    }

    //配置是否支持日程
    @Override
    public boolean isRoutineEnabled() {
        return false;
    }

    @Override
    public boolean isMapEnabled() {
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

    //配置固件更新最新版本的获取
    @Override
    public OtaControlBean.OtaBean getOtaBean(OtaControlBean mOtaControlBean) {
        return mOtaControlBean.getMax();
    }

    @Override
    public boolean isSchedulingEnabled() {
        return true;
    }
}
