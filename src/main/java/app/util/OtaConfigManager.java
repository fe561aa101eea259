/*
 * Downloads an OTA control JSON from the current cloud host and decides whether the device may
 * upgrade. fetchOtaConfig saves the file in the log directory. When progress reaches 100 it reads
 * the file, passes it with the given version and mac to parseOtaConfig, deletes it and reports the
 * boolean through the callback. A failed download reports error 1 and a read or parse failure
 * reports error 2. The class is a lazily created singleton with no other state.
 */
package app.util;

import android.text.TextUtils;

import com.belrero.trifohome.App;
import com.belrero.trifohome.bean.OtaControlBean;

import app.cloud.CloudHostConfig;
import app.device.command.LoadCallback;
import app.download.HttpHelper;
import app.download.ResponseCallback;
import okhttp3.Call;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OtaConfigManager {
    private static OtaConfigManager instance;

    // Returns false only when the OTA control blocks this device's version and mac.
    private boolean parseOtaConfig(String decodeResult, String devCurrentVersion, String mac) {
        if (!TextUtils.isEmpty(decodeResult)) {
            List<OtaControlBean.OtaBean> coldStartList = new ArrayList<OtaControlBean.OtaBean>();
            OtaControlBean config = App.getGson().fromJson(decodeResult, OtaControlBean.class);
            // Needs a current device. Missing config entries or a null mac_list throw, which
            // fetchOtaConfig reports as error 2.
            OtaControlBean.OtaBean currentConfig = DeviceManager.getCurrentPanel().getOtaBean(config);
            String enable = "";
            String upgradeVersion = currentConfig.getDev_version();
            enable = currentConfig.getEnable_ota_control();
            List<String> macList = currentConfig.getMac_list();
            List<String> macUpperList = new ArrayList<String>();
            for (int i = 0; i < macList.size(); i++) {
                // List entries are upper-cased but mac is compared as given, so the caller must
                // pass an upper-case mac for it to match.
                macUpperList.add(macList.get(i).toUpperCase());
            }
            // An empty mac, or an empty version in the config, allows the upgrade.
            if (!TextUtils.isEmpty(mac) && !TextUtils.isEmpty(upgradeVersion)) {
                // Example: config version "1.2", device version "1.2", enable "1" and a mac not in
                // the list give false; a listed mac or a different version gives true.
                if (upgradeVersion.equals(devCurrentVersion) && "1".equals(enable) && !macUpperList.contains(mac)) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return true;
            }
        } else {
            return true;
        }

    }


    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static OtaConfigManager getInstance() {
        if (instance == null) {
            instance = new OtaConfigManager();
        }
        return instance;
    }

    /**
     * Fetches the control file with a GET and reports the result through loadCallback.
     */
    public void fetchOtaConfig(String versionParam, String macAddr, LoadCallback<Boolean> loadCallback) {
        String urlStr = "https://"+ CloudHostConfig.currentHost+ "/Oauth/upload/config_ota_control.json";
        HttpHelper.get(urlStr, new ResponseCallback.FileDownloadCallback(StoragePaths.getFilesDirPath() + StoragePaths.logDirName, "config_ota_control.json") {
            @Override
            public void onFailure(Call call, Exception e) {

                // Error code 1 means the download itself failed.
                loadCallback.onError(1, "");
            }

            @Override
            public void onProgress(Call call, float current, long total) {
                super.onProgress(call, current, total);
                // When the total length is unknown (-1), reports true without reading the file.
                if (total == -1) {
                    loadCallback.onSuccess(true);
                } else {
                    // Progress 100 is treated as completion; the file is handled here because
                    // onSuccess does nothing.
                    if (current == 100) {
                        try {

                            String path = StoragePaths.getFilesDirPath() + StoragePaths.logDirName + "config_ota_control.json";
                            String decodeResult = FileUtils2.readTextFile(path);
                            Boolean isBlock = parseOtaConfig(decodeResult, versionParam, macAddr);
                            // The file is deleted before reporting; if reading or parsing throws,
                            // the delete is skipped and error 2 is reported.
                            FileUtils2.deleteDirectory(new File(path));
                            loadCallback.onSuccess(isBlock);

                        } catch (Exception e) {
                            loadCallback.onError(2, "");
                            e.printStackTrace();
                        }

                    }
                }
            }

            @Override
            public void onSuccess(File response) {
            }


        });
    }


}
