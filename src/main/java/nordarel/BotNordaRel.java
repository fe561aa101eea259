/*
 * Settings for the Bot model, built on DefaultNordaRel. OTA is on. The app version, OTA history
 * and latest OTA entry come from the Bot fields of the server beans. Device and firmware support
 * depend on the cloud module version. Sound, routines, scale and layout give the same answers as
 * the defaults.
 */
package nordarel;

import com.belrero.trifohome.App;
import com.belrero.trifohome.bean.OtaControlBean;
import com.belrero.trifohome.bean.OtaHistoryBean;
import com.belrero.trifohome.bean.VersionControlBean;
import com.belrero.trifohome.qinglian.bean.DeviceBean;

import java.util.List;

import app.util.DeviceManager;

public class BotNordaRel extends DefaultNordaRel {

    @Override
    public String getAppVersion(VersionControlBean.VersionContrlBean.AppListBean appListBean) {
        return appListBean.getBot_version();

    }

    @Override
    public List<OtaHistoryBean.OtaBean> getOtaList(OtaHistoryBean otaHistoryBean) {
        return otaHistoryBean.getBot_ota();
    }

    @Override
    public boolean isFirmwareVersionSupported(String firmwareVersion) {
        return false;
    }

    //配置固件更新最新版本的获取
    @Override
    public OtaControlBean.OtaBean getOtaBean(OtaControlBean mOtaControlBean) {
        return mOtaControlBean.getM6();
    }

    @Override
    public boolean isDeviceSupported(DeviceBean deviceBean) {
        // This is a text compare, not a numeric one: "02.9" passes because '9' sorts after '1',
        // while "02.10" fails.
        return deviceBean.cloudDevice.moduleVersion.compareToIgnoreCase("02.13") >= 0;
    }

    @Override
    public int getLayoutSize(boolean isSend2Device) {
        return App.getScreenWidth() / 2;
    }

    @Override
    public boolean isFirmwareSupported() {
        // Checks the device that DeviceManager reports as current, not a parameter, against a
        // lower "02.11" floor, so a module at "02.12" passes here yet fails isDeviceSupported.
        return DeviceManager.getCurrentDevice().cloudDevice.moduleVersion.compareToIgnoreCase("02.11") >= 0;
    }

    //配置默认背景缩放比例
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

}
