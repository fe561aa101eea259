/*
 * Configures an activity's status bar as a builder: with(activity) makes an instance, setters
 * record color, drawable, overlay and icon style, and apply() performs the changes. apply first
 * makes the bar transparent. It then paints the requested color or drawable, either on the window
 * or on an added tint view of status-bar height. It also pads the content so it starts below the
 * bar. In drawer mode the tint view and the real content are wrapped in a vertical LinearLayout
 * inside the DrawerLayout.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import app.theme2.ThemeManager;

public class StatusBarUtil {
    private Activity activity;
    /**
     * Only meaningful when statusBarColorSet is true, since opaque white is also -1 as an ARGB int.
     */
    private int statusBarColor = -1;
    private boolean statusBarColorSet = false;
    /**
     * When not null, apply draws this into a tint view of status-bar height.
     */
    private Drawable statusBarDrawable;
    /**
     * On the color path without the Android 12 branch, true leaves the content unpadded so it sits
     * under the bar.
     */
    private boolean statusBarOverlay = false;
    private boolean lightStatusBar = true;
    /**
     * When true, apply ends by padding the content by status bar plus action bar height.
     */
    private boolean actionBarPadding;
    private boolean drawerMode;
    /**
     * Drawer mode moves the view with this id into the wrapper; it must resolve to a view, or
     * getLayoutParams throws.
     */
    private int contentViewId;

    public StatusBarUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * Nothing happens below KitKat. In drawer mode a wrapper holding the tint view and the real
     * content replaces that content at index 0 of the DrawerLayout, the main-content slot.
     * Otherwise padding is adjusted and the color goes to the window from Lollipop, or on KitKat
     * to a tint view added to the decor view.
     */
    private void applyStatusBarColor(Activity activity, @ColorInt int color) {
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ) {
            if (isDrawerMode()) {
                // The first child of the content frame must be a DrawerLayout, or this cast
                // throws.
                ViewGroup contentView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                LinearLayout mContentView = new LinearLayout(activity);
                mContentView.setOrientation(LinearLayout.VERTICAL);
                View statusBarTintView = new View(activity);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
                statusBarTintView.setBackgroundColor(color);
                mContentView.addView(statusBarTintView, params);
                DrawerLayout drawerLayout = (DrawerLayout) contentView;
                View realContentView = activity.findViewById(contentViewId);
                drawerLayout.removeView(realContentView);
                // The view is removed from the drawer first, because a view that already has a
                // parent cannot be added elsewhere.
                mContentView.addView(realContentView, realContentView.getLayoutParams());
                drawerLayout.addView(mContentView, 0);
            } else {
                ViewGroup contentView = this.activity.getWindow().getDecorView().findViewById(android.R.id.content);
                View mContentView = contentView.getChildAt(0);

                // From Android 12 the content's first child handles insets itself, so the frame's
                // own padding is cleared.
                if (mContentView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    mContentView.setFitsSystemWindows(true);
                    contentView.setPadding(0, 0, 0, 0);
                } else {
                    if (!statusBarOverlay) {
                        contentView.setPadding(0, getStatusBarHeight(this.activity), 0, 0);
                    } else {
                        contentView.setPadding(0, 0, 0, 0);
                    }
                }

                if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
                    activity.getWindow().setStatusBarColor(color);
                } else {
                    ViewGroup decorView = (ViewGroup) this.activity.getWindow().getDecorView();
                    View statusBarTintView = new View(activity);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
                    statusBarTintView.setBackgroundColor(color);
                    decorView.addView(statusBarTintView, params);
                }
            }
        }
    }

    /**
     * Uses the same layout as the color path. However, the drawable always goes on a tint view,
     * even from Lollipop, and outside drawer mode the content is always padded below it.
     */
    private void applyStatusBarDrawable(Activity activity, Drawable drawable) {
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ) {
            View statusBarTintView = new View(activity);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));

            if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ) {
                statusBarTintView.setBackground(drawable);
            } else {
                statusBarTintView.setBackgroundDrawable(drawable);
            }

            if ( isDrawerMode() ) {
                ViewGroup contentView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                LinearLayout mContentView = new LinearLayout(activity);
                mContentView.setOrientation(LinearLayout.VERTICAL);
                mContentView.addView(statusBarTintView, params);
                DrawerLayout drawerLayout = (DrawerLayout) contentView;
                View realContentView = activity.findViewById(contentViewId);
                drawerLayout.removeView(realContentView);
                mContentView.addView(realContentView, realContentView.getLayoutParams());
                drawerLayout.addView(mContentView, 0);
            } else {
                ViewGroup decorView = (ViewGroup) this.activity.getWindow().getDecorView();
                decorView.addView(statusBarTintView, params);
                ViewGroup contentView = decorView.findViewById(android.R.id.content);
                contentView.setPadding(0, getStatusBarHeight(this.activity), 0, 0);
            }
        }
    }

    /**
     * The content root reacts to window insets. A DrawerLayout root also stops clipping to its
     * padding, so its children can draw into the padded area.
     */
    private void applyFitsSystemWindows(Activity activity) {
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        View rootView = contentView.getChildAt(0);

        if (rootView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            rootView.setFitsSystemWindows(true);

            if (rootView instanceof DrawerLayout) {
                ((DrawerLayout) rootView).setClipToPadding(false);
            }
        }
    }

    /**
     * On KitKat only the translucent-status flag is set. From Lollipop that flag is cleared and
     * the layout extends behind the bar. System bar backgrounds are also enabled so
     * setStatusBarColor takes effect, and the bar starts transparent for later steps to paint.
     */
    private void applyTranslucentStatus(Activity activity) {
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ) {
            if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ) {
                Window window = activity.getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(layoutParams);
            } else {
                int visibilityFlag;

                Window window = activity.getWindow();
                View decorView = window.getDecorView();

                // The light-status-bar flag is dropped only when the black-gold theme is active
                // and lightStatusBar is true; LAYOUT_STABLE is used in its place.
                if ( ThemeManager.isBlackGoldTheme() && lightStatusBar ) {
                    visibilityFlag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                } else {
                    visibilityFlag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                }

                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                decorView.setSystemUiVisibility(visibilityFlag);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * Resolves the theme's actionBarSize to pixels; returns 0 before Ice Cream Sandwich.
     */
    public static int getActionBarHeight(Context context) {
        int height = 0;

        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ) {
            TypedValue tv = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);

            height = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }

        return height;
    }

    /**
     * Returns 0 when the platform's status_bar_height resource is missing, and logs each result at
     * error level.
     */
    public static int getStatusBarHeight(Activity context) {
        int height = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0) {
            height = context.getResources().getDimensionPixelSize(resourceId);
        }

        Log.e("getStatusBarHeight", height + "");

        return height;
    }

    public static StatusBarUtil with(Activity activity) {
        return new StatusBarUtil(activity);
    }

    /**
     * Later steps overwrite the top padding set by earlier ones, so the action-bar padding,
     * applied last, wins.
     */
    public void apply() {
        applyTranslucentStatus(activity);

        if ( statusBarColorSet ) {
            applyStatusBarColor(activity, statusBarColor);
        }

        if ( statusBarDrawable != null ) {
            applyStatusBarDrawable(activity, statusBarDrawable);
        }

        if ( isDrawerMode() ) {
            applyFitsSystemWindows(activity);
        }

        if ( isActionBarPadding() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ) {
            ViewGroup contentView = this.activity.getWindow().getDecorView().findViewById(android.R.id.content);
            contentView.setPadding(0, getStatusBarHeight(this.activity) + getActionBarHeight(this.activity), 0, 0);
        }
    }

    public boolean isActionBarPadding() {
        return actionBarPadding;
    }

    public boolean isDrawerMode() {
        return drawerMode;
    }

    public StatusBarUtil setStatusBarColor(@ColorInt int statusBarColor) {
        this.statusBarColor = statusBarColor;
        this.statusBarColorSet = true;
        return this;
    }

    public StatusBarUtil setStatusBarOverlay(boolean isOverlay) {
        this.statusBarOverlay = isOverlay;
        return this;
    }

    public StatusBarUtil setLightStatusBar(boolean darkFont) {
        this.lightStatusBar = darkFont;

        return this;
    }
}
