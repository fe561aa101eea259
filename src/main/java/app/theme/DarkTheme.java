/*
 * Returns fixed layout sizes and resource ids for one theme. The item size is converted from dp by
 * ScreenUtils on each call, and the product id is picked from AppConfig.currentVariant. Its
 * step-one and scan image lists are the dark arrays declared in ThemeResources.
 */
package app.theme;

import app.R;
import config.AppConfig;
import app.util.ScreenUtils;

/**
 * The design size and item sizes match VgaTheme. This theme differs in its images, icons, product id,
 * style and dark tables.
 */
public class DarkTheme implements ThemeResources {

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
        return R.mipmap.ic_robot_downloading_logo;
    }

    @Override
    public int getBindFailureImage() {
        return R.mipmap.ic_wifi_config_failure;
    }

    @Override
    public int getBindSuccessImage() {
        return R.mipmap.ic_device_add_success;
    }

    @Override
    public int getSelectNetworkImage() {
        // A literal id, where the other image getters use R references.
        return 2131165594;
    }

    @Override
    public int getProductId() {
        // Variants are tested in turn. Any other value gets 1007812638, a fallback unlike the
        // 1003031338 that the other themes here use.
        if (AppConfig.currentVariant == AppConfig.VARIANT_FIRST)
            return 1008276975;
        if (AppConfig.currentVariant == AppConfig.VARIANT_SECOND)
            return 1008192563;
        if (AppConfig.currentVariant == AppConfig.VARIANT_THIRD)
            return 1001657379;
        return 1007812638;
    }

    @Override
    public int getMapImage() {
        return R.mipmap.ic_robot_map_logo;
    }

    @Override
    public int getDisabledIcon() {
        return R.mipmap.ic_gcrobot_item_icon_disable;
    }

    @Override
    public int getEnabledIcon() {
        return R.mipmap.ic_gcrobot_item_icon_enable;
    }

    @Override
    public int getButtonStyle() {
        return R.style.DARK_BUTTON_STYLE;
    }

    @Override
    public int[] getStepOneImageIds() {
        // Returns the shared interface array itself, so changing an element changes it for every
        // caller.
        return darkStepOneImageIds;
    }

    @Override
    public int[] getScanQrCodeImageIds() {
        return darkScanQrCodeImageIds;
    }
}
