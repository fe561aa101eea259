/*
 * Settings screen that shows country, account, password, language, optional voice-assistant rows,
 * push settings and about as a RecyclerView list, plus sign-out and account-deletion controls.
 * initData builds the rows and the adapter and asks the presenter for user info, and onUserInfo
 * later fills in the account row. onResume rebuilds the rows, shows the deletion-review state
 * cached for the current region and user, and then asks the presenter for a fresh status that
 * overwrites that cache. A language-change event from EventBus recreates the activity. Row taps
 * resolve through the row's tag in onSettingTagSelected.
 */
package com.belrero.trifohome.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iot.cloud.sdk.bean.UserInfo;
import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.adapter.SettingsAdapter;
import com.belrero.trifohome.bean.SettingItem;
import com.belrero.trifohome.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.locale.CountryDefaults;
import presenter.UserInfoPresenter;
import config.AppConfig;
import app.cloud.AccountManager;
import app.cloud.ResultCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event.LanguageChangeEvent;
import app.theme2.ThemeResources;
import app.dialog.CommonDialog;

import app.util.DecorationUtils;
import app.util.NoopReporter;
import app.util.SettingsStore;
import app.util.StatusBarUtil;

import app.listener2.DefaultListener;
import app.listener2.ItemClickListener;
import app.listener2.UserInfoListener;

public class SettingsActivity extends BaseActivity<UserInfoListener, UserInfoPresenter>
        implements UserInfoListener, DefaultListener {

    private String[] settingNames;
    @BindView(R.id.rec_settings)
    RecyclerView mRecSettings;
    @BindView(R.id.btn_sign_out)
    Button mBtnSignOut;
    @BindView(R.id.btn_logout)
    Button mBtnLogout;
    @BindView(R.id.tv_review_logout)
    TextView mTvLogoutReview;
    /**
     * Holds a mutable copy of the name array, so that optional entries can be removed from it.
     */
    private List<String> settingNameList = new ArrayList<String>();
    /**
     * Row 1 is always the account row; onUserInfo updates it by that index.
     */
    private List<SettingItem> settingItems = new ArrayList<SettingItem>();

    private SettingsAdapter settingsAdapter;

    private CommonDialog dialog;

    /**
     * Both flags are recomputed from region and selected language in loadSettingItems. Together
     * they decide which rows exist and which tags rows 4 to 6 carry.
     */
    private boolean showAlexa = false;

    private boolean showTmallGenie = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings2;
    }


    @Override
    protected void initListeners() {

    }

    private void openChangePassword() {
        Intent intent = new Intent(this, ChangePasswordActivity.class);
        startActivity(intent);
    }

    /**
     * Tags with no case here, such as TAG_COUNTRY and TAG_LOG_USER, fall through, so a tap on
     * those rows does nothing.
     */
    private void onSettingTagSelected(String tag) {
        switch (tag) {
            case "TAG_CHANGE_PASSWORD":
                openChangePassword();
                break;

            case "TAG_LANGUAGE":
                openLanguageSelect();
                break;

            case "TAG_ALEXA":
                openTermsPage();
                break;
            case "TAG_TMALL_GENIE":
                openAboutPage();
                break;
            case "TAG_JPUSH_SETTING":
                openJpushSettings();
                break;
            case "TAG_ABOUT":
                openAbout();
                break;
        }
    }


    /**
     * The click listener reads the settingItems field at click time, so it sees any list rebuilt
     * later by refreshSettings.
     */
    @Override
    protected void initData() {
        applySignOutBackground();
        loadSettingItems();
        settingsAdapter = new SettingsAdapter(settingItems, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String tag = settingItems.get(position).getTag();
                onSettingTagSelected(tag);
            }
        });
        mRecSettings.setLayoutManager(new LinearLayoutManager(this));
        mRecSettings.addItemDecoration(DecorationUtils.createDividerWithoutLast(this));
        mRecSettings.setAdapter(settingsAdapter);
        // The answer arrives through onUserInfo, which updates the account row.
        presenter.loadUserInfo();
    }

    @Override
    public void closeActivity() {
        super.closeActivity();
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, closeActivity adds the slide-out-right exit animation.
        super.onBackPressed();
        closeActivity();
    }

    private void checkAccountCancellation()
    {
        // A reply of "0" or "1" is cached as "1" and shows the review notice. Any other string is
        // cached as "-1" and shows the deletion button. The cache key is the region as a string
        // together with the stored user name.
        presenter.checkLogout(new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                NoopReporter.getInstance().report("检查注销成功s=" + s);

                if(!s.equals("0") && !s.equals("1"))
                {
                    SettingsStore.setDeleteAccountStatus(AppConfig.region + "",SettingsStore.getUserName(),"-1");
                    showSignOutButton();
                }
                else
                {
                    SettingsStore.setDeleteAccountStatus(AppConfig.region + "",SettingsStore.getUserName(),"1");
                    showLogoutReview();
                }
            }

            // On error the state that onResume showed from the cache stays on screen; only a
            // report is made.
            @Override
            public void onError(int code, String message) {
                SettingsStore.getDeleteAccountStatus(AppConfig.region + "",SettingsStore.getUserName()).equals("-1");

                NoopReporter.getInstance().report("检查注销失败 code = " + code + " message = " + message);
            }
        });

    }

    /**
     * Hides the review notice and shows the deletion button, which opens DeleteAccountActivity.
     * The notice text is still refreshed so that it is current if shown later.
     */
    private void showSignOutButton()
    {
        mTvLogoutReview.setVisibility(View.GONE);
        mTvLogoutReview.setTextColor(activityResources.getColor(R.color.white));
        mTvLogoutReview.setText(activityResources.getString(R.string.logout_review));

        mBtnLogout.setVisibility(View.VISIBLE);
    }

    /**
     * The reverse of showSignOutButton: the notice is shown and the deletion button is hidden.
     */
    private void showLogoutReview()
    {
        mTvLogoutReview.setVisibility(View.VISIBLE);
        mTvLogoutReview.setTextColor(activityResources.getColor(R.color.white));
        mTvLogoutReview.setText(activityResources.getString(R.string.logout_review));
        mBtnLogout.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // refreshSettings calls the adapter without a null check, so initData must have created it
        // before this runs.
        refreshSettings();

        //检查注销状态
        String value = SettingsStore.getDeleteAccountStatus(AppConfig.region + "",SettingsStore.getUserName());
        // Only "1" means a review is pending; "-1" or any other cached value shows the deletion
        // button.
        if(value.equals("1"))
        {
            showLogoutReview();
        }
        else
        {
            showSignOutButton();
        }

        // Runs after the cached state is shown, so the server answer replaces it when it arrives.
        checkAccountCancellation();
    }

    /**
     * True in the primary Alexa region for language codes 1 to 5, or in the secondary region for
     * codes 1 and 8; false in every other region.
     */
    private boolean isAlexaRegion() {
        boolean res;
        int language = SettingsStore.getSelectedLanguage();
        if (AppConfig.region == AppConfig.primaryAlexaRegion) {
            res = language == 1 || language == 3 || language == 2
                    || language == 4 || language == 5;
        } else {
            res = AppConfig.region == AppConfig.secondaryAlexaRegion &&
                    (language == 1 || language == 8);
        }
        return res;
    }


    private boolean isTmallGenieRegion() {
        boolean res;
        int language = SettingsStore.getSelectedLanguage();
        // Needs both the matching region and language code 0.
        res = AppConfig.region == AppConfig.tmallGenieRegion && language == 0;
        return res;
    }

    private void loadSettingItems() {
        setTitleString(activityResources.getString(R.string.title_activity_settings_setting));
        showAlexa = isAlexaRegion();
        showTmallGenie = isTmallGenieRegion();
        // The removals here and the indexes in buildSettingItems imply this order: country,
        // account, password, language, Alexa, Tmall Genie, push, about.
        settingNames = getResources().getStringArray(R.array.setting_names);
        settingNameList = Arrays.asList(settingNames);
        // Arrays.asList returns a fixed-size list whose remove throws
        // UnsupportedOperationException, so the list is copied first.
        settingNameList = new ArrayList<>(settingNameList);
        // Worked case with eight names and neither flag set: the first remove(4) drops the Alexa
        // name, then the Tmall name slides into slot 4 and the second remove(4) drops it, leaving
        // six names. With Alexa shown, the Tmall name is still at slot 5.
        if (!showAlexa) {
            settingNameList.remove(4);
        }
        if (!showTmallGenie) {
            if (!showAlexa) {
                settingNameList.remove(4);
            } else {
                settingNameList.remove(5);
            }
        }
        settingItems = buildSettingItems(settingNameList);
    }

    /**
     * The first four rows are fixed. The last two or three depend on the flags, and names are read
     * by position from the already filtered list.
     */
    private List<SettingItem> buildSettingItems(List<String> settingNameList) {
        List<SettingItem> settingItemList = new ArrayList<>();
        SettingItem settingItem = new SettingItem();
        String countryCode = SettingsStore.getCurServerCountry();
        int[] flagIds = MPSelectActivity.activeFlagResIds;
        int flagImgId = 0;
        String[] codes = MPSelectActivity.activeCodes;
        String[] countryCodes = MPSelectActivity.remapStrings(getResources().getStringArray(R.array.country_names));
        String countryName = "";
        // Looks up the server country code, ignoring case, in parallel arrays of codes, flag ids
        // and names. With no match the row shows an empty name and flag id 0; with several matches
        // the last one wins.
        for (int index = 0; index < codes.length; index++) {
            if (countryCode.equalsIgnoreCase(codes[index])) {
                flagImgId = flagIds[index];
                countryName = countryCodes[index];
            }
        }
        settingItem.setValue(countryName);
        settingItem.setImgResIdCountry(flagImgId);
        settingItem.setName(settingNameList.get(0));
        settingItem.setDisplayArrow(false);
        settingItem.setTag("TAG_COUNTRY");
        settingItemList.add(settingItem);

        SettingItem settingItem1 = new SettingItem();
        settingItem1.setName(settingNameList.get(1));
        settingItem1.setDisplayArrow(false);
        // Starts with the stored user name; onUserInfo may replace it with a phone number or
        // email.
        String accountName = SettingsStore.getUserName();
        settingItem1.setValue(accountName);
        settingItem1.setTag("TAG_LOG_USER");
        settingItemList.add(settingItem1);

        SettingItem settingItem2 = new SettingItem();
        settingItem2.setName(settingNameList.get(2));
        settingItem2.setDisplayArrow(true);
        settingItem2.setTag("TAG_CHANGE_PASSWORD");
        settingItemList.add(settingItem2);

        SettingItem settingItem3 = new SettingItem();
        settingItem3.setName(settingNameList.get(3));
        settingItem3.setDisplayArrow(true);
        settingItem3.setValue(CountryDefaults.getLanguageName(activity));
        settingItem3.setTag("TAG_LANGUAGE");
        settingItemList.add(settingItem3);


        if (showAlexa) {
            SettingItem settingItem4 = new SettingItem();
            settingItem4.setName(settingNameList.get(4));
            settingItem4.setDisplayArrow(true);
            settingItem4.setTag("TAG_ALEXA");
            settingItemList.add(settingItem4);

            SettingItem settingItem5 = new SettingItem();
            settingItem5.setName(settingNameList.get(5));
            settingItem5.setDisplayArrow(true);
            settingItem5.setTag("TAG_JPUSH_SETTING");
            settingItemList.add(settingItem5);

            SettingItem settingItem6 = new SettingItem();
            settingItem6.setName(settingNameList.get(6));
            settingItem6.setDisplayArrow(true);
            settingItem6.setTag("TAG_ABOUT");
            settingItemList.add(settingItem6);
        } else {
            if (showTmallGenie) {
                SettingItem settingItem4 = new SettingItem();
                settingItem4.setName(settingNameList.get(4));
                settingItem4.setDisplayArrow(true);
                settingItem4.setTag("TAG_TMALL_GENIE");
                settingItemList.add(settingItem4);

                SettingItem settingItem5 = new SettingItem();
                settingItem5.setName(settingNameList.get(5));
                settingItem5.setDisplayArrow(true);
                settingItem5.setTag("TAG_JPUSH_SETTING");
                settingItemList.add(settingItem5);

                SettingItem settingItem6 = new SettingItem();
                settingItem6.setName(settingNameList.get(6));
                settingItem6.setDisplayArrow(true);
                settingItem6.setTag("TAG_ABOUT");
                settingItemList.add(settingItem6);
            }else{
                SettingItem settingItem4 = new SettingItem();
                settingItem4.setName(settingNameList.get(4));
                settingItem4.setDisplayArrow(true);
                settingItem4.setTag("TAG_JPUSH_SETTING");
                settingItemList.add(settingItem4);

                SettingItem settingItem5 = new SettingItem();
                settingItem5.setName(settingNameList.get(5));
                settingItem5.setDisplayArrow(true);
                settingItem5.setTag("TAG_ABOUT");
                settingItemList.add(settingItem5);
            }
        }

        return settingItemList;
    }

    @Nullable
    private String getAccountName(UserInfo userInfo) {
        String accountName = SettingsStore.getUserName();
        if (TextUtils.isEmpty(accountName)) {
            if (!TextUtils.isEmpty(userInfo.tel)) {
                accountName = userInfo.tel;
            } else if (!TextUtils.isEmpty(userInfo.email)) {
                accountName = userInfo.email;
            }
        }
        return accountName;
    }

    @Override
    public void onUserInfo(UserInfo userInfo) {
        // A null result leaves the account row unchanged but still pushes the list to the adapter.
        if (userInfo != null) {
            String accountName = getAccountName(userInfo);
            SettingItem item = settingItems.get(1);
            item.setDisplayArrow(false);
            item.setValue(accountName);
            settingItems.set(1, item);
        }
        if (settingsAdapter != null) {
            settingsAdapter.setItems(settingItems);
        }
    }

    private void applySignOutBackground() {
        // newDrawable gives the button its own drawable instance rather than sharing the theme
        // drawable's state with other views.
        mBtnSignOut.setBackground(ThemeResources.buttonBackground.getConstantState().newDrawable());
    }

    /**
     * Same mapping as the listener set in initData; refreshSettings installs this one on the
     * adapter.
     */
    private void onSettingItemClick(View view, int position) {
        String tag = settingItems.get(position).getTag();
        onSettingTagSelected(tag);
    }

    private void showSignOutDialog() {
        // Dismisses any earlier dialog so that only one is shown.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new CommonDialog(this);
        dialog.setMessage(R.string.sign_out_confirm);
        dialog.setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Written as SettingsActivity.this.dialog because the callback parameter hides the
                // field.
                SettingsActivity.this.dialog.dismiss();
            }
        });

        dialog.setNegativeButton(R.string.logout, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SettingsActivity.this.dialog.dismiss();
                // The cloud logout runs only after the push registration id is unbound. On error
                // nothing happens and the user stays signed in.
                App.unbindRegistrationId(new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        AccountManager mgrInst = new AccountManager();
                        mgrInst.logoutCloud();
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * Rebuilds the rows from the current region, language and resources, and resets the sign-out
     * button label.
     */
    private void refreshSettings() {
        loadSettingItems();
        settingsAdapter.setItems(settingItems);
        settingsAdapter.setOnItemClickListener(this::onSettingItemClick);
        mBtnSignOut.setText(activityResources.getString(R.string.title_nav_bar_back));
    }

    private void openAbout() {
        Intent intent = new Intent(this, AboutActivity.class);
        startActivity(intent);
    }

    private void openJpushSettings(){
        Intent intent = new Intent(this, JpushSettingActivity.class);
        startActivity(intent);
    }

    private void openLanguageSelect() {
        Intent intent = new Intent(this, LanguageSelectActivity.class);
        startActivity(intent);
    }


    @Override
    public void initListener() {
        presenter = new UserInfoPresenter(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeLanguageEvent(LanguageChangeEvent languageChangeEvent) {
        // recreate schedules a new instance; this one is still refreshed with the updated
        // resources in the meantime.
        final SettingsActivity context = (SettingsActivity) getContext2();
        context.recreate();
        activityResources = getResources();
        this.refreshSettings();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.with(activity).setStatusBarColor(ThemeResources.statusBarColor).apply();
        // Language-change events reach onChangeLanguageEvent on the main thread from this point
        // until onDestroy.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate. It unregisters only when registered for this
        // instance.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * These ids are wired to this method by SettingsActivity_ViewBinding.
     */
    @OnClick({R.id.iv_back, R.id.btn_sign_out,R.id.btn_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                closeActivity();
                break;
            case R.id.btn_sign_out:
                showSignOutDialog();
                break;
            case R. id.btn_logout:
                // The deletion button opens DeleteAccountActivity; the review state is checked
                // again in onResume when returning.
                Intent intent = new Intent(this,DeleteAccountActivity.class);
                startActivity(intent);
                break;
        }
    }




}
