/*
 * Drives a component-maintenance screen. setDevice builds a DeviceCommandBase through
 * ProtocolFactory, and most public methods forward one call to that controller, so setDevice must
 * run first. registerPushListener listens on the controller's text stream and turns each reply
 * into ComponentInfo worked times or load and name events on the ComponentListener. It decodes the
 * reply as a binary DataFrame or as a QLRPDataItem JSON, depending on the device's product id.
 * openShop picks a shop app by what is installed and falls back to a browser.
 */
package presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.belrero.trifohome.R;
import com.belrero.trifohome.bean.CommandKey;
import com.belrero.trifohome.bean.ComponentInfo;
import com.belrero.trifohome.bean.QLRPDataItem;
import com.belrero.trifohome.bean.VersionControlBean;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.view.DeviceListAcitity;

import java.nio.charset.Charset;

import mvp.BasePresenter;
import app.cloud.ResultCallback;
import app.device.command.DeviceCommandBase;
import app.device.command.ProtocolFactory;
import protocol.DataFrame;
import protocol.FrameParser;
import json.BaseView;
import app.listener2.ComponentListener;
import app.util.AppInfo;
import app.util.DeviceManager;
import app.util.ScreenUtils;

public class ComponentRepairPresenter extends BasePresenter<ComponentListener> implements CommandKey {
    private DeviceBean device;
    private DeviceCommandBase componentController;
    private String deviceStatus = "0";
    String taobaoPackage = "com.taobao.taobao";
    String tmallPackage = "com.tmall.wireless";
    private String shopId = "100000001";
    /**
     * tmallShopUrl and taobaoShopUrl are built from shopId once, when the instance is created, so
     * assigning shopId later does not change them.
     */
    private String tmallShopUrl = "tmall://page.tm/shop?shopId=" + shopId;
    private String taobaoShopUrl = "taobao://shop.m.taobao.com/shop/shop_index.htm?shop_id=" + shopId;
    /**
     * shopHomeUrl is the browser fallback that openShop uses when neither the package in
     * tmallPackage nor the one in taobaoPackage is installed.
     */
    private String shopHomeUrl = "https://shop.example";

    public ComponentRepairPresenter(ComponentListener listener) {
        super(listener);
    }

    /**
     * 判断是否已安装指定包名的应用
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        // getPackageInfo throws NameNotFoundException when the package is absent; the catch only
        // prints it, so packageInfo stays null and the method returns false.
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    private String getTmallUrl() {
        String url = "";
        try {
            // Joins the tmall URL with the id from the cached version-control data. Any exception
            // while reading or parsing it leaves url empty, which selects the fixed tmallShopUrl
            // below.
            VersionControlBean versionControlBean = AppInfo.parseVersionControl(DeviceListAcitity.readCachedVersionControl());
            url = versionControlBean.getShopping_url().getTmall_url() + versionControlBean.getShopping_url().getViva_tmall_id();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(url)) {
            url = tmallShopUrl;
        }
        Log.i("ComponentRepair", "tm:" + url);
        return url;
    }

    private String getTaobaoUrl() {
        String url = "";
        try {
            // Same lookup as getTmallUrl but with the taobao URL and id; an exception leaves url
            // empty, so taobaoShopUrl is used.
            VersionControlBean versionControlBean = AppInfo.parseVersionControl(DeviceListAcitity.readCachedVersionControl());
            url = versionControlBean.getShopping_url().getTaobao_url() + versionControlBean.getShopping_url().getViva_taobao_id();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(url)) {
            url = taobaoShopUrl;
        }
        Log.i("ComponentRepair", "tb:" + url);
        return url;
    }

    /**
     * Like the other one-call methods here, this dereferences componentController, which exists
     * only after setDevice.
     */
    public void resetComponents() {
        componentController.disconnect();
    }

    /**
     * 打开商城
     */
    public void openShop(String shopUrl) {
        //只有Viva机型去适配天猫淘宝
        if (DeviceManager.isCurrentViva()) {
            // The app in tmallPackage is tried first, then the one in taobaoPackage, then
            // shopHomeUrl in a browser. On this path the URLs come from getTmallUrl and
            // getTaobaoUrl, and shopUrl is not read.
            try {
                if (isPackageInstalled(view.getContext2(), tmallPackage)) {
                    openTmallApp((Activity) view.getContext2());
                } else if (isPackageInstalled(view.getContext2(), taobaoPackage)) {
                    openTaobaoApp((Activity) view.getContext2());
                } else {
                    openUrl((Activity) view.getContext2(), shopHomeUrl);
                }
            } catch (Exception e) {
                // The helpers catch their own start failures, so this catch covers errors outside
                // them, such as getContext2() not being an Activity. The message is shown only
                // when ScreenUtils.shouldShowToast() allows it.
                e.printStackTrace();
                if (ScreenUtils.shouldShowToast()) {
                    view.showLoading(view.getContext2().getResources().getString(R.string.toast_not_valid_url));
                }
            }
        } else {
            // Here shopUrl is only tested for emptiness: the fixed tmallShopUrl and taobaoShopUrl
            // are opened instead of it. An empty shopUrl shows the no-valid-url message and opens
            // nothing.
            if (!TextUtils.isEmpty(shopUrl)) {
                try {
                    if (isPackageInstalled(view.getContext2(), tmallPackage)) {
                        openUrl((Activity) view.getContext2(), tmallShopUrl);
                    } else if (isPackageInstalled(view.getContext2(), taobaoPackage)) {
                        openTaobaoShop((Activity) view.getContext2(), taobaoShopUrl);
                    } else {
                        openUrl((Activity) view.getContext2(), shopHomeUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (ScreenUtils.shouldShowToast()) {
                        view.showLoading(view.getContext2().getResources().getString(R.string.toast_not_valid_url));
                    }
                }
            } else {
                if (ScreenUtils.shouldShowToast()) {
                    view.showLoading(view.getContext2().getResources().getString(R.string.toast_no_valid_url));
                }
            }
        }
    }

    public void setModeByIndex(String index) {
        try {
            // index is 1-based and the controller takes a 0-based mode: "3" parses to 3 and is
            // sent as "2". A non-numeric index throws NumberFormatException, which is caught and
            // printed, so nothing is sent.
            int val = Integer.parseInt(index) - 1;
            componentController.setVolumeMode(val + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopCleaning() {
        componentController.stopSpotClean();
    }

    public void startCleaning() {
        componentController.locate();
    }

    public void pauseCleaning() {
        componentController.startSpotClean();
    }


    public void setDevice(DeviceBean device) {
        this.device = device;
        // Each call builds a new controller from ProtocolFactory for this device and replaces the
        // previous one, even when the device is the same.
        componentController = new ProtocolFactory(device).getProtocol();
    }


    public void registerPushListener() {
        // Errors are ignored and only non-empty successful replies are decoded. The device set by
        // setDevice decides which decoding branch runs.
        componentController.queryText(new ResultCallback<String>() {
            @Override
            public void onError(int errorCode, String message) {
            }

            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    Logger.d("ComponentRepairPrestenter setPushListener  s = " + result);
                    if (DeviceManager.isEmmaId(device.productId)) {
                        // ISO-8859-1 maps each char 0 to 255 to the byte of the same value, so the
                        // string turns back into the raw frame bytes without loss.
                        byte[] data = result.getBytes(Charset.forName("ISO-8859-1"));
                        DataFrame dataFrame = FrameParser.getInstance().parse(data);
                        if (dataFrame != null) {
                            byte module = dataFrame.getModule();
                            byte request = dataFrame.getOpcode();
                            byte cmd = dataFrame.getCommandId();
                            byte[] param = dataFrame.getPayload();
                            // Only frames with module 3, opcode 6 and command id 18 are used.
                            // Payload byte 0 then selects update (0), add (1) or remove (2), and
                            // other values are dropped. parseWorkedTime reads payload bytes 1 to
                            // 4, so the payload must hold at least five bytes.
                            if (module == 3 && request == 6) {
                                ComponentInfo info = new ComponentInfo();
                                if (cmd == 18) {
                                    byte op = param[0];
                                    if (op == 0) {
                                        info.setmWorkedTime(parseWorkedTime(param) + "");
                                        view.onComponentUpdate(info);
                                    } else if (op == 1) {
                                        info.setmWorkedTime(parseWorkedTime(param) + "");
                                        view.onComponentAdd(info);
                                    } else if (op == 2) {
                                        info.setmWorkedTime(parseWorkedTime(param) + "");
                                        view.onComponentRemove(info);
                                    }
                                }
                            }
                        }
                    } else {
                        // JSON replies are matched by key and cmd. Key "4" carries a worked time,
                        // and its cmd chooses update, add or remove. Key "6" reports either a
                        // finished reset (cmd RESET_MTNC with data "OK") or a name string (cmd
                        // LOG_STATIS). Other keys and cmds are ignored.
                        QLRPDataItem dataItem = BaseView.GSON.fromJson(result, QLRPDataItem.class);
                        if (dataItem.getKey().equals("4")) {
                            ComponentInfo info = new ComponentInfo();
                            if (dataItem.getCmd().equals("TOTAL_MAINBRSH")) {
                                info.setmWorkedTime(dataItem.getData());
                                view.onComponentUpdate(info);
                            } else if (dataItem.getCmd().equals("TOTAL_SIDEBRSH")) {
                                info.setmWorkedTime(dataItem.getData());
                                view.onComponentAdd(info);
                            } else if (dataItem.getCmd().equals("TOTAL_FILTER")) {
                                info.setmWorkedTime(dataItem.getData());
                                view.onComponentRemove(info);
                            }
                        } else if (dataItem.getKey().equals("6")) {
                            if (dataItem.getCmd().equals("RESET_MTNC")) {
                                if (dataItem.getData().equals("OK")) {
                                    view.onComponentLoad();
                                }
                            } else {
                                if ("LOG_STATIS".equals(dataItem.getCmd())) {
                                    Log.i("StatsLog", "item data:" + dataItem.getData());
                                    view.onComponentName(dataItem.getData());
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    // 小时和分钟换算为秒
    public float parseWorkedTime(byte[] datas) {
        // Bytes 1-2 hold hours and bytes 3-4 hold minutes, each pair combined by
        // ScreenUtils.bytesToChar into a char, which is unsigned in Java. For 2 hours and 30
        // minutes the result is 2*3600 + 30*60 = 9000 seconds, computed as an int and widened to
        // float.
        char hr = ScreenUtils.bytesToChar(new byte[]{datas[1], datas[2]});
        char min = ScreenUtils.bytesToChar(new byte[]{datas[3], datas[4]});
        return hr * 60 * 60 +
                min * 60;
    }

    public void resetMaintenance() {
        // Issues three controller queries in order: voice, system config, then map.
        componentController.getVoice();
        componentController.getSystemConfig();
        componentController.getMap();
    }

    public void stopMonitoring() {
        componentController.restartClean();
    }

    /**
     * 直接启动天猫
     */
    public void openTmallApp(Activity activity) {
        try {
            // ACTION_VIEW lets the URI decide which app handles the URL. NEW_TASK and CLEAR_TOP
            // start it in its own task, and a failure such as no matching activity is caught and
            // printed.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(getTmallUrl());
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 直接启动手机自带淘宝
     */
    public void openTaobaoApp(Activity activity) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(getTaobaoUrl());
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openTaobaoShop(Activity activity, String url) {
        try {
            //Force the taobao client can be shown
            activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage("com.taobao.taobao"));
            // The shop URL is started only after the app launch above succeeds; if that first
            // startActivity throws, the catch skips this intent too. setFlags here replaces any
            // flags rather than adding to them.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 使用浏览器打开网址
     */
    public void openUrl(Activity activity, String url) {
        // No extra flags are set, so the viewer starts from the calling activity. A failure to
        // resolve or start it is caught and printed.
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
