/*
 * Returns the 640x480 layout and resource ids for one theme. Item sizes are converted from dp by
 * ScreenUtils, the product id follows AppConfig.currentVariant, and the button style depends on
 * the stored server country. Unlike the other themes here, it reads SettingsStore, so its result
 * for getButtonStyle can change at run time.
 */
package app.theme;

import app.R;
import config.AppConfig;
import config.DefaultValues;
import app.util.ScreenUtils;
import app.util.SettingsStore;

/**
 * The design size is 640x480, with items fixed at 160x90 dp. The guide images come from the wide
 * tables.
 */
public class VgaTheme implements ThemeResources {

    @Override
    public int getDesignWidth() {
        return 640;
    }

    @Override
    public int getDesignHeight() {
        return 480;
    }

    @Override
    public int getItemWidth() {
        return ScreenUtils.dpToPx(160f);
    }

    @Override
    public int getItemHeight() {
        return ScreenUtils.dpToPx(90f);
    }

    @Override
    public int getProductImage() {
        return R.mipmap.ic_robot_emma_downloading_logo;
    }

    @Override
    public int getBindFailureImage() {
        return R.mipmap.ic_wifi_config_failure_emma;
    }

    @Override
    public int getBindSuccessImage() {
        return R.mipmap.ic_device_add_success_emma;
    }

    @Override
    public int getSelectNetworkImage() {
        // A literal id rather than an R reference.
        return 2131165595;
    }

    @Override
    public int getProductId() {
        // Checked in order; any other variant gets 1003031338.
        if (AppConfig.currentVariant == AppConfig.VARIANT_FIRST)
            return 1005962098;
        if (AppConfig.currentVariant == AppConfig.VARIANT_SECOND)
            return 1006528323;
        if (AppConfig.currentVariant == AppConfig.VARIANT_THIRD)
            return 1004855877;
        return 1003031338;
    }

    @Override
    public int getMapImage() {
        return R.mipmap.ic_robot_map_logo_emma;
    }

    @Override
    public int getDisabledIcon() {
        return R.mipmap.ic_gcrobot_item_icon_disable_emma;
    }

    @Override
    public int getEnabledIcon() {
        return R.mipmap.ic_gcrobot_item_icon_enable_emma;
    }

    @Override
    public int getButtonStyle() {
        // The stored country is compared, ignoring case, with DefaultValues.CN_COUNTRY_CODE on
        // every call. A match picks the CN style, and anything else picks the plain one.
        if (SettingsStore.getCurServerCountry().equalsIgnoreCase(DefaultValues.CN_COUNTRY_CODE))
            return R.style.VGA_BUTTON_STYLE_CN;
        return R.style.VGA_BUTTON_STYLE;
    }

    @Override
    public int[] getStepOneImageIds() {
        // Shared ThemeResources array, returned without copying.
        return wideStepOneImageIds;
    }

    @Override
    public int[] getScanQrCodeImageIds() {
        return wideScanQrCodeImageIds;
    }
}
