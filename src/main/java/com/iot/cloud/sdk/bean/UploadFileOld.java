/*
 * Uploads one file in the background to a fixed path under the dynamic file base URL, then passes
 * the saved paths from the reply, joined with commas, to a callback. The reply JSON is parsed into
 * UploadFileBean and kept in uploadFileBean between the Worker's execute and onSuccess steps.
 * Every failure is reported with code -10002. Unlike UploadFile, it takes no image type.
 */
package com.iot.cloud.sdk.bean;

import android.text.TextUtils;

import com.iot.cloud.sdk.async.Worker;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.common.Urls;
import com.iot.cloud.sdk.util.BaseHttpControlOld;
import com.iot.cloud.sdk.util.FileUtils;
import com.iot.cloud.sdk.util.GsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述 : 图片上传
 */
public class UploadFileOld {

    public Map<String, File> map;

    /**
     * Volatile so that the value set in execute is visible when onSuccess reads it, even if the
     * two run on different threads.
     */
    public volatile UploadFileBean uploadFileBean;

    public UploadFileOld(File file) {
        map = new HashMap<>();
        map.put(FileUtils.getFileName(file), file);
    }

    /**
     * 开始上传图片
     *
     * @param callback 回调
     */
    public void upload(final ICallback<String> callback) {
        // With a null callback, nothing is uploaded.
        if (callback == null) {
            return;
        }

        new Worker(new Worker.Work() {
            @Override
            public void execute() {
                // The extra parameter map is empty. The file goes in through map, which the
                // constructor filled.
                String json = BaseHttpControlOld.uploadFile(Urls.getDynamicBaseFileUrl() + "/Home/Upload/uploadApp?path=/Upload/appUpload/headimage/", new HashMap<String, String>(), map);
                uploadFileBean = GsonUtils.getGson().fromJson(json, UploadFileBean.class);
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                callback.onError(ErrorMessage.create(-10002, "file upload error"));
            }

            @Override
            public void onSuccess() {
                if (uploadFileBean == null) {
                    callback.onError(ErrorMessage.create(-10002, "file upload error"));
                    return;
                }

                try {
                    // Entries with savePath "a" and "b" build "a,b,", and the trailing comma is
                    // cut to give "a,b". A null data list throws on iteration, and an empty one
                    // makes substring(0, -1) throw. Both cases land in the catch and are reported
                    // as errors.
                    StringBuilder stringBuilder = new StringBuilder();
                    ArrayList<UploadFileBean.UrlFile> urlFiles = uploadFileBean.data;
                    for (UploadFileBean.UrlFile urlFile : urlFiles) {
                        stringBuilder.append(urlFile.savePath).append(",");
                    }
                    int length = stringBuilder.length();
                    String url = stringBuilder.toString().substring(0, length - 1);
                    if (!TextUtils.isEmpty(url)) {
                        callback.onSuccess(url);
                    } else {
                        callback.onError(ErrorMessage.create(-10002, "file upload error"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError(ErrorMessage.create(-10002, "file upload error"));
                }
            }
        }).execute();
    }
}
