/*
 * Supplies the 1920x1080 design size and resource ids for a base theme. FullHdAccentTheme and
 * FullHdCompactTheme extend it and override only its resource getters. Item width is 160 dp
 * converted through ScreenUtils, and item height keeps the 16:9 shape of the design.
 */
package app.theme;

import app.R;
import config.AppConfig;
import app.util.ScreenUtils;

public class FullHdTheme implements ThemeResources {

    @Override
    public int getDesignWidth() {
        return 1920;
    }

    @Override
    public int getDesignHeight() {
        return 1080;
    }

    @Override
    public int getItemWidth() {
        return ScreenUtils.dpToPx(160f);
    }

    @Override
    public int getItemHeight() {
        // The converted width is scaled by 1080/1920 and truncated: a width of 320 px gives 180
        // px.
        return (int) (ScreenUtils.dpToPx(160f) * 1080f / 1920f);
    }

    @Override
    public int getProductImage() {
        return R.mipmap.ic_robot_lucy_downloading_logo;
    }

    @Override
    public int getBindFailureImage() {
        return R.mipmap.ic_wifi_config_failure_lucy;
    }

    @Override
    public int getBindSuccessImage() {
        return R.mipmap.ic_device_add_success_lucy;
    }

    @Override
    public int getSelectNetworkImage() {
        return 2131165596;
    }

    @Override
    public int getProductId() {
        if (AppConfig.currentVariant == AppConfig.VARIANT_FIRST)
            return 1009976843;
        if (AppConfig.currentVariant == AppConfig.VARIANT_SECOND)
            return 1008410591;
        if (AppConfig.currentVariant == AppConfig.VARIANT_THIRD)
            return 1009506721;
        // Variants are tested in order; any other value gets 1003031338.
        return 1003031338;
    }

    @Override
    public int getMapImage() {
        return R.mipmap.ic_robot_map_logo_lucy;
    }

    @Override
    public int getDisabledIcon() {
        return R.mipmap.ic_gcrobot_item_icon_disable_lucy;
    }

    @Override
    public int getEnabledIcon() {
        return R.mipmap.ic_gcrobot_item_icon_enable_lucy;
    }

    @Override
    public int getButtonStyle() {
        return R.style.FULL_HD_BUTTON_STYLE;
    }

    @Override
    public int[] getStepOneImageIds() {
        return defaultStepOneImageIds;
    }

    @Override
    public int[] getScanQrCodeImageIds() {
        return defaultScanQrCodeImageIds;
    }

    /**
     * These thumb sizes are static and outside ThemeResources, so they do not vary with the active
     * theme object and are read from this class.
     */
    public static int getThumbWidth() {
        return 172;
    }

    public static int getThumbHeight() {
        return 224;
    }
}
