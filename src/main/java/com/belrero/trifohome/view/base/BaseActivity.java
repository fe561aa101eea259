/*
 * Base activity that subclasses extend to get a themed screen with optional title-bar views and an
 * MVP presenter. onCreate applies the theme, inflates getLayoutId() and binds the optional views.
 * It then stores the activity and its Resources and runs initListener, the presenter's onCreate,
 * initListeners and initData in that order, before trimming the title width. Later lifecycle
 * callbacks forward to the presenter when one is set, and onDestroy also dismisses a showing
 * loading dialog, the wait dialog and both popups. Shared helpers cover lazily built dialogs,
 * popups, the robot-status badge, pages shown in PrivacyPolicyActivity, OpenCV loading and
 * messages posted through a WeakHandler.
 */
package com.belrero.trifohome.view.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.event.RobotStatusEvent;
import com.belrero.trifohome.view.DetailSettingActivity;
import com.belrero.trifohome.view.PrivacyPolicyActivity;
import com.umeng.analytics.MobclickAgent;

import app.theme2.ThemeManager;
import app.theme2.ThemeResources;

import mvp.BasePresenter;

import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.LoaderCallbackInterface;
import org.opencv.android.OpenCVLoader;

import app.dialog.TipDialog;

import app.util.ManageUrls;
import app.util.ScreenUtils;
import app.util.DeviceManager;
import app.util.NoopReporter;
import app.util.WeakHandler;
import app.util.SettingsStore;
import app.util.AppInfo;
import app.util.StatusBarUtil;
import app.util.ToastUtils;

import app.locale.CountryDefaults;
import config.AppConfig;

import json.BaseView;

/**
 * E is the view interface the presenter drives, and T is a presenter typed to that view, so a
 * subclass's presenter field matches its own view contract.
 */
public abstract class BaseActivity<E extends BaseView,T extends BasePresenter<E>> extends AppCompatActivity implements BaseView{
    /**
     * Set to this only in onCreate, after setContentView, so the helpers that inflate or start
     * intents from it must not run before onCreate.
     */
    protected Activity activity;
    @BindView(R.id.rl_title_bar)
    @Nullable
    protected RelativeLayout mRlTitleBar;
    @BindView(R.id.tv_title)
    @Nullable
    protected TextView mTvTitle;
    @BindView(R.id.iv_back)
    @Nullable
    protected ImageView mIvBack;
    @BindView(R.id.iv_add)
    @Nullable
    protected ImageView mIvAdd;
    @BindView(R.id.tv_add)
    @Nullable
    protected TextView mTvAdd;
    @BindView(R.id.btn_reload)
    @Nullable
    protected Button mBtnReload;
    @BindView(R.id.rel_no_net)
    @Nullable
    protected RelativeLayout mRelNoNet;
    /**
     * Shared by initView, showLoadingWithMessage and showLoadingNotCancelable; it is built on
     * first use and set back to null only by release().
     */
    TipDialog loadingDialog;
    /**
     * Kept apart from loadingDialog, so a wait dialog and a loading dialog can be shown and
     * dismissed independently.
     */
    TipDialog waitDialog;
    private PopupWindow titlePopup;
    private PopupWindow centerPopup;
    protected T presenter;
    /**
     * Assigned in onCreate from getResources(), which already reflects the locale wrapped in
     * attachBaseContext; helpers that read strings through it need onCreate to have run first.
     */
    protected Resources activityResources;


    @BindView(R.id.lin_title_robot_state)
    @Nullable
    protected LinearLayout mLinTitleRobotState;
    @BindView(R.id.iv_title_robot_state)
    @Nullable
    protected ImageView mIvTitleRobotState;
    @BindView(R.id.tv_title_robot_state)
    @Nullable
    protected TextView mTvTitleRobotState;

    /**
     * Both sendMessage methods and getHandler use this instance; ensureHandler rebuilds it if a
     * subclass has set it to null.
     */
    protected WeakHandler handler = new WeakHandler(this);

    /**
     * Becomes true only when openCvCallback receives SUCCESS, which initOpenCv triggers either at
     * once or later through the asynchronous loader.
     */
    protected boolean openCvLoaded = false;

    /**
     * Receives the load result for initOpenCv; the bundled-library path calls it directly with
     * SUCCESS, and the manager path calls it when the manager connects.
     */
    private BaseLoaderCallback openCvCallback = new BaseLoaderCallback(this) {
        @Override
        public void onManagerConnected(int status) {
            switch (status) {
                case LoaderCallbackInterface.SUCCESS: {
                    NoopReporter.getInstance().report("Robot detail OpenCV library found inside package. Using it! SUCCESS");
                    openCvLoaded = true;
                }

                break;
                default: {
                    // Every status other than SUCCESS goes to the BaseLoaderCallback default
                    // handling, and openCvLoaded stays false.
                    super.onManagerConnected(status);
                }
                break;
            }
        }
    };

    @Override
    public Context getContext2() {
        return this;
    }

    private Unbinder unbinder;

    //////////////////////////////////////////////////////////////////////////////////////////////////

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initListeners();

    //////////////////////////////////////////////////////////////////////////////////////////////////

    public static boolean isSettingEnabled(String feature) {
        // Returns true only when feature is exactly "1" and
        // DetailSettingActivity.isNotDisturbSupported() also returns true; null, empty or any
        // other value gives false.
        if (!TextUtils.isEmpty(feature) && feature.equals("1")) {
            if (DetailSettingActivity.isNotDisturbSupported()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds a one-shot layout listener that narrows the title so its right edge does not run past
     * the left edge of mTvAdd; it does nothing when the layout has no title view.
     */
    private void adjustTitleWidth() {
        try {
            if (null != mTvTitle) {
                mTvTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        try {
                            // For example, with a title 200 wide whose right edge is at 300 and
                            // mTvAdd starting at 260, the overlap is 40 and the title width
                            // becomes 160. A left of 0 is taken to mean mTvAdd has not been placed
                            // yet, so nothing changes.
                            if (null != mTvAdd && 0 != mTvAdd.getLeft() && mTvAdd.getLeft() < mTvTitle.getRight()) {
                                ViewGroup.LayoutParams layoutParams = mTvTitle.getLayoutParams();
                                layoutParams.width = mTvTitle.getWidth() - (mTvTitle.getRight() - mTvAdd.getLeft());
                                mTvTitle.setLayoutParams(layoutParams);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Removing the listener in finally makes the check run only on the
                            // first layout pass, even when the resize throws.
                            mTvTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes the opacity of the whole activity window; setWindowAlphaDim passes 0.5 and
     * setWindowAlphaNormal passes 1.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.alpha = alpha;
        // The dim flag is OR-ed in and never cleared here, so it stays set after alpha goes back
        // to 1.
        wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getWindow().setAttributes(wlp);
    }

    /**
     * Writes to mTvAdd, the right-hand text view, not to mTvTitle, and does nothing when the
     * layout has no such view.
     */
    public void setTitleText(String text){
        if (mTvAdd != null) {
            mTvAdd.setText(text);
        }
    }

    public void setTitleTextColor(int color) {
        if (mTvAdd != null) {
            mTvAdd.setTextColor(color);
        }
    }

    public void setTitleVisibility(int visibility) {
        if (mTvAdd != null) {
            mTvAdd.setVisibility(visibility);
        }
    }

    public void setTitleBarColor(int color) {
        if (mRlTitleBar != null) {
            mRlTitleBar.setBackgroundColor(color);
        }
    }

    /**
     * Depends on activityResources, so only valid after onCreate has assigned it. loadingDialog is shared
     * with the other showLoading methods. Whichever creates it first fixes its message and cancel
     * settings until release() clears it.
     */
    @Override
    public void initView() {
        if (loadingDialog == null) {
            loadingDialog = new TipDialog.Builder(this).setMessage(activityResources.getString(R.string.loading)).setCancelable(false).create();
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Any previous title popup is dismissed first, so at most one is shown at a time.
     */
    public void showTitlePopup() {
        dismissTitlePopup();

        View view = LayoutInflater.from(activity).inflate(R.layout.item_pic_popup, null, false);
        // The height is the screen height minus 45dp minus the status bar, and the y offset below
        // is 45dp plus the status bar. If 45dp gives 135px and the status bar is 72px on a 1920px
        // screen, the popup is 1713px tall at y=207, covering everything under the title bar.
        titlePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                App.getScreenHeight() - ScreenUtils.dpToPx(45.0F) - StatusBarUtil.getStatusBarHeight(activity));

        titlePopup.setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT));
        titlePopup.setOutsideTouchable(false);
        titlePopup.setTouchable(true);
        titlePopup.showAtLocation(mTvTitle, Gravity.NO_GRAVITY,0, ScreenUtils.dpToPx(45.0F) + StatusBarUtil.getStatusBarHeight(activity));

    }

    /**
     * The message is used only when the dialog is first built; if loadingDialog already exists,
     * its earlier message is shown again.
     */
    public void showLoadingWithMessage(String message) {
        if (loadingDialog == null) {
            loadingDialog = new TipDialog.Builder(this).setMessage(message).setCancelable(false).create();
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Unlike initView, this build also calls setCancelOutside(false), but that setting applies
     * only if this is the call that creates loadingDialog.
     */
    public void showLoadingNotCancelable() {
        if (loadingDialog == null) {
            loadingDialog = new TipDialog.Builder(this).setMessage(activityResources.getString(R.string.loading)).setCancelOutside(false).setCancelable(false).create();
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void showWaitDialog() {
        if (waitDialog == null) {
            waitDialog = new TipDialog.Builder(this).setMessage(activityResources.getString(R.string.loading)).setCancelOutside(false).setCancelable(false).create();
        }
        if (waitDialog != null && !waitDialog.isShowing()) {
            waitDialog.show();
        }
    }

    /**
     * Shows the text as a short toast, not as a dialog, so nothing needs dismissing afterwards.
     */
    @Override
    public void showLoading(String msg) {
        ToastUtils.showShort(msg);
    }

    public void showNoNetView() {
        if (mRelNoNet != null) {
            mRelNoNet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a 150dp square popup over the middle of the window, replacing any center popup already
     * shown.
     */
    public void showCenterPopup(String message) {
        dismissCenterPopup();

        View view = LayoutInflater.from(activity).inflate(R.layout.item_center_popup, null, false);
        centerPopup = new PopupWindow(view,
                ScreenUtils.dpToPx(150.0F), ScreenUtils.dpToPx(150.0F));
        TextView tv = view.findViewById(R.id.tv_message);

        centerPopup.setBackgroundDrawable( new ColorDrawable(ThemeResources.popupBackgroundColor));
        centerPopup.setOutsideTouchable(false);
        centerPopup.setTouchable(true);
        // A null or empty message hides the text view, so only the popup background shows.
        if (!TextUtils.isEmpty(message)) {
            tv.setText(message);
        } else {
            tv.setVisibility(View.GONE);
        }
        // mIvBack only supplies the window to attach to; Gravity.CENTER with zero offsets centres
        // the popup in that window.
        centerPopup.showAtLocation(mIvBack, Gravity.CENTER, 0, 0);
    }

    @Override
    public void showToastMessage(String message) {
        ToastUtils.showShort(message);
    }

    protected void navigateTo(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    /**
     * Opens PrivacyPolicyActivity with the URL from ManageUrls.alexaUrl() and the terms title
     * taken from the activity's own resources.
     */
    protected void openTermsPage() {
        Intent intent = new Intent(activity, PrivacyPolicyActivity.class);
        intent.putExtra(PrivacyPolicyActivity.urlExtraKey, ManageUrls.alexaUrl());
        intent.putExtra(PrivacyPolicyActivity.titleExtraKey, activityResources.getString(R.string.settings_terms));
        startActivity(intent);
    }

    protected void openPrivacyPage() {
        Intent intent = new Intent(activity, PrivacyPolicyActivity.class);
        intent.putExtra(PrivacyPolicyActivity.urlExtraKey, ManageUrls.privacyUrl());
        // The title is resolved for the locale of the language stored in SettingsStore, not
        // through activityResources.
        String privacyPolicy = CountryDefaults.getString(activity, R.string.home_about_privacy_policy, CountryDefaults.toLocale(SettingsStore.getSelectedLanguage()));
        intent.putExtra(PrivacyPolicyActivity.titleExtraKey, privacyPolicy);
        startActivity(intent);
    }

    protected void openThirdPartyPage() {
        Intent intent = new Intent(activity, PrivacyPolicyActivity.class);
        intent.putExtra(PrivacyPolicyActivity.urlExtraKey, ManageUrls.termsUrl());
        // Same pattern as openPrivacyPage, pairing ManageUrls.termsUrl() with the third-party
        // title in the stored language.
        String privacyPolicy = CountryDefaults.getString(activity, R.string.settings_privacy_third_party, CountryDefaults.toLocale(SettingsStore.getSelectedLanguage()));
        intent.putExtra(PrivacyPolicyActivity.titleExtraKey, privacyPolicy);
        startActivity(intent);
    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public void initListener() {
    }

    @Override
    public void refreshData() {
    }

    /**
     * The message is obtained from the shared handler and queued with the given delay; any
     * exception is printed and the message is dropped.
     */
    @Override
    public void sendMessageDelayed(int what, Object obj, long delayMilis) {
        try {
            Message message = handler.obtainMessage(what, obj);

            handler.sendMessageDelayed(message, delayMilis);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void openAboutPage() {
        Intent intent = new Intent(activity, PrivacyPolicyActivity.class);
        intent.putExtra(PrivacyPolicyActivity.urlExtraKey, ManageUrls.tmallGenieUrl());
        intent.putExtra(PrivacyPolicyActivity.titleExtraKey, activityResources.getString(R.string.home_about2));
        startActivity(intent);
    }

    /**
     * Shows or hides the robot-state badge in the title bar for the given status code. Any
     * exception, such as from a layout without the badge views, is printed and leaves the badge
     * unchanged.
     */
    protected void updateRobotStatus(int status) {
        try {
            // Both gates run before the status is looked at, so when the feature flag is off or
            // the current device is Viva the badge is hidden whatever the status.
            if (!AppConfig.robotStateEnabled) {
                mLinTitleRobotState.setVisibility(View.GONE);
                return;
            }

            if (DeviceManager.isCurrentViva()) {
                mLinTitleRobotState.setVisibility(View.GONE);
                return;
            }

            // The branches are tested in order, so 100 shows the error icon even if isCleaning
            // would also accept it. For example, 10 shows the pause icon with the pause text, and
            // a code matching no branch hides the badge.
            if (status == 100) {
                mLinTitleRobotState.setVisibility(View.VISIBLE);
                mIvTitleRobotState.setImageResource(R.drawable.ic_status_error);
                mTvTitleRobotState.setText(activityResources.getString(R.string.status_error));
            } else if (RobotStatusEvent.Companion.isCleaning(status)) {
                mLinTitleRobotState.setVisibility(View.VISIBLE);
                mIvTitleRobotState.setImageResource(R.drawable.ic_status_cleaning);
                mTvTitleRobotState.setText(activityResources.getString(R.string.status_working));
            } else if (status == 5 || status == 6) {
                mLinTitleRobotState.setVisibility(View.VISIBLE);
                mIvTitleRobotState.setImageResource(R.drawable.ic_status_cleaning);
                if (DeviceManager.isCurrentViva()) {
                    mTvTitleRobotState.setText(activityResources.getString(R.string.status_homing2));
                } else {
                    mTvTitleRobotState.setText(activityResources.getString(R.string.status_homing));
                }
            } else if (status == 10) {
                mLinTitleRobotState.setVisibility(View.VISIBLE);
                mIvTitleRobotState.setImageResource(R.drawable.ic_status_pause);
                mTvTitleRobotState.setText(activityResources.getString(R.string.pause));
            } else if (status == 11) {
                mLinTitleRobotState.setVisibility(View.VISIBLE);
                mIvTitleRobotState.setImageResource(R.drawable.ic_status_pause);
                if (DeviceManager.isCurrentViva()) {
                    mTvTitleRobotState.setText(activityResources.getString(R.string.status_dustbin_require_emptying2));
                } else {
                    mTvTitleRobotState.setText(activityResources.getString(R.string.status_dustbin_require_emptying));
                }
            } else {
                mLinTitleRobotState.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideNoNetView() {
        if (mRelNoNet != null) {
            mRelNoNet.setVisibility(View.GONE);
        }
    }

    /**
     * Nulling the field makes the next showWaitDialog build a new dialog.
     */
    public void dismissWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
            waitDialog = null;
        }
    }

    public void dismissCenterPopup() {
        if (centerPopup != null) {
            centerPopup.dismiss();
        }
    }

    public void dismissTitlePopup() {
        if (titlePopup != null) {
            titlePopup.dismiss();
        }
    }

    public void closeActivity() {
        finish();
    }

    @NonNull
    protected String getVersionKey() {
        // Joins the version name and version code with an underscore, as
        // "<versionName>_<versionCode>".
        return AppInfo.getVersionName(activity) + "_" + AppInfo.getVersionCode(activity);
    }

    @Override
    public void onClick(View v) {

    }

    //////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with the chosen locale before the activity is created makes
        // getResources() and every string lookup use that locale.
        super.attachBaseContext(CountryDefaults.wrapLocale(newBase));
    }

    protected void initOpenCv() {
        // initDebug tries the OpenCV library packaged with the app; if that fails, initAsync asks
        // the OpenCV Manager app and reports back to openCvCallback later.
        boolean load = OpenCVLoader.initDebug();
        if (!load) {
            NoopReporter.getInstance().report("Robot detail Internal OpenCV library not found. Using OpenCV Manager for initialization");
            OpenCVLoader.initAsync("4.0.1", this.getApplicationContext(), this.openCvCallback);
        } else {
            NoopReporter.getInstance().report("Robot detail OpenCV library found inside package. Using it!");
            // Calling the callback directly means openCvLoaded is already true when initOpenCv
            // returns on this path.
            this.openCvCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS);
        }
    }

    public boolean isLoadingShowing() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    @Override
    public Handler getHandler() {
        return this.handler;
    }

    /**
     * Lets callers restore the handler if it was set to null, before using sendMessage or
     * getHandler.
     */
    public void ensureHandler() {
        if (handler == null) {
            handler = new WeakHandler(this);
        }
    }

    public void presenterCreate() {
        if (null != presenter) {
            presenter.onCreate();
        }
    }

    public void presenterDestroy() {
        if (null != presenter) {
            presenter.onDestroy();
        }
    }

    public void presenterPause() {
        if (null != presenter) {
            presenter.onPause();
        }
    }

    public void presenterResume() {
        if (null != presenter) {
            presenter.onResume();
        }
    }

    /**
     * Dismisses loadingDialog and nulls it so the next show call builds a fresh dialog with its
     * own message.
     */
    @Override
    public void release() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void presenterStart() {
        if (null != presenter) {
            presenter.onStart();
        }
    }

    public void presenterStop() {
        if (null != presenter) {
            presenter.onStop();
        }
    }

    protected void setWindowAlphaNormal() {
        setWindowAlpha(1f);
    }

    private void initEmptyHook() {
    }

    protected void onBeforeSetContent(){}

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is applied before setContentView, so the inflated layout picks up its
        // attributes.
        setTheme(ThemeManager.getThemeResId());
        getWindow().getDecorView().setBackgroundColor(ThemeResources.backgroundColor);

        // Hook for subclasses that need to act after the theme is set but before the layout is
        // inflated.
        onBeforeSetContent();

        int layoutId = getLayoutId();
        // A layout id of 0 skips both inflation and view binding, so every @BindView field stays
        // null and the null-checking helpers do nothing.
        if (0 != layoutId) {
            setContentView(layoutId);
            unbinder = ButterKnife.bind(this);
        }

        // These two fields are set after the content view but before the init hooks below, so the
        // hooks can use them.
        this.activity = this;
        this.activityResources = getResources();



        initEmptyHook();

        initListener();

        // presenter is null unless a subclass has assigned it before this point; with no
        // presenter, every presenter lifecycle call is skipped.
        presenterCreate();

        initListeners();

        initData();

        // Runs last, after initData may have set the title and mTvAdd texts, so the one-shot
        // layout check sees their final sizes.
        adjustTitleWidth();
    }

    @Override
    protected void onDestroy() {
        // After the presenter is destroyed, dialogs and popups are dismissed so none stays
        // attached to the window of the finished activity.
        super.onDestroy();
        presenterDestroy();
        release();
        dismissWaitDialog();
        dismissCenterPopup();
        dismissTitlePopup();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the page pause and resume to Umeng analytics, paired with MobclickAgent.onResume
        // in onResume.
        MobclickAgent.onPause(this);
        presenterPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        presenterResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenterStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenterStop();
    }

    @Override
    public void sendMessage(int what, Object obj) {
        try {
            // Sent immediately to the shared handler; any exception is printed and the message is
            // dropped.
            Message message = handler.obtainMessage(what, obj);

            message.sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setWindowAlphaDim() {
        setWindowAlpha(0.5f);
    }

    protected void applyThemeByName(int productId) {
        // The panel's theme name is compared without regard to case: BLACKGOLDTHEME picks the
        // black-gold style, VIVATHEME the Viva style, and any other name the default AppTheme.
        if (DeviceManager.getPanelByProductId(productId).getThemeName().equalsIgnoreCase("BLACKGOLDTHEME")) {
            setTheme(R.style.AppTheme_BlackGold);
        } else if (DeviceManager.getPanelByProductId(productId).getThemeName().equalsIgnoreCase("VIVATHEME")) {
            setTheme(R.style.AppTheme_Viva);
        } else {
            setTheme(R.style.AppTheme);
        }
    }

    protected void applyThemeColors() {
        // This lookup sits outside the try block below, so the layout must contain R.id.view.
        findViewById(R.id.view).setBackgroundColor(ThemeResources.titleBackgroundColor);
        getWindow().getDecorView().setBackgroundColor(ThemeResources.backgroundColor);

        StatusBarUtil.with(this).setStatusBarColor(ThemeResources.statusBarColor).apply();

        // These views are looked up without null checks; an exception from any of them is printed
        // and skips the rest of this block, while the title color below still applies.
        try {
            findViewById(R.id.btn_reload).setBackground(ThemeResources.reloadButtonBackground);
            findViewById(R.id.view_line).setBackgroundColor(ThemeResources.lineColor);
            ((TextView) findViewById(R.id.tv_tips)).setTextColor(ThemeResources.tipsTextColor);

            ImageView ivNoFeature = findViewById(R.id.iv_no_feature);
            ivNoFeature.setImageDrawable(ThemeResources.noFeatureDrawable);

            ((TextView) findViewById(R.id.tv_add_dev)).setTextColor(ThemeResources.addDeviceTextColor);
            ((TextView) findViewById(R.id.tv_add_dev)).setBackground(ThemeResources.addDeviceBackground);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mTvTitle != null) {
            mTvTitle.setTextColor(ThemeResources.titleTextColor);
        }
    }

    public void setIvAddImage(int res) {
        if (mIvAdd != null) {
            mIvAdd.setImageResource(res);
        }
    }

    public void setIvAddDrawable(Drawable drawable) {
        if (mIvAdd != null) {
            mIvAdd.setImageDrawable(drawable);
        }
    }

    public void setIvAddVisibility(int visibility) {
        if (mIvAdd != null) {
            mIvAdd.setVisibility(visibility);
        }
    }

    public void setTitleRes(int res) {
        // A resource id of 0 blanks the title to a single space and hides it; a non-zero id sets
        // the text without changing visibility.
        if (mTvTitle != null && res != 0) {
            mTvTitle.setText(activityResources.getString(res));
        } else if (mTvTitle != null) {
            mTvTitle.setText(" ");
            mTvTitle.setVisibility(View.GONE);
        }
    }

    public void setTitleString(String title) {
        // A null or empty title blanks the text to a single space and hides the view, the same as
        // setTitleRes with 0.
        if (mTvTitle != null && !TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        } else if (mTvTitle != null) {
            mTvTitle.setText(" ");
            mTvTitle.setVisibility(View.GONE);
        }
    }

    public void setBackDrawable(Drawable drawable) {
        if (mIvBack != null) {
            mIvBack.setImageDrawable(drawable);
        }
    }

}
