/*
 * Fetches the device list and checks each device's group id against a group list that is fetched
 * alongside it. The constructor starts a GroupListRequest at once. Its callback stores the groups
 * and opens a one-shot latch, which parseNetworkResponse waits on for up to five seconds. When
 * both lists are non-empty, devices whose gid matches no group are reset to 0 locally and reported
 * in one SetDeviceGroupRequest, and device locations go to IotCloudSDK. Every returned device then
 * has its productKey run through ProductKeyUtils, and the list is written to CommonCache.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.api.CommonCache;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.DevGroupInfo;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.Group;
import com.iot.cloud.sdk.bean.User;
import com.iot.cloud.sdk.bean.json.DeviceListJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.iot.cloud.sdk.json.RequestJson;
import com.iot.cloud.sdk.json.ResultJson;
import com.iot.cloud.sdk.util.ProductKeyUtils;
import com.iot.cloud.sdk.util.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class DeviceListRequest extends ApiRequest<DeviceListJson> {

    private final User user;

    /**
     * Counted down once by either group callback, success or error, so the wait in
     * parseNetworkResponse ends as soon as the group request finishes in any way.
     */
    private final CountDownLatch groupLatch;

    /**
     * Set from the group request's callback and read in parseNetworkResponse, possibly on another
     * thread. It stays null if the group request fails or has not answered.
     */
    private volatile List<Group> groups;

    public DeviceListRequest(final User user, String requestBody, ICallback<DeviceListJson> callback) {
        super(requestBody, callback);
        this.user = user;
        groupLatch = new CountDownLatch(1);
        // load the groups so devices pointing at a missing group can be reset once the list arrives
        GroupListRequest request = new GroupListRequest(requestBody, new ICallback<List<Group>>() {
            @Override
            public void onSuccess(List<Group> data) {
                groups = data;
                groupLatch.countDown();
            }

            @Override
            public void onError(ErrorMessage error) {
                groupLatch.countDown();
            }
        });
        // Sent from the constructor with the same request body, so the group fetch is already
        // running before the device list request goes out.
        request.request();
    }


    @Override
    protected Class<DeviceListJson> getClassType() {
        return DeviceListJson.class;
    }

    @Override
    protected Response<ResultJson<DeviceListJson>> parseNetworkResponse(NetworkResponse networkResponse) {
        Response<ResultJson<DeviceListJson>> response = super.parseNetworkResponse(networkResponse);
        try {
            // The timeout result is ignored. After 5000 ms parsing goes on, and with groups still
            // null the whole reconciliation block below is skipped.
            groupLatch.await(5000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (response != null) {
            ResultJson<DeviceListJson> resultJson = response.result;
            // The non-empty check on groups matters: with an empty group list, every device would
            // count as unmatched and be reset to group 0.
            if (groups != null && groups.size() != 0 && resultJson != null && resultJson.data != null &&
                    resultJson.data.listinfo != null && resultJson.data.listinfo.size() != 0) {
                List<CloudDevice> devices = resultJson.data.listinfo;
                List<DevGroupInfo> deviceGroupInfos = new ArrayList<>(devices.size());
                Set<String> deviceLocations = new HashSet<>();
                for (CloudDevice device : devices) {
                    if (device != null && !StringUtils.isEmpty(device.location)) {
                        deviceLocations.add(device.location);
                    }
                    boolean matchGroup = false;
                    for (Group group : groups) {
                        // A null device, a null group entry or a gid of 0 counts as matched and
                        // never triggers a reset. Example: gid 7 against groups with ids 3 and 5
                        // finds no match, and it becomes gid 0 only if flag is 0.
                        if (device == null || group == null || device.gid == 0) {
                            matchGroup = true;
                            break;
                        }
                        if (device.gid == group.id) {
                            matchGroup = true;
                            break;
                        }
                    }
                    // devices whose group no longer exists go back to the default group
                    if (device != null && !matchGroup && device.flag == 0) {
                        device.gid = 0;
                        DevGroupInfo deviceGroupInfo = new DevGroupInfo(0, device.getIotId(), device.getSubsetId());
                        deviceGroupInfos.add(deviceGroupInfo);
                    }
                }
                if (deviceLocations.size() > 0) {
                    IotCloudSDK.registerDeviceLocation(deviceLocations);
                } else {
                    IotCloudSDK.registerDeviceLocation(new HashSet<String>());
                }
                if (deviceGroupInfos.size() > 0) {
                    // All resets go out in one request that carries the user and the group-0
                    // entries. Both callbacks are empty, so a failure is not reported, and the
                    // local gid stays 0 either way.
                    RequestJson requestJson = RequestJson.create()
                            .putDataUser(this.user)
                            .putData("deviceGroup", deviceGroupInfos);
                    String dataJson = requestJson.toString();

                    SetDeviceGroupRequest setDeviceGroupRequest = new SetDeviceGroupRequest(dataJson, new ICallback<Object>() {
                        @Override
                        public void onSuccess(Object data) {

                        }

                        @Override
                        public void onError(ErrorMessage error) {

                        }
                    });
                    setDeviceGroupRequest.request();
                }
            }
            // Runs whether or not the group step ran, so any gid resets above are already on these
            // objects when they are cached.
            if (resultJson != null && resultJson.data != null && resultJson.data.listinfo != null && resultJson.data.listinfo.size() > 0) {
                List<CloudDevice> cloudDevices = resultJson.data.listinfo;
                for (CloudDevice cloudDevice : cloudDevices) {
                    cloudDevice.productKey = ProductKeyUtils.parseProductKeyQRCode(cloudDevice.productKey);
                }
                cacheDevices(resultJson.data);
            }
        }
        return response;
    }

    /**
     * Writes to CommonCache only when the payload and its list are non-null; otherwise no cache
     * update is made.
     */
    private void cacheDevices(DeviceListJson deviceListJson) {
        if (deviceListJson != null) {
            List<CloudDevice> cloudDevices = deviceListJson.listinfo;
            if (cloudDevices != null) {
                CommonCache.setCachedDeviceList(cloudDevices);
            }
        }
    }

    @Override
    protected String getConfigUrl() {
        return "/device/v1/listinfo";
    }
}
