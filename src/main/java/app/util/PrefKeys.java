package app.util;

/**
 * Names of the Intent extras the screens hand to one another.
 */
public class PrefKeys {
    public static final String productId = "productId";
    public static final String productIdWell = "productIdWell";
    public static final String KEY_SOURCE_TYPE = "sourceType";
    public static final String cleanInfo = "cleanInfo";
    public static final String logCleanInfo = "logCleanInfo";
    public static final String logCleanInfoIndex = "logCleanInfoIndex";
}
