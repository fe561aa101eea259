/*
 * Forwards binding, renaming, unbinding, device and product listing, and search to one
 * DeviceManager, passing each callback through unchanged. No method returns a result of its own.
 */
package app.device.command;

import com.belrero.trifohome.qinglian.bean.DeviceBean;
import com.belrero.trifohome.qinglian.bean.ProductBean;

import app.cloud.DeviceManager;
import app.cloud.ResultCallback;
import app.util.FileUtils2;

import java.util.ArrayList;
import java.util.List;

public class DeviceRepository {
    /**
     * One manager per repository, created with it; every method forwards to it.
     */
    private DeviceManager repository = new DeviceManager();

    public void addDevice(DeviceBean deviceBean, final ResultCallback<String> callback) {
        repository.bindDevice(deviceBean, callback);
    }

    public void listProducts(final ResultCallback<ArrayList<ProductBean>> callback) {
        repository.listProducts(callback);
    }

    /**
     * Synchronized on the repository, so two threads cannot enter DeviceManager.listDevices
     * through the same repository at once; the lock is held only while that call runs.
     */
    public synchronized void listDevices(final ResultCallback<ArrayList<DeviceBean>> callback) {
        repository.listDevices(callback);
    }

    public void updateDevice(DeviceBean deviceBean, String deviceName, final ResultCallback<String> callback) {
        repository.renameDevice(deviceBean, deviceName, callback);
    }


    /**
     * The result of FileUtils2.isEnabledFor is ignored; unbinding follows either way.
     */
    public void deleteDevice(DeviceBean deviceBean, final ResultCallback<String> callback) {
        FileUtils2.isEnabledFor("111111111111 deleteDevice ");
        repository.unbindDevice(deviceBean, callback);
    }

    /**
     * Only calls stopDeviceSearch on the manager.
     */
    public void clearCache() {
        repository.stopDeviceSearch();
    }

    /**
     * All search arguments reach DeviceManager.searchDevices as given, with no checks here.
     */
    public void searchDevices(List<Integer> companyIds, String productId, String deviceId, int offset, ResultCallback<DeviceBean> callback) {
        repository.searchDevices(companyIds, productId, deviceId, offset, callback);
    }
}
