/*
 * Location-permission screen for Wi-Fi setup, shown in the device's product theme. Tapping "use"
 * requests any missing fine or coarse location permission and closes the screen when nothing is
 * missing. A denial that can no longer be asked for shows a dialog that opens the system location
 * settings. WifiBindPresenter drives the Wi-Fi side: its receiver is registered in onResume and
 * unregistered in onDestroy. It reports the current network through onDeviceListSelect, which
 * copies the SSID into the input field.
 */
package com.belrero.trifohome.view;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.belrero.trifohome.R;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.qinglian.bean.WifiInfoBean;
import com.belrero.trifohome.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.dialog.CommonDialog;
import app.listener2.DeviceListListener;
import presenter.WifiBindPresenter;
import app.theme2.ThemeResources;
import app.util.DeviceManager;
import app.util.PrefKeys;
import app.util.StatusBarUtil;

public class GoogleGetLocationActivity extends BaseActivity<DeviceListListener, WifiBindPresenter> implements DeviceListListener {

	@BindView(R.id.btnCancelLoction)
	Button btnCancelLoction;
	@BindView(R.id.btnUseLoction)
	Button btnUseLoction;
	@BindView(R.id.mEditInputWifiByLocation)
	EditText mEditInputWifiByLocation;

	/**
	 * Only one dialog is kept: showLocationSettingsDialog dismisses any earlier one before
	 * replacing it.
	 */
	private CommonDialog locationDialog;
	private int themeType;

	/**
	 * The positive button (labelled "no") only closes the dialog. The negative button (labelled
	 * "to open") opens the system location-source settings with request code 120, then closes the
	 * dialog.
	 */
	private void showLocationSettingsDialog() {
		if (locationDialog != null) {
			locationDialog.dismiss();
		}
		locationDialog = new CommonDialog(this);
		locationDialog.setMessage(R.string.bluetooth_linking_permissionopenlocation_dec);
		locationDialog.setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				locationDialog.dismiss();
			}
		});
		locationDialog.setNegativeButton(R.string.to_open, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				Intent intent = new Intent();
				intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				startActivityForResult(intent, 120);
				locationDialog.dismiss();
			}
		});
		locationDialog.show();
	}

	@Override
	public void onDeviceListItems(List<DeviceBean> result) {

	}

	@Override
	public void onDeviceListLoad() {
		// When the presenter's listener reports a load, Wi-Fi is switched on through the
		// presenter.
		presenter.enableWifi();
	}

	@Override
	public void onDeviceListEmpty() {

	}

	@Override
	public void onDeviceListRefresh() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_google_get_location;
	}

	@Override
	public void initListener() {
		// onResume and onDestroy dereference presenter, so it must be created here before either
		// runs.
		presenter = new WifiBindPresenter(this);
	}


	@Override
	protected void initListeners() {
	}

	@Override
	protected void initData() {
		setTitleString(activityResources.getString(R.string.vp_viva_allow_request_des));
		// With no productId extra, 0 is used. The panel for that id must have a theme name, since
		// equalsIgnoreCase is called on it directly.
		themeType = getIntent().getIntExtra(PrefKeys.productId, 0);
		String themeName = DeviceManager.getPanelByProductId(themeType).getThemeName();
		if(themeName.equalsIgnoreCase("BLACKGOLDTHEME")) {
			btnCancelLoction.setBackgroundResource(R.drawable.btn_cancel_black_x);
			btnCancelLoction.setTextColor(activityResources.getColor(R.color.button_color_black));
		}
	}

	@Override
	public void onDeviceListImage(Bitmap bitmap) {
	}

	@OnClick({R.id.btnCancelLoction, R.id.btnUseLoction, R.id.icon_back})
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btnCancelLoction:
				onBackPressed();
				break;
			case R.id.btnUseLoction:
				// Only permissions not yet granted are collected. If fine is granted and coarse is
				// not, only coarse is requested with code 101. If both are granted, the screen
				// closes at once.
				String[] permissionsLocation = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
				List<String> permissionListLocation = new ArrayList<>();
				permissionListLocation.clear();
				for (int i = 0; i < permissionsLocation.length; i++) {
					if (ContextCompat.checkSelfPermission(activity, permissionsLocation[i]) != PackageManager.PERMISSION_GRANTED) {
						Logger.d("permissions i =" + permissionsLocation[i]);
						permissionListLocation.add(permissionsLocation[i]);
					}
				}
				if (permissionListLocation.size() <= 0) {
					onBackPressed();
				} else {
					String[] permissions = permissionListLocation.toArray(new String[permissionListLocation.size()]);
					ActivityCompat.requestPermissions(activity, permissions, 101);
				}
				break;
			case R.id.icon_back:
				onBackPressed();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarUtil.with(activity)
				.setStatusBarColor(ThemeResources.statusBarColor)
				.apply();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		presenter.unregisterWifiReceiver();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// For code 101, the first denied result decides. If the system will no longer show a
		// rationale for fine location, the settings dialog appears and the screen stays open.
		// Otherwise the loop stops and the screen closes, as it also does when every result is
		// granted or the array is empty.
		switch (requestCode) {
			case 101:
				for (int grantResult : grantResults) {
					// 有没满足的权限
					if (grantResult != PackageManager.PERMISSION_GRANTED) {
						boolean permissionBoo = ActivityCompat.shouldShowRequestPermissionRationale(
								this, Manifest.permission.ACCESS_FINE_LOCATION);
						if (!permissionBoo) {
							showLocationSettingsDialog();
							return;
						}
						break;
					}
				}
				onBackPressed();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered on every resume so that SSID updates reach onDeviceListSelect while the
		// screen is visible.
		presenter.registerWifiReceiver();
	}

	@Override
	public void onDeviceListSelect(WifiInfoBean wifiInfoBean) {
		// Any exception here, such as a null bean, is printed and the field is left as it was.
		try {
			String ssid = wifiInfoBean.getSsid();
			if (!TextUtils.isEmpty(ssid)) {
				// This placeholder SSID is shown as an empty field instead of as text.
				if (ssid.equals("unknown ssid")) {
					ssid = "";
				}
			}
			mEditInputWifiByLocation.setText(ssid);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
