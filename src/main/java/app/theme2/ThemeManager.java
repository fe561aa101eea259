/*
 * Keeps the chosen theme name in SettingsStore and turns it into a style for themed contexts and
 * inflaters. selectTheme and switchTheme store a changed name and then call App.initSdkManager.
 * refreshResources rebuilds ThemeResources.currentTheme from the context given to the constructor,
 * so an object must be constructed first; until then, appContext is null.
 */
package app.theme2;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.belrero.trifohome.App;

import app.util.DeviceManager;
import app.util.SettingsStore;
import com.belrero.trifohome.R;

/**
 * 主题管理类
 */
public class ThemeManager {

    private static Context appContext;

    public ThemeManager(Context context) {
        appContext = context;
    }

    public static synchronized void selectTheme(int productId){
        String tagName = DeviceManager.getPanelByProductId(productId).getThemeName();
        boolean changed = false;
        // This compares ignoring case, while switchTheme, getThemeResId and isBlackGoldName
        // compare exactly. A stored "blackgoldtheme" is left unchanged here, yet getThemeResId
        // maps it to R.style.AppTheme.
        if(!SettingsStore.getCurThemeName().equalsIgnoreCase(tagName)){
            SettingsStore.setCurThemeName(tagName);
            changed = true;
        }
        if(changed)App.initSdkManager();
    }

    public static int getThemeResId(){
        // Switching on a String throws NullPointerException if the stored name is null. Any name
        // other than the two cases gets the default style.
        switch (SettingsStore.getCurThemeName()){
            case "BLACKGOLDTHEME":
                return R.style.AppTheme_BlackGold;
            case "VIVATHEME":
                return R.style.AppTheme_Viva;
            default:
                return R.style.AppTheme;
        }
    }

    public static final ContextThemeWrapper createThemedContext(Context context) {
        int theme = getThemeResId();
        return new ContextThemeWrapper(context, theme);
    }

    public static final LayoutInflater createInflater(Context context) {
        return LayoutInflater.from(createThemedContext(context));
    }

    public static synchronized void refreshResources(){
        ThemeResources.currentTheme = ThemeResources.create(appContext);
    }

    public static boolean isBlackGoldTheme(){
        String themeName = SettingsStore.getCurThemeName();
        return isBlackGoldName(themeName);
    }

    public static boolean isBlackGoldName(String name){
        if(name.equals("BLACKGOLDTHEME")){
            return true;
        }
        return false;
    }

    public static synchronized boolean switchTheme(String name){
        String curThemeName = SettingsStore.getCurThemeName();
        if(!curThemeName.equals(name)){
            SettingsStore.setCurThemeName(name);
            App.initSdkManager();
            return true;
        }
        return false;
    }

}
