/*
 * Builds https links to management web pages on the current cloud host. The page is chosen by
 * index, from the selected language for Alexa or from the server country for terms and privacy.
 * Host and page tables are static state. privacyUrl and termsUrl re-read the host on each call,
 * while alexaUrl and tmallGenieUrl use whatever host was last stored.
 */
package app.util;

import app.cloud.CloudHostConfig;
import config.AppConfig;
import app.locale.CountryDefaults;

public class ManageUrls {
    private static String host;
    private static String[] alexaPages;
    private static String[] termsPages;
    private static String[] privacyPages;

    static {
        host = CloudHostConfig.currentHost;
        // All three arrays are indexed by the values returned from CountryDefaults, so an index
        // must stay below 10. Several Alexa slots reuse the English page.
        alexaPages = new String[ ]{"alexa_cn.html", "alexa_en.html", "alexa_de.html", "alexa_fr.html", "alexa_es.html", "alexa_it.html", "alexa_en.html", "alexa_en.html", "alexa_jp.html", "alexa_en.html"};
        termsPages = new String[ ]{"terms_of_service_cn.html", "terms_of_service_en.html", "terms_of_service_de.html", "terms_of_service_fr.html", "terms_of_service_es.html", "terms_of_service_it.html", "terms_of_service_ru.html", "terms_of_service_hi.html", "terms_of_service_jp.html", "terms_of_service_pl.html"};
        privacyPages = new String[ ]{"privacy_policy_cn.html", "privacy_policy_en.html", "privacy_policy_de.html", "privacy_policy_fr.html", "privacy_policy_es.html", "privacy_policy_it.html", "privacy_policy_ru.html", "privacy_policy_hi.html", "privacy_policy_jp.html", "privacy_policy_pl.html"};
    }

    /**
     * Writing into slot 1 changes the shared array for all later calls; any other region keeps
     * whatever slot 1 last held.
     */
    public static String alexaUrl() {
        // The English Alexa page depends on the server region.
        if (AppConfig.region == AppConfig.REGION_US) {
            alexaPages[1] = "alexa_en.html";
        } else if (AppConfig.region == AppConfig.REGION_EU) {
            alexaPages[1] = "alexa_eu_en.html";
        }

        return String.format("https://%s/Oauth/manage/%s", host, alexaPages[CountryDefaults.languageIndex(SettingsStore.getSelectedLanguage())]);
    }

    public static String privacyUrl() {
        // Refreshing the host here means a server change is picked up, and later alexaUrl and
        // tmallGenieUrl calls reuse this value.
        host = CloudHostConfig.currentHost;
        return String.format("https://%s/Oauth/manage/%s", host, privacyPages[CountryDefaults.countryIndex(SettingsStore.getCurServerCountryOrDefault())]);
    }

    public static String termsUrl() {
        host = CloudHostConfig.currentHost;
        return String.format("https://%s/Oauth/manage/%s", host, termsPages[CountryDefaults.countryIndex(SettingsStore.getCurServerCountryOrDefault())]);
    }

    /**
     * This is a single fixed page with no language or country index, built on the last stored
     * host.
     */
    public static String tmallGenieUrl() {
        return String.format("https://%s/Oauth/manage/tmall_genie_cn.html", host);
    }
}
