/*
 * Settings for the Ollie model, built on LucyNordaRel. It reads its app version and OTA entries
 * from the Ollie fields, sets its own tag states and turns routines off.
 */
package nordarel;

import com.belrero.trifohome.bean.OtaControlBean;
import com.belrero.trifohome.bean.OtaHistoryBean;
import com.belrero.trifohome.bean.VersionControlBean;

import java.util.List;

/**
 * Uses LucyNordaRel's tags, theme and layout, with its own OTA source and routines turned off.
 */
public class OllieNordaRel extends LucyNordaRel {


    @Override
    public String getAppVersion(VersionControlBean.VersionContrlBean.AppListBean appListBean) {
        return appListBean.getOllie_version();
    }

    @Override
    public boolean[] getTagStates() {
        // These flags pair with the inherited Lucy tags by position, so the first four, ABOUT_DEV
        // through AUDIO_SETTINGS, are off.
        return new boolean[]{false, false, false, false, true, true, true, true,true};

    }

    @Override
    public List<OtaHistoryBean.OtaBean> getOtaList(OtaHistoryBean otaHistoryBean) {
        return otaHistoryBean.getOllie_ota();
    }

    //配置固件更新最新版本的获取
    @Override
    public OtaControlBean.OtaBean getOtaBean(OtaControlBean mOtaControlBean) {
        return mOtaControlBean.getOllie();
    }

    //配置固件升级是否支持
    @Override
    public boolean isOtaSupported() {
        return true;
    }


    //配置是否支持日程
    @Override
    public boolean isRoutineEnabled() {
        // Overrides the true that LucyNordaRel returns.
        return false;
    }

}
