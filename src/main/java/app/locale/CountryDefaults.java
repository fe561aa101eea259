package app.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.belrero.trifohome.R;

import java.util.Locale;

import app.util.SettingsStore;
import config.DefaultValues;

/**
 * The app's languages and countries: language codes are the positions of R.array.languages
 * (0 Chinese, 1 English, 2 German, 3 French, 4 Spanish, 5 Italian, 6 Japanese, 7 Korean,
 * 8 Russian, 9 Portuguese), applied to the resources of a context; and the index of the web page
 * set (cn, en, de, fr, es, it, ru, hi, jp, pl) that fits a language or a country.
 */
public class CountryDefaults {
    private static final Locale[] LOCALES = {
            Locale.SIMPLIFIED_CHINESE, Locale.ENGLISH, Locale.GERMAN, Locale.FRENCH, new Locale("es"),
            Locale.ITALIAN, Locale.JAPANESE, Locale.KOREAN, new Locale("ru"), new Locale("pt")
    };
    // Page index per language code; a language without its own page gets the English one.
    private static final int[] LANGUAGE_PAGES = {0, 1, 2, 3, 4, 5, 8, 1, 6, 1};
    private static final String[][] COUNTRY_PAGES = {
            {"CN", "HK"}, {}, {"DE", "AT", "CH"}, {"FR", "BE"}, {"ES", "AR", "CL", "MX"}, {"IT"},
            {"RU", "UA"}, {"IN"}, {"JP"}, {"PL"}
    };

    public static Locale toLocale(int language) {
        if (language < 0 || language >= LOCALES.length) {
            return Locale.ENGLISH;
        }
        return LOCALES[language];
    }

    /** The language code that fits the system locale, English when none does. */
    public static int getDefaultLanguage() {
        String lang = Locale.getDefault().getLanguage();
        for (int i = 0; i < LOCALES.length; i++) {
            if (LOCALES[i].getLanguage().equals(lang)) {
                return i;
            }
        }
        return 1;
    }

    /** The system locale's country when the app lists it, else DefaultValues.DEFAULT_COUNTRY. */
    public static String getDefaultCountry() {
        String country = Locale.getDefault().getCountry();
        for (String code : new String[]{
                DefaultValues.COUNTRY_CODE_0, DefaultValues.COUNTRY_CODE_1, DefaultValues.COUNTRY_CODE_2, DefaultValues.COUNTRY_CODE_3,
                DefaultValues.COUNTRY_CODE_4, DefaultValues.COUNTRY_CODE_5, DefaultValues.COUNTRY_CODE_6, DefaultValues.COUNTRY_CODE_7,
                DefaultValues.COUNTRY_CODE_8, DefaultValues.COUNTRY_CODE_9, DefaultValues.COUNTRY_CODE_10, DefaultValues.COUNTRY_CODE_11,
                DefaultValues.COUNTRY_CODE_12, DefaultValues.COUNTRY_CODE_13, DefaultValues.COUNTRY_CODE_14, DefaultValues.COUNTRY_CODE_15,
                DefaultValues.COUNTRY_CODE_16, DefaultValues.COUNTRY_CODE_17, DefaultValues.COUNTRY_CODE_18, DefaultValues.COUNTRY_CODE_19,
                DefaultValues.COUNTRY_CODE_20, DefaultValues.COUNTRY_CODE_21, DefaultValues.COUNTRY_CODE_22, DefaultValues.COUNTRY_CODE_23,
                DefaultValues.COUNTRY_CODE_24, DefaultValues.COUNTRY_CODE_25, DefaultValues.COUNTRY_CODE_26, DefaultValues.COUNTRY_CODE_27,
                DefaultValues.COUNTRY_CODE_28, DefaultValues.COUNTRY_CODE_29, DefaultValues.COUNTRY_CODE_30, DefaultValues.COUNTRY_CODE_31,
                DefaultValues.COUNTRY_CODE_32, DefaultValues.COUNTRY_CODE_33, DefaultValues.COUNTRY_CODE_34, DefaultValues.COUNTRY_CODE_35,
                DefaultValues.COUNTRY_CODE_36, DefaultValues.COUNTRY_CODE_37}) {
            if (code.equalsIgnoreCase(country)) {
                return code;
            }
        }
        return DefaultValues.DEFAULT_COUNTRY;
    }

    public static int languageIndex(int language) {
        if (language < 0 || language >= LANGUAGE_PAGES.length) {
            return 1;
        }
        return LANGUAGE_PAGES[language];
    }

    public static int countryIndex(String country) {
        for (int i = 0; i < COUNTRY_PAGES.length; i++) {
            for (String code : COUNTRY_PAGES[i]) {
                if (code.equalsIgnoreCase(country)) {
                    return i;
                }
            }
        }
        return 1;
    }

    /** A string of the app in the given locale, whatever locale the context shows. */
    public static String getString(Context context, int resId, Locale locale) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config).getResources().getString(resId);
    }

    /** A context whose resources show the selected language (for attachBaseContext). */
    public static Context wrapLocale(Context context) {
        Locale locale = toLocale(SettingsStore.getSelectedLanguage());
        Locale.setDefault(locale);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }

    /** Stores the language and shows it in the context's resources from now on. */
    public static void setLanguage(Context context, int language) {
        SettingsStore.setSelectedLanguage(language);
        SettingsStore.setUserSelectedLanguage(language);
        applyLanguage(context);
    }

    public static void refreshLanguage(Context context) {
        applyLanguage(context);
        applyLanguage(context.getApplicationContext());
    }

    @SuppressWarnings("deprecation")
    public static void applyLanguage(Context context) {
        Locale locale = toLocale(SettingsStore.getSelectedLanguage());
        Locale.setDefault(locale);
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration config = res.getConfiguration();
        config.setLocale(locale);
        res.updateConfiguration(config, dm);
    }

    public static String getLanguageName(Context context) {
        String[] names = context.getResources().getStringArray(R.array.languages);
        int language = SettingsStore.getSelectedLanguage();
        return language >= 0 && language < names.length ? names[language] : names[1];
    }
}
