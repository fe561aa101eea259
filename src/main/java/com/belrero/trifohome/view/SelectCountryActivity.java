/*
 * Drives the start screen where the user picks a server country before logging in or registering.
 * initData shows the stored country's flag and name, marks the user as logged out, starts a
 * looping GIF and registers a one-shot layout listener. On the first layout, that listener
 * positions the robot icon, opens the country popup and, when needed, the privacy dialog. Special
 * entries in the country popup open a second list popup, whose choice is fed back into the country
 * popup. Confirming applies a changed cloud region and updates the current country, flag and name.
 */
package com.belrero.trifohome.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity;

import app.cloud.CloudHostConfig;
import config.AppConfig;
import config.DefaultValues;
import app.dialog.PrivacyDialog;
import app.listener2.ItemClickListener;
import app.popup.ServerListPopup;
import app.popup.ServerSelectPopup;
import app.util.SettingsStore;
import app.util.StatusBarUtil;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class SelectCountryActivity extends BaseActivity {

    @BindView(R.id.iv_login_robot_bg)
    ImageView mIvLoginRobotBg;
    @BindView(R.id.iv_login_robot)
    ImageView mIvLoginRobot;
    @BindView(R.id.iv_country_flag)
    ImageView mIvCountryFlag;
    @BindView(R.id.btn_login)
    TextView mBtnLogin;
    @BindView(R.id.btn_register)
    TextView mBtnRegister;
    @BindView(R.id.tv_country_name)
    TextView mTvCountryName;

    @BindView(R.id.gif_clean_anim)
    GifImageView mGifCleanAnim;

    /**
     * At most one country popup exists at a time, because showCountryPopup dismisses the previous
     * one before replacing it.
     */
    private ServerSelectPopup mCountryPopup;
    /**
     * Created on demand and reused while it is showing; dismissing the country popup also
     * dismisses it.
     */
    private ServerListPopup mSubPopup;
    /**
     * Taken from the GIF view after its resource is set, so it only exists once initData has run.
     */
    private GifDrawable mGifDrawable;

    private void dismissCountryPopup() {
        if (mCountryPopup != null) {
            mCountryPopup.dismiss();
        }
    }

    private void dismissSubPopup() {
        if (mSubPopup != null) {
            mSubPopup.dismiss();
        }
    }

    /**
     * A case-insensitive linear search of activeCodes in which the first match wins. countryCode
     * must be non-null, since equalsIgnoreCase is called on it. Example: with codes {"a","b","c"},
     * "C" gives index 2 and "A" gives index 0.
     */
    public static int getFlagResId(String countryCode) {
        String[] codes = MPSelectActivity.activeCodes;
        // unknown codes fall back to the second entry
        int idx = 1;
        for (int i = 0; i < codes.length; i++) {
            String c = codes[i];
            if (countryCode.equalsIgnoreCase(c)) {
                idx = i;
                break;
            }
        }

        // The flag array is read at the same index as activeCodes, so the two arrays must keep the
        // same order.
        return MPSelectActivity.activeFlagResIds[idx];
    }

    /**
     * This uses the same search as getFlagResId, but the text comes from the country_name array
     * after MPSelectActivity.remapStrings. Codes, remapped names and flags all share one position.
     */
    public static String getCountryName(String countryCode) {
        String[] codes = MPSelectActivity.activeCodes;
        String[] names = App.getContext().getResources().getStringArray(R.array.country_name);
        String[] mappedNames = MPSelectActivity.remapStrings(names);
        // unknown codes fall back to the second entry
        int idx = 1;
        for (int i = 0; i < names.length; i++) {
            String c = codes[i];
            if (countryCode.equalsIgnoreCase(c)) {
                idx = i;
                break;
            }
        }

        return mappedNames[idx];
    }

    /**
     * One handler for the three click ids; the generated binding attaches it to each of those
     * views.
     */
    @OnClick({R.id.btn_login, R.id.btn_register, R.id.con_select})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.con_select:
                showCountryPopup();
                break;
            case R.id.btn_login:
                startLogin();
                break;
            case R.id.btn_register:
                startRegister();
                break;
            default:
                break;
        }
    }

    private void startLogin() {
        Intent intent = new Intent(activity, LoginActivity.class);
        startActivity(intent);
    }

    private void startRegister() {
        Intent intent = new Intent(activity, RegisterActivity.class);
        startActivity(intent);
    }

    /**
     * Called by the privacy dialog's agree button. It clears the show-privacy flag, so neither the
     * layout listener nor showCountryDialog offers the dialog again. It then stores curCountry as
     * the policy version and runs the three App initialisers before closing the dialog.
     */
    private void confirmCountrySwitch(final String curCountry,
                                      DialogInterface dialog, int which) {
        SettingsStore.setNeedShowPrivacy(false);
        SettingsStore.setProvicyPolicyVersion(curCountry);
        App.initUmeng();
        App.initIot(activity);
        App.initJPush();
        dialog.dismiss();
    }

    /**
     * Runs on the first global layout, when view heights are known, and sets the robot's top
     * margin from the background height. Example: a 1000 px background and a 200 px robot give
     * (int)384.4156 - 100 = 284.
     */
    ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mIvLoginRobot.getLayoutParams();
            layoutParams.topMargin = (int) (0.3844156f * mIvLoginRobotBg.getHeight()) - mIvLoginRobot.getHeight() / 2;
            mIvLoginRobot.setLayoutParams(layoutParams);
            // Opening the popup from here means its anchor view has already been laid out.
            showCountryPopup();
            if (SettingsStore.isNeedShowPrivacy()) {
                showCountryDialog("");
            }
            // Removing itself limits the listener to one run; without this, every later layout
            // pass would reset the margin and reopen the popup.
            mBtnLogin.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    };

    private void addLayoutListener() {
        mBtnLogin.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
    }

    private void showCountryDialog(final String curCountry) {
        // Both the configuration switch and the stored flag must be set. Otherwise nothing is
        // shown and the App initialisers are not run from here.
        if (AppConfig.privacyEnabled && SettingsStore.isNeedShowPrivacy()) {
            PrivacyDialog dialog = new PrivacyDialog(this);
            dialog.setMessage(activityResources.getString(R.string.privacy_change_tip));
            // Disagreeing closes the whole activity, not just the dialog.
            dialog.setNegativeButton(activityResources.getString(R.string.label_not_agree), R.color.textHint,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            closeActivity();
                        }
                    });
            dialog.setPositiveButton(R.string.label_agree,
                    (dialogInterface, i) -> confirmCountrySwitch(curCountry, dialogInterface, i));
            // Outside touches and, through isBackKey, the back key cannot dismiss the dialog,
            // which leaves the two buttons as the only way out.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener((dialog1, keyCode, event) -> isBackKey(dialog1, keyCode, event));
            dialog.show();
        }
    }

    /**
     * Returning true marks the key as handled, so back is swallowed; the key action is not
     * checked, so both press and release are consumed.
     */
    private static boolean isBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }


    /**
     * Turns the robot icon one full clockwise turn over 2000 ms with no delay; it runs after each
     * confirmed selection.
     */
    private void rotateRobotIcon() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(mIvLoginRobot, "rotation", 0, 360));
        set.setDuration(2000).setStartDelay(0);
        set.start();
    }

    /**
     * Builds a fresh popup on each call. Its listeners share state only through SettingsStore, the
     * activity's views and the sub popup.
     */
    private void showCountryPopup() {
        dismissCountryPopup();
        mCountryPopup = new ServerSelectPopup(activity);
        mCountryPopup.setTouchable(true);
        mCountryPopup.setOutsideTouchable(true);
        mCountryPopup.setFocusable(true);
        mCountryPopup.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen country is read back from SettingsStore, and the temporary cloud type
                // stored for it is compared with the active region.
                String newCty = SettingsStore.getCurServerCountry();
                int oldCloudType = AppConfig.region;
                int newCloudType = SettingsStore.getCurCloudTypeTmp(newCty);
                // Only a change of region is saved and applied. Example: an active region of 1 and
                // a temporary type of 2 store 2, call setRegion with 2 and then set the special
                // mode, while a temporary type of 1 skips all three.
                if (oldCloudType != newCloudType) {
                    // confirm cloudType
                    SettingsStore.setGetCurCloudType(newCty, newCloudType);
                    CloudHostConfig.setRegion(activity, newCloudType);
                    // Called after setRegion, so it reads AppConfig.region as that call left
                    // it.
                    App.setSpecialModeByType(AppConfig.region);
                }
                // Country, flag and name are updated even when the region is unchanged.
                DefaultValues.currentCountry = newCty;
                mIvCountryFlag.setImageResource(getFlagResId(newCty));
                mTvCountryName.setText(getCountryName(newCty));
                rotateRobotIcon();
            }
        });

        mCountryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // roll back the temporary cloud type
                SettingsStore.setGetCurCloudTypeTmp(SettingsStore.getCurServerCountry(),
                        SettingsStore.getCloudType());
                // This sets the window alpha back to 1, so no dimming remains after the popup
                // closes.
                WindowManager.LayoutParams lp = activity.getWindow()
                        .getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
                // Closing the country popup also closes any open sub popup.
                dismissSubPopup();
            }
        });
        mCountryPopup.setItemListener(new ItemClickListener() {

            @Override
            public void onItemClick(View v, int pos) {
                // pos indexes activeCodes directly, so the popup's rows must follow that array's
                // order; keys that are not special do nothing here.
                String key = MPSelectActivity.activeCodes[pos];
                if (ServerListPopup.isSpecialKey(key)) {
                    showSubPopup(key);
                }
            }
        });
        mCountryPopup.showWithDim(this, findViewById(R.id.con_top));
    }

    private void showSubPopup(String countryCode) {
        // If the sub popup is already open, it is pointed at the new key instead of a second one
        // being stacked on top.
        if (mSubPopup != null && mSubPopup.isShowing()) {
            mSubPopup.setSelectedKey(countryCode);
        } else {
            mSubPopup = new ServerListPopup(activity, countryCode);
            mSubPopup.setTouchable(true);
            mSubPopup.setOutsideTouchable(true);
            mSubPopup.setFocusable(true);
            mSubPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                }
            });
            mSubPopup.setItemListener(new ServerListPopup.ItemSelectListener() {

                @Override
                public void onItemSelected(View v, int sub, int pos) {
                    // The chosen row position is passed to the country popup, which selects that
                    // row.
                    mCountryPopup.selectItem(pos);
                }
            });
            mSubPopup.setSelectedKey(countryCode);
            mSubPopup.showWithDim(this, findViewById(R.id.con_top));
        }
    }

    @Override
    protected void onBeforeSetContent() {
        super.onBeforeSetContent();
        // The theme and the white background are set before the layout is inflated, which is when
        // a theme has to be in place.
        setTheme(R.style.BaseAppTheme);
        getWindow().getDecorView().setBackgroundColor(Color.WHITE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_country;
    }

    @Override
    protected void initData() {

        // The listener fires on a later layout pass, once the views have sizes.
        addLayoutListener();

        String curServerCty = SettingsStore.getCurServerCountry();
        DefaultValues.currentCountry = curServerCty;
        mIvCountryFlag.setImageResource(getFlagResId(curServerCty));
        mTvCountryName.setText(getCountryName(curServerCty));

        // Reaching this screen always marks the user as not logged in.
        SettingsStore.setHasLogin(false);

        mGifCleanAnim.setImageResource(R.drawable.apricot_bg);
        // The drawable is cast to GifDrawable, so apricot_bg must load as a GIF or this throws
        // ClassCastException.
        mGifDrawable = (GifDrawable) mGifCleanAnim.getDrawable();
        // The loop count is set before start; the completion listener does nothing.
        mGifDrawable.setLoopCount(65535);
        mGifDrawable.start();
        mGifDrawable.addAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationCompleted(int loopNumber) {
            }
        });
    }

    @Override
    public void initListener() { }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.with(this).setLightStatusBar(false).setStatusBarColor(activityResources.getColor(R.color.white)).apply();
    }

    @Override
    public void initListeners() {

    }
}
