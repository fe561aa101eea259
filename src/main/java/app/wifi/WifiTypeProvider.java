package app.wifi;

import app.theme.LightAltTheme;

/**
 * The second product id a bind search looks for besides the chosen one: the product that
 * AddProductSelectActivity keeps out of its list and hands on as productIdWell.
 */
public class WifiTypeProvider {

    public int getWifiType() {
        return new LightAltTheme().getProductId();
    }
}
