/*
 * Implements the device half of the SDK. Most methods check their arguments, pack them with the
 * signed-in user into a RequestJson, hand the string to a request class, start it with the isSync
 * flag and return that request as a Cancelable the caller can cancel. Callback wrappers usually
 * unwrap the success payload or replace a null one with an empty list, and pass errors through
 * unchanged. Feedback and icon calls first upload files on a Worker and send the save request only
 * afterwards, picking one of two upload back ends by the configured host. Wi-Fi provisioning and
 * UDP search keep their running session in fields; a result listener or the matching stop method
 * clears the field, so a start must come before its stop.
 */
package com.iot.cloud.sdk.api;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import com.iot.cloud.sdk.async.Worker;
import com.iot.cloud.sdk.request.AcceptShareRequest;
import com.iot.cloud.sdk.request.AddShareEmailRequest;
import com.iot.cloud.sdk.request.AddSubsetKeyRequest;
import com.iot.cloud.sdk.request.CreateSubsetRequest;
import com.iot.cloud.sdk.request.DeleteLinkageRuleRequest;
import com.iot.cloud.sdk.request.DeleteNoticeRuleRequest;
import com.iot.cloud.sdk.request.DeleteShareDeviceRequest;
import com.iot.cloud.sdk.request.DeleteShareMsgRequest;
import com.iot.cloud.sdk.request.DeleteSubDeviceKeyRequest;
import com.iot.cloud.sdk.request.DeleteSubDeviceRequest;
import com.iot.cloud.sdk.request.DeleteTriggerRuleRequest;
import com.iot.cloud.sdk.request.BindThirdIdRequest;
import com.iot.cloud.sdk.request.HistoryDataRequest;
import com.iot.cloud.sdk.request.AllLatestDataRequest;
import com.iot.cloud.sdk.request.CombinedDeviceDataRequest;
import com.iot.cloud.sdk.request.DailyStatisticsRequest;
import com.iot.cloud.sdk.request.TimingListRequest;
import com.iot.cloud.sdk.request.DeviceWeatherRequest;
import com.iot.cloud.sdk.request.DeviceBindInfoRequest;
import com.iot.cloud.sdk.request.MultipleDataRequest;
import com.iot.cloud.sdk.request.SingleDataRequest;
import com.iot.cloud.sdk.request.SingleDeviceInfoRequest;
import com.iot.cloud.sdk.request.DeviceListRequest;
import com.iot.cloud.sdk.request.OperatorDataRequest;
import com.iot.cloud.sdk.request.DeviceByIdRequest;
import com.iot.cloud.sdk.request.RecentShareUserRequest;
import com.iot.cloud.sdk.request.DeviceShareRequest;
import com.iot.cloud.sdk.request.FeedbackListRequest;
import com.iot.cloud.sdk.request.FeedbackTypeRequest;
import com.iot.cloud.sdk.request.DeviceDataListRequest;
import com.iot.cloud.sdk.request.IssuedDataPointRequest;
import com.iot.cloud.sdk.request.LinkageDataPointRequest;
import com.iot.cloud.sdk.request.LinkageListRequest;
import com.iot.cloud.sdk.request.DeviceMonthStatisticsRequest;
import com.iot.cloud.sdk.request.AudioDeviceNotifyRequest;
import com.iot.cloud.sdk.request.ProductInfoRequest;
import com.iot.cloud.sdk.request.ShareDeviceAddRequest;
import com.iot.cloud.sdk.request.NoticeMessageCenterRequest;
import com.iot.cloud.sdk.request.NoticeMessageCenterV1Request;
import com.iot.cloud.sdk.request.NoticeRuleListRequest;
import com.iot.cloud.sdk.request.ReportDataPointRequest;
import com.iot.cloud.sdk.request.ShareableDeviceListRequest;
import com.iot.cloud.sdk.request.ShareMessageListRequest;
import com.iot.cloud.sdk.request.SubDeviceKeyListRequest;
import com.iot.cloud.sdk.request.SubValidKeyListRequest;
import com.iot.cloud.sdk.request.TriggerDPListRequest;
import com.iot.cloud.sdk.request.TimerListRequest;
import com.iot.cloud.sdk.request.TriggerListRequest;
import com.iot.cloud.sdk.request.UserOperatorDataRequest;
import com.iot.cloud.sdk.request.ProductListRequest;
import com.iot.cloud.sdk.request.DeviceInfoRequest;
import com.iot.cloud.sdk.request.FeedbackSaveRequest;
import com.iot.cloud.sdk.request.SaveLinkageRequest;
import com.iot.cloud.sdk.request.SetNoticeRuleRequest;
import com.iot.cloud.sdk.request.SaveTriggerRequest;
import com.iot.cloud.sdk.request.SetDeviceIconRequest;
import com.iot.cloud.sdk.request.UnbindDeviceRequest;
import com.iot.cloud.sdk.request.ModifyDeviceNameRequest;
import com.iot.cloud.sdk.request.SetSubDeviceNameRequest;
import com.iot.cloud.sdk.request.ModifyTimingRequest;
import com.iot.cloud.sdk.request.VerifyShareEmailRequest;
import com.iot.cloud.sdk.request.VerifyShareUserRequest;
import com.iot.cloud.sdk.request.SetTimingRequest;
import com.iot.cloud.sdk.request.BindDeviceRequest;
import com.iot.cloud.sdk.request.BindMacDeviceRequest;
import com.iot.cloud.sdk.request.CancelShareDeviceRequest;
import com.iot.cloud.sdk.bean.BindDeviceInfo;
import com.iot.cloud.sdk.bean.BindDeviceReqInfo;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.CloudLocationAndWeather;
import com.iot.cloud.sdk.bean.CombinedDeviceData;
import com.iot.cloud.sdk.bean.DataPoint;
import com.iot.cloud.sdk.bean.DelayTime;
import com.iot.cloud.sdk.bean.DeviceBindInfo;
import com.iot.cloud.sdk.bean.DeviceData;
import com.iot.cloud.sdk.bean.DeviceInfo;
import com.iot.cloud.sdk.bean.DeviceShareInfo;
import com.iot.cloud.sdk.bean.DeviceShareUserInfo;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.Feedback;
import com.iot.cloud.sdk.bean.FeedbackType;
import com.iot.cloud.sdk.bean.Linkage;
import com.iot.cloud.sdk.bean.LinkageDPList;
import com.iot.cloud.sdk.bean.NoticeMessage;
import com.iot.cloud.sdk.bean.NoticeRule;
import com.iot.cloud.sdk.bean.OperatorData;
import com.iot.cloud.sdk.bean.Product;
import com.iot.cloud.sdk.bean.ShareMessage;
import com.iot.cloud.sdk.bean.ShareableDevice;
import com.iot.cloud.sdk.bean.SubDeviceKey;
import com.iot.cloud.sdk.bean.TimeAndValue;
import com.iot.cloud.sdk.bean.TimeData;
import com.iot.cloud.sdk.bean.Timer;
import com.iot.cloud.sdk.bean.Trigger;
import com.iot.cloud.sdk.bean.TriggerDPList;
import com.iot.cloud.sdk.bean.UploadFileBean;
import com.iot.cloud.sdk.bean.UploadFileInfo;
import com.iot.cloud.sdk.bean.VerifyShareInfo;
import com.iot.cloud.sdk.bean.json.AddSubDeviceJson;
import com.iot.cloud.sdk.bean.json.CombinedTempReportDataJson;
import com.iot.cloud.sdk.bean.json.DelayTimeListJson;
import com.iot.cloud.sdk.bean.json.DeviceBindInfoJson;
import com.iot.cloud.sdk.bean.json.DeviceDataListJson;
import com.iot.cloud.sdk.bean.json.DeviceInfoJson;
import com.iot.cloud.sdk.bean.json.DeviceListJson;
import com.iot.cloud.sdk.bean.json.DeviceOperatorListJson;
import com.iot.cloud.sdk.bean.json.DeviceShareUserInfoJson;
import com.iot.cloud.sdk.bean.json.FeedbackListJson;
import com.iot.cloud.sdk.bean.json.FeedbackTypeList;
import com.iot.cloud.sdk.bean.json.GetProductInfoJson;
import com.iot.cloud.sdk.bean.json.GetSubValideKeyListJson;
import com.iot.cloud.sdk.bean.json.HistoryDataJson;
import com.iot.cloud.sdk.bean.json.LRDPListJson;
import com.iot.cloud.sdk.bean.json.LinkageListJson;
import com.iot.cloud.sdk.bean.json.NoticeRuleListJson;
import com.iot.cloud.sdk.bean.json.ProductListJson;
import com.iot.cloud.sdk.bean.json.PushMessageListJson;
import com.iot.cloud.sdk.bean.json.ReportDPListJson;
import com.iot.cloud.sdk.bean.json.SaveLinkageJson;
import com.iot.cloud.sdk.bean.json.SaveTriggerJson;
import com.iot.cloud.sdk.bean.json.ShareDeviceInfoJson;
import com.iot.cloud.sdk.bean.json.ShareMessageInfoJson;
import com.iot.cloud.sdk.bean.json.ShareableDeviceListJson;
import com.iot.cloud.sdk.bean.json.SubDeviceKeyListJson;
import com.iot.cloud.sdk.bean.json.TRDPListJson;
import com.iot.cloud.sdk.bean.json.TimerListJson;
import com.iot.cloud.sdk.bean.json.TriggerListJson;
import com.iot.cloud.sdk.bean.json.UserOperatorDataListJson;
import com.iot.cloud.sdk.bean.json.VerifyShareInfoJson;
import com.iot.cloud.sdk.callback.DeviceFoundListener;
import com.iot.cloud.sdk.callback.IBindDeviceCallback;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.IDeviceListener;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.callback.SmartConfigListener;
import com.iot.cloud.sdk.callback.base.Cancelable;
import com.iot.cloud.sdk.common.Urls;
import com.iot.cloud.sdk.json.RequestJson;
import com.iot.cloud.sdk.udp.FindDeviceController;
import com.iot.cloud.sdk.util.BaseHttpControl;
import com.iot.cloud.sdk.util.BaseHttpControlOld;
import com.iot.cloud.sdk.util.CheckParamUtils;
import com.iot.cloud.sdk.util.CommonParamErrorUtils;
import com.iot.cloud.sdk.util.FileUtils;
import com.iot.cloud.sdk.util.GsonUtils;
import com.iot.cloud.sdk.util.LogUtils;
import com.iot.cloud.sdk.util.NetworkUtil;
import com.iot.cloud.sdk.util.SharedPreferencesUtils;
import com.iot.cloud.sdk.util.StringUtils;
import com.iot.cloud.sdk.util.TimeUtils;
import com.iot.cloud.sdk.wifi.air_kiss.config.AirKissSmartConnectConfig;
import com.iot.cloud.sdk.wifi.air_kiss.config.IAirKissWifiCallbackListener;
import com.iot.cloud.sdk.wifi.esp.config.EspSmartConnectConfig;
import com.iot.cloud.sdk.wifi.esp.config.IEspWifiCallbackListener;
import com.iot.cloud.sdk.wifi.hf.HFSmartConnectConfig;
import com.iot.cloud.sdk.wifi.mico.MicoEasyLinkSmartConfig;
import com.iot.cloud.sdk.wifi.mtk.MTKSmartConnectConfig;
import com.iot.cloud.sdk.wifi.qualcomm.QualcommSmartConfig;
import com.iot.cloud.sdk.wifi.rda.config.IRdaWifiCallbackListener;
import com.iot.cloud.sdk.wifi.rda.config.RdaSmartConnectConfig;
import com.iot.cloud.sdk.wifi.ti.TISmartConnectRequestConfig;

import java.io.File;
import java.net.InetAddress;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.request.ObjectRequest;

/**
 * Package-private; callers reach it through the DeviceManager interface. Request methods share one
 * shape: return null when the argument check fails, build the body, create the request, start it,
 * return it. Overloads that take a single product id, or that leave out silentFlag or the HF type,
 * build the default value and delegate to the fullest overload, so each behaviour is written once.
 */
final class DeviceManagerImpl extends BaseApi implements DeviceManager {

    /**
     * Running QualcommSmartConfig session. startQCSmart sets it, and its result listener or
     * stopQCSmart sets it back to null.
     */
    private QualcommSmartConfig qualcommSmartConfig;//高通设备配网
    /**
     * Running AirKiss session. startAirKissSmart sets it, and its listener or stopAirKissSmart
     * clears it.
     */
    private AirKissSmartConnectConfig airKissSmartConfig;
    /**
     * UDP search controller. Every startSearchDevice call replaces it with a new instance, and
     * stopSearchDevice clears it.
     */
    private FindDeviceController deviceFinder;   // 搜索设备工具类
    /**
     * Running MTK session. The list overload of startMTKSmart sets it, and its listener or
     * stopMTKSmart clears it.
     */
    private MTKSmartConnectConfig mtkSmartConfig; //联发科设备配网
    /**
     * Running HF session. The five-argument startHFSmart sets it, and every other HF overload ends
     * up there; its listener or stopHFSmart clears it.
     */
    private HFSmartConnectConfig hfSmartConfig;
    /**
     * Running Rda session. startRdaSmart sets it, and its listener or stopRdaSmart clears it.
     */
    private RdaSmartConnectConfig rdaSmartConfig;
    /**
     * Running TI session. startTiSmart sets it, and its listener or stopTiSmart clears it.
     */
    private TISmartConnectRequestConfig tiSmartConfig;
    /**
     * Running Esp session. The full startEspSmart sets it, and its listener or stopEspSmart clears
     * it.
     */
    private EspSmartConnectConfig espSmartConfig;

    /**
     * Running Mico session. startMicoSmart sets it, and its listener or stopMicoSmart clears it.
     */
    private MicoEasyLinkSmartConfig micoSmartConfig;

    /**
     * The flag is handed to BaseApi. Every request(isSync) call in this class reads the isSync
     * value from there, so one instance is fixed to one mode for all its calls.
     */
    public DeviceManagerImpl(boolean isSync) {
        super(isSync);
    }

    /**
     * uploadFeedbackImages
     * 意见反馈先上传图片，然后再提交文字
     */
    private Cancelable uploadFeedbackImages(final RequestJson req, List<File> fileList, final ISDKCallback callback) {
        // Keys are the names from FileUtils.getFileName, so two files with the same name collapse
        // to one entry and the later file wins. The anonymous Worker below reads this map inside
        // execute.
        Map<String, File> map = new HashMap<>();
        for (File f : fileList) {
            map.put(FileUtils.getFileName(f), f);
        }

        // One-element arrays act as mutable holders, because anonymous classes may only capture
        // effectively final locals. imageResult carries the parsed upload reply from execute to
        // onSuccess, and error carries an upload failure into the save request's onError.
        final UploadFileInfo[] imageResult = new UploadFileInfo[1];
        final ErrorMessage[] error = new ErrorMessage[1];
        // The save request is built up front with the text-only body so it can be returned at once
        // as the Cancelable. Its body is rewritten with the picture paths before it is sent. Its
        // onError prefers a recorded upload error over the error the server gives.
        final FeedbackSaveRequest request = new FeedbackSaveRequest(req.toString(), new ICallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                if (error[0] != null) {
                    callback.onError(error[0]);
                } else {
                    callback.onError(errorMessage);
                }
            }
        });

        Worker worker = new Worker(new Worker.Work() {
            @Override
            public void execute() {
                // Uploads with BaseHttpControl, passing a null first argument and type 2. Gson
                // parses the raw string reply into UploadFileInfo, so a reply that is not JSON
                // makes execute throw.
                String result = BaseHttpControl.uploadFile(null, map, 2);
                LogUtils.e("上传图片返回值" + result);
                UploadFileInfo info = GsonUtils.getGson().fromJson(result, UploadFileInfo.class);
                // A reply is kept only when its data and a non-empty result list are present.
                // Anything else leaves the holder null, which onSuccess treats as a failed upload.
                if (info != null && info.getData() != null && info.getData().getResult().size() != 0) {
                    imageResult[0] = info;
                }
            }

            @Override
            public void onSuccess() {
                // onSuccess reads the holder that execute filled, so it relies on execute having
                // finished. A null holder means the reply had no usable file list.
                if (imageResult[0] != null) {
                    try {
                        // Joins the saved paths with commas and then cuts the trailing comma.
                        // Paths p1 and p2 build "p1,p2," and the substring gives "p1,p2". The list
                        // was checked non-empty, so the builder always ends in a comma and the cut
                        // never goes below zero.
                        StringBuilder sb = new StringBuilder();
                        for (UploadFileInfo.DataBean.ResultBean u : imageResult[0].getData().getResult()) {
                            sb.append(u.getSavePath()).append(",");
                        }
                        // The joined paths go under fbPic next to the text fields already in req.
                        // The body is then serialized again from req, so the request sends text
                        // and pictures together.
                        req.putData("fbPic", sb.toString().substring(0, sb.length() - 1));
                        request.setRequestBody(req.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        request.setRequestBody("");
                    }
                    // The save request is sent only on this branch. The caller hears from the
                    // server only after an upload that returned paths.
                    request.request(isSync);
                } else {
                    // No usable reply: the body is cleared, the save request is never sent, and
                    // the caller gets the -10002 error directly.
                    request.setRequestBody("");
                    callback.onError(ErrorMessage.create(-10002, "file upload error"));
                }
            }

            @Override
            public void onError(Exception e) {
                // An upload exception is recorded and reported straight away. The save request is
                // not sent, so the caller's callback fires once.
                error[0] = ErrorMessage.create(-10002, "file upload error");
                request.setRequestBody("");
                callback.onError(error[0]);
            }
        });
        // The upload starts here, and the save request is returned before it has been sent. That
        // returned object is the caller's only handle on the whole upload-then-save sequence.
        worker.execute();
        return request;
    }

    /**
     * uploadFeedbackImagesLegacy
     * 意见反馈先上传图片，然后再提交文字
     */
    private Cancelable uploadFeedbackImagesLegacy(final RequestJson req, List<File> fileList, final ISDKCallback callback) {
        // Same sequence as uploadFeedbackImages, but the files go through BaseHttpControlOld and
        // the reply is parsed as UploadFileBean, whose data list holds the saved paths. Duplicate
        // file names again keep only the last file.
        Map<String, File> map = new HashMap<>();
        for (File f : fileList) {
            map.put(FileUtils.getFileName(f), f);
        }

        final UploadFileBean[] imageResult = new UploadFileBean[1];
        final ErrorMessage[] error = new ErrorMessage[1];
        final FeedbackSaveRequest request = new FeedbackSaveRequest(req.toString(), new ICallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                if (error[0] != null) {
                    callback.onError(error[0]);
                } else {
                    callback.onError(errorMessage);
                }
            }
        });

        Worker worker = new Worker(new Worker.Work() {
            @Override
            public void execute() {
                // The feedback folder is fixed in the query string under
                // Urls.getDynamicBaseFileUrl(). No form fields are sent besides the files.
                String url = Urls.getDynamicBaseFileUrl() + "/Home/Upload/uploadApp?path=/Upload/appUpload/feedback/";
                String result = BaseHttpControlOld.uploadFile(url, new HashMap<String, String>(), map);
                LogUtils.e("上传图片返回值" + result);
                UploadFileBean info = GsonUtils.getGson().fromJson(result, UploadFileBean.class);
                // A reply counts only when data is present and non-empty. A null parse result or
                // an empty list leaves the holder null.
                if (info != null && info.data != null && info.data.size() != 0) {
                    imageResult[0] = info;
                }
            }

            @Override
            public void onSuccess() {
                if (imageResult[0] != null) {
                    try {
                        StringBuilder sb = new StringBuilder();
                        for (UploadFileBean.UrlFile u : imageResult[0].data) {
                            sb.append(u.savePath).append(",");
                        }
                        // Same comma join as the other helper: paths a and b become "a,b", stored
                        // under fbPic.
                        req.putData("fbPic", sb.toString().substring(0, sb.length() - 1));
                        request.setRequestBody(req.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        request.setRequestBody("");
                    }
                    request.request(isSync);
                } else {
                    // No usable data: the body is cleared and the caller gets -10002. The save
                    // request stays unsent.
                    request.setRequestBody("");
                    callback.onError(ErrorMessage.create(-10002, "file upload error"));
                }
            }

            @Override
            public void onError(Exception e) {
                // The exception is turned into the fixed -10002 error and reported at once. The
                // save request is not sent.
                error[0] = ErrorMessage.create(-10002, "file upload error");
                request.setRequestBody("");
                callback.onError(error[0]);
            }
        });
        worker.execute();
        return request;
    }


    /**
     * uploadDeviceIconToServer
     * 上传图片到服务器
     */
    private Cancelable uploadDeviceIconToServer(CloudDevice device, File iconFile, final ISDKCallback callback) {
        // Uploads one icon through BaseHttpControlOld to an image folder under the dynamic file
        // URL, then sends SetDeviceIconRequest with the saved path under imgUrl. Unlike the
        // feedback helpers, a failed or empty upload still sends the request, with an empty body.
        Map<String, File> map = new HashMap<>();
        map.put(FileUtils.getFileName(iconFile), iconFile);

        final UploadFileBean[] imageResult = new UploadFileBean[1];
        final ErrorMessage[] error = new ErrorMessage[1];
        // iotId, subIotId and the user are in the body from the start. imgUrl is added only once
        // the upload has returned a path.
        final RequestJson json = RequestJson.create()
                .putData("iotId", device.getIotId())
                .putData("subIotId", device.getSubIotId())
                .putDataUser(getUser());
        // If an upload error was recorded, the caller gets it instead of whatever the server says
        // to the empty-body request. A server success is still reported as success.
        final SetDeviceIconRequest request = new SetDeviceIconRequest(json.toString(), new ICallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                if (error[0] != null) {
                    callback.onError(error[0]);
                } else {
                    callback.onError(errorMessage);
                }
            }
        });

        Worker worker = new Worker(new Worker.Work() {
            @Override
            public void execute() {
                // The image folder is fixed in the query string. The map holds the single icon
                // file keyed by its name.
                String url = Urls.getDynamicBaseFileUrl() + "/Home/Upload/uploadApp?path=/Upload/appUpload/headimage/";
                String result = BaseHttpControlOld.uploadFile(url, new HashMap<String, String>(), map);
                UploadFileBean info = GsonUtils.getGson().fromJson(result, UploadFileBean.class);
                // Same rule as the feedback upload: only a reply with a non-empty data list is
                // kept.
                if (info != null && info.data != null && info.data.size() != 0) {
                    imageResult[0] = info;
                }
            }

            @Override
            public void onSuccess() {
                if (imageResult[0] != null) {
                    try {
                        StringBuilder sb = new StringBuilder();
                        for (UploadFileBean.UrlFile u : imageResult[0].data) {
                            sb.append(u.savePath).append(",");
                        }
                        // With one file the join gives one path, for example "p1," cut to "p1". If
                        // data lists more entries, all of them are joined under imgUrl.
                        json.putData("imgUrl", sb.toString().substring(0, sb.length() - 1));
                        request.setRequestBody(json.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        request.setRequestBody("");
                    }
                    request.request(isSync);
                } else {
                    request.setRequestBody("");
                    request.request(isSync);
                }
            }

            @Override
            public void onError(Exception e) {
                // The upload error is stored before the request is sent, so the request's onError
                // can put it in place of the server's error.
                error[0] = ErrorMessage.create(-10002, "file upload error");
                request.setRequestBody("");
                request.request(isSync);
            }
        });
        worker.execute();
        return request;
    }

    /**
     * uploadDeviceIconLegacy
     * 上传图片到服务器
     */
    private Cancelable uploadDeviceIconLegacy(CloudDevice device, File iconFile, final ISDKCallback callback) {
        // Same flow as uploadDeviceIconToServer, but the upload goes through
        // BaseHttpControl.uploadFile(null, map, 2) and the reply is parsed as UploadFileInfo,
        // whose nested result list holds the saved paths.
        Map<String, File> map = new HashMap<>();
        map.put(FileUtils.getFileName(iconFile), iconFile);

        final UploadFileInfo[] imageResult = new UploadFileInfo[1];
        final ErrorMessage[] error = new ErrorMessage[1];
        final RequestJson json = RequestJson.create()
                .putData("iotId", device.getIotId())
                .putData("subIotId", device.getSubIotId())
                .putDataUser(getUser());
        final SetDeviceIconRequest request = new SetDeviceIconRequest(json.toString(), new ICallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                if (error[0] != null) {
                    callback.onError(error[0]);
                } else {
                    callback.onError(errorMessage);
                }
            }
        });

        Worker worker = new Worker(new Worker.Work() {
            @Override
            public void execute() {
                String result = BaseHttpControl.uploadFile(null, map, 2);
                UploadFileInfo info = GsonUtils.getGson().fromJson(result, UploadFileInfo.class);
                // The reply is kept only when data and a non-empty result list are both present.
                if (info != null && info.getData() != null && info.getData().getResult().size() != 0) {
                    imageResult[0] = info;
                }
            }

            @Override
            public void onSuccess() {
                if (imageResult[0] != null) {
                    try {
                        StringBuilder sb = new StringBuilder();
                        for (UploadFileInfo.DataBean.ResultBean u : imageResult[0].getData().getResult()) {
                            sb.append(u.getSavePath()).append(",");
                        }
                        // The saved paths are joined with commas into imgUrl, and the body is
                        // serialized again from json.
                        json.putData("imgUrl", sb.toString().substring(0, sb.length() - 1));
                        request.setRequestBody(json.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        request.setRequestBody("");
                    }
                    request.request(isSync);
                } else {
                    // Without a usable reply, the empty-body request is still sent, as in the
                    // other icon helper.
                    request.setRequestBody("");
                    request.request(isSync);
                }
            }

            @Override
            public void onError(Exception e) {
                // The error is recorded first and the request is sent after, so the caller
                // receives this -10002 error unless the server reports success.
                error[0] = ErrorMessage.create(-10002, "file upload error");
                request.setRequestBody("");
                request.request(isSync);
            }
        });
        worker.execute();
        return request;
    }

    /**
     * 接受分享
     *
     * @param fUserId  好友用户ID
     * @param iotId    物联网ID
     */
    @Override
    public Cancelable acceptShare(int fUserId, String iotId, final ISDKCallback callback) {
        // Returns null and sends nothing when the check fails. fUserId here is the friend's id
        // from the argument; addShare sends the current user's id under the same key.
        if (CheckParamUtils.isParamEmpty(callback, fUserId, iotId)) {
            return null;
        }
        String param = RequestJson.create()
                .putDataUser(getUser())
                .putData("fUserId", fUserId)
                .putData("iotId", iotId)
                .toString();
        // The server payload is dropped; the caller only learns that the call succeeded.
        final ApiRequest<Object> request = new AcceptShareRequest(param, new ICallback<Object>() {
            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }
        });
        request.request(isSync);
        return request;
    }

    /**
     * 添加延时
     *
     * @param cloudDevice  物联网设备对象
     * @param time         时间
     * @param timeInterval 执行间隔
     * @param dpKey        Dp Key
     * @param dpValue      Dp Value
     */
    @Override
    public Cancelable addDelayTime(CloudDevice cloudDevice, int time, int timeInterval, String dpKey, String dpValue,
                                   final ISDKCallback callback) {
        // Delegates with silentFlag 0, so the full overload does the checks and builds the body.
        return addDelayTime(cloudDevice, time, timeInterval, dpKey, dpValue, 0, callback);
    }

    /**
     * 添加分享
     */
    @Override
    public Cancelable addShare(String tel, String iotId, final ISDKCallback callback) {
        // tel and iotId are required. The check runs before anything is built.
        if (CheckParamUtils.isParamEmpty(callback, tel, iotId)) {
            return null;
        }
        // fUserId is filled from getUserId(), the signed-in user, while tel names the person the
        // device is shared with.
        String paramStr = RequestJson.create()
                .putDataUser(getUser())
                .putData("tel", tel)
                .putData("iotId", iotId)
                .putData("fUserId", getUserId())
                .toString();
        final ApiRequest<Object> request = new ShareDeviceAddRequest(paramStr, new ICallback<Object>() {
            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }
        });
        request.request(isSync);
        return request;
    }

    /**
     * 添加分享 邮件
     */
    @Override
    public Cancelable addShareByEmail(String email, String iotId, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, email, iotId)) {
            return null;
        }
        // Takes the user from IotCloudSDK.getUser() instead of the inherited getUser() that most
        // methods here use.
        String param = RequestJson.create()
                .putDataUser(IotCloudSDK.getUser())
                .putData("email", email)
                .putData("iotId", iotId)
                .toString();
        final ApiRequest<Object> request = new AddShareEmailRequest(param, new ICallback<Object>() {
            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }
        });
        request.request(isSync);
        return request;
    }

    /**
     * 添加子设备
     */
    @Override
    public Cancelable addSubDevice(CloudDevice cloudDevice, String subsetId, String subsetName, String
            subsetType, String tradeName, final ICallback<String> callback) {
        // Only the callback and the device are required. The four strings after it are optional.
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice)) {
            return null;
        }
        // Sub-device calls put the user with putReqUser instead of putDataUser.
        RequestJson json = RequestJson.create()
                .putReqUser(getUser())
                .putData("iotId", cloudDevice.getIotId());
        // Each optional field is added only when non-empty. A null or "" value leaves the key out
        // of the body instead of sending it blank.
        if (!StringUtils.isEmpty(subsetId)) {
            json.putData("subsetId", subsetId);
        }
        if (!StringUtils.isEmpty(subsetName)) {
            json.putData("subsetName", subsetName);
        }
        if (!StringUtils.isEmpty(subsetType)) {
            json.putData("subsetType", subsetType);
        }
        if (!StringUtils.isEmpty(tradeName)) {
            json.putData("tradeName", tradeName);
        }
        String paramStr = json.toString();
        final ApiRequest<AddSubDeviceJson> req = new CreateSubsetRequest(paramStr, new ICallback<AddSubDeviceJson>() {
            @Override
            public void onSuccess(AddSubDeviceJson data) {
                // The callback receives only the new subsetId, or null when the response has no
                // body.
                if (data != null) {
                    callback.onSuccess(data.subsetId);
                } else {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        req.request(isSync);
        return req;
    }

    /**
     * 添加子设备Key
     */
    @Override
    public Cancelable addSubDeviceKey(List<SubDeviceKey> subDeviceKeyList, final ISDKCallback callback) {
        // A null callback or list ends the call here.
        if (CheckParamUtils.isParamEmpty(callback, subDeviceKeyList)) {
            return null;
        }
        // An empty list also returns null, but without calling the callback, so the caller gets no
        // answer for it.
        if (subDeviceKeyList.size() == 0) {
            return null;
        }
        // Serialized with the Gson from getExposeGson rather than the default one that the
        // no-argument toString() uses elsewhere, so SubDeviceKey fields are written by that Gson's
        // rules.
        String paramStr = RequestJson.create()
                .putReqUser(getUser())
                .putData("data", subDeviceKeyList)
                .toString(GsonUtils.getExposeGson());
        final ApiRequest<Object> request = new AddSubsetKeyRequest(paramStr, new ICallback<Object>() {
            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }
        });
        request.request(isSync);
        return request;
    }

    /**
     * 添加定时
     *
     * @param cloudDevice  物联网设备对象
     * @param time         时间
     * @param circle       定时任务循环类型，大于127时报错
     * @param dpKey        Dp Key
     * @param dpValue      Dp Value
     */
    @Override
    public Cancelable addTimer(CloudDevice cloudDevice, int time, int circle, String dpKey, String dpValue, final ISDKCallback callback) {
        // Delegates with silentFlag 0. The circle limit of 127 is checked in the full overload.
        return addTimer(cloudDevice, time, circle, dpKey, dpValue, 0, callback);
    }

    /**
     * 绑定设备
     *
     * @param bindDeviceInfo 物联网绑定设备对象
     */
    @Override
    public Cancelable bindDevice(CloudDevice bindDeviceInfo, IBindDeviceCallback callback) {
        // Checks only that the callback and device are present; the token is not checked here.
        if (CheckParamUtils.isParamEmpty(callback, bindDeviceInfo)) {
            return null;
        }
        // Both iotId and iotToken are read from the device object passed in.
        String param = RequestJson.create()
                .putDataUser(getUser())
                .putData("iotId", bindDeviceInfo.getIotId())
                .putData("iotToken", bindDeviceInfo.getIotToken())
                .toString();
        // The IBindDeviceCallback goes to BindDeviceRequest without a wrapper, so the caller gets
        // the BindDeviceInfo result however that request delivers it.
        final ApiRequest<BindDeviceInfo> request = new BindDeviceRequest(param, callback);
        request.request(isSync);
        return request;
    }

    /**
     * 绑定二维码设备
     *
     * @param mac      二维码扫描所获MAC地址
     */
    @Override
    public Cancelable bindQRDevice(String mac, IBindDeviceCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, mac)) {
            return null;
        }
        // Binds by MAC alone; no iotId or token is sent.
        String param = RequestJson.create()
                .putDataUser(getUser())
                .putData("mac", mac)
                .toString();
        final ApiRequest<BindDeviceInfo> request = new BindMacDeviceRequest(param, callback);
        request.request(isSync);
        return request;
    }

    /**
     * 绑定第三方平台调用
     *
     * @param cloudDevice 物联网设备
     * @param thirdId     第三方平台设备ID
     * @param tradeName   特定企业标志
     * @param thirdType   第三方平台类型
     * @param callback    回调函数
     */
    @Override
    public Cancelable bindThirdId(CloudDevice cloudDevice, String thirdId, String tradeName, int thirdType,
                                  final ISDKCallback callback) {
        // thirdType is part of the check along with the device and thirdId. tradeName is optional.
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice, thirdId, thirdType)) {
            return null;
        }
        RequestJson json = RequestJson.create()
                .putDataUser(getUser())
                .putData("iotId", cloudDevice.getIotId())
                .putData("thirdId", thirdId)
                .putData("thirdType", thirdType);
        // tradeName is added only when non-empty, the same rule addSubDevice uses.
        if (!StringUtils.isEmpty(tradeName)) {
            json.putData("tradeName", tradeName);
        }
        final ApiRequest<Object> req = new BindThirdIdRequest(json.toString(), new ICallback<Object>() {
            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }
        });
        req.request(isSync);
        return req;
    }

    /**
     * 取消分享
     *
     * @param tUserId    好友用户ID
     * @param shareState 分享状态
     * @param iotId      物联网ID
     * @param callback   回调
     */
    @Override
    public Cancelable cancelShare(int tUserId, ShareStatusInfo shareState, String iotId, final ISDKCallback
            callback) {
        if (CheckParamUtils.isParamEmpty(callback, tUserId, shareState, iotId)) {
            return null;
        }
        // tStatus is read from shareState.gettStatus(). tUserId names the user whose share is
        // being cancelled.
        String paramStr = RequestJson.create()
                .putDataUser(getUser())
                .putData("tUserId", tUserId)
                .putData("tStatus", shareState.gettStatus())
                .putData("iotId", iotId)
                .toString();
        final ApiRequest<Object> ShareReq = new CancelShareDeviceRequest(paramStr, new ICallback<Object>() {
            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }
        });

        ShareReq.request(isSync);
        return ShareReq;
    }

    /**
     * 关闭延时
     */
    @Override
    public Cancelable closeDelayTime(int timer, ISDKCallback callback) {
        // Builds the same body as closeTimer: status 0 for the given timingRuleId through
        // ModifyTimingRequest. No argument check runs, so the callback goes to the request as
        // given.
        String param = RequestJson.create()
                .putDataUser(getUser())
                .putData("timingRuleId", timer)
                .putData("status", 0)
                .toString();
        final ApiRequest<Object> request = new ModifyTimingRequest(param, callback);
        request.request(isSync);
        return request;
    }

    /**
     * 关闭定时
     */
    @Override
    public Cancelable closeTimer(int timer, ISDKCallback callback) {
        // Status 0 through ModifyTimingRequest. openTimer sends 1 and the two delete methods send
        // 2 on the same request type.
        String param = RequestJson.create()
                .putDataUser(getUser())
                .putData("timingRuleId", timer)
                .putData("status", 0)
                .toString();
        final ApiRequest<Object> request = new ModifyTimingRequest(param, callback);
        request.request(isSync);
        return request;
    }

    /**
     * Deletes the linkage rule with the given triggerId between two devices. cloudDevice fills the
     * s-prefixed keys and sDevice fills the d-prefixed keys, each with its iotId and subIotId.
     */
    @Override
    public Cancelable delLinkageRule(CloudDevice cloudDevice, CloudDevice sDevice, int triggerId, final ISDKCallback
            callback) {
        if (CheckParamUtils.isParamEmpty(callback, triggerId, cloudDevice, sDevice)) {
            return null;
        }
        String param = RequestJson.create()
                .putDataUser(getUser())
                .putData("sIotId", cloudDevice.getIotId())
                .putData("dIotId", sDevice.getIotId())
                .putData("sSubIotId", cloudDevice.getSubIotId())
                .putData("dSubIotId", sDevice.getSubIotId())
                .putData("triggerId", triggerId)
                .toString();
        final ApiRequest<Object> request = new DeleteLinkageRuleRequest(param, new ICallback<Object>() {
            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }
        });
        request.request(isSync);
        return request;
    }

    /**
     * 通知中列表删除
     */
    @Override
    public Cancelable delNoticeRule(int id, final ISDKCallback callback) {
        // The id is checked here even though the list overload checks again.
        if (CheckParamUtils.isParamEmpty(callback, id)) {
            return null;
        }
        // The single id is wrapped in a one-element list and passed on, so single and batch
        // deletion share the ruleIds request built in the list overload.
        List<Integer> list = new ArrayList<>(1);
        list.add(id);
        return delNoticeRule(list, callback);
    }

    /**
     * 删除分享的设备
     */
    @Override
    public Cancelable delShareDevice(int fuseId, String iotId, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, fuseId, iotId)) {
            return null;
        }
        // The fuseId argument is sent under fUserId.
        String paramStr = RequestJson.create()
                .putDataUser(getUser())
                .putData("fUserId", fuseId)
                .putData("iotId", iotId)
                .toString();
        final ApiRequest<Object> request = new DeleteShareDeviceRequest(paramStr, new ICallback<Object>() {
            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }
        });
        request.request(isSync);
        return request;
    }

    /**
     * 删除分享的消息
     */
    @Override
    public Cancelable delShareMsg(int msgId, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, msgId)) {
            return null;
        }

        // Wraps the one id in a list and delegates, so the list overload sends it under list.
        List<Integer> list = new ArrayList<>(1);
        list.add(msgId);
        return delShareMsg(list, callback);
    }

    /**
     * 删除子设备对象
     */
    @Override
    public Cancelable delSubDevice(CloudDevice cloudDevice, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice)) {
            return null;
        }
        // Sub-device removal uses putReqUser and the generic ObjectRequest. The server reply is
        // dropped.
        String paramStr = RequestJson.create()
                .putReqUser(getUser())
                .putData("iotId", cloudDevice.getIotId())
                .putData("subIotId", cloudDevice.getSubIotId())
                .toString();
        final ApiRequest<Object> req = new ObjectRequest(paramStr, new ICallback<Object>() {
            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }
        });

        req.request(isSync);
        return req;
    }

    /**
     * 删除关联keys
     */
    @Override
    public Cancelable delSubDevicekey(int mappingId, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, mappingId)) {
            return null;
        }
        // The mapping id is sent under fkId.
        String paramStr = RequestJson.create()
                .putReqUser(getUser())
                .putData("fkId", mappingId)
                .toString();
        final ApiRequest<Object> req = new DeleteSubDeviceKeyRequest(paramStr, new ICallback<Object>() {
            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }
        });

        req.request(isSync);
        return req;
    }

    /**
     * 删除设备触发规则
     */
    @Override
    public Cancelable delTriggerRule(CloudDevice cloudDevice, int triggerId, final ISDKCallback callback) {
        // Only the callback and triggerId are checked. cloudDevice must still be non-null, because
        // the body reads it next without a check.
        if (CheckParamUtils.isParamEmpty(callback, triggerId)) {
            return null;
        }
        String param = RequestJson.create()
                .putDataUser(getUser())
                .putData("iotId", cloudDevice.getIotId())
                .putData("subIotId", cloudDevice.getSubIotId())
                .putData("triggerId", triggerId)
                .toString();
        final ApiRequest<Object> request = new DeleteTriggerRuleRequest(param, new ICallback<Object>() {
            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }
        });
        request.request(isSync);
        return request;
    }

    /**
     * 删除单个延时
     */
    @Override
    public Cancelable deleteDelayTime(int triggerTimeId, final ISDKCallback callback) {
        // Status 2 through ModifyTimingRequest; deleteTimer builds the same body. No argument
        // check runs.
        String param = RequestJson.create()
                .putDataUser(getUser())
                .putData("timingRuleId", triggerTimeId)
                .putData("status", 2)
                .toString();
        final ApiRequest<Object> request = new ModifyTimingRequest(param, callback);
        request.request(isSync);
        return request;
    }

    /**
     * 删除定时
     */
    @Override
    public Cancelable deleteTimer(int timingRuleId, final ISDKCallback callback) {
        // Status 2 through ModifyTimingRequest, the same body deleteDelayTime builds.
        String param = RequestJson.create()
                .putDataUser(getUser())
                .putData("timingRuleId", timingRuleId)
                .putData("status", 2)
                .toString();
        final ApiRequest<Object> request = new ModifyTimingRequest(param, callback);
        request.request(isSync);
        return request;
    }

    /**
     * Dates go as TimeData.getYMDData() strings. Here a null subIotId is sent as an empty string,
     * while most methods pass getSubIotId() unchanged. HistoryDataRequest gets the caller's
     * callback without a wrapper.
     */
    @Override
    public Cancelable getAllDeviceDataByDate(CloudDevice cloudDevice, String key, TimeData timeStart, TimeData
            timeEnd, ICallback<List<DeviceData>> callback) {
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice, key, timeStart, timeEnd)) {
            return null;
        }
        String param = RequestJson.create()
                .putDataUser(getUser())
                .putData("iotId", cloudDevice.getIotId())
                .putData("subIotId", cloudDevice.getSubIotId() == null ? "" : cloudDevice.getSubIotId())
                .putData("key", key)
                .putData("startDate", timeStart.getYMDData())
                .putData("endDare", timeEnd.getYMDData())
                .toString();
        final ApiRequest<HistoryDataJson> request = new HistoryDataRequest(param, callback);
        request.request(isSync);
        return request;
    }

    /**
     * 获取所有的最新数据
     *
     * @param cloudDevice 物联网设备对象
     * @param callback    回调
     */
    @Override
    public Cancelable getAllLatestData(CloudDevice cloudDevice, final ICallback<Map<String, String>> callback) {
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice)) {
            return null;
        }
        // Asks for the latest value of every key on the device or sub-device.
        String paramStr = RequestJson.create()
                .putDataUser(getUser())
                .putData("iotId", cloudDevice.getIotId())
                .putData("subIotId", cloudDevice.getSubIotId())
                .toString();
        // The wrapper passes the map along unchanged, null included.
        final ApiRequest<Map<String, String>> request = new AllLatestDataRequest(paramStr, new ICallback<Map<String,
                String>>() {
            @Override
            public void onSuccess(Map<String, String> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        request.request(isSync);
        return request;
    }

    /**
     * The day argument is sent under count, and keys goes as a JSON array.
     * CombinedDeviceDataRequest gets the callback without a wrapper.
     */
    @Override
    public Cancelable getCombinedDeviceData(CloudDevice cloudDevice, List<String> keys, int day, ICallback<List<CombinedDeviceData>> callback) {
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice, keys, day)) {
            return null;
        }

        String param = RequestJson.create()
                .putDataUser(getUser())
                .putData("iotId", cloudDevice.getIotId())
                .putData("subIotId", cloudDevice.getSubIotId())
                .putData("keys", keys)
                .putData("count", day)
                .toString();
        final ApiRequest<CombinedTempReportDataJson> request = new CombinedDeviceDataRequest(param, callback);
        request.request(isSync);
        return request;
    }

    /**
     * 获取延时列表
     *
     * @param callback    回调
     */
    @Override
    public Cancelable getDelayTimeList(CloudDevice cloudDevice, ICallback<List<DelayTime>> callback) {
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice)) {
            return null;
        }
        // Both ids go to TimingListRequest, which gets the callback without a wrapper.
        String param = RequestJson.create()
                .putDataUser(getUser())
                .putData("iotId", cloudDevice.getIotId())
                .putData("subIotId", cloudDevice.getSubIotId())
                .toString();
        final ApiRequest<DelayTimeListJson> request = new TimingListRequest(param, callback);
        request.request(isSync);
        return request;
    }

    /**
     * Reads only the local cache, never the network. A probe built from iotId is found with
     * List.indexOf, which compares with CloudDevice.equals, and the first equal cached entry is
     * returned. Returns null when nothing matches.
     */
    @Override
    public CloudDevice getDevice(String iotId) {
        CloudDevice deviceComp = CloudDevice.getSimpleDevice(iotId);
        List<CloudDevice> deviceList = CommonCache.getCachedDeviceList();
        int index = deviceList.indexOf(deviceComp);
        if (index < 0) {
            return null;
        }
        return deviceList.get(index);
    }

    /**
     * Same cache lookup, with the probe built from iotId and subsetId.
     */
    @Override
    public CloudDevice getDevice(String iotId, String subsetId) {
        CloudDevice deviceComp = CloudDevice.getSimpleDevice(iotId, subsetId);
        List<CloudDevice> deviceList = CommonCache.getCachedDeviceList();
        int index = deviceList.indexOf(deviceComp);
        if (index < 0) {
            return null;
        }
        return deviceList.get(index);
    }

    /**
     * Network variant: DeviceByIdRequest fetches the device by iotId. The cache is not read here.
     */
    @Override
    public Cancelable getDevice(String iotId, ICallback<CloudDevice> callback) {
        if (CheckParamUtils.isParamEmpty(callback, iotId)) {
            return null;
        }
        String param = RequestJson.createWithDataUser(getUser())
                .putData("iotId", iotId)
                .toString();
        final ApiRequest<CloudDevice> request = new DeviceByIdRequest(param, callback);
        request.request(isSync);
        return request;
    }

    /**
     * Same request with subIotId added. Both ids are required.
     */
    @Override
    public Cancelable getDevice(String iotId, String subIotId, ICallback<CloudDevice> callback) {
        if (CheckParamUtils.isParamEmpty(callback, iotId, subIotId)) {
            return null;
        }
        String param = RequestJson.createWithDataUser(getUser())
                .putData("iotId", iotId)
                .putData("subIotId", subIotId)
                .toString();
        final ApiRequest<CloudDevice> request = new DeviceByIdRequest(param, callback);
        request.request(isSync);
        return request;
    }

    /**
     * 根据mac获取设备绑定信息
     */
    @Override
    public Cancelable getDeviceBindInfoByMac(List<BindDeviceReqInfo> list, ICallback<List<DeviceBindInfo>> callback) {
        if (CheckParamUtils.isParamEmpty(callback, list)) {
            return null;
        }
        // The whole BindDeviceReqInfo list goes under macList in one request.
        String param = RequestJson.create()
                .putDataUser(getUser())
                .putData("macList", list)
                .toString();
        final ApiRequest<DeviceBindInfoJson> request = new DeviceBindInfoRequest(param, callback);
        request.request(isSync);
        return request;
    }

    /**
     * 获取设备数据
     */
    @Override
    public Cancelable getDeviceData(CloudDevice cloudDevice, String key, final ICallback<DeviceData> callback) {
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice, key)) {
            return null;
        }
        String paramStr = RequestJson.create()
                .putDataUser(getUser())
                .putData("iotId", cloudDevice.getIotId())
                .putData("key", key)
                .putData("subIotId", cloudDevice.getSubIotId())
                .toString();
        // The request class is typed on List<String> but takes an ICallback<DeviceData>. The
        // wrapper passes the DeviceData through unchanged.
        final ApiRequest<List<String>> request = new SingleDataRequest(paramStr, new ICallback<DeviceData>() {
            @Override
            public void onSuccess(DeviceData data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        request.request(isSync);
        return request;
    }

    /**
     * Start and end are sent as year-month-day strings built here. DailyStatisticsRequest delivers
     * a map from each key to its list of time and value pairs.
     */
    @Override
    public Cancelable getDeviceDataByDate(CloudDevice cloudDevice, List<String> keys, int startYear, int startMonth, int startDay, int endYear, int endMonth, int
            endDay, ICallback<Map<String, List<TimeAndValue>>> callback) {
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice, startYear, startMonth, startDay, endYear, endMonth, endDay, keys)) {
            return null;
        }
        // DecimalFormat "00" pads month and day to at least two digits. Year Y, month 3, day 12
        // give "Y-03-12". The year is joined as given, without padding, and values above 99 keep
        // all their digits.
        DecimalFormat df = new DecimalFormat("00");
        String startTime = startYear + "-" + df.format(startMonth) + "-" + df.format(startDay);
        String endTime = endYear + "-" + df.format(endMonth) + "-" + df.format(endDay);
        String paramStr = RequestJson.create()
                .putDataUser(getUser())
                .putData("iotId", cloudDevice.getIotId())
                .putData("subIotId", cloudDevice.getSubIotId())
                .putData("startTime", startTime)
                .putData("endTime", endTime)
                .putData("keys", keys)
                .toString();
        final ApiRequest<CombinedTempReportDataJson> request = new DailyStatisticsRequest(paramStr, callback);
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable getDeviceDataByMonth(CloudDevice cloudDevice, List<String> keys, int startYear, int startMonth, int endYear, int endMonth, ICallback<Map<String, List<TimeAndValue>>> callback) {
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice, startYear, startMonth, endYear, endMonth, keys)) {
            return null;
        }
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice, startYear, startMonth, endYear, endMonth, keys)) {
            return null;
        }
        // The four year and month numbers go as separate integer keys, not as a formatted string
        // as in getDeviceDataByDate.
        String paramStr = RequestJson.create()
                .putDataUser(getUser())
                .putData("iotId", cloudDevice.getIotId())
                .putData("subIotId", cloudDevice.getSubIotId())
                .putData("startYear", startYear)
                .putData("endYear", endYear)
                .putData("startMonth", startMonth)
                .putData("endMonth", endMonth)
                .putData("keys", keys)
                .toString();
        final ApiRequest<CombinedTempReportDataJson> request = new DeviceMonthStatisticsRequest(paramStr, callback);
        request.request(isSync);
        return request;
    }

    /**
     * 获取设备信息
     *
     * @param cloudDevice 物联网设备对象
     */
    @Override
    public Cancelable getDeviceInfo(CloudDevice cloudDevice, final ICallback<DeviceInfo> callback) {
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice)) {
            return null;
        }
        // Only iotId is sent, so the result describes the parent device even for a sub-device.
        String param = RequestJson.create()
                .putDataUser(getUser())
                .putData("iotId", cloudDevice.getIotId())
                .toString();
        final ApiRequest<DeviceInfoJson> request = new SingleDeviceInfoRequest(param, new ICallback<DeviceInfoJson>
                () {
            @Override
            public void onSuccess(DeviceInfoJson data) {
                // The callback receives the singleinfo member, or null when the response itself is
                // null.
                if (data != null) {
                    callback.onSuccess(data.singleinfo);
                } else {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable getDeviceList(ICallback<List<CloudDevice>> callback) {
        // Delegates with flag false, which sends dataFlag 0.
        return getDeviceList(false, callback);
    }

    /**
     * 获取历史列表
     */
    @Override
    public Cancelable getDeviceListData(CloudDevice cloudDevice, String key, int count, ICallback<List<DeviceData>>
            callback) {
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice, key, count)) {
            return null;
        }
        // Counts outside 1..10000 fall back to 10: 0 or -5 become 10, 20000 becomes 10, and 500
        // stays 500. The clamp runs after the argument check.
        count = count <= 0 || count > 10000 ? 10 : count; //默认为10条
        String param = RequestJson.create().putDataUser(getUser())
                .putData("iotId", cloudDevice.getIotId())
                .putData("key", key)
                .putData("count", count)
                .putData("subIotId", cloudDevice.getSubIotId())
                .toString();
        final ApiRequest<DeviceDataListJson> multipleDataRequest = new MultipleDataRequest(param, new ICallback<List<DeviceData>>() {
            @Override
            public void onSuccess(List<DeviceData> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        multipleDataRequest.request(isSync);
        return multipleDataRequest;
    }

    /**
     * 获取设备操作列表
     */
    @Override
    public Cancelable getDeviceOperatorList(CloudDevice cloudDevice, String key, int count, ICallback<List<OperatorData>> callback) {
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice, key, count)) {
            return null;
        }
        // Takes the user from IotCloudSDK.getUser(), as getUserOperatorList does, and sends count
        // and key with both device ids.
        String param = RequestJson.create().putDataUser(IotCloudSDK.getUser())
                .putData("iotId", cloudDevice.getIotId())
                .putData("subIotId", cloudDevice.getSubIotId())
                .putData("count", count)
                .putData("key", key)
                .toString();
        final ApiRequest<DeviceOperatorListJson> request = new OperatorDataRequest(param, new ICallback<List<OperatorData>>() {
            @Override
            public void onSuccess(List<OperatorData> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        request.request(isSync);
        return request;
    }

    /**
     * 获取设备分享信息
     */
    @Override
    public Cancelable getDeviceShareInfo(String iotId, final ICallback<List<DeviceShareInfo>> callback) {
        if (CheckParamUtils.isParamEmpty(callback, iotId)) {
            return null;
        }
        // Only iotId and the user are sent. The result lists the share records for that device.
        String paramStr = RequestJson.create()
                .putDataUser(getUser())
                .putData("iotId", iotId)
                .toString();
        final ApiRequest<ShareDeviceInfoJson> request = new DeviceShareRequest(paramStr, new ICallback<List<DeviceShareInfo>>() {
            @Override
            public void onSuccess(List<DeviceShareInfo> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        request.request(isSync);
        return request;
    }

    /**
     * 获取设备天气和位置信息
     *
     * @param cloudDevice 物联网设备对象
     * @param callback    回调
     */
    @Override
    public Cancelable getDeviceWeatherAndLocation(CloudDevice cloudDevice, final ICallback<CloudLocationAndWeather>
            callback) {
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice)) {
            return null;
        }
        // Only the parent iotId is sent.
        String param = RequestJson.create()
                .putDataUser(getUser())
                .putData("iotId", cloudDevice.getIotId())
                .toString();
        final ApiRequest<CloudLocationAndWeather> ret = new DeviceWeatherRequest(param, new ICallback<CloudLocationAndWeather>() {
            @Override
            public void onSuccess(CloudLocationAndWeather data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        ret.request(isSync);
        return ret;
    }

    @Override
    public Cancelable getFeedbackList(int productId, ICallback<List<Feedback>> callback) {
        if (CheckParamUtils.isParamEmpty(callback, productId)) {
            return null;
        }
        // Feedback is listed per product id.
        String paramStr = RequestJson.create()
                .putDataUser(getUser())
                .putData("productId", productId)
                .toString();
        final ApiRequest<FeedbackListJson> req = new FeedbackListRequest(paramStr, new ICallback<List<Feedback>>() {
            @Override
            public void onSuccess(List<Feedback> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        req.request(isSync);
        return req;
    }

    /**
     * 获取意见反馈的 意见反馈的类型
     */
    @Override
    public Cancelable getFeedbackType(final ICallback<List<FeedbackType>> callback) {
        // Only a null callback stops the call; the body holds just the user.
        if (callback == null) {
            return null;
        }
        String param = RequestJson.create()
                .putDataUser(getUser())
                .toString();

        final ApiRequest<FeedbackTypeList> request = new FeedbackTypeRequest(param, new ICallback<List<FeedbackType>>() {
            @Override
            public void onSuccess(List<FeedbackType> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable getHistoryDeviceDataList(CloudDevice cloudDevice, String key, ICallback<List<DeviceData>> callback) {
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice, key)) {
            return null;
        }

        // Sends key with both device ids. DeviceDataListRequest parses a HistoryDataJson and hands
        // over a list.
        String paramStr = RequestJson.create()
                .putDataUser(getUser())
                .putData("iotId", cloudDevice.getIotId())
                .putData("key", key)
                .putData("subIotId", cloudDevice.getSubIotId())
                .toString();
        final ApiRequest<HistoryDataJson> req = new DeviceDataListRequest(paramStr, new ICallback<List<DeviceData>>() {
            @Override
            public void onSuccess(List<DeviceData> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        req.request(isSync);
        return req;
    }

    /**
     * 获取发送dp
     *
     * @param productId productId
     * @param callback  回调
     */
    @Override
    public Cancelable getIssuedDP(int productId, ICallback<List<DataPoint>> callback) {
        if (CheckParamUtils.isParamEmpty(callback, productId)) {
            return null;
        }
        String paramStr = RequestJson.create()
                .putDataUser(getUser())
                .putData("productId", productId)
                .toString();
        final ApiRequest<ReportDPListJson> request = new IssuedDataPointRequest(paramStr, new ICallback<List<DataPoint>>() {
            @Override
            public void onSuccess(List<DataPoint> data) {
                // A null list is replaced by an empty ArrayList so callers can loop without a null
                // check; getReportedDP does the same.
                if (data != null) {
                    callback.onSuccess(data);
                } else {
                    callback.onSuccess(new ArrayList<DataPoint>());
                }
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        request.request(isSync);
        return request;
    }

    /**
     * 获取联动DP
     */
    @Override
    public Cancelable getLRDP(CloudDevice sDevice, CloudDevice dDevice, ICallback<LinkageDPList> callback) {
        if (CheckParamUtils.isParamEmpty(callback, sDevice, dDevice)) {
            return null;
        }
        // Only the two iotIds are sent here; getLRList also sends both subIotIds.
        String paramStr = RequestJson.create()
                .putDataUser(getUser())
                .putData("sIotId", sDevice.getIotId())
                .putData("dIotId", dDevice.getIotId())
                .toString();
        final ApiRequest<LRDPListJson> request = new LinkageDataPointRequest(paramStr, new ICallback<LinkageDPList>() {
            @Override
            public void onSuccess(LinkageDPList data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        request.request(isSync);
        return request;
    }

    /**
     * 获取联动列表
     */
    @Override
    public Cancelable getLRList(CloudDevice sDevice, CloudDevice dDevice, ICallback<List<Linkage>> callback) {
        if (CheckParamUtils.isParamEmpty(callback, sDevice, dDevice)) {
            return null;
        }
        // Source keys come from sDevice and destination keys from dDevice, each with its iotId and
        // subIotId.
        String paramStr = RequestJson.create()
                .putDataUser(getUser())
                .putData("sIotId", sDevice.getIotId())
                .putData("dIotId", dDevice.getIotId())
                .putData("sSubIotId", sDevice.getSubIotId())
                .putData("dSubIotId", dDevice.getSubIotId())
                .toString();
        final ApiRequest<LinkageListJson> request = new LinkageListRequest(paramStr, new ICallback<List<Linkage>>() {
            @Override
            public void onSuccess(List<Linkage> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });

        request.request(isSync);
        return request;
    }

    /**
     * 获取消息中心信息
     */
    @Override
    public Cancelable getNoticeMessageList(final ICallback<List<NoticeMessage>> callback) {
        if (callback == null) {
            return null;
        }
        // The body holds only the user, so the server decides the range returned.
        String param = RequestJson.create().putDataUser(getUser()).toString();
        final ApiRequest<PushMessageListJson> request = new NoticeMessageCenterRequest(param, new ICallback<List<NoticeMessage>>() {
            @Override
            public void onSuccess(List<NoticeMessage> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        request.request(isSync);
        return request;
    }

    /**
     * The ranged variant sends TimeData.toString() for both ends and uses
     * NoticeMessageCenterV1Request, which gets the callback without a wrapper.
     */
    @Override
    public Cancelable getNoticeMessageList(TimeData startTime, TimeData endTime, ICallback<List<NoticeMessage>> callback) {
        if (CheckParamUtils.isParamEmpty(callback, startTime, endTime)) {
            return null;
        }
        String param = RequestJson.create().putDataUser(getUser())
                .putData("startTime", startTime.toString())
                .putData("endTime", endTime.toString())
                .toString();
        final ApiRequest<PushMessageListJson> request = new NoticeMessageCenterV1Request(param, callback);
        request.request(isSync);
        return request;
    }

    /**
     * The second argument is sent under productId and the third under noticeTypeFlag. Only the
     * device and the second argument are checked.
     */
    @Override
    public Cancelable getNoticeRuleList(CloudDevice cloudDevice, int noticeFullState, int id, ICallback<List<NoticeRule>> callback) {
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice, noticeFullState)) {
            return null;
        }
        String param = RequestJson.create()
                .putDataUser(getUser())
                .putData("iotId", cloudDevice.getIotId())
                .putData("subIotId", cloudDevice.getSubIotId())
                .putData("productId", noticeFullState)
                .putData("noticeTypeFlag", id)
                .toString();
        final ApiRequest<NoticeRuleListJson> request = new NoticeRuleListRequest(param, new ICallback<List<NoticeRule>>() {
            @Override
            public void onSuccess(List<NoticeRule> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        request.request(isSync);
        return request;
    }

    /**
     * ssid is sent under deviceMac with type fixed at 0. syncThirdDeviceWithType uses the same
     * AudioDeviceNotifyRequest with a type the caller chooses.
     */
    @Override
    public Cancelable getNotifyAudioDevice(String ssid, String password, final ICallback<Object> callback) {
        if (CheckParamUtils.isParamEmpty(callback, ssid, password)) {
            return null;
        }
        String param = RequestJson.createWithDataUser(getUser())
                .putData("deviceMac", ssid)
                .putData("type", 0)
                .toString();
        final ApiRequest<Object> request = new AudioDeviceNotifyRequest(param, callback);
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable getProductInfo(int productId, final ICallback<Product> callback) {
        if (CheckParamUtils.isParamEmpty(callback, productId)) {
            return null;
        }
        // createWithDataUser starts the body with the user already set; productId is the only
        // field added.
        String paramStr = RequestJson.createWithDataUser(getUser())
                .putData("productId", productId)
                .toString();
        final ApiRequest<GetProductInfoJson> request = new ProductInfoRequest(paramStr, callback);
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable getProductList(final ICallback<List<Product>> callback) {
        if (callback == null) {
            return null;
        }
        RequestJson json = RequestJson.create()
                .putDataUser(getUser());
        final ApiRequest<ProductListJson> request = new ProductListRequest(json.toString(), new ICallback<ProductListJson>() {
            @Override
            public void onSuccess(ProductListJson data) {
                // Unwraps productList. A null response gives null, not the empty list that
                // getShareList returns.
                if (data != null) {
                    callback.onSuccess(data.productList);
                } else {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable getRecentShareList(final ICallback<List<DeviceShareUserInfo>> callback) {
        if (callback == null) {
            return null;
        }
        // The body holds only the user; the wrapper passes the list along unchanged.
        String param = RequestJson.create().putDataUser(getUser()).toString();
        final ApiRequest<DeviceShareUserInfoJson> request = new RecentShareUserRequest(param, new ICallback<List<DeviceShareUserInfo>>() {
            @Override
            public void onSuccess(List<DeviceShareUserInfo> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        request.request(isSync);
        return request;
    }

    /**
     * 获取上报DP
     */
    @Override
    public Cancelable getReportedDP(int productId, ICallback<List<DataPoint>> callback) {
        if (CheckParamUtils.isParamEmpty(callback, productId)) {
            return null;
        }
        // The body holds only the user and productId, as in getIssuedDP.
        String param = RequestJson.create()
                .putDataUser(getUser())
                .putData("productId", productId)
                .toString();
        final ApiRequest<ReportDPListJson> request = new ReportDataPointRequest(param, new ICallback<List<DataPoint>>() {
            @Override
            public void onSuccess(List<DataPoint> data) {
                // A null list becomes an empty ArrayList, as in getIssuedDP.
                if (data != null) {
                    callback.onSuccess(data);
                } else {
                    callback.onSuccess(new ArrayList<DataPoint>());
                }
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        request.request(isSync);
        return request;
    }

    /**
     * 获取 可分享的设备列表
     */
    @Override
    public Cancelable getShareList(final ICallback<List<ShareableDevice>> callback) {
        if (callback == null) {
            return null;
        }
        String param = RequestJson.create().putDataUser(getUser()).toString();
        final ApiRequest<ShareableDeviceListJson> request = new ShareableDeviceListRequest(param, new ICallback<ShareableDeviceListJson>() {
            @Override
            public void onSuccess(ShareableDeviceListJson data) {
                // shareList is unwrapped, and a null response gives an empty list, never null.
                if (data != null) {
                    callback.onSuccess(data.shareList);
                } else {
                    callback.onSuccess(new ArrayList<ShareableDevice>());
                }
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        request.request(isSync);
        return request;
    }

    /**
     * 获取用户共享的消息列表
     */
    @Override
    public Cancelable getShareMsgList(final ICallback<List<ShareMessage>> callback) {
        if (callback == null) {
            return null;
        }
        // The only query in this class that also sends the app id and app token from IotCloudSDK.
        String paramStr = RequestJson.create()
                .putDataUser(getUser())
                .putData("appId", IotCloudSDK.getAppId())
                .putData("appToken", IotCloudSDK.getAppToken())
                .toString();
        final ApiRequest<ShareMessageInfoJson> request = new ShareMessageListRequest(paramStr, new ICallback<List<ShareMessage>>() {
            @Override
            public void onSuccess(List<ShareMessage> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        request.request(isSync);
        return request;
    }

    /**
     * 子设备Key列表
     */
    @Override
    public Cancelable getSubDeviceKeyList(String subsetId, final ICallback<List<SubDeviceKey>> callback) {
        if (CheckParamUtils.isParamEmpty(callback, subsetId)) {
            return null;
        }
        // putReqUser, the sub-device convention, with subsetId as the only field.
        String paramStr = RequestJson.create()
                .putReqUser(getUser())
                .putData("subsetId", subsetId)
                .toString();
        final ApiRequest<SubDeviceKeyListJson> req = new SubDeviceKeyListRequest(paramStr, new ICallback<List<SubDeviceKey>>() {
            @Override
            public void onSuccess(List<SubDeviceKey> data) {
                callback.onSuccess(data);

            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        req.request(isSync);
        return req;
    }

    /**
     * 获取子设备对应的可添加的key的数组
     */
    @Override
    public Cancelable getSubValideKeyList(int productId, CloudDevice cloudDevice, final ICallback<List<Integer>>
            callback) {
        if (CheckParamUtils.isParamEmpty(callback, productId, cloudDevice)) {
            return null;
        }
        // productId is sent under num along with the parent iotId. The reply is a list of
        // integers.
        String paramStr = RequestJson.create()
                .putReqUser(getUser())
                .putData("num", productId)
                .putData("iotId", cloudDevice.getIotId())
                .toString();
        final ApiRequest<GetSubValideKeyListJson> req = new SubValidKeyListRequest(paramStr, new ICallback<List<Integer>>() {
            @Override
            public void onSuccess(List<Integer> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        req.request(isSync);
        return req;
    }

    /**
     * 功能定义：触发dp
     *
     * @param callback    回调
     */
    @Override
    public Cancelable getTRDP(CloudDevice cloudDevice, ICallback<TriggerDPList> callback) {
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice)) {
            return null;
        }
        // Only the parent iotId is sent, so trigger data points are read at the device level.
        String param = RequestJson.create()
                .putDataUser(getUser())
                .putData("iotId", cloudDevice.getIotId())
                .toString();
        final ApiRequest<TRDPListJson> request = new TriggerDPListRequest(param, new ICallback<TriggerDPList>() {
            @Override
            public void onSuccess(TriggerDPList data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        request.request(isSync);
        return request;
    }

    /**
     * 获取触发列表
     *
     * @param cloudDevice 设备对象
     * @param callback    回调
     */
    @Override
    public Cancelable getTRList(CloudDevice cloudDevice, ICallback<List<Trigger>> callback) {
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice)) {
            return null;
        }
        // Triggers are listed for the device and sub-device pair.
        String param = RequestJson.create()
                .putDataUser(getUser())
                .putData("iotId", cloudDevice.getIotId())
                .putData("subIotId", cloudDevice.getSubIotId())
                .toString();
        final ApiRequest<TriggerListJson> request = new TriggerListRequest(param, new ICallback<List<Trigger>>() {
            @Override
            public void onSuccess(List<Trigger> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        request.request(isSync);
        return request;
    }

    /**
     * 获取定时列表
     */
    @Override
    public Cancelable getTimerList(CloudDevice cloudDevice, ICallback<List<Timer>> callback) {
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice)) {
            return null;
        }
        // TimerListRequest gets the caller's callback without a wrapper.
        String param = RequestJson.create()
                .putDataUser(getUser())
                .putData("iotId", cloudDevice.getIotId())
                .putData("subIotId", cloudDevice.getSubIotId())
                .toString();
        final ApiRequest<TimerListJson> request = new TimerListRequest(param, callback);
        request.request(isSync);
        return request;
    }

    /**
     * 获取用户的操作列表
     */
    @Override
    public Cancelable getUserOperatorList(CloudDevice cloudDevice, String key, int count, ICallback<List<OperatorData>> callback) {
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice, key, count)) {
            return null;
        }
        // Takes the user from IotCloudSDK.getUser(), like getDeviceOperatorList, but calls
        // UserOperatorDataRequest.
        String param = RequestJson.create().putDataUser(IotCloudSDK.getUser())
                .putData("iotId", cloudDevice.getIotId())
                .putData("subIotId", cloudDevice.getSubIotId())
                .putData("count", count)
                .putData("key", key)
                .toString();
        final ApiRequest<UserOperatorDataListJson> request = new UserOperatorDataRequest(param, new ICallback<List<OperatorData>>() {
            @Override
            public void onSuccess(List<OperatorData> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        request.request(isSync);
        return request;
    }

    /**
     * 修改设备名字
     *
     * @param device      修改名字的设备对象
     * @param displayName 设备名字
     */
    @Override
    public Cancelable modifyDeviceName(CloudDevice device, String displayName, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, device, displayName)) {
            return null;
        }
        String paramStr = RequestJson.create()
                .putDataUser(getUser())
                .putData("iotId", device.getIotId())
                .putData("displayName", displayName)
                .putData("subIotId", device.getSubIotId())
                .toString();
        // ModifyDeviceNameRequest also receives the device and the new name, besides the body.
        final ApiRequest<Object> request = new ModifyDeviceNameRequest(device, displayName, paramStr, new ICallback<Object>() {
            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }
        });
        request.request(isSync);
        return request;
    }

    /**
     * 打开定时
     */
    @Override
    public Cancelable openTimer(int timer, ISDKCallback callback) {
        // Unlike closeTimer and deleteTimer, this one checks its arguments before sending status
        // 1.
        if (CheckParamUtils.isParamEmpty(callback, timer)) {
            return null;
        }
        String param = RequestJson.create()
                .putDataUser(getUser())
                .putData("timingRuleId", timer)
                .putData("status", 1)
                .toString();
        final ApiRequest<Object> request = new ModifyTimingRequest(param, callback);
        request.request(isSync);
        return request;
    }

    /**
     * 可以通过subIotId去查询物联网设备
     */
    @Override
    public Cancelable querySubdevice(String iotId, String subIotId, final ICallback<CloudDevice> callback) {
        if (CheckParamUtils.isParamEmpty(callback, iotId, subIotId)) {
            return null;
        }
        // subIotId is sent under subsetId. DeviceInfoRequest hands the CloudDevice straight to the
        // callback.
        String paramStr = RequestJson.create()
                .putDataUser(getUser())
                .putData("iotId", iotId)
                .putData("subsetId", subIotId)
                .toString();
        final ApiRequest<CloudDevice> req = new DeviceInfoRequest(paramStr, callback);
        req.request(isSync);
        return req;
    }

    /**
     * Builds the text body first. With no files it is sent at once; otherwise an upload helper
     * takes over and sends it after the pictures are stored.
     */
    @Override
    public Cancelable saveFeedback(int productId, String sn, int fType, String phone, String content,
                                   List<File> fileList, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, productId, sn, fType, phone, content)) {
            return null;
        }

        RequestJson req = RequestJson.create()
                .putDataUser(getUser())
                .putData("productId", productId)
                .putData("deviceMac", sn)
                .putData("fbType", fType)
                .putData("fbContactInfo", phone)
                .putData("fbContent", content);
        // A null or empty file list skips uploading and falls through to the direct save below.
        if (fileList == null || fileList.size() <= 0) {
            LogUtils.e("直接保存意见");
            //直接保存意见
        } else {
            try {
                // Every file must pass FileUtils.isImage. The first failure throws, and the catch
                // turns it into -101 carrying the exception message, so nothing is uploaded when
                // any file is rejected.
                for (File f : fileList) {
                    if (!FileUtils.isImage(f)) {
                        throw new IllegalArgumentException("file is null");
                    }
                }

                // The upload back end follows Urls.getDynamicBaseUrl(). A case-insensitive match
                // with either of two fixed hosts picks uploadFeedbackImages; any other value picks
                // uploadFeedbackImagesLegacy. Both return the save request before it has been
                // sent.
                if ("https://api.example".equalsIgnoreCase(Urls.getDynamicBaseUrl())
                        || "https://api-dev.example".equalsIgnoreCase(Urls.getDynamicBaseUrl())) {
                    return uploadFeedbackImages(req, fileList, callback);
                } else {
                    return uploadFeedbackImagesLegacy(req, fileList, callback);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // This also catches any exception thrown while starting either helper, reported
                // with -101 and its message.
                callback.onError(ErrorMessage.create(-101, e.getMessage()));
                return null;
            }
        }

        // Reached only when no files were given; the text-only body is sent as is.
        final ApiRequest<Object> request = new FeedbackSaveRequest(req.toString(), new ICallback<Object>() {
            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }
        });
        request.request(isSync);
        return request;
    }

    /**
     * 保存联动规则
     *
     * @param targetDevice       设备对象
     */
    @Override
    public Cancelable saveLinkageRule(CloudDevice device, CloudDevice targetDevice, String title, String
            extensionCondition, String conditionValue, int conditionId, String conditionKey,
                                      String extension, String value, int id, String key, final ISDKCallback callback) {
        // Every argument except title goes through the check, so title may be null.
        if (CheckParamUtils.isParamEmpty(callback, device, targetDevice, extensionCondition, conditionValue,
                conditionId, conditionKey,
                extension, value, id, key)) {
            return null;
        }
        // SaveLinkageJson is a staging object: its condition and action members are filled here
        // and then copied into the RequestJson, where they serialize as nested objects.
        SaveLinkageJson linkage = new SaveLinkageJson();
        linkage.siotid = device.getIotId();
        // conditionId, conditionKey, extensionCondition and conditionValue fill the condition's
        // id, key, symbol and value.
        linkage.condition.id = conditionId;
        linkage.condition.key = conditionKey;
        linkage.condition.symbol = extensionCondition;
        linkage.condition.value = conditionValue;

        linkage.diotid = targetDevice.getIotId();
        // id, key, extension and value fill the action the same way, for the target device.
        linkage.action.id = id;
        linkage.action.key = key;
        linkage.action.symbol = extension;
        linkage.action.value = value;
        linkage.sSubIotId = device.getSubIotId();
        linkage.dSubIotId = targetDevice.getSubIotId();

        // siotid and diotid are sent in lower case while the sub-device keys are camel case,
        // matching the staging object's field names.
        String param = RequestJson.create()
                .putDataUser(getUser())
                .putData("title", title)
                .putData("siotid", linkage.siotid)
                .putData("diotid", linkage.diotid)
                .putData("sSubIotId", linkage.sSubIotId)
                .putData("dSubIotId", linkage.dSubIotId)
                .putData("condition", linkage.condition)
                .putData("action", linkage.action)
                .toString();

        final ApiRequest<Object> request = new SaveLinkageRequest(param, new ICallback<Object>() {
            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }
        });
        request.request(isSync);
        return request;
    }

    /**
     * 保存触发规则
     */
    @Override
    public Cancelable saveTriggerRule(CloudDevice cloudDevice, String title, String symbol, String
            value, int id, String key, int strategy, String account, String message, int interval, int count, final ISDKCallback callback) {
        // title, interval and count are not checked; interval and count go out as given, zero
        // included.
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice, symbol, value, id, key, strategy, account, message)) {
            return null;
        }
        // Staging object again: symbol, value, id and key form the condition, and strategy,
        // account and message fill the action's actionType, actionAccount and acctionMessage.
        SaveTriggerJson json = new SaveTriggerJson();
        json.siotid = cloudDevice.getIotId();
        json.subIotId = cloudDevice.getSubIotId();

        json.condition.id = id;
        json.condition.key = key;
        json.condition.symbol = symbol;
        json.condition.value = value;

        json.action.acctionMessage = message;
        json.action.actionAccount = account;
        json.action.actionType = strategy;

        // interval and count are attached to the action, not to the condition.
        json.action.interval = interval;
        json.action.count = count;
        String param = RequestJson.create()
                .putDataUser(getUser())
                .putData("siotid", json.siotid)
                .putData("subIotId", json.subIotId)
                .putData("title", title)
                .putData("condition", json.condition)
                .putData("action", json.action)
                .toString();
        final ApiRequest<Object> request = new SaveTriggerRequest(param, new ICallback<Object>() {
            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }
        });
        request.request(isSync);
        return request;
    }

    /**
     * 设置设备的icon
     */
    @Override
    public Cancelable setDeviceIcon(CloudDevice cloudDevice, File icon, ISDKCallback callback) {
        // Only the callback and file are checked. A non-image file is rejected through the throw
        // and catch below.
        if (CheckParamUtils.isParamEmpty(callback, icon)) {
            return null;
        }
        try {
            if (!FileUtils.isImage(icon)) {
                throw new IllegalArgumentException("file must be a image");
            }
            //判断当前环境是新环境还是旧环境
            LogUtils.e("DynamicHostConfig->ApiUrl" + IotCloudSDK.getDynamicHostConfig().getApiUrl());
            // The upload path follows the configured API URL. An exact, case-sensitive match with
            // either of two fixed hosts runs uploadDeviceIconLegacy (BaseHttpControl,
            // UploadFileInfo); anything else runs uploadDeviceIconToServer (BaseHttpControlOld,
            // UploadFileBean). saveFeedback compares a different URL, without regard to case.
            if (IotCloudSDK.getDynamicHostConfig().getApiUrl().equals("https://api-dev.example") || IotCloudSDK.getDynamicHostConfig().getApiUrl().equals("https://api.example")) {
                return uploadDeviceIconLegacy(cloudDevice, icon, callback);
            } else {
                return uploadDeviceIconToServer(cloudDevice, icon, callback);
            }

        } catch (Exception e) {
            // Any exception, including the non-image rejection, is reported with -10002 and one
            // fixed message, and null is returned.
            callback.onError(ErrorMessage.create(-10002, "file is null or file size too big"));
            return null;
        }
    }

    /**
     * 设置设备的icon
     */
    @Override
    public Cancelable setDeviceIcon(CloudDevice cloudDevice, String icon, ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, icon, cloudDevice)) {
            return null;
        }
        // Here the icon is already a string and goes straight into imgUrl; nothing is uploaded.
        RequestJson json = RequestJson.create()
                .putData("iotId", cloudDevice.getIotId())
                .putData("subIotId", cloudDevice.getSubIotId())
                .putData("imgUrl", icon)
                .putDataUser(getUser());
        final ApiRequest<Object> request = new SetDeviceIconRequest(json.toString(), new ICallback<Object>() {
            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }
        });
        request.request(isSync);
        return request;
    }

    /**
     * 添加、修改设备通知规则
     */
    @Override
    public Cancelable setNoticeRule(CloudDevice cloudDevice, int id, List<NoticeRule> list, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice, id, list)) {
            return null;
        }
        // Rules whose noticeTypeFlag is 2 or 3 must also carry wxOauthId and wxTempletId. The
        // first rule that fails ends the call with null, and no rule is sent.
        for (int i = 0; i < list.size(); i++) {
            NoticeRule rule = list.get(i);
            int noticeTypeFlag = rule.noticeTypeFlag;
            if (3 == noticeTypeFlag || 2 == noticeTypeFlag) {
                if (CheckParamUtils.isParamEmpty(callback, rule.wxOauthId, rule.wxTempletId)) {
                    return null;
                }
            }
        }
        // id is sent under productId and the whole rule list under noticeRule.
        String param = RequestJson.create()
                .putDataUser(getUser())
                .putData("iotId", cloudDevice.getIotId())
                .putData("subIotId", cloudDevice.getSubIotId())
                .putData("productId", id)
                .putData("noticeRule", list)
                .toString();
        final ApiRequest<Object> request = new SetNoticeRuleRequest(param, new ICallback<Object>() {
            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }
        });
        request.request(isSync);
        return request;
    }

    /**
     * 设置子设备名字
     */
    @Override
    public Cancelable setSubDeviceName(String sunIotId, String subName, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, sunIotId, subName)) {
            return null;
        }
        // sunIotId is sent under subsetId with putReqUser.
        String paramStr = RequestJson.create()
                .putReqUser(getUser())
                .putData("subsetId", sunIotId)
                .putData("subsetName", subName)
                .toString();
        final ApiRequest<Object> req = new SetSubDeviceNameRequest(paramStr, new ICallback<Object>() {
            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }
        });

        req.request(isSync);
        return req;
    }

    /**
     * Wraps the product id in a one-element list and delegates to the list overload.
     */
    @Override
    public void startAirKissSmart(String ssid, String password, int productId, ISDKCallback callback) {
        List<Integer> productIds = new ArrayList<>();
        productIds.add(productId);
        startAirKissSmart(ssid, password, productIds, callback);
    }

    /**
     * Wraps the id and delegates; the list overload then sets isHidden to false.
     */
    @Override
    public void startEspSmart(String ssid, String password, int productId, ISDKCallback callback) {
        List<Integer> productIds = new ArrayList<>();
        productIds.add(productId);
        startEspSmart(ssid, password, productIds, callback);
    }

    /**
     * 调用方法startHFSmart
     */
    @Override
    public void startHFSmart(String ssid, String password, int productId, ISDKCallback callback) {
        // Delegates with type 2, the same default as the list overload.
        startHFSmart(ssid, password, productId, 2, callback);
    }

    /**
     * Wraps the id and delegates. The MAC address is still required there.
     */
    @Override
    public void startMTKSmart(String ssid, String password, int productId, String macAddress, ISDKCallback callback) {
        List<Integer> productIds = new ArrayList<>();
        productIds.add(productId);
        startMTKSmart(ssid, password, productIds, macAddress, callback);
    }

    /**
     * Wraps the id in a list and delegates.
     */
    @Override
    public void startMicoSmart(String ssid, String password, int productId, ISDKCallback callback) {
        List<Integer> productIds = new ArrayList<>();
        productIds.add(productId);
        startMicoSmart(ssid, password, productIds, callback);
    }

    /**
     * 调用方法startQCSmart
     * 高通联网
     */
    @Override
    public void startQCSmart(String ssid, String password, int productId, ISDKCallback callback) {
        // Wraps the id in a list and delegates.
        List<Integer> productIds = new ArrayList<>();
        productIds.add(productId);
        startQCSmart(ssid, password, productIds, callback);
    }

    /**
     * 调用方法startRdaSmart
     * Rda联网
     */
    @Override
    public void startRdaSmart(String ssid, String password, int productId, ISDKCallback callback) {
        // Wraps the id in a list and delegates.
        List<Integer> productIds = new ArrayList<>();
        productIds.add(productId);
        startRdaSmart(ssid, password, productIds, callback);
    }

    /**
     * 搜索设备 UDP模式
     *
     * @param productIdList 当前可接受产品ID列表
     */
    @Override
    public void startSearchDevice(List<Integer> productIdList, int version, final DeviceFoundListener listener) {
        // Each call builds a new controller and replaces the field, so stopSearchDevice reaches
        // only the newest one.
        deviceFinder = new FindDeviceController(IotCloudSDK.getContext());
        // The configuration must be set before startSearchDeviceTool is called at the end.
        deviceFinder.setDeviceWifiConfig(IotCloudSDK.getContext(), version, productIdList);
        deviceFinder.setOnDeviceListener(new IDeviceListener() {
            @Override
            public void findDevice(String deviceId) {
                // A found device arrives as a JSON string and Gson parses it into a CloudDevice. A
                // null string is reported as noFindDevice.
                if (deviceId != null) {
                    listener.findDevice(GsonUtils.getGson().fromJson(deviceId, CloudDevice.class));
                } else {
                    listener.noFindDevice();
                }
            }

            @Override
            public void noFindDevice() {
                listener.noFindDevice();
            }

            @Override
            public void onError(ErrorMessage message) {
                listener.onError(message);
            }
        });

        // The search starts only after the listener is attached, so no result is missed.
        deviceFinder.startSearchDeviceTool();
    }

    @Override
    public void startTiSmart(String ssid, String pwd, int productId, ISDKCallback callback) {
        // Wraps the id in a list and delegates.
        List<Integer> productIds = new ArrayList<>();
        productIds.add(productId);
        startTiSmart(ssid, pwd, productIds, callback);
    }

    /**
     * 关闭airKiss 配网
     */
    @Override
    public void stopAirKissSmart() {
        // The field is cleared only if stop() returns normally. If it throws, the exception is
        // printed and the reference stays. The result listener also clears the field, so calling
        // this after a result does nothing.
        if (airKissSmartConfig != null) {
            try {
                airKissSmartConfig.stop();
                airKissSmartConfig = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 关闭ESP 配网
     */
    @Override
    public void stopEspSmart() {
        // Same pattern as stopAirKissSmart, calling stop() on the Esp session.
        if (null != espSmartConfig) {
            try {
                espSmartConfig.stop();
                espSmartConfig = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 取消设备配网连接
     */
    @Override
    public void stopHFSmart() {
        // Calls stopConntect on the HF session. The field keeps its value if that call throws.
        if (null != hfSmartConfig) {
            try {
                hfSmartConfig.stopConntect();
                hfSmartConfig = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void stopMTKSmart() {
        // Calls stopConntect on the MTK session and then clears it. Calling it with no session
        // running does nothing.
        if (mtkSmartConfig != null) {
            try {
                mtkSmartConfig.stopConntect();
                mtkSmartConfig = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void stopMicoSmart() {
        // Same stop-then-clear pattern for the Mico session.
        if (micoSmartConfig != null) {
            try {
                micoSmartConfig.stopConntect();
                micoSmartConfig = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 取消设备配网连接
     */
    @Override
    public void stopQCSmart() {
        // Same stop-then-clear pattern for the QualcommSmartConfig session.
        if (null != qualcommSmartConfig) {
            try {
                qualcommSmartConfig.stopConntect();
                qualcommSmartConfig = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 关闭RDA智能连接
     */
    @Override
    public void stopRdaSmart() {
        // Calls stop() on the Rda session and clears it only on a normal return.
        if (null != rdaSmartConfig) {
            try {
                rdaSmartConfig.stop();
                rdaSmartConfig = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 关闭搜索。当调用搜索方法的时候，进行处理
     */
    @Override
    public void stopSearchDevice() {
        // Stops the UDP search and then clears the controller. Without a prior startSearchDevice
        // this does nothing.
        if (null != deviceFinder) {
            try {
                deviceFinder.stopSearchDeviceTool();
                deviceFinder = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void stopTiSmart() {
        // Calls stop() on the TI session and clears the field if no exception occurs.
        if (null != tiSmartConfig) {
            try {
                tiSmartConfig.stop();
                tiSmartConfig = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 同步三方设备信息
     */
    @Override
    public Cancelable syncThirdDeviceWithType(String ssid, int password, final ICallback<Object> callback) {
        if (CheckParamUtils.isParamEmpty(callback, ssid, password)) {
            return null;
        }
        // The String argument is sent under deviceMac and the int argument under type.
        String param = RequestJson.createWithDataUser(getUser())
                .putData("deviceMac", ssid)
                .putData("type", password)
                .toString();
        final ApiRequest<Object> request = new AudioDeviceNotifyRequest(param, callback);
        request.request(isSync);
        return request;
    }

    /**
     * 解绑或删除
     */
    @Override
    public Cancelable unbindDevice(CloudDevice cloudDevice, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice)) {
            return null;
        }
        // isSubDevice picks the path. A sub-device is deleted with DeleteSubDeviceRequest and both
        // ids; a top-level device is unbound with UnbindDeviceRequest and iotId only. Both
        // requests also receive the device object.
        if (cloudDevice.isSubDevice()) {
            if (CheckParamUtils.isParamEmpty(callback, cloudDevice)) {
                return null;
            }
            String paramStr = RequestJson.create()
                    .putDataUser(getUser())
                    .putData("iotId", cloudDevice.getIotId())
                    .putData("subIotId", cloudDevice.getSubIotId())
                    .toString();
            final ApiRequest<Object> request = new DeleteSubDeviceRequest(cloudDevice, paramStr, new ICallback<Object>() {
                @Override
                public void onError(ErrorMessage error) {
                    callback.onError(error);
                }

                @Override
                public void onSuccess(Object data) {
                    callback.onSuccess();
                }
            });
            request.request(isSync);
            return request;
        } else {
            String param = RequestJson.create()
                    .putDataUser(getUser())
                    .putData("iotId", cloudDevice.getIotId())
                    .toString();
            final ApiRequest<Object> request = new UnbindDeviceRequest(cloudDevice, param, new ICallback<Object>() {
                @Override
                public void onError(ErrorMessage error) {
                    callback.onError(error);
                }

                @Override
                public void onSuccess(Object data) {
                    callback.onSuccess();
                }
            });
            request.request(isSync);
            return request;
        }
    }

    /**
     * 更新延时任务
     *
     * @param cloudDevice  设备对象
     * @param timingRuleId 定时id
     * @param time         时间
     * @param timeInterval 时间间隔
     * @param dpKey        Dp Key
     * @param dpValue      Dp Value
     */
    @Override
    public Cancelable updateDelayTime(CloudDevice cloudDevice, int timingRuleId, int time, int timeInterval, String
            dpKey, String dpValue, ISDKCallback callback) {
        // Delegates with silentFlag 0.
        return updateDelayTime(cloudDevice, timingRuleId, time, timeInterval, dpKey, dpValue, 0, callback);
    }

    /**
     * 更新闹钟
     *
     * @param cloudDevice  设备对象
     * @param timingRuleId 定时id
     * @param time         时间
     * @param circle       定时任务循环类型，大于127时报错
     * @param dpKey        Dp Key
     * @param dpValue      Dp Value
     */
    @Override
    public Cancelable updateTimer(CloudDevice cloudDevice, int timingRuleId, int time, int circle, String
            dpKey, String dpValue, ISDKCallback callback) {
        // Delegates with silentFlag 0. The full overload enforces the circle limit.
        return updateTimer(cloudDevice, timingRuleId, time, circle, dpKey, dpValue, 0, callback);
    }

    /**
     * 验证分享的用户是否可以分享
     */
    @Override
    public Cancelable verifyShareUser(String tel, String iotId, final ICallback<VerifyShareInfo> callback) {
        if (CheckParamUtils.isParamEmpty(callback, tel, iotId)) {
            return null;
        }
        // Asks whether the device can be shared with the account for tel; the answer comes back as
        // a VerifyShareInfo.
        String param = RequestJson.create()
                .putDataUser(getUser())
                .putData("tel", tel)
                .putData("iotId", iotId)
                .toString();
        final ApiRequest<VerifyShareInfoJson> request = new VerifyShareUserRequest(param, new ICallback<VerifyShareInfo>() {
            @Override
            public void onSuccess(VerifyShareInfo data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });

        request.request(isSync);
        return request;
    }

    /**
     * 验证邮件用户
     */
    @Override
    public Cancelable verifyShareUserEmail(String email, String iotId, final ICallback<VerifyShareInfo> callback) {
        if (CheckParamUtils.isParamEmpty(callback, email, iotId)) {
            return null;
        }
        // Takes the user from IotCloudSDK.getUser(), like addShareByEmail.
        String param = RequestJson.create()
                .putDataUser(IotCloudSDK.getUser())
                .putData("email", email)
                .putData("iotId", iotId)
                .toString();
        final ApiRequest<VerifyShareInfoJson> request = new VerifyShareEmailRequest(param, new ICallback<VerifyShareInfo>() {
            @Override
            public void onSuccess(VerifyShareInfo data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        });
        request.request(isSync);
        return request;
    }

    /**
     * 添加延时
     *
     * @param cloudDevice  物联网设备对象
     * @param time         时间
     * @param timeInterval 执行间隔
     * @param dpKey        Dp Key
     * @param dpValue      Dp Value
     * @param silentFlag   静默标志/发送标志
     */
    @Override
    public Cancelable addDelayTime(CloudDevice cloudDevice, int time, int timeInterval, String dpKey, String dpValue, int silentFlag,
                                   final ISDKCallback callback) {
        // timeInterval is not in the check, so 0 is sent as given.
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice, time, dpKey, dpValue)) {
            return null;
        }
        // circle is fixed at 128, a value addTimer would reject as above 127. zone comes from
        // TimeUtils.getTimeZone() when the call is made.
        String paramStr = RequestJson.create()
                .putDataUser(getUser())
                .putData("iotId", cloudDevice.getIotId())
                .putData("subIotId", cloudDevice.getSubIotId())
                .putData("zone", TimeUtils.getTimeZone())
                .putData("time", time)
                .putData("timeInterval", timeInterval)
                .putData("circle", 128)
                .putData("dpKey", dpKey)
                .putData("dpValue", dpValue)
                .putData("silentFlag",silentFlag)
                .toString();
        final ApiRequest<Object> request = new SetTimingRequest(paramStr, callback);
        request.request(isSync);
        return request;
    }

    /**
     * 添加定时
     *
     * @param cloudDevice  物联网设备对象
     * @param time         时间
     * @param circle       定时任务循环类型，大于127时报错
     * @param dpKey        Dp Key
     * @param dpValue      Dp Value
     * @param silentFlag   静默标志/发送标志
     */
    @Override
    public Cancelable addTimer(CloudDevice cloudDevice, int time, int circle, String dpKey, String dpValue,
                               int silentFlag,
                               final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice, time, dpKey, dpValue)) {
            return null;
        }
        // circle is checked after the argument check: 127 passes, while 128 and above end the call
        // with -101 and null. Negative values are not rejected here.
        if (circle > 127) {
            callback.onError(ErrorMessage.create(-101, "circle is invalid data"));
            return null;
        }
        // Same request type as addDelayTime, but with the caller's circle and no timeInterval.
        String paramStr = RequestJson.create()
                .putDataUser(getUser())
                .putData("iotId", cloudDevice.getIotId())
                .putData("subIotId", cloudDevice.getSubIotId())
                .putData("zone", TimeUtils.getTimeZone())
                .putData("time", time)
                .putData("circle", circle)
                .putData("dpKey", dpKey)
                .putData("dpValue", dpValue)
                .putData("silentFlag",silentFlag)
                .toString();
        final ApiRequest<Object> request = new SetTimingRequest(paramStr, callback);
        request.request(isSync);
        return request;
    }

    /**
     * 获取设备列表
     */
    @Override
    public Cancelable getDeviceList(boolean flag, final ICallback<List<CloudDevice>> callback) {
        if (callback == null) {
            return null;
        }
        RequestJson json = RequestJson.create()
                .putDataUser(getUser());
        // true sends dataFlag 1 and false sends 0.
        if (flag) {
            json.putData("dataFlag", 1);
        } else {
            json.putData("dataFlag", 0);
        }
        // DeviceListRequest also receives the user object itself, besides the body.
        final ApiRequest<DeviceListJson> request = new DeviceListRequest(getUser(), json.toString(), new ICallback<DeviceListJson>() {
            @Override
            public void onSuccess(DeviceListJson data) {
                // listinfo is delivered, and a null response becomes an empty list.
                if (data != null) {
                    callback.onSuccess(data.listinfo);
                } else {
                    callback.onSuccess(new ArrayList<CloudDevice>());
                }
            }

            @Override
            public void onError(ErrorMessage error) {
                // Before the error is passed on, a stored non-empty registration id makes the call
                // IotCloudSDK.registerDeviceLocation with an empty tag set.
                if (!TextUtils.isEmpty(SharedPreferencesUtils.getRegistratioinId(IotCloudSDK.getContext()))) {
                    HashSet<String> setTags = new HashSet<>();
                    IotCloudSDK.registerDeviceLocation(setTags);
                }
                callback.onError(error);
            }
        });
        request.request(isSync);
        return request;
    }

    /**
     * Hf联网
     */
    @Override
    public void startHFSmart(String ssid, String pwd, List<Integer> productIdList, ISDKCallback callback) {
        // Delegates with type 2.
        startHFSmart(ssid, pwd, productIdList, 2, callback);
    }

    @Override
    public Cancelable updateDelayTime(CloudDevice cloudDevice, int timingRuleId, int time, int timeInterval, String dpKey,
                                      String dpValue, int silentFlag, ISDKCallback callback) {
        // Same body as addDelayTime plus timingRuleId. circle is again fixed at 128, and
        // silentFlag is part of the check here.
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice, time, dpKey, dpValue, silentFlag)) {
            return null;
        }
        String paramStr = RequestJson.create()
                .putDataUser(getUser())
                .putData("iotId", cloudDevice.getIotId())
                .putData("subIotId", cloudDevice.getSubIotId())
                .putData("timingRuleId", timingRuleId)
                .putData("zone", TimeUtils.getTimeZone())
                .putData("time", time)
                .putData("timeInterval", timeInterval)
                .putData("circle", 128)
                .putData("dpKey", dpKey)
                .putData("dpValue", dpValue)
                .putData("silentFlag", silentFlag)
                .toString();
        final ApiRequest<Object> request = new SetTimingRequest(paramStr, callback);
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable updateTimer(CloudDevice cloudDevice, int timingRuleId, int time, int circle, String dpKey,
                                  String dpValue, int silentFlag, ISDKCallback callback) {
        // timingRuleId, circle and silentFlag are all part of the argument check.
        if (CheckParamUtils.isParamEmpty(callback, cloudDevice, timingRuleId, time, circle, dpKey, dpValue, silentFlag)) {
            return null;
        }
        // Same limit as addTimer: 128 or more gives -101 and null.
        if (circle > 127) {
            callback.onError(ErrorMessage.create(-101, "circle is invalid data"));
            return null;
        }
        String paramStr = RequestJson.create()
                .putDataUser(getUser())
                .putData("timingRuleId", timingRuleId)
                .putData("iotId", cloudDevice.getIotId())
                .putData("subIotId", cloudDevice.getSubIotId())
                .putData("zone", TimeUtils.getTimeZone())
                .putData("time", time)
                .putData("circle", circle)
                .putData("dpKey", dpKey)
                .putData("dpValue", dpValue)
                .putData("silentFlag", silentFlag)
                .toString();
        final ApiRequest<Object> request = new SetTimingRequest(paramStr, callback);
        request.request(isSync);
        return request;
    }

    /**
     * Hf联网
     */
    @Override
    public void startHFSmart(String ssid, String pwd, int new_version_OldValue, int newValue, ISDKCallback callback) {
        // The first int is used as the single product id and the second as the HF type.
        List<Integer> productIds = new ArrayList<>();
        productIds.add(new_version_OldValue);
        startHFSmart(ssid, pwd, productIds, newValue, callback);
    }

    @Override
    public void startAirKissSmart(final String ssid, final String password, List<Integer> productIdList, final ISDKCallback callback) {
        // Checks run in order. A null callback only logs, since there is nobody to tell.
        // commonCheck receives the callback, and a false result ends the call. An empty ssid is
        // reported as -100.
        if (callback == null) {
            Log.e("startAirKissSmart", "function register call back is null");
            return;
        }
        if (!CommonParamErrorUtils.commonCheck(IotCloudSDK.getContext(), callback)) {
            return;
        }
        if (CommonParamErrorUtils.isParamEmpty(ssid)) {
            callback.onError(ErrorMessage.create(-100, "request fail!"));
            return;
        }

        // The session is stored before it starts, so stopAirKissSmart can reach it while it runs.
        // A second start replaces the field, and stopAirKissSmart then reaches only the newest
        // session.
        airKissSmartConfig = new AirKissSmartConnectConfig(ssid, password);
        //设置接口监听
        airKissSmartConfig.setIAirKissWifiCallbackListener(new IAirKissWifiCallbackListener() {
            @Override
            public void requestDeviceInitialInfo(String result) {
                Log.e("cloud_startAirKissSmart", result);
                // The field is cleared before the callback, so stopAirKissSmart does nothing once
                // a result has arrived. Only the text "success" counts as success; any other
                // result gives -700.
                airKissSmartConfig = null;
                if ("success".equals(result)) {
                    callback.onSuccess();
                } else {
                    callback.onError(ErrorMessage.create(-700, "设备配网失败"));
                }
            }
        });
        airKissSmartConfig.startConnect();

    }

    @Override
    public void startEspSmart(boolean isHidden, String ssid, String password, int productId, ISDKCallback callback) {
        // Wraps the id in a list and delegates with the caller's isHidden.
        List<Integer> productIds = new ArrayList<>();
        productIds.add(productId);
        startEspSmart(isHidden, ssid, password, productIds, callback);
    }

    /**
     * Mtk 联网
     */
    @Override
    public void startMTKSmart(final String ssid, final String password, List<Integer> productIdList, String
            macAddress, final ISDKCallback callback) {
        if (callback == null) {
            Log.e("startMTKSmart", "function register call back is nulistener)ll");
            return;
        }
        if (!CommonParamErrorUtils.commonCheck(IotCloudSDK.getContext(), callback)) {
            return;
        }
        // Both ssid and macAddress are required, unlike the other provisioning methods, which need
        // only ssid.
        if (CommonParamErrorUtils.isParamEmpty(ssid, macAddress)) {
            callback.onError(ErrorMessage.create(-100, "request fail!"));
            return;
        }
        // The MAC is upper-cased, so "aa:bb" and "AA:BB" reach the session identically.
        String mMacAddress = macAddress.toUpperCase();

        mtkSmartConfig = new MTKSmartConnectConfig(IotCloudSDK.getContext(), new SmartConfigListener() {
            @Override
            public void foundNewDevice(String data) {
                Log.e("cloud_startMTKSmart", data);
                // Only "complete" is success; any other text gives -700.
                mtkSmartConfig = null;
                if ("complete".equals(data)) {
                    callback.onSuccess();
                } else {
                    callback.onError(ErrorMessage.create(-700, "设备配网失败"));
                }
            }
        });
        // A null password is passed as an empty string, as in the other provisioning methods.
        if (password == null) {
            mtkSmartConfig.startConnect(ssid, "", mMacAddress);
        } else {
            mtkSmartConfig.startConnect(ssid, password, mMacAddress);
        }
    }

    @Override
    public void startMicoSmart(final String ssid, final String password, List<Integer> productIdList, final ISDKCallback callback) {
        if (callback == null) {
            Log.e("startMicoSmart", "function register call back is nulistener)ll");
            return;
        }
        if (!CommonParamErrorUtils.commonCheck(IotCloudSDK.getContext(), callback)) {
            return;
        }
        // An empty ssid gives -100 before any session is made.
        if (CommonParamErrorUtils.isParamEmpty(ssid)) {
            callback.onError(ErrorMessage.create(-100, "request fail!"));
            return;
        }

        micoSmartConfig = new MicoEasyLinkSmartConfig(IotCloudSDK.getContext(), new SmartConfigListener() {
            @Override
            public void foundNewDevice(String data) {
                Log.e("cloud_startMicoSmart", data);
                micoSmartConfig = null;
                // The test here is reversed: only the text "onError" is a failure, and any other
                // result, including text that is not recognized, is reported as success.
                if ("onError".equals(data)) {
                    callback.onError(ErrorMessage.create(-700, "设备配网失败"));
                } else {
                    callback.onSuccess();
                }
            }
        });
        // A null password becomes an empty string.
        if (password == null)
            micoSmartConfig.startConnect(ssid, "");
        else
            micoSmartConfig.startConnect(ssid, password);

    }

    /**
     * 高通设备配网
     */
    @Override
    public void startQCSmart(final String ssid, final String password, List<Integer> productIdList, final ISDKCallback callback) {
        if (callback == null) {
            Log.e("startQCSmart", "function register call back is nulistener)ll");
            return;
        }
        if (!CommonParamErrorUtils.commonCheck(IotCloudSDK.getContext(), callback)) {
            return;
        }
        // Same order of checks as the other provisioning methods.
        if (CommonParamErrorUtils.isParamEmpty(ssid)) {
            callback.onError(ErrorMessage.create(-100, "request fail!"));
            return;
        }

        qualcommSmartConfig = new QualcommSmartConfig(IotCloudSDK.getContext(), new SmartConfigListener() {
            @Override
            public void foundNewDevice(String data) {
                Log.e("cloud_startQCSmart", data);
                // Only "complete" is success, the same text the MTK listener expects.
                qualcommSmartConfig = null;
                if ("complete".equals(data)) {
                    callback.onSuccess();
                } else {
                    callback.onError(ErrorMessage.create(-700, "设备配网失败"));
                }
            }
        });
        // A null password becomes an empty string.
        if (password == null)
            qualcommSmartConfig.startConnect(ssid, "");
        else
            qualcommSmartConfig.startConnect(ssid, password);

    }

    @Override
    public void startRdaSmart(final String ssid, final String password, List<Integer> productIdList, final ISDKCallback callback) {
        if (callback == null) {
            Log.e("startRdaSmart", "function register call back is null");
            return;
        }
        if (!CommonParamErrorUtils.commonCheck(IotCloudSDK.getContext(), callback)) {
            return;
        }
        if (CommonParamErrorUtils.isParamEmpty(ssid)) {
            callback.onError(ErrorMessage.create(-100, "request fail!"));
            return;
        }
        // The BSSID of the Wi-Fi network the phone is on now is read from WifiManager and passed
        // to the session with the ssid.
        WifiManager wifiManager = (WifiManager) IotCloudSDK.getContext().getSystemService(
                Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        String bssid = info.getBSSID();

        // The session is stored before the listener is set and before it starts, so stopRdaSmart
        // can reach it at once.
        rdaSmartConfig = new RdaSmartConnectConfig(IotCloudSDK.getContext());
        rdaSmartConfig.setIRdaWifiCallbackListener(new IRdaWifiCallbackListener() {
            @Override
            public void requestDeviceInitialInfo(String result) {
                Log.e("cloud_startRdaSmart", result);
                // Only one fixed failure message maps to -700; every other result string is
                // reported as success.
                rdaSmartConfig = null;
                if ("Rda wifi联网失败!".equals(result)) {
                    callback.onError(ErrorMessage.create(-700, "设备配网失败"));
                } else {
                    callback.onSuccess();
                }
            }
        });
        // The last two string arguments are fixed values passed as given. A null password becomes
        // an empty string.
        if (password == null) {
            rdaSmartConfig.startDeviceWifiConfig(ssid, "", bssid, "NO", "1");
        } else {
            rdaSmartConfig.startDeviceWifiConfig(ssid, password, bssid, "NO", "1");
        }

    }

    /**
     * Ti联网
     */
    @Override
    public void startTiSmart(String ssid, String pwd, List<Integer> productIdList, final ISDKCallback callback) {
        if (callback == null) {
            Log.e("startTiSmart", "function register call back is null");
            return;
        }
        if (!CommonParamErrorUtils.commonCheck(IotCloudSDK.getContext(), callback)) {
            return;
        }
        if (CommonParamErrorUtils.isParamEmpty(ssid)) {
            callback.onError(ErrorMessage.create(-100, "request fail!"));
            return;
        }

        // The gateway and the phone's IP address come from NetworkUtil, and the WifiManager itself
        // is handed to the session.
        String gatewayAddress = NetworkUtil.getGateway(IotCloudSDK.getContext());
        InetAddress ipAddress = NetworkUtil.getDeviceIpAddress(IotCloudSDK.getContext());
        WifiManager manager = (WifiManager) IotCloudSDK.getContext().getSystemService
                (Context.WIFI_SERVICE);
        tiSmartConfig = new TISmartConnectRequestConfig();
        tiSmartConfig.setiFindDevice(new SmartConfigListener() {
            @Override
            public void foundNewDevice(String data) {
                Log.e("cloud_startTiSmart", data);
                // Only "1" is success; any other text gives -700.
                tiSmartConfig = null;
                if ("1".equals(data)) {
                    callback.onSuccess();
                } else {
                    callback.onError(ErrorMessage.create(-700, "设备配网失败"));
                }
            }
        });
        // The configuration is set before start(), which launches the session.
        if (pwd == null) {
            tiSmartConfig.setDeviceWifiConfig(ssid, "", gatewayAddress, ipAddress, manager);
        } else {
            tiSmartConfig.setDeviceWifiConfig(ssid, pwd, gatewayAddress, ipAddress, manager);
        }
        tiSmartConfig.start();
    }

    @Override
    public Cancelable delNoticeRule(List<Integer> list, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, list)) {
            return null;
        }
        // All ids go under ruleIds in one request. The single-id overload also ends up here.
        String paramStr = RequestJson.create()
                .putDataUser(getUser())
                .putData("ruleIds", list)
                .toString();
        final ApiRequest<Object> request = new DeleteNoticeRuleRequest(paramStr, new ICallback<Object>() {
            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable delShareMsg(List<Integer> list, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, list)) {
            return null;
        }
        // All ids go under list in one DeleteShareMsgRequest. The single-id overload also ends up
        // here.
        String param = RequestJson.create()
                .putDataUser(getUser())
                .putData("list", list)
                .toString();
        final ApiRequest<Object> request = new DeleteShareMsgRequest(param, new ICallback<Object>() {
            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(Object data) {
                callback.onSuccess();
            }
        });
        request.request(isSync);
        return request;
    }

    /**
     * Hf联网
     */
    @Override
    public void startHFSmart(final String ssid, final String pwd, List<Integer> productIdList, final int type, final
                             ISDKCallback callback) {
        if (callback == null) {
            Log.e("startHFSmart", "function register call back is nulistener)ll");
            return;
        }
        if (!CommonParamErrorUtils.commonCheck(IotCloudSDK.getContext(), callback)) {
            return;
        }
        if (CommonParamErrorUtils.isParamEmpty(ssid)) {
            callback.onError(ErrorMessage.create(-100, "request fail!"));
            return;
        }

        // type goes to the HFSmartConnectConfig constructor. The single-product and list overloads
        // pass 2, and the four-argument overload passes the caller's value.
        hfSmartConfig = new HFSmartConnectConfig(IotCloudSDK.getContext(), type, new SmartConfigListener() {
            @Override
            public void foundNewDevice(String data) {
                Log.e("cloud_startHFSmart", data);
                hfSmartConfig = null;
                // Only "completed" is success; note that MTK and QualcommSmartConfig expect
                // "complete".
                if ("completed".equals(data)) {
                    callback.onSuccess();
                } else {
                    callback.onError(ErrorMessage.create(-700, "设备配网失败"));
                }
            }
        });
        // A null password becomes an empty string.
        if (pwd == null) {
            hfSmartConfig.startConnect(ssid, "");
        } else {
            hfSmartConfig.startConnect(ssid, pwd);
        }
    }

    @Override
    public void startEspSmart(String ssid, String password, List<Integer> productIdList, ISDKCallback callback) {
        // Sets isHidden to false and delegates.
        startEspSmart(false, ssid, password, productIdList, callback);
    }

    @Override
    public void startEspSmart(boolean isHidden, final String ssid, final String password, List<Integer> productIdList, final ISDKCallback callback) {
        if (callback == null) {
            Log.e("startEspSmart", "function register call back is null");
            return;
        }
        if (!CommonParamErrorUtils.commonCheck(IotCloudSDK.getContext(), callback)) {
            return;
        }
        if (CommonParamErrorUtils.isParamEmpty(ssid)) {
            callback.onError(ErrorMessage.create(-100, "request fail!"));
            return;
        }
        // As in startRdaSmart, the current BSSID is read from the connection info and passed with
        // the ssid.
        WifiManager wifiManager = (WifiManager) IotCloudSDK.getContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        String bssid = info.getBSSID();

        espSmartConfig = new EspSmartConnectConfig(IotCloudSDK.getContext());
        espSmartConfig.setIEspWifiCallbackListener(new IEspWifiCallbackListener() {
            @Override
            public void requestDeviceInitialInfo(String result) {
                Log.e("cloud_startEspSmart", result);
                espSmartConfig = null;
                // Only one fixed failure message maps to -700; every other result string counts as
                // success.
                if ("Esp wifi联网失败!".equals(result)) {
                    callback.onError(ErrorMessage.create(-700, "设备配网失败"));
                } else {
                    callback.onSuccess();
                }
            }
        });

        // The last two string arguments are fixed values passed as given, and a null password
        // becomes an empty string.
        if (password == null) {
            espSmartConfig.startDeviceWifiConfig(ssid, "", bssid, "no", "1");
        } else {
            espSmartConfig.startDeviceWifiConfig(ssid, password, bssid, "no", "1");
        }
    }
}
