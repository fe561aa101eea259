/*
 * Subclass of the 1920x1080 theme whose sizing and capture getters stay inherited, so any change
 * to the sizes in FullHdTheme reaches this theme too. Only its resources, style, image lists and
 * product ids differ from the parent.
 */
package app.theme;

import app.R;
import config.AppConfig;

/**
 * The 1920x1080 design and item sizes are kept from FullHdTheme. The product, bind, network and map
 * images, icons, product id, style and tables are replaced.
 */
public class FullHdAccentTheme extends FullHdTheme {

    @Override
    public int getProductImage() {
        return R.mipmap.ic_robot_ollie_downloading_logo;
    }

    @Override
    public int getBindFailureImage() {
        return R.mipmap.ic_wifi_config_failure_ollie;
    }

    @Override
    public int getBindSuccessImage() {
        return R.mipmap.ic_device_add_success_ollie;
    }

    @Override
    public int getSelectNetworkImage() {
        // A literal id rather than an R reference.
        return 2131165598;
    }

    @Override
    public int getProductId() {
        // Variants are checked in order. Any other value falls back to 1003031338, as in
        // FullHdTheme.
        if (AppConfig.currentVariant == AppConfig.VARIANT_FIRST)
            return 1002544572;
        if (AppConfig.currentVariant == AppConfig.VARIANT_SECOND)
            return 1004637019;
        if (AppConfig.currentVariant == AppConfig.VARIANT_THIRD)
            return 1002742801;
        return 1003031338;
    }

    @Override
    public int getMapImage() {
        return R.mipmap.ic_robot_map_logo_ollie;
    }

    @Override
    public int getDisabledIcon() {
        return R.mipmap.ic_robot_item_icon_disable_ollie;
    }

    @Override
    public int getEnabledIcon() {
        return R.mipmap.ic_robot_item_icon_enable_ollie;
    }

    @Override
    public int getButtonStyle() {
        return R.style.ACCENT_BUTTON_STYLE;
    }

    @Override
    public int[] getStepOneImageIds() {
        // The accent arrays come from ThemeResources and are returned shared, not copied.
        return accentStepOneImageIds;
    }

    @Override
    public int[] getScanQrCodeImageIds() {
        return accentScanQrCodeImageIds;
    }
}
