package app.theme;

import config.AppConfig;

/**
 * Everything is inherited from LightTheme except the product id for each variant.
 */
public class LightAltTheme extends LightTheme {

    @Override
    public int getProductId() {
        if (AppConfig.currentVariant == AppConfig.VARIANT_FIRST)
            return 1003268244;
        if (AppConfig.currentVariant == AppConfig.VARIANT_SECOND)
            return 1002782530;
        if (AppConfig.currentVariant == AppConfig.VARIANT_THIRD)
            return 1006559904;
        return 1003031338;
    }
}
