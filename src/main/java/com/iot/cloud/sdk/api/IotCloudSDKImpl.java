/*
 * Supplies the concrete singleton that IotCloudSDK's init methods create. The constructor prepares
 * the UDP socket and keeps the context, and credentials come from the arguments or the manifest
 * meta-data. The app location, fetched asynchronously, is later added as a province tag when tags
 * are bound with JPush and the cloud.
 */
package com.iot.cloud.sdk.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import cn.jpush.android.api.JPushInterface;

import com.iot.cloud.sdk.bean.CloudLocation;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.common.ReceiveUDPEngine;
import com.iot.cloud.sdk.util.LogUtils;
import com.iot.cloud.sdk.util.SharedPreferencesUtils;
import com.iot.cloud.sdk.util.StringUtils;

import java.util.ArrayList;
import java.util.Random;
import java.util.Set;

final class IotCloudSDKImpl extends IotCloudSDK {
    
    private String registrationId;
    private CloudLocation appLocation;
    
    IotCloudSDKImpl(Context context) {
        // Runs on every construction, before the context is stored.
        ReceiveUDPEngine.initDatagramSocket();
        this.context = context;
    }
    
    @Override
    protected void requestAppLocation() {
        getDataManager().getAppLocation(new ICallback<CloudLocation>() {
            @Override
            public void onError(ErrorMessage errorMessage) {
                LogUtils.e(errorMessage.toString());
            }
            
            @Override
            public void onSuccess(CloudLocation data) {
                // Written from a callback, so bindTags includes the province only if this response
                // has already arrived.
                appLocation = data;
            }
        });
    }
    
    @Override
    protected void setRegistrationId(String id) {
        registrationId = id;
    }
    
    @Override
    protected void initAppCredentials(String appId, String appToken) {
        // Both values must be non-empty to be used; otherwise both come from the APP_ID and
        // APP_TOKEN meta-data, and an empty value there raises IllegalArgumentException. For
        // example, a valid id with an empty token discards the id too.
        if (!StringUtils.isEmpty(appId) && !StringUtils.isEmpty(appToken)) {
            this.appId = appId;
            this.appToken = appToken;
        } else {
            // 未传入时从清单的meta-data中读取
            ApplicationInfo appInfo = null;
            try {
                appInfo = this.context.getPackageManager()
                        .getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String id = appInfo.metaData == null ? null : appInfo.metaData.getString("APP_ID");
            String token = appInfo.metaData == null ? null : appInfo.metaData.getString("APP_TOKEN");
            if (StringUtils.isEmpty(id) || StringUtils.isEmpty(token)) {
                throw new IllegalArgumentException("APP_ID or APP_TOKEN is null");
            }
            this.appId = id;
            this.appToken = token;
        }
    }
    
    @Override
    protected void bindTags(Set<String> tags) {
        // The caller's set is modified, because the province is added to it before sending.
        if (tags == null) {
            return;
        }
        CloudLocation location = appLocation;
        if (location != null && !StringUtils.isEmpty(location.province)) {
            tags.add(appLocation.province);
        }
        // A random int is passed as the sequence argument of JPushInterface.setTags.
        Random random = new Random();
        JPushInterface.setTags(context, random.nextInt(), tags);
        // Uses the registration id saved in preferences rather than the registrationId field; the
        // empty callback ignores binding errors.
        String registrationId = SharedPreferencesUtils.getRegistratioinId(IotCloudSDK.getContext());
        IotCloudSDK.getDataManager().bindRegId(registrationId, new ArrayList<String>(tags), 1, 1, new ISDKCallback() {
            @Override
            public void onError(ErrorMessage errorMessage) {
            }
            
            @Override
            public void onSuccess() {
            
            }
        });
    }
}
