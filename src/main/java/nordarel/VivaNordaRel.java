/*
 * Settings for the Viva model, built on LucyNordaRel. It keeps Lucy's features, scale and layout,
 * but uses its own app version, OTA entries, settings tags, theme and cleaning-area colour.
 */
package nordarel;

import com.belrero.trifohome.bean.MapColorType;
import com.belrero.trifohome.bean.OtaControlBean;
import com.belrero.trifohome.bean.OtaHistoryBean;
import com.belrero.trifohome.bean.VersionControlBean;

import java.util.List;

public class VivaNordaRel extends LucyNordaRel {


    @Override
    public String getAppVersion(VersionControlBean.VersionContrlBean.AppListBean appListBean) {
        return appListBean.getViva_version();
    }

    @Override
    public String[] getSettingTags() {
        // Lucy's list without FUNCTION_TIPS_RESET, so every later tag sits one index earlier than
        // in LucyNordaRel.
        return new String[]{"ABOUT_DEV", "FUNCTION_TIRVS_AI", "STAIN_AREA_CLEAN", "AUDIO_SETTINGS", "NOT_DISTURB_MODE", "RE_CLEAN", "FUNCTION_CARPET_BOOST", "FUNCTION_WALL_FOLLOW_CLEAN", "CLEAN_PLAN",
                "CLEAN_LOG", "CONSUMABLE_REPLACEMENT", "MOTION_DETECT", "LOCAL_DEVICE", "FUNCTION_UNIT_CONVERT", "FUNCTION_TEST_FEATURE", "FUNCTION_USER_FEEDBACK", "SOFTWARE_UPDATE"};
    }

    @Override
    public int getColorType() {
        // Replaces the COLOR_TYPE_LUCY cleaning-area colour that LucyNordaRel inherits from
        // DefaultNordaRel.
        return MapColorType.COLOR_TYPE_VIVA;
    }
    /**
     * OTA history comes from getViva_ota and the latest entry from getViva, in place of the Lucy
     * fields.
     */
    @Override
    public List<OtaHistoryBean.OtaBean> getOtaList(OtaHistoryBean otaHistoryBean) {
        return otaHistoryBean.getViva_ota();
    }

    //配置固件更新最新版本的获取
    @Override
    public OtaControlBean.OtaBean getOtaBean(OtaControlBean mOtaControlBean) {
        return mOtaControlBean.getViva();
    }

    @Override
    public String getThemeName() {
        // Replaces LucyNordaRel's "BLACKGOLDTHEME".
        return "VIVATHEME";
    }

    //配置固件升级是否支持
    @Override
    public boolean isOtaSupported() {
        // Repeats the true that LucyNordaRel already returns, so this answer still holds if Lucy's
        // changes.
        return true;
    }



}
