/*
 * Uploads one file in the background and hands the saved paths from the server's reply, joined
 * with commas, to a callback. The constructor keys the file by its name in map. upload runs the
 * HTTP request in a Worker and stores the parsed reply in uploadFileBean. The reply is then turned
 * into a string, or into an error with code -10002.
 */
package com.iot.cloud.sdk.bean;

import android.text.TextUtils;

import com.iot.cloud.sdk.async.Worker;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.util.BaseHttpControl;
import com.iot.cloud.sdk.util.FileUtils;
import com.iot.cloud.sdk.util.GsonUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述 : 图片上传
 */
public class UploadFile {

    public Map<String, File> map;

    /**
     * Volatile so that the reply written in execute is visible when onSuccess reads it, even if
     * the two run on different threads.
     */
    public volatile UploadFileInfo uploadFileBean;

    public UploadFile(File file) {
        map = new HashMap<>();
        map.put(FileUtils.getFileName(file), file);
    }

    /**
     * 开始上传图片
     *
     * @param callback  回调
     * @param imageType 图片使用的类型，用户头像则传入 1，设备图片则传入 2
     */
    public void upload(final ICallback<String> callback, final int imageType) {
        // Without a callback there is nowhere to report a result, so nothing is uploaded.
        if (callback == null) {
            return;
        }

        new Worker(new Worker.Work() {
            @Override
            public void execute() {
                String json = BaseHttpControl.uploadFile(new HashMap<String, String>(), map, imageType);
                uploadFileBean = GsonUtils.getGson().fromJson(json, UploadFileInfo.class);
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
                    // Each savePath is followed by a comma, and the last comma is then cut off, so
                    // paths "a" and "b" give "a,b," and then "a,b". An empty result list leaves
                    // the length at 0, so substring(0, -1) throws. A missing data or result also
                    // throws. The catch below reports both as errors.
                    StringBuilder stringBuilder = new StringBuilder();
                    List<UploadFileInfo.DataBean.ResultBean> result = uploadFileBean.getData().getResult();
                    for (UploadFileInfo.DataBean.ResultBean urlFile : result) {
                        stringBuilder.append(urlFile.getSavePath()).append(",");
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
