/*
 * Returns the 640x480 design size, item sizes of 160x90 dp converted by ScreenUtils, and a fixed
 * set of resource ids. The product id is chosen from AppConfig.currentVariant. Its guide images
 * are the light arrays from ThemeResources, and its scan list holds the same ids as the wide one
 * that VgaTheme uses.
 */
package app.theme;

import app.R;
import config.AppConfig;
import app.util.ScreenUtils;

/**
 * This is the base of LightAltTheme, which changes only the product id.
 */
public class LightTheme implements ThemeResources {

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
        return R.mipmap.ic_robot_max_downloading_logo;
    }

    @Override
    public int getBindFailureImage() {
        return R.mipmap.ic_wifi_config_failure_max;
    }

    @Override
    public int getBindSuccessImage() {
        return R.mipmap.ic_device_add_success_max;
    }

    @Override
    public int getSelectNetworkImage() {
        // A literal id, unlike the R references of the other image getters.
        return 2131165597;
    }

    @Override
    public int getProductId() {
        // Checked in order; unlisted variants get 1003031338.
        if (AppConfig.currentVariant == AppConfig.VARIANT_FIRST)
            return 1007380225;
        if (AppConfig.currentVariant == AppConfig.VARIANT_SECOND)
            return 1003150420;
        if (AppConfig.currentVariant == AppConfig.VARIANT_THIRD)
            return 1005454992;
        return 1003031338;
    }

    @Override
    public int getMapImage() {
        return R.mipmap.ic_robot_map_logo_max;
    }

    @Override
    public int getDisabledIcon() {
        return R.mipmap.ic_gcrobot_item_icon_disable_max;
    }

    @Override
    public int getEnabledIcon() {
        return R.mipmap.ic_gcrobot_item_icon_enable_max;
    }

    @Override
    public int getButtonStyle() {
        return R.style.LIGHT_BUTTON_STYLE;
    }

    @Override
    public int[] getStepOneImageIds() {
        return lightStepOneImageIds;
    }

    @Override
    public int[] getScanQrCodeImageIds() {
        // Returns the shared array itself, not a copy.
        return lightScanQrCodeImageIds;
    }
}
