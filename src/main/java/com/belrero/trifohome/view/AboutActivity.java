/*
 * Runs the About screen: it shows the app version, a website link drawn without an underline,
 * optional terms and privacy links, and a three-row settings list whose rows are matched by
 * position in handleSettingClick. Row 0 checks for an update. It downloads a version-control JSON
 * under a 10-second timeout, compares build numbers, and then offers to download or to install an
 * APK, depending on the MD5 and signer of any APK already stored. During a download, a progress
 * dialog is coordinated through two static flags that all instances share. Row 1 confirms and
 * clears the cache. Row 2 opens a customer-service popup from stored JSON and then refreshes that
 * JSON from the server. The static helpers at the end forward to private instance methods, and the
 * lambdas and anonymous callbacks reach the activity through them.
 */
package com.belrero.trifohome.view;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.adapter.AboutSettingAdapter;
import com.belrero.trifohome.bean.AppType;
import com.belrero.trifohome.bean.CustomerService;
import com.belrero.trifohome.bean.CustomerTypeBean;
import com.belrero.trifohome.bean.SettingItem;
import com.belrero.trifohome.bean.VersionControlBean;
import com.belrero.trifohome.ui.popwindows.CustomerServicePopWindow;
import com.belrero.trifohome.view.base.BaseMainAcitivity;

import app.download.HttpHelper;
import app.download.ResponseCallback;

import app.dialog.CommonDialog;

import app.cloud.CloudHostConfig;

import app.listener2.ItemClickListener;
import app.listener2.MapViewListener;

import app.theme2.ThemeResources;

import app.util.AppInfo;
import app.util.DecorationUtils;
import app.util.DeviceManager;
import app.util.FileUtils2;
import app.util.HashUtils;
import app.util.NetworkUtils;
import app.util.NoopReporter;
import app.util.ScreenUtils;
import app.util.SettingsStore;
import app.util.StoragePaths;

import json.BaseView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import config.AppConfig;
import config.DefaultValues;

import presenter.RequestPresenter;

public class AboutActivity extends BaseMainAcitivity<MapViewListener, RequestPresenter> implements MapViewListener {

    /**
     * Evaluated once, when the class is initialised, from CloudHostConfig.currentHost. It is used
     * for the silent first fetch in initData and again on every tap of row 2.
     */
    public static final String customerServiceUrl = "https://" + CloudHostConfig.currentHost + "/Oauth/customerservice/customerservice.json";
    @BindView(R.id.tv_app_version)
    TextView mTvAppVersion;
    @BindView(R.id.tv_website)
    TextView mTvWebSite;
    @BindView(R.id.rec_about_set)
    RecyclerView mRecSettings;
    @BindView(R.id.title_bar_back)
    TextView mTitleBarBack;
    @BindView(R.id.tv_etm_term_policy)
    TextView mTvPrivacy;
    /**
     * settingNames comes from the string array resource. settingLabels is the fixed-size list view
     * that Arrays.asList returns over it, and settingItems is built from its first three entries.
     */
    private String[] settingNames;
    private List<String> settingLabels = new ArrayList<>();
    private List<SettingItem> settingItems = new ArrayList<>();
    private AboutSettingAdapter settingAdapter;
    /**
     * The one slot for the current dialog. Each show method closes the previous dialog before
     * replacing this reference. The button lambdas read it through getDialog when clicked, so they
     * close whichever dialog is current at that moment.
     */
    private CommonDialog dialog;
    /**
     * Replaced on every showCustomerService call after the previous popup is dismissed. The list
     * click handler reads its customer types back from it.
     */
    public CustomerServicePopWindow customerPopup;
    private final String supportEmail = "support@company.example";
    /**
     * Set by handleVersionControl to the last matching entry. downloadApk reads its MD5 once the
     * download reaches 100; while it is still null, a finished download ends without installing or
     * reporting anything.
     */
    private VersionControlBean.VersionContrlBean versionControl;
    /**
     * 用于控制进度显示的
     */
    private CommonDialog progressDialog;
    /**
     * 进度条
     */
    private ProgressBar progressBar;
    /**
     * 进度图标
     */
    private ImageView progressIcon;
    /**
     * 检查版本和下载是否cancel
     */
    private static boolean suppressUpdateCheck = false;
    /**
     * Both flags are static, so a value set by one instance of this screen is seen by the next.
     * downloadApk's callback reads downloadCancelled and cancels the call while it is true.
     * initData, updateDownloadProgress and row-0 taps reset it to false.
     */
    private static boolean downloadCancelled = false;

    /**
     * Download customer service JSON in background
     */
    private void downloadServiceJson(String url, boolean shouldDisplay) {
        HttpHelper.get(url, new ResponseCallback.FileDownloadCallback(StoragePaths.getCacheDirPath() + StoragePaths.logDirName, "customerservice.json") {
            @Override
            public void onProgress(Call call, float progress, long total) {
                super.onProgress(call, progress, total);
                NoopReporter.getInstance().report("okHttpDownloadFile onProgress progress=" + progress + " total=" + total);
                // The file is read back here, at progress 100, rather than in onSuccess, which
                // only logs.
                if (progress == 100) {
                    try {
                        String serviceJson = readLocalServiceJson(AboutActivity.this, "customerservice.json").trim();
                        // Unchanged JSON leaves both the store and the open popup untouched.
                        // Example: a row-2 tap shows the stored copy right away; if the downloaded
                        // copy differs, it is stored and showCustomerService runs again, which
                        // dismisses the first popup before opening the new one.
                        if (!SettingsStore.getCustomerService().equals(serviceJson)) {
                            SettingsStore.setCustomerService(serviceJson);
                            if (shouldDisplay) {
                                showServiceFromJson(AboutActivity.this, serviceJson);
                            }
                        }
                    } catch (Exception e) {
                        // Errors while reading, comparing or showing are only printed; the stored
                        // JSON is not changed after such an error.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onSuccess(File response) {
                if (response != null) {
                    NoopReporter.getInstance().report("okHttpDownloadFile onResponse getAbsolutePath=" + response.getAbsolutePath());
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
            }
        });
    }

    /**
     * 检测版本控制
     */
    private void checkVersionControl() {
        // The response goes to version_control.json in the root directory and is read back through
        // DeviceListAcitity.readCachedVersionControl. Both the failure path and the completion
        // path remove timeout message 1 and call release, so the loading state ends once whichever
        // arrives first.
        HttpHelper.get(DeviceListAcitity.versionControlUrl, new ResponseCallback.FileDownloadCallback(StoragePaths.rootDir, "version_control.json") {
            @Override
            public void onFailure(Call call, Exception e) {
                // Removing message 1 before release stops the 10-second timeout from firing again
                // after the result has already been handled.
                handler.removeMessages(1);
                release();
                showCheckFailure(AboutActivity.this);
            }

            @Override
            public void onSuccess(File response) {
            }

            @Override
            public void onProgress(Call call, float progress, long total) {
                super.onProgress(call, progress, total);
                if (progress == 100) {
                    try {
                        handler.removeMessages(1);
                        release();
                        // Empty cached content is reported with the same failure message as a
                        // failed request.
                        String versionStr = DeviceListAcitity.readCachedVersionControl();
                        if (!TextUtils.isEmpty(versionStr)) {
                            VersionControlBean versionBean = AppInfo.parseVersionControl(versionStr);
                            handleVersionBean(AboutActivity.this, versionBean);
                        } else {
                            showCheckFailure(AboutActivity.this);
                        }
                    } catch (Exception e) {
                        // Parse errors in handleVersionControl also land here, such as a version
                        // string without a "_" or with a non-numeric part after it, so they only
                        // print a stack trace and leave no dialog.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Find matching customer service for country
     */
    private CustomerService.ServicesBean findServiceForCountry(CustomerService service) {
        // Returns the first service whose country equals the code derived from the current server
        // country. A null service, an empty list or no match all give a fallback bean with
        // DefaultValues.DEFAULT_COUNTRY and supportEmail, so this never returns null. Example:
        // services [US, DE] with code DE return the DE entry, while code FR returns the fallback.
        if (service != null) {
            if (service.getServices().size() >0) {
                List<CustomerService.ServicesBean> ServicesBean = service.getServices();
                String country = ScreenUtils.toCountryCode(SettingsStore.getCurServerCountryOrDefault());
                for (CustomerService.ServicesBean bean : ServicesBean) {
                    if (country.equals(bean.getCountry())) {
                        return bean;
                    }
                }
            }
        }
        CustomerService.ServicesBean bean = new CustomerService.ServicesBean();
        bean.setCountry(DefaultValues.DEFAULT_COUNTRY);
        bean.setEmail(supportEmail);
        return bean;
    }

    /**
     * Build setting items with version display
     */
    private List<SettingItem> buildSettingItems(List<String> labels) {
        // The labels list must have at least three entries or get throws
        // IndexOutOfBoundsException. The order here fixes the positions that handleSettingClick
        // handles: 0 is the version row, 1 and 2 follow. Only row 0 carries a value,
        // getVersionKey(), which is the same key handleVersionControl splits on "_".
        List<SettingItem> items = new ArrayList<>();
        SettingItem versionItem = new SettingItem();
        versionItem.setDisplayArrow(true);
        versionItem.setName(labels.get(0));
        versionItem.setValue(getVersionKey());
        items.add(versionItem);

        SettingItem termsItem = new SettingItem();
        termsItem.setDisplayArrow(true);
        termsItem.setName(labels.get(1));
        items.add(termsItem);

        SettingItem feedbackItem = new SettingItem();
        feedbackItem.setDisplayArrow(true);
        feedbackItem.setName(labels.get(2));
        items.add(feedbackItem);
        return items;
    }

    /**
     * Restore window alpha after popup dismiss
     */
    private void restoreWindowAlpha() {
        // Undoes the 0.5 window alpha that showCustomerService applies. It is registered as that
        // popup's dismiss listener.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.alpha = 1.0f;
        getWindow().setAttributes(attrs);
    }

    /**
     * Show latest version dialog when no update available
     */
    private void showLatestVersionDialog() {
        // Closes any current dialog first so that two CommonDialogs never stack.
        dismissDialog();
        dialog = new CommonDialog(this);
        dialog.setMessage(activityResources.getString(R.string.latest_version));
        dialog.setMessageTextSize(14);
        dialog.setNegativeVisibility(View.GONE);
        dialog.setNegativeButton(R.string.confirm, (dialog1, which) -> {
            getDialog(AboutActivity.this).dismiss();
        });
        dialog.show();
    }

    /**
     * Show version check failure toast
     */
    private void showVersionCheckFailure() {
        // Shown through the inherited loading display. It is used both for a failed request and
        // for empty cached content.
        showLoading(activityResources.getString(R.string.failed_check_new_version));
    }

    /**
     * Show retry dialog on update failure
     */
    private void showRetryDialog() {
        // Confirm runs the whole version check again, not the APK download directly. getDialog is
        // read after retryCheck returns; because the check finishes asynchronously, it still
        // refers to this retry dialog at that point.
        dismissDialog();
        dialog = new CommonDialog(this);
        dialog.setMessage(R.string.upgrade_failure_try_again);
        dialog.setNegativeButton(R.string.confirm, (dlg, which) -> {
            retryCheck(AboutActivity.this);
            getDialog(AboutActivity.this).dismiss();
        });
        dialog.setPositiveButton(R.string.cancel, (dlg, which) -> {
            getDialog(AboutActivity.this).dismiss();
        });
        dialog.show();
    }

    /**
     * 更新下载进度
     */
    private void updateDownloadProgress(float progress) {
        // The first call, and any call after the dialog has closed, builds and shows a new dialog
        // and resets both static flags. That call does not draw its progress value; only later
        // calls while the dialog is showing move the bar and the icon.
        if (progressDialog == null || !progressDialog.isShowing()) {
            dismissCenterPopup();
            downloadCancelled = false;
            suppressUpdateCheck = false;
            progressDialog = new CommonDialog(AboutActivity.this);
            View view = App.getLayoutInflater().inflate(R.layout.dialog_update_progress, null);
            progressBar = view.findViewById(R.id.pb_custom_titlte);
            progressIcon = view.findViewById(R.id.img_device_type);
            int productType = 0;
            try {
                productType = DeviceManager.getCurrentProductType().getEnabledIcon();
            } catch (Exception ignore) {
            }
            // Falls back to the default product type's icon when the lookup throws or yields 0, so
            // setImageResource always gets a non-zero resource.
            productType = productType == 0 ? DeviceManager.defaultProductType.getEnabledIcon() : productType;
            progressIcon.setImageResource(productType);
            progressDialog.setContentView(view);
            progressDialog.setCanceledOnTouchOutside(false);
            // Any dismissal sets the static suppress flag; downloadApk clears it again after the
            // dismissal it makes when the download reaches 100. While the flag is set, downloadApk
            // stops feeding progress to this dialog but keeps downloading. The next tap on the
            // version item then only clears the flag instead of starting a check.
            progressDialog.setOnDismissListener(dialog -> setUpdateSuppressed(true));
            // Pressing back also sets the suppress flag. Returning false leaves the key event
            // unconsumed, so normal back handling still runs.
            progressDialog.setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    setUpdateSuppressed(true);
                }
                return false;
            });
            progressDialog.show();
        } else {
            // The cast needs the icon's parent in dialog_update_progress to be a RelativeLayout;
            // otherwise it throws ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressIcon.getLayoutParams();
            int leftMargin = progressBar.getWidth() - progressIcon.getWidth();
            // Slides the icon along with the bar. Example: a bar 600 px wide and an icon 60 px
            // wide at progress 50 give (600 - 60) * 50 / 100 = 270 px left margin.
            layoutParams.leftMargin = (int) (leftMargin * progress / 100);
            progressIcon.setLayoutParams(layoutParams);
            progressBar.setProgress((int) progress);
        }
    }

    /**
     * Show install dialog when APK already downloaded
     */
    private void showInstallDialog(String version, String updateInfo) {
        // Builds that use market updates never show the install dialog; showUpdateDialog and
        // downloadApk have the same guard.
        if (AppConfig.useMarketUpdate) {
            return;
        }
        dismissDialog();
        dialog = new CommonDialog(this);
        dialog.setBodyVisibility(View.VISIBLE);
        dialog.setTitleText(activityResources.getString(R.string.ota_high_version) + "(" + version + ")");
        dialog.setMessageWithGravity(updateInfo + "\n\n" + activityResources.getString(R.string.local_ota_setup_tips), 3);
        dialog.setMessageTextSize(14);
        // Install now calls AppInfo.installApk with the APK that checkLocalApp has already
        // verified, then closes the dialog. Later only closes it.
        dialog.setNegativeButton(R.string.setup_right_now, (dlg, which) -> {
            AppInfo.installApk(activity);
            getDialog(AboutActivity.this).dismiss();
        });
        dialog.setPositiveButton(R.string.setup_later, (dlg, which) -> {
            getDialog(AboutActivity.this).dismiss();
        });
        dialog.show();
    }

    /**
     * Show network error toast
     */
    private void showNetworkError() {
        showLoading(activityResources.getString(R.string.network_not_available));
    }

    /**
     * Show clear cache confirmation dialog
     */
    private void showLogoutDialog() {
        // Dismisses the previous dialog whether or not it is showing, then asks for confirmation.
        // Clear calls FileUtils2.clearCache, shows a toast and closes the dialog; cancel only
        // closes it.
        if (dialog != null) dialog.dismiss();
        dialog = new CommonDialog(this);
        dialog.setMessage(R.string.clear_cache_during_resetting);
        dialog.setPositiveButton(R.string.cancel, (dlg, which) -> {
            getDialog(AboutActivity.this).dismiss();
        });
        dialog.setNegativeButton(R.string.clear, (dlg, which) -> {
            FileUtils2.clearCache();
            showToastMessage(activityResources.getString(R.string.succeed_in_clear_cache));
            getDialog(AboutActivity.this).dismiss();
        });
        dialog.show();
    }

    /**
     * Read the content of a downloaded file in the local cache directory
     */
    private String getLocalFilePath(String fileName) {
        // Returns the file's text, not its path. It reads from the directory that
        // downloadServiceJson writes to.
        String dirPath = StoragePaths.getCacheDirPath() + StoragePaths.logDirName;
        return FileUtils2.readTextFile(dirPath + File.separator + fileName);
    }

    @Override
    public void initListener() {
        // Creates the presenter that the base class's generic type expects.
        presenter = new RequestPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_layout;
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void dismissCenterPopup() {
        // Dismissing here fires the progress dialog's dismiss listener, which sets the suppress
        // flag. downloadApk therefore clears the flag straight after calling this at 100.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void closeActivity() {
        super.closeActivity();
        // Plays the top_out exit animation after the base class closes the screen.
        overridePendingTransition(0, R.anim.top_out);
    }

    @Override
    protected void initData() {
        setTitleString(activityResources.getString(R.string.about_us));
        showAppVersion();
        setupWebSiteLink();

        // The resource must provide at least three names for buildSettingItems.
        settingNames = getResources().getStringArray(R.array.array_about_setting_items);
        settingLabels = Arrays.asList(settingNames);
        settingItems = buildSettingItems(settingLabels);

        // Positions from the adapter go unchanged into handleSettingClick through the static
        // helper.
        settingAdapter = new AboutSettingAdapter(settingItems, (view, position) -> handleSettingItemClick(AboutActivity.this, position));
        mRecSettings.setLayoutManager(new LinearLayoutManager(AboutActivity.this));
        mRecSettings.addItemDecoration(DecorationUtils.createDividerWithoutLast(AboutActivity.this));
        mRecSettings.setAdapter(settingAdapter);

        // 重置状态
        downloadCancelled = false;
        // Resetting here matters because the flags outlive each instance. A suppress flag left set
        // by a dismissed progress dialog would otherwise make the first version tap on a new
        // screen do nothing.
        suppressUpdateCheck = false;

        if (AppConfig.showPolicy) {
            setupPrivacyText();
        } else {
            mTvPrivacy.setVisibility(View.GONE);
        }

        // Download customer service JSON if not stored yet
        if (TextUtils.isEmpty(SettingsStore.getCustomerService())) {
            // The first fetch only stores the JSON (shouldDisplay false); nothing opens until the
            // user taps row 2.
            downloadServiceJson(customerServiceUrl, false);
        }
    }

    /**
     * App version display
     */
    private void showAppVersion() {
        // Example with showVersionCode on: versionName 2.1.0 and code 210 give the format argument
        // "2.1.0_210"; with it off, the argument is just "2.1.0".
        int version = AppInfo.getVersionCode(AboutActivity.this);
        String versionName = AppInfo.getVersionName(AboutActivity.this);
        String versionContent = activityResources.getString(R.string.app_version);
        if (AppConfig.showVersionCode) {
            mTvAppVersion.setText(String.format(versionContent, versionName + "_" + version));
        } else {
            mTvAppVersion.setText(String.format(versionContent, versionName));
        }
    }

    /**
     * Setup privacy terms text with clickable links
     */
    private void setupPrivacyText() {
        TextPaint termsPaint = mTvPrivacy.getPaint();
        termsPaint.setTextSize(mTvPrivacy.getTextSize());
        // Measures both labels joined by a space and an ideographic space, at the view's own text
        // size, to decide the layout.
        int len = (int) termsPaint.measureText(activityResources.getString(R.string.asm_term_policy) + " \u3000" + activityResources.getString(R.string.asm_privacy_policy));
        // Example: on a 1080 px screen where 20 dp is 60 px, the limit is 1020 px; a measured
        // width of 1100 puts the privacy link below a blank line instead of on the same line.
        boolean split2line = len > App.getScreenWidth() - ScreenUtils.dpToPx(20);
        SpannableStringBuilder ssb = new SpannableStringBuilder(activityResources.getString(R.string.asm_term_policy));
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                try {
                    openThirdPartyPage();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding updateDrawState without calling super sets only the colour, so
                // ClickableSpan's default underline is not drawn.
                int color = activityResources.getColor(R.color.colorThemeDark);
                ds.setColor(color);
            }
        }, 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(ThemeResources.linkColor), 0, ssb.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        SpannableStringBuilder ssb1 = new SpannableStringBuilder(activityResources.getString(R.string.asm_privacy_policy));
        ssb1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                try {
                    openPrivacyPage();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                int color = activityResources.getColor(R.color.colorThemeDark);
                ds.setColor(color);
            }
        }, 0, ssb1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb1.setSpan(new ForegroundColorSpan(ThemeResources.linkColor), 0, ssb1.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvPrivacy.setText(ssb);
        if (!split2line) {
            mTvPrivacy.append(" \u3000");
        } else {
            mTvPrivacy.append(" \n\n");
        }
        mTvPrivacy.append(ssb1);
        // LinkMovementMethod is required for the ClickableSpans to receive taps.
        mTvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        // Consumes long presses so they trigger nothing further on the link text.
        mTvPrivacy.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    /**
     * Show customer service popup using provided JSON
     */
    private void showCustomerService(String serviceJson) {
        // Closes the old popup first so that only one is open. Any exception from parsing or from
        // building the popup is printed, no popup is shown, and the window alpha is left as it
        // was.
        dismissCustomerPopup();
        try {
            CustomerService customerService = BaseView.GSON.fromJson(serviceJson, CustomerService.class);
            CustomerService.ServicesBean serviceBean = findServiceForCountry(customerService);
            if (serviceBean == null) return;
            customerPopup = new CustomerServicePopWindow(activity);
            customerPopup.loadCustomerTypes(serviceBean);
            customerPopup.setItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    List<CustomerTypeBean> services = customerPopup.getCustomerTypes();
                    if (services == null || services.size() <= 0) return;
                    CustomerTypeBean service = services.get(position);
                    if (service == null) return;
                    String msg = service.getCustomerInfo();
                    String msgType = service.getCustomerType();
                    // The customer type decides the action: email opens a chooser for a mailto
                    // send, phone opens the dialer with the number, cancel closes the popup, and
                    // any other type does nothing.
                    if (msgType.equals("email")) {
                        Uri uri = Uri.parse("mailto:" + msg);
                        Intent intent = new Intent(Intent.ACTION_SENDTO);
                        intent.setData(uri);
                        startActivity(Intent.createChooser(intent, ""));
                    } else if (msgType.equals("phone")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + msg));
                        // ACTION_DIAL only fills in the dialer and places no call.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else if (msgType.equals("cancel")) {
                        dismissPopup(AboutActivity.this);
                    }
                }
            });
            // The popup is shown before the window is dimmed to 0.5. The dismiss listener set next
            // restores alpha 1.0 whenever the popup closes.
            customerPopup.showAtAnchorDefault(mRecSettings);
            customerPopup.setOnDismissListener(() -> restoreWindowAlpha());
            WindowManager.LayoutParams lpt = getWindow()
                    .getAttributes();
            lpt.alpha = 0.5f;
            getWindow().setAttributes(lpt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查传入的版本号的apk是否需要安装
     *
     * @param newVersionCode 需要比较的版本号
     * @param fileMd5 服务器提供的apk文件md5
     * @return AppType.APP_DOWNLOAD 需要下载, AppType.APP_INSATLL 需要安装
     */
    private int checkLocalApp(String newVersionCode, String fileMd5) {
        // Returns APP_DOWNLOAD right away when no file exists at StoragePaths.apkPath, so no hash
        // is computed.
        String filePath = StoragePaths.apkPath;
        File file = new File(filePath);
        if (!file.exists()) {
            return AppType.APP_DOWNLOAD;
        }

        String hash = HashUtils.md5File(file);

        NoopReporter.getInstance().report("okHttpDownloadFile checkLocalApp newVersionCode =" + newVersionCode + " fileMd5 = " + fileMd5 + " localMd5 = " + hash);

        // Install is offered only when the file's MD5 matches the server value (case-insensitive),
        // its package is com.belrero.trifohome and it is signed like the installed app. Anything
        // else means download again. newVersionCode is only logged.
        if (hash.equalsIgnoreCase(fileMd5)) {
            String pkgName = AppInfo.getApkPackageName(activity, filePath);
            return pkgName.equals("com.belrero.trifohome") && hasSameSigner(filePath) ? (AppType.APP_INSATLL) : (AppType.APP_DOWNLOAD);
        } else {
            return AppType.APP_DOWNLOAD;
        }
    }

    /**
     * Whether the apk at the given path is signed with the same certificates as this app
     */
    private boolean hasSameSigner(String apkPath) {
        // Compares the archive's signatures with the installed app's signatures element by
        // element, in order. A missing archive, missing signature data, an empty archive signature
        // list or any exception all count as not the same signer.
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed == null || installed.signatures == null) {
                return false;
            }
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Check for update from server
     */
    private void checkForUpdate() {
        // The order is network check, then the non-cancellable loading state, then timeout message
        // 1 posted 10 * 1000 = 10000 ms ahead, then the request. If no result arrives in time,
        // handleMessage calls release.
        boolean isNetworkAvailable = NetworkUtils.isNetworkConnected(activity);
        if (!isNetworkAvailable) {
            showNetworkError();
            return;
        }
        showLoadingNotCancelable();
        handler.sendEmptyMessageDelayed(1, 10 * 1000);
        checkVersionControl();
    }

    /**
     * Handle version control data from server
     */
    private void handleVersionControl(VersionControlBean bean) {
        // Only the part after the first "_" is compared, as a long. Example: new_version "v_215"
        // against key "v_210" gives 215 > 210, so the update path runs. A string without "_" or
        // with a non-numeric part throws, and the exception reaches the catch in
        // checkVersionControl.
        if (bean != null) {
            List<VersionControlBean.VersionContrlBean> versionCotrlBeanList = bean.getVersion_contrl();
            for (int i = 0; i < versionCotrlBeanList.size(); i++) {
                VersionControlBean.VersionContrlBean versionCotrlBean = versionCotrlBeanList.get(i);
                // Only entries of AppType.belrero are considered. With several matching entries each
                // is handled in turn, and versionControl keeps the last.
                if (versionCotrlBean.getApp_type().equalsIgnoreCase(AppType.belrero)) {
                    versionControl = versionCotrlBean;
                    String versionName = versionCotrlBean.getNew_version();
                    String versionKey = getVersionKey();
                    String newVersionStr = versionName.split("_")[1];
                    String curentVersionStr = versionKey.split("_")[1];
                    long newVersion = Long.valueOf(newVersionStr);
                    long currentVersion = Long.valueOf(curentVersionStr);
                    if (newVersion > currentVersion) {
                        if (AppConfig.useMarketUpdate) {
                            // Hands the update to AppInfo.handleBlockedUpdate and returns, so no
                            // later entry in the list is looked at.
                            AppInfo.handleBlockedUpdate(activity);
                            return;
                        }
                        int appStatus;
                        // The numeric part passed here is only logged by checkLocalApp; the
                        // decision rests on the MD5 and the signer check.
                        appStatus = checkLocalApp(versionName.split("_")[1], versionCotrlBean.getUpdate_url_md5());
                        if (appStatus == AppType.APP_DOWNLOAD) {
                            String apkUrl = versionCotrlBean.getUpdate_url();
                            String newVersionCode = versionName;
                            NoopReporter.getInstance().report("okHttpDownloadFile download url=" + apkUrl);
                            showUpdateDialog(newVersionCode, apkUrl, DeviceListAcitity.getUpdateInfo(versionControl));
                        } else if (appStatus == AppType.APP_INSATLL) {
                            String newVersionCode = versionName;
                            showInstallDialog(newVersionCode, DeviceListAcitity.getUpdateInfo(versionControl));
                        }
                    } else if (versionName.compareTo(versionKey) == 0) {
                        showLatestVersionDialog();
                    } else {
                        showLatestVersionDialog();
                    }
                }
            }
        }
    }

    /**
     * Show update available dialog
     */
    private void showUpdateDialog(String newVersionCode, String apkUrl, String updateInfo) {
        if (AppConfig.useMarketUpdate) {
            return;
        }
        dismissDialog();
        dialog = new CommonDialog(this);
        String title = activityResources.getString(R.string.new_version_available);
        // The new_version_available string is a format string that receives the version wrapped in
        // parentheses; the update notes follow after a blank line.
        String msg = String.format(title, "(" + newVersionCode + ")");
        msg = msg + "\n\n" + updateInfo;
        dialog.setMessageWithGravity(msg, 3);
        dialog.setMessageTextSize(14);
        // Install now starts the APK download, whose progress dialog then replaces this one, and
        // then closes this dialog.
        dialog.setNegativeButton(R.string.setup_right_now, (dlg, which) -> {
            downloadApk(apkUrl);
            getDialog(AboutActivity.this).dismiss();
        });
        dialog.setPositiveButton(R.string.setup_later, (dlg, which) -> {
            getDialog(AboutActivity.this).dismiss();
        });
        dialog.show();
    }

    /**
     * Remove the underline from the website link
     */
    private void setupWebSiteLink() {
        NoUnderlineSpan url_span = new NoUnderlineSpan();
        // The span is added only when the view's text is already a Spannable; plain text is left
        // as it is. The span covers the whole text.
        if (mTvWebSite.getText() instanceof Spannable) {
            Spannable ssbWebSite = (Spannable) mTvWebSite.getText();
            ssbWebSite.setSpan(url_span, 0, ssbWebSite.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Handle setting item click
     */
    private void handleSettingClick(int position) {
        // Row 0 clears the cancel flag. If the suppress flag is set, the tap only clears it.
        // Example: the user closes the progress dialog mid-download, so the first tap clears the
        // flag and the second tap runs checkForUpdate. Row 2 shows the stored JSON at once and
        // then refreshes it. Any other position is ignored.
        switch (position) {
            case 0:
                downloadCancelled = false;
                if (suppressUpdateCheck) {
                    suppressUpdateCheck = false;
                } else {
                    checkForUpdate();
                }
                break;
            case 1:
                showLogoutDialog();
                break;
            case 2:
                showCustomerService(SettingsStore.getCustomerService());
                downloadServiceJson(customerServiceUrl, true);
                break;
        }
    }

    /**
     * Dismiss customer service popup
     */
    private void dismissCustomerPopup() {
        if (customerPopup != null) {
            customerPopup.dismiss();
        }
    }

    /**
     * Dismiss dialog if showing
     */
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 下载apk文件
     */
    private void downloadApk(String apkUrl) {
        if (AppConfig.useMarketUpdate) {
            return;
        }
        NoopReporter.getInstance().report("okHttpDownloadFile downloadApk apkUrl=" + apkUrl);
        // The APK is saved under the root directory. Each stage is reported through NoopReporter.
        HttpHelper.get(apkUrl, new ResponseCallback.FileDownloadCallback(StoragePaths.rootDir, "belrero.apk") {
            @Override
            public void onFailure(Call call, Exception e) {
                NoopReporter.getInstance().report("okHttpDownloadFile onFailure message=" + e.getMessage());
                showUpdateFailure(AboutActivity.this);
            }

            @Override
            public void onSuccess(File response) {
                // A null file with the cancel flag set only closes the progress dialog; without
                // the flag it shows the retry dialog.
                if (response != null) {
                    NoopReporter.getInstance().report("okHttpDownloadFile onResponse getAbsolutePath=" + response.getAbsolutePath());
                } else {
                    NoopReporter.getInstance().report("okHttpDownloadFile onResponse File response= null" + " + isDownloadCancel = " + isDownloadCancelled());
                    if (!isDownloadCancelled()) {
                        showUpdateFailure(AboutActivity.this);
                    } else {
                        dismissCenterPopup();
                    }
                }
            }

            @Override
            public void onProgress(Call call, float progress, long total) {
                super.onProgress(call, progress, total);
                NoopReporter.getInstance().report("okHttpDownloadFile onProgress progress=" + progress + " total=" + total);
                // While the cancel flag is set, each progress tick cancels the call and skips the
                // UI.
                if (isDownloadCancelled()) {
                    call.cancel();
                    return;
                }
                // At 100 the progress dialog closes first; its listener sets the suppress flag,
                // which is then cleared. Installation starts only if the stored file exists, its
                // MD5 equals versionControl's value case-insensitively and hasSameSigner passes.
                // Otherwise the retry dialog appears.
                if (progress == 100) {
                    dismissCenterPopup();
                    setUpdateSuppressed(false);
                    if (versionControl != null) {
                        String filePath = StoragePaths.apkPath;
                        File file = new File(filePath);
                        if (file.exists()) {
                            NoopReporter.getInstance().report("okHttpDownloadFile checkLocalApp getUpdate_url_md5 ="
                                    + versionControl.getUpdate_url_md5() + " localMd5 = " + HashUtils.md5File(file));
                            if (versionControl.getUpdate_url_md5().equalsIgnoreCase(HashUtils.md5File(file))
                                    && hasSameSigner(filePath)) {
                                AppInfo.installApk(activity);
                            } else {
                                showUpdateFailure(AboutActivity.this);
                            }
                        } else {
                            showUpdateFailure(AboutActivity.this);
                        }
                    }
                } else {
                    // While suppressed, ticks are dropped. Otherwise updateDownloadProgress would
                    // build a new dialog, because the dismissed one is no longer showing.
                    if (!isUpdateSuppressed()) {
                        updateProgress(AboutActivity.this, progress);
                    }
                }
            }
        });
    }

    /**
     * Dismiss the loading state when the version check times out
     */
    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Message 1 is the version-check timeout posted by checkForUpdate.
        if (message.what == 1) {
            release();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Clean up resources on activity destroy
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing message 1 stops the timeout from calling release after this activity is
        // destroyed.
        if(handler != null){
            handler.removeMessages(1);
        }
    }

    /**
     * 处理UI事件，处理点击事件
     */
    @OnClick({R.id.mBackIcon})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Only the back icon is bound; it closes the screen with the same exit animation as the
        // back key.
        if (id == R.id.mBackIcon) {
            closeActivity();
        }
    }

    /**
     * Handle back button press
     */
    @Override
    public void onBackPressed() {
        // The base class handles the key first, then closeActivity applies the top_out animation.
        super.onBackPressed();
        closeActivity();
    }

    /**
     * No underline span for website link
     */
    public class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            // Keeps the theme link colour but turns the underline off, overriding what
            // UnderlineSpan would draw.
            int color = ThemeResources.linkColor;
            ds.setColor(color);
            ds.setUnderlineText(false);
        }
    }

    // ========== Static methods accessing AboutActivity private logic ==========

    static VersionControlBean.VersionContrlBean getVersionControl(AboutActivity activity) {
        return activity.versionControl;
    }

    /**
     * These package-private static helpers take the activity explicitly and call its private
     * methods; the callbacks above pass AboutActivity.this.
     */
    static CommonDialog getDialog(AboutActivity activity) {
        return activity.dialog;
    }

    static void retryCheck(AboutActivity activity) {
        activity.checkForUpdate();
    }

    static void handleVersionBean(AboutActivity activity, VersionControlBean bean) {
        activity.handleVersionControl(bean);
    }

    static void handleSettingItemClick(AboutActivity activity, int position) {
        activity.handleSettingClick(position);
    }

    static void dismissPopup(AboutActivity activity) {
        activity.dismissCustomerPopup();
    }

    static void startApkDownload(AboutActivity activity, String url) {
        activity.downloadApk(url);
    }

    static void showCheckFailure(AboutActivity activity) {
        activity.showVersionCheckFailure();
    }

    static void showUpdateFailure(AboutActivity activity) {
        activity.showRetryDialog();
    }

    static void updateProgress(AboutActivity activity, float progress) {
        activity.updateDownloadProgress(progress);
    }

    static String readLocalServiceJson(AboutActivity activity, String filename) {
        return activity.getLocalFilePath(filename);
    }

    static void showServiceFromJson(AboutActivity activity, String json) {
        activity.showCustomerService(json);
    }

    /**
     * These accessors read and write the static flags, so their values are shared by every
     * instance of the screen.
     */
    static boolean isUpdateSuppressed() {
        return suppressUpdateCheck;
    }

    static boolean isDownloadCancelled() {
        return downloadCancelled;
    }

    static void setUpdateSuppressed(boolean b) {
        suppressUpdateCheck = b;
    }
}
