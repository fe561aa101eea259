package nordarel;

import com.belrero.trifohome.bean.OtaControlBean;
import com.belrero.trifohome.bean.OtaHistoryBean;
import com.belrero.trifohome.bean.VersionControlBean;

import java.util.List;

/**
 * Keeps MaxNordaRel's tags, version checks and layout. It has its own app version and OTA
 * entries, and voice and scheduling are off.
 */
public class MaxwellNordaRel extends MaxNordaRel {

    @Override
    public String getAppVersion(VersionControlBean.VersionContrlBean.AppListBean appListBean) {
        return appListBean.getMaxwell_version();
    }

    @Override
    public List<OtaHistoryBean.OtaBean> getOtaList(OtaHistoryBean otaHistoryBean) {
        return otaHistoryBean.getMaxwell_ota();
    }

    //配置固件更新最新版本的获取
    @Override
    public OtaControlBean.OtaBean getOtaBean(OtaControlBean mOtaControlBean) {
        return mOtaControlBean.getMaxwell();
    }

    @Override
    public boolean isVoiceEnabled() {
        return false;
    }

    @Override
    public boolean isSchedulingEnabled() {
        return false;
    }
}
