package config;

/**
 * Country defaults: the ISO 3166 codes of the country list (same order as R.array.mp_map_details
 * and MPSelectActivity.flagResIds), the default country, and the codes the login and account
 * screens map to one another.
 */
public class DefaultValues {
    public static final String COUNTRY_CODE_0 = "AU";
    public static final String COUNTRY_CODE_1 = "BE";
    public static final String COUNTRY_CODE_2 = "CA";
    public static final String COUNTRY_CODE_3 = "CN";
    public static final String COUNTRY_CODE_4 = "DE";
    public static final String COUNTRY_CODE_5 = "ES";
    public static final String COUNTRY_CODE_6 = "FR";
    public static final String COUNTRY_CODE_7 = "BG";
    public static final String COUNTRY_CODE_8 = "HK";
    public static final String COUNTRY_CODE_9 = "IN";
    public static final String COUNTRY_CODE_10 = "IT";
    public static final String COUNTRY_CODE_11 = "JP";
    public static final String COUNTRY_CODE_12 = "KR";
    public static final String COUNTRY_CODE_13 = "SA";
    public static final String COUNTRY_CODE_14 = "DK";
    public static final String COUNTRY_CODE_15 = "MY";
    public static final String COUNTRY_CODE_16 = "MX";
    public static final String COUNTRY_CODE_17 = "NL";
    public static final String COUNTRY_CODE_18 = "NZ";
    public static final String COUNTRY_CODE_19 = "NO";
    public static final String COUNTRY_CODE_20 = "RU";
    public static final String COUNTRY_CODE_21 = "AR";
    public static final String COUNTRY_CODE_22 = "CL";
    public static final String COUNTRY_CODE_23 = "ID";
    public static final String COUNTRY_CODE_24 = "AT";
    public static final String COUNTRY_CODE_25 = "PH";
    public static final String COUNTRY_CODE_26 = "PL";
    public static final String COUNTRY_CODE_27 = "CH";
    public static final String COUNTRY_CODE_28 = "SG";
    public static final String COUNTRY_CODE_29 = "ZA";
    public static final String COUNTRY_CODE_30 = "FI";
    public static final String COUNTRY_CODE_31 = "SE";
    public static final String COUNTRY_CODE_32 = "TH";
    public static final String COUNTRY_CODE_33 = "AE";
    public static final String COUNTRY_CODE_34 = "GB";
    public static final String COUNTRY_CODE_35 = "US";
    public static final String COUNTRY_CODE_36 = "VN";
    public static final String COUNTRY_CODE_37 = "UA";

    public static final String DEFAULT_COUNTRY = "US";
    public static final String CN_COUNTRY_CODE = "CN";

    // Countries whose users may pick among several cloud servers (ServerListPopup).
    public static final String MULTI_CLOUD_SERVER_1 = "HK";
    public static final String MULTI_CLOUD_SERVER_2 = "SG";
    public static final String MULTI_CLOUD_SERVER_3 = "IN";
    public static final String MULTI_CLOUD_SERVER_4 = "RU";
    public static final String MULTI_CLOUD_SERVER_5 = "AE";
    public static final String MULTI_CLOUD_SERVER_6 = "SA";

    // Hong Kong accounts are kept on the Chinese account region.
    public static final String ALIAS_REGION_CODE = "HK";
    public static final String MAIN_REGION_CODE = "CN";
    public static final String aliasCountryCode = ALIAS_REGION_CODE;
    public static final String mappedCountryCode = MAIN_REGION_CODE;
    public static final String defaultCountryCode = MAIN_REGION_CODE;
    public static final String remappedCountryCode = ALIAS_REGION_CODE;
    public static final String fallbackCountryCode = MAIN_REGION_CODE;
    public static final String cnCountryCode = CN_COUNTRY_CODE;

    // Phone numbers of this country are sent without their leading zero.
    public static final String COUNTRY_STRIP_LEADING_ZERO = "GB";

    public static String currentCountry = DEFAULT_COUNTRY;
    public static String currentServerCountry = DEFAULT_COUNTRY;
}
