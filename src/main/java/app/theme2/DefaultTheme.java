/*
 * Supplies one shared DefaultTheme: it is built from the given context on first request, and
 * initColors runs again whenever currentTheme is not a DefaultTheme.
 */
package app.theme2;

import android.content.Context;

public class DefaultTheme extends ThemeResources {


    protected static DefaultTheme instance;

    public static ThemeResources getInstance(Context context) {
        if (instance == null) {
            // Once instance is set, later calls ignore their context argument and return this same
            // object.
            instance = new DefaultTheme(context);
        }
        // Reload the shared resources when another theme was active before
        if (!(currentTheme instanceof DefaultTheme)) {
            instance.initColors();
        }
        return instance;
    }

    protected DefaultTheme(Context context) {
        super(context);

    }

    @Override
    protected void initColors() {
        super.initColors();
    }
}
