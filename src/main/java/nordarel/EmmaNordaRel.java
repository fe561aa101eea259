/*
 * Settings for the Emma model, built on DefaultNordaRel. It turns the JSON protocol flag off and
 * turns OTA and firmware upgrade on with no version check. Its app version and OTA entries come
 * from the Emma fields of the server beans.
 */
package nordarel;

import com.belrero.trifohome.App;
import com.belrero.trifohome.bean.OtaControlBean;
import com.belrero.trifohome.bean.OtaHistoryBean;
import com.belrero.trifohome.bean.VersionControlBean;
import com.belrero.trifohome.qinglian.bean.DeviceBean;

import java.util.List;

public class EmmaNordaRel extends DefaultNordaRel {

    // Emma speaks the binary Qinglian protocol (see ProtocolFactory)
    @Override
    public boolean isJsonProtocol() {
        return false;
    }

    @Override
    public String getAppVersion(VersionControlBean.VersionContrlBean.AppListBean appListBean) {
        return appListBean.getEmma_version();
    }

    @Override
    public String[] getSettingTags() {
        // Nine tags, the same count as the inherited getTagStates, which pairs its flags with
        // these by position; compared with the default list, RE_CLEAN is gone and LOCAL_DEVICE
        // follows FUNCTION_TIPS_RESET.
        return new String[]{"ABOUT_DEV", "AUDIO_SETTINGS", "CLEAN_PLAN", "CLEAN_LOG", "CONSUMABLE_REPLACEMENT", "FUNCTION_TIPS_RESET", "LOCAL_DEVICE", "FUNCTION_UNIT_CONVERT", "SOFTWARE_UPDATE"};
    }

    @Override
    public List<OtaHistoryBean.OtaBean> getOtaList(OtaHistoryBean otaHistoryBean) {
        return otaHistoryBean.getEmma_ota();
    }

    @Override
    public boolean isFirmwareVersionSupported(String firmwareVersion) {
        return true;
    }

    //配置固件更新最新版本的获取
    @Override
    public OtaControlBean.OtaBean getOtaBean(OtaControlBean mOtaControlBean) {
        return mOtaControlBean.getEmma();
    }

    //配置Layout页面默认的宽度
    @Override
    public int getLayoutSize(boolean isSend2Device) {
        return App.getScreenWidth() / 2;
    }

    //配置默认背景缩放比例
    @Override
    public float getScale() {
        return 1.0f;
    }

    //配置固件升级是否支持
    @Override
    public boolean isFirmwareSupported() {
        // Unconditional, unlike BotNordaRel and MaxNordaRel, which compare the current device's
        // module version.
        return true;
    }

    //配置是否支持固件升级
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
    public boolean isDeviceSupported(DeviceBean deviceBean) {
        // Accepts any device, whatever its module version.
        return true;
    }
}
