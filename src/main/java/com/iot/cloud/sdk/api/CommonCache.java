/*
 * Holds a process-wide list of cloud devices in memory and mirrors it to shared preferences. Reads
 * go through getCachedDeviceList, which refills an empty list from storage. Each mutator changes
 * the in-memory list and then writes the whole list back, printing any storage error. cleanAll
 * only swaps the in-memory list and leaves storage untouched.
 */
package com.iot.cloud.sdk.api;

import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.util.SharedPreferencesUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CommonCache {

    private static final String DEVICE_LIST_KEY = "cached_device_list";

    /**
     * Copy-on-write, so readers can iterate while mutators run; only the getter is synchronized.
     */
    static volatile List<CloudDevice> sCachedDeviceList = new CopyOnWriteArrayList<>();


    /**
     * An empty list, not only a null one, triggers a reload, so after cleanAll the next call
     * restores whatever was last stored. A stored object that is not a List fails the cast and is
     * printed, which leaves the list empty.
     */
    public static synchronized List<CloudDevice> getCachedDeviceList() {
        if (sCachedDeviceList == null || sCachedDeviceList.size() == 0) {
            if (sCachedDeviceList == null) {
                sCachedDeviceList = new CopyOnWriteArrayList<>();
            }
            Object object = getLocal(DEVICE_LIST_KEY);
            try {
                List<CloudDevice> deviceList = (List<CloudDevice>) object;
                if (deviceList != null && deviceList.size() > 0) {
                    sCachedDeviceList.addAll(deviceList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return sCachedDeviceList;
    }

    public static void setCachedDevice(CloudDevice cachedDevice) {
        // Matching uses CloudDevice.equals; an existing entry is updated in place through
        // updateThis and keeps its position.
        int index = sCachedDeviceList.indexOf(cachedDevice);
        if (index < 0) {
            sCachedDeviceList.add(cachedDevice);
        } else {
            sCachedDeviceList.get(index).updateThis(cachedDevice);
        }
        try {
            storeLocal(DEVICE_LIST_KEY, sCachedDeviceList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setCachedDeviceList(List<CloudDevice> cachedDeviceList) {
        sCachedDeviceList.clear();
        sCachedDeviceList.addAll(cachedDeviceList);
        try {
            storeLocal(DEVICE_LIST_KEY, sCachedDeviceList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void removeDevice(CloudDevice device) {
        sCachedDeviceList.remove(device);
        try {
            storeLocal(DEVICE_LIST_KEY, sCachedDeviceList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static Object getLocal(String key) {
        return SharedPreferencesUtils.get(IotCloudSDK.getContext(), key);
    }

    private static void storeLocal(String key, Object devices) {
        SharedPreferencesUtils.save(IotCloudSDK.getContext(), key, devices);
    }

    public static void cleanAll() {
        sCachedDeviceList = new CopyOnWriteArrayList<>();
    }


}
