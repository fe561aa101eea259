/*
 * Drives the first Wi-Fi setup screen. It plays a one-pass instruction GIF chosen by device type
 * and app language, and keeps the next button disabled until the animation ends or the user skips
 * it. It then hands the device type to WifiConfigSelectNetActivity. On each resume it waits 500
 * ms, then either asks the user to turn on GPS through a dialog or checks location permissions,
 * and the permission route ends in presenter.checkWifi. The presenter is built in initListener and
 * reports back through the DeviceListListener callbacks, of which only onDeviceListLoad acts,
 * while GIF, dialog and prompt state sit in instance fields shared by the lifecycle methods and
 * the click handler.
 */
package com.belrero.trifohome.view;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.belrero.trifohome.R;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.qinglian.bean.WifiInfoBean;
import com.belrero.trifohome.ui.dialog.OpenSystemLocationPermissionDialogFragment;
import com.belrero.trifohome.view.base.BaseActivity;

import config.AppConfig;
import app.dialog.CommonDialog;
import app.listener2.DeviceListListener;
import presenter.WifiBindPresenter;
import app.theme2.ThemeManager;
import app.theme2.ThemeResources;
import app.util.DeviceManager;
import app.util.PrefKeys;
import app.util.SettingsStore;
import app.util.StatusBarUtil;
import app.util.WifiHelper;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class WifiConfigStepOneActivity extends BaseActivity<DeviceListListener, WifiBindPresenter> implements DeviceListListener {

    @BindView(R.id.title_bar_back)
    TextView titleBarBack;

    @BindView(R.id.btn_config_wifi_next)
    Button mBtnConfigWifiNext;

    @BindView(R.id.tv_wifi_config_step_one)
    TextView mTvWifiConfigStepOne;

    @BindView(R.id.gif_step_one)
    GifImageView mGifStepOne;

    @BindView(R.id.tv_jump_gif)
    TextView mTvJumpGif;

    @BindView(R.id.iv_play_gif)
    ImageView mIvPlayGif;

    @BindView(R.id.tv_pause_gif)
    TextView mTvPauseGif;

    /**
     * Kept so showLocationDialog can skip building a second dialog while one is still showing, and
     * so the button handlers can dismiss it.
     */
    private CommonDialog locationDialog;
    /**
     * Outcome of the last request with code 101: true only when no entry in the result was a
     * denial.
     */
    private boolean permissionGranted;
    /**
     * True until the first onResume, so the GIF keeps running on the first resume and is stopped
     * only on later ones.
     */
    private boolean firstResume = true;
    /**
     * One-shot guard: after the first prompt (the permission request or the map screen), this
     * instance makes no further prompt, even across resumes.
     */
    private boolean locationPromptShown;
    private int deviceType;
    private GifDrawable gifDrawable;
    private LocationManager locationManager;
    /**
     * Held so onResume can dismiss the fragment when the user comes back from the location
     * settings screen.
     */
    private OpenSystemLocationPermissionDialogFragment locationDialogFragment;

    /**
     * Product GIF resource ids, indexed by the language value; set in initData before the first
     * lookup.
     */
    int stepImages[];

    /**
     * Shared by every instance; it is the fallback for configMode and the value that means no mode
     * is forwarded to the next screen.
     */
    public static int defaultType;

    /**
     * Takes defaultType's value when the instance is created; onBeforeSetContent replaces it with
     * the productIdWell extra when one is present.
     */
    private int configMode = defaultType;

    /**
     * On API 23 and above, checkWifi runs only once both permissions are held, because location
     * permissions are granted at runtime there; below 23 they are granted at install. Missing
     * permissions are requested once with code 101, which onRequestPermissionsResult handles. When
     * googleMapEnabled is set, GoogleGetLocationActivity is opened once instead.
     */
    private void requestLocationPermissions() {
        String permissions[] = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

        List<String> permission = new ArrayList<>();
        permission.clear();
        // Collects only the permissions not yet granted, so a partial grant asks again for just
        // the missing one; for example, fine denied and coarse granted gives a one-element
        // request.
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(activity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                Logger.d("permissions i =" + permissions[i]);
                permission.add(permissions[i]);
            }
        }
        if (Build.VERSION.SDK_INT >= 23) {
            if (permission.isEmpty()) {
                presenter.checkWifi();
            } else if (!locationPromptShown) {
                locationPromptShown = true;
                if (!AppConfig.googleMapEnabled) {
                    String[] loadingPermissions = permission.toArray(new String[permission.size()]);
                    ActivityCompat.requestPermissions(activity, loadingPermissions, 101);
                } else {
                    Intent intent = new Intent(activity, GoogleGetLocationActivity.class);
                    intent.putExtra(PrefKeys.productId, deviceType);
                    startActivity(intent);
                }
            }
        } else {
            presenter.checkWifi();
        }
    }

    /**
     * Maps the language value to a stepImages index: 0 and 2 through 9 map to the same index,
     * while 1 and every other value fall back to index 1, so 3 gives stepImages[3] and 12 or -1
     * gives stepImages[1]. stepImages needs at least ten entries for value 9 to resolve.
     */
    private int getStepImageResource(int selectLanguage) {
        if (selectLanguage == 0) {
            return stepImages[0];
        } else {
            if (selectLanguage == 2) {
                return stepImages[2];
            } else if (selectLanguage == 3) {
                return stepImages[3];
            } else if (selectLanguage == 4) {
                return stepImages[4];
            } else if (selectLanguage == 5) {
                return stepImages[5];
            } else if (selectLanguage == 6) {
                return stepImages[6];
            } else if (selectLanguage == 7) {
                return stepImages[7];
            } else if (selectLanguage == 8) {
                return stepImages[8];
            } else if (selectLanguage == 9) {
                return stepImages[9];
            } else {
                return stepImages[1];
            }
        }
    }

    /**
     * Returns true only on API 27 and above when the GPS provider is off; below 27 it is always
     * false, so onResume goes straight to the permission check there.
     */
    private boolean isGpsDisabled() {
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        boolean isGpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return Build.VERSION.SDK_INT >= 27 && !isGpsProviderEnabled;
    }

    /**
     * Handler for the dialog's negative button: it opens location settings directly, then closes
     * the dialog.
     */
    private void onLocationDialogCancel(DialogInterface dialog, int which) {
        openLocationSettings();
        locationDialog.dismiss();
    }

    /**
     * Opens the system location settings with request code 120; when the user comes back, onResume
     * runs the GPS and permission check again.
     */
    private void openLocationSettings() {
        Intent settingsIntent = new Intent();
        settingsIntent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(settingsIntent, 120);
    }

    private void setNextButtonBackground() {
        mBtnConfigWifiNext.setBackground(ThemeResources.nextButtonBackground);
    }

    private void skipStep() {
    }

    /**
     * Returns early when a dialog is already up, because every resume can call this again after
     * the 500 ms delay. Outside touches are disabled so the user must pick a button, and both
     * buttons lead to the location settings screen.
     */
    private void showLocationDialog() {
        if (locationDialog != null && locationDialog.isShowing()) {
            return;
        }
        locationDialog = new CommonDialog(this);
        locationDialog.setCanceledOnTouchOutside(false);
        locationDialog.setMessage(R.string.dialog_open_gps_permission);

        locationDialog.setPositiveButton(R.string.label_cancel, (dialog, which) -> onLocationDialogConfirm(dialog, which));

        locationDialog.setNegativeButton(R.string.dialog_btn_cancel, (dialog, which) -> onLocationDialogCancel(dialog, which));
        locationDialog.show();
    }

    /**
     * Handler for the positive button: it shows a fragment whose click listener dismisses that
     * fragment and then opens location settings. The listener reads locationDialogFragment, which
     * is assigned by the time a click can happen.
     */
    private void onLocationDialogConfirm(DialogInterface dialog, int which) {
        new OpenSystemLocationPermissionDialogFragment();
        locationDialogFragment = OpenSystemLocationPermissionDialogFragment.showWithListener(this, v -> {
            locationDialogFragment.dismiss();
            openLocationSettings();
        });
        locationDialog.dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifi_config_step_one;
    }

    /**
     * Reads the product id and config mode from the starting intent before the layout is set, so
     * the theme applied here follows that product; a missing productId gives 0.
     */
    @Override
    protected void onBeforeSetContent() {
        super.onBeforeSetContent();
        deviceType = getIntent().getIntExtra(PrefKeys.productId, 0);
        configMode = getIntent().getIntExtra(PrefKeys.productIdWell, defaultType);
        applyThemeByName(deviceType);
        ThemeManager.selectTheme(deviceType);
    }

    @Override
    protected void initListeners() {
    }

    /**
     * Creates the presenter that calls back into this activity through DeviceListListener.
     */
    @Override
    public void initListener() {
        presenter = new WifiBindPresenter(this);
    }

    @Override
    protected void initData() {

        setNextButtonBackground();

        // Looks up the product from deviceType as set by onBeforeSetContent; the array has to be
        // filled before getStepImageResource runs below.
        stepImages = DeviceManager.findProductType(deviceType).getStepOneImageIds();

        setTitleString(activityResources.getString(R.string.title_wifi_config_step_one));
        titleBarBack.postDelayed(() -> skipStep(), 100);

        mGifStepOne.setImageResource(getStepImageResource(SettingsStore.getSelectedLanguage()));
        // The cast assumes the chosen resource is an animated GIF that GifImageView decodes into a
        // GifDrawable.
        gifDrawable = (GifDrawable) mGifStepOne.getDrawable();
        // A loop count of one makes the listener below fire after a single pass, and that is what
        // unlocks the next button.
        gifDrawable.setLoopCount(1);
        gifDrawable.start();
        // When the pass ends, the skip and pause links hide, the replay icon shows and the next
        // button is enabled.
        gifDrawable.addAnimationListener((i) -> {
            mTvJumpGif.setVisibility(View.GONE);
            mTvPauseGif.setVisibility(View.GONE);
            mIvPlayGif.setVisibility(View.VISIBLE);
            mBtnConfigWifiNext.setEnabled(true);
        });
        // Stays disabled until the animation finishes or the skip link is tapped.
        mBtnConfigWifiNext.setEnabled(false);
        // setFlags replaces every paint flag with the underline flag alone, so anti-aliasing has
        // to be turned on again on the next line.
        mTvJumpGif.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvJumpGif.getPaint().setAntiAlias(true);
        mTvPauseGif.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvPauseGif.getPaint().setAntiAlias(true);
    }

    /**
     * The presenter's load callback turns Wi-Fi on; the other DeviceListListener callbacks do
     * nothing on this screen.
     */
    @Override
    public void onDeviceListLoad() {
        presenter.enableWifi();
    }

    @Override
    public void onDeviceListItems(List<DeviceBean> list) {
    }

    @Override
    public void onDeviceListEmpty() {
    }

    @Override
    public void onDeviceListRefresh() {
    }

    @Override
    public void onDeviceListSelect(WifiInfoBean wifiInfo) {
    }

    @Override
    public void onDeviceListImage(Bitmap image) {
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A message whose what is 13 triggers another Wi-Fi check; any other code is left to the
        // base class.
        switch (msg.what) {
            case 13:
                presenter.checkWifi();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applies the themed status bar color after the base setup has run.
        StatusBarUtil.with(activity)
                .setStatusBarColor(ThemeResources.statusBarColor)
                .apply();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger.d("onRequestPermissionsResult requestCode = " + requestCode);
        switch (requestCode) {
            case 101:
                // Both outcomes run checkWifi; a denial only clears the flag and, when Wi-Fi is
                // off, shows a toast. An empty grantResults array leaves allGranted true.
                boolean allGranted = true;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }
                if (allGranted) {
                    permissionGranted = true;
                    presenter.checkWifi();
                } else {
                    permissionGranted = false;
                    presenter.checkWifi();

                    boolean isWifiEnabled = WifiHelper.getInstance().isWifiEnabled();
                    if (!isWifiEnabled) {
                        showToastMessage(activityResources.getString(R.string.error_config_common_not_open_wifi));
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // On every resume after the first, the GIF is stopped and the replay icon shown, so the
        // animation does not pick up again mid-way when the user returns.
        if (!firstResume) {
            if (gifDrawable != null) {
                gifDrawable.stop();
            }
            mIvPlayGif.setVisibility(View.VISIBLE);
        }

        if (firstResume) {
            firstResume = false;
        }

        // Closes the settings prompt fragment left open when the user went to location settings.
        if (locationDialogFragment != null) {
            locationDialogFragment.dismiss();
        }

        // After 500 ms, GPS off on API 27 and above shows the dialog; otherwise permissions are
        // checked and, when they are held, Wi-Fi is checked.
        mIvBack.postDelayed(() -> {
            if (isGpsDisabled()) {
                showLocationDialog();
            } else {
                requestLocationPermissions();
            }
        }, 500);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops playback when the screen is hidden; the next onResume shows the replay icon.
        if (gifDrawable != null && gifDrawable.isPlaying()) {
            gifDrawable.stop();
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_config_wifi_next, R.id.tv_wifi_config_step_one, R.id.iv_close, R.id.tv_jump_gif, R.id.iv_play_gif, R.id.tv_pause_gif})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_close:
            case R.id.tv_wifi_config_step_one:
                skipStep();
                break;
            case R.id.btn_config_wifi_next:
                // productId is always passed on; productIdWell is passed only when configMode
                // differs from defaultType. For example, with defaultType 0, a mode of 2 is passed
                // on and a mode of 0 is left out.
                Intent intent = new Intent(this, WifiConfigSelectNetActivity.class);
                intent.putExtra(PrefKeys.productId, deviceType);
                if (configMode != defaultType) {
                    intent.putExtra(PrefKeys.productIdWell, configMode);
                }
                startActivity(intent);
                break;
            case R.id.tv_jump_gif:
                // Skip: unlocks the next button and stops the animation at its current frame,
                // fetching the drawable again if the field is null.
                mBtnConfigWifiNext.setEnabled(true);
                if (gifDrawable == null) {
                    gifDrawable = (GifDrawable) mGifStepOne.getDrawable();
                }
                gifDrawable.stop();
                mTvJumpGif.setVisibility(View.GONE);
                mTvPauseGif.setVisibility(View.GONE);
                mIvPlayGif.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_play_gif:
                if (gifDrawable == null) {
                    gifDrawable = (GifDrawable) mGifStepOne.getDrawable();
                }
                // Replay: reset rewinds to the first frame, and the loop count is set to one again
                // so the finish listener fires after one pass.
                gifDrawable.reset();
                gifDrawable.setLoopCount(1);
                gifDrawable.start();
                mIvPlayGif.setVisibility(View.GONE);
                mTvJumpGif.setVisibility(View.VISIBLE);
                mTvPauseGif.setVisibility(View.VISIBLE);
                mTvPauseGif.setText(activityResources.getString(R.string.pause_step_one));
                break;
            case R.id.tv_pause_gif:
                if (gifDrawable == null) {
                    gifDrawable = (GifDrawable) mGifStepOne.getDrawable();
                }
                // Toggles between pause and play, and switches the label to the action the next
                // tap will take.
                if (gifDrawable.isPlaying()) {
                    gifDrawable.pause();
                    mTvPauseGif.setText(activityResources.getString(R.string.play_step_one));
                } else {
                    gifDrawable.start();
                    mTvPauseGif.setText(activityResources.getString(R.string.pause_step_one));
                }
                break;
        }
    }

}
