package com.iot.cloud.sdk.util;

import com.iot.cloud.sdk.common.Urls;

import java.io.File;
import java.util.Map;

/** Upload to the file host; type 1 is a user avatar, 2 a device or feedback image. */
public class BaseHttpControl {

    public static String uploadFile(Map<String, String> params, Map<String, File> files, int type) {
        String folder = type == 1 ? "headimage" : "deviceimage";
        return BaseHttpControlOld.uploadFile(Urls.getDynamicBaseFileUrl() + "/Home/Upload/uploadApp?path=/Upload/appUpload/"
                + folder + "/", params, files);
    }
}
