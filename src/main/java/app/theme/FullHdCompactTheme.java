package app.theme;

import app.R;
import config.AppConfig;

/**
 * The 1920x1080 design and item sizes are kept from FullHdTheme. The product, bind, network and map
 * images, icons, product id, style and tables are replaced.
 */
public class FullHdCompactTheme extends FullHdTheme {

    @Override
    public int getProductImage() {
        return R.mipmap.ic_robot_viva_downloading_logo;
    }

    @Override
    public int getBindFailureImage() {
        return R.mipmap.ic_wifi_config_failure_viva;
    }

    @Override
    public int getBindSuccessImage() {
        return R.mipmap.ic_device_add_success_viva;
    }

    @Override
    public int getSelectNetworkImage() {
        return 2131165599;
    }

    @Override
    public int getProductId() {
        if (AppConfig.currentVariant == AppConfig.VARIANT_FIRST)
            return 1001750021;
        if (AppConfig.currentVariant == AppConfig.VARIANT_SECOND)
            return 1007634474;
        if (AppConfig.currentVariant == AppConfig.VARIANT_THIRD)
            return 1009149227;
        return 1003031338;
    }

    @Override
    public int getMapImage() {
        return R.mipmap.ic_robot_map_logo_viva;
    }

    @Override
    public int getDisabledIcon() {
        return R.mipmap.ic_robot_item_icon_disable_viva;
    }

    @Override
    public int getEnabledIcon() {
        return R.mipmap.ic_robot_item_icon_enable_viva;
    }

    @Override
    public int getButtonStyle() {
        return R.style.COMPACT_BUTTON_STYLE;
    }

    @Override
    public int[] getStepOneImageIds() {
        // compactStepOneImageIds and compactScanQrCodeImageIds each repeat one id, so every
        // position gets the same image.
        return compactStepOneImageIds;
    }

    @Override
    public int[] getScanQrCodeImageIds() {
        return compactScanQrCodeImageIds;
    }
}
