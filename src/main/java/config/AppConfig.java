package config;

/**
 * Build-wide switches and the current cloud region. Regions are the 1-based cloud types of
 * R.array.cloudNameList (1 China, 2 Europe, 3 USA); region holds the one in use, set by
 * CloudHostConfig.setRegion.
 */
public class AppConfig {
    public static final int REGION_CN = 1;
    public static final int REGION_EU = 2;
    public static final int REGION_US = 3;

    public static int region = REGION_US;

    // Alexa is offered in the US and EU clouds, Tmall Genie in the Chinese one.
    public static final int primaryAlexaRegion = REGION_US;
    public static final int secondaryAlexaRegion = REGION_EU;
    public static final int tmallGenieRegion = REGION_CN;

    // Product variant: selects one of three drawables in the app.theme panels.
    public static final int VARIANT_FIRST = 0;
    public static final int VARIANT_SECOND = 1;
    public static final int VARIANT_THIRD = 2;
    public static int currentVariant = VARIANT_FIRST;

    // Build flavour; flavorTarget is the one with the component repair price list.
    public static final int flavorTarget = 1;
    public static int flavor = 0;

    public static boolean privacyEnabled = true;
    public static boolean useMarketUpdate = false;
    public static boolean manCtrlEnabled = true;
    public static boolean showElements = true;
    public static boolean roomCleanParamsEnabled = true;
    public static boolean showCleanParamsOnMap = true;
    public static boolean qrWithUserInfo = true;
    public static boolean otaInfoEnabled = true;
    public static boolean imageMapMode = false;
    public static boolean enabled = true;
    public static boolean enableMapManage = true;
    public static boolean mapManageEnabled = true;
    public static boolean stainZoneEnabled = true;
    public static boolean showVersionCode = true;
    public static boolean showPolicy = true;
    public static boolean showDockRange = true;
    public static boolean showDockLogo = true;
    public static boolean robotStateEnabled = true;
    public static boolean noGoZoneScrubbingEnabled = true;
    public static boolean googleMapEnabled = false;
    public static boolean errorPopupEnabled = true;
    public static boolean enableCarpetDetail = true;
    public static boolean checkDockArea = true;
    public static boolean carpetEnabled = true;
    public static boolean carpetEditEnabled = true;
    public static boolean carpetAreaEnabled = true;
    public static boolean bindListenEnabled = true;
    public static boolean binaryMode = false;
    public static boolean beautyEnabled = true;
    public static boolean autoNameRooms = true;
}
