/*
 * Adapts the SDK's device manager to ResultCallback for binding, listing, renaming, searching and
 * unbinding devices. SDK devices and products are wrapped in DeviceBean and ProductBean before
 * they reach the caller, and the beans hand their cloudDevice back when an operation targets one
 * device. Searching is the one streaming operation: its callback can fire once per device found,
 * and stopDeviceSearch ends a search.
 */
package app.cloud;

import android.util.Log;

import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.BindDeviceInfo;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.Product;
import com.iot.cloud.sdk.callback.DeviceFoundListener;
import com.iot.cloud.sdk.callback.IBindDeviceCallback;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.qinglian.bean.ProductBean;

import java.util.ArrayList;
import java.util.List;

/**
 * CloudHostConfig imports a different class of the same name from app.util; this one keeps no
 * fields and no current-device state.
 */
public class DeviceManager {
    /**
     * On success the callback gets the bound device's display name, or a fixed fallback name when
     * the SDK returns no info; on error the info object is ignored.
     */
    public void bindDevice(DeviceBean device, final ResultCallback<String> callback) {
        IotCloudSDK.getDeviceManager().bindDevice(device.cloudDevice, new IBindDeviceCallback() {
            @Override
            public void onError(ErrorMessage errorMessage, BindDeviceInfo deviceInfo) {
                callback.onError(errorMessage.getCode(), errorMessage.getMessage());
            }

            @Override
            public void onSuccess(BindDeviceInfo deviceInfo) {
                if (deviceInfo != null) {
                    callback.onSuccess(deviceInfo.displayName);
                } else {
                    callback.onSuccess("未知设备");
                }
            }
        });
    }

    public void listDevices(final ResultCallback<ArrayList<DeviceBean>> callback) {
        IotCloudSDK.getDeviceManager().getDeviceList(true, new ICallback<List<CloudDevice>>() {
            @Override
            public void onSuccess(List<CloudDevice> deviceList) {
                // A null list from the SDK yields an empty list, and null entries are dropped, so
                // success always delivers a non-null list; an SDK list of a, null, b gives two
                // beans.
                ArrayList result = new ArrayList();
                if (deviceList != null) {
                    for (CloudDevice d : deviceList) {
                        if (d != null) {
                            Log.d("getDeviceList", d.displayName + " " + d.productName);
                            result.add(new DeviceBean(d));
                        }
                    }
                }
                callback.onSuccess(result);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage.getCode(), errorMessage.getMessage());
            }
        });
    }

    public void listProducts(final ResultCallback<ArrayList<ProductBean>> callback) {
        IotCloudSDK.getDeviceManager().getProductList(new ICallback<List<Product>>() {
            @Override
            public void onSuccess(List<Product> productList) {
                // Same shape as listDevices: a null list becomes empty, null products are skipped,
                // and every other product is wrapped in a ProductBean.
                ArrayList result = new ArrayList();
                if (productList != null) {
                    for (Product p : productList) {
                        if (p != null) {
                            result.add(new ProductBean(p));
                        }
                    }
                }
                callback.onSuccess(result);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage.getCode(), errorMessage.getMessage());
            }
        });
    }

    /**
     * The new name is sent as given; success reports "suc".
     */
    public void renameDevice(DeviceBean device, String newName, final ResultCallback<String> callback) {
        IotCloudSDK.getDeviceManager().modifyDeviceName(device.cloudDevice, newName, new ISDKCallback() {
            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage.getCode(), errorMessage.getMessage());
            }

            @Override
            public void onSuccess() {
                callback.onSuccess("suc");
            }
        });
    }

    /**
     * Delegates to startDeviceSearch, passing on the product ids, timeout and callback.
     */
    public void searchDevices(List<Integer> productIds, String ssid, String bssid, int timeout, ResultCallback<DeviceBean> callback) {
        startDeviceSearch(productIds, timeout, callback);
    }

    /**
     * onSuccess can fire many times, once per found device, each with a new DeviceBean.
     * noFindDevice becomes onError(-1, ""), so callers tell it apart from SDK errors only by code.
     */
    public void startDeviceSearch(List<Integer> productIds, int timeout, final ResultCallback<DeviceBean> callback) {
        IotCloudSDK.getDeviceManager().startSearchDevice(productIds, timeout, new DeviceFoundListener() {
            @Override
            public void findDevice(CloudDevice device) {
                DeviceBean deviceBean = new DeviceBean(device);
                callback.onSuccess(deviceBean);
            }

            @Override
            public void noFindDevice() {
                callback.onError(-1, "");
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage.getCode(), errorMessage.getMessage());
            }
        });
    }

    /**
     * Ends a search through the SDK's stopQCSmart call; the search callback is not notified from
     * here.
     */
    public void stopDeviceSearch() {
        IotCloudSDK.getDeviceManager().stopQCSmart();
    }

    /**
     * Unbinding uses the bean's cloudDevice; success reports "suc".
     */
    public void unbindDevice(DeviceBean device, final ResultCallback<String> callback) {
        IotCloudSDK.getDeviceManager().unbindDevice(device.cloudDevice, new ISDKCallback() {
            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage.getCode(), errorMessage.getMessage());
            }

            @Override
            public void onSuccess() {
                callback.onSuccess("suc");
            }
        });
    }
}
