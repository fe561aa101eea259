/*
 * Implements the family API over remote requests: each public method checks its arguments with
 * CheckParamUtils and returns null without calling back when that check fails, builds a JSON body
 * from the current user plus the method's fields, wraps it in an ApiRequest subclass, starts it,
 * and returns that request as a Cancelable. Most methods pass the inherited isSync flag to
 * request(), and several adapt the server's response type to the caller's callback type, turning a
 * null response into an empty list. The image variants of addFamily and modifyFamily upload the
 * file first and only then fill in and send the family request, choosing the upload path by the
 * configured API host.
 */
package com.iot.cloud.sdk.api;

import android.text.TextUtils;

import com.iot.cloud.sdk.async.Worker;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.Family;
import com.iot.cloud.sdk.bean.FamilyShareInfo;
import com.iot.cloud.sdk.bean.Room;
import com.iot.cloud.sdk.bean.SceneCondToRule;
import com.iot.cloud.sdk.bean.SceneRecord;
import com.iot.cloud.sdk.bean.SceneRule;
import com.iot.cloud.sdk.bean.UploadFile;
import com.iot.cloud.sdk.bean.UploadFileBean;
import com.iot.cloud.sdk.bean.UploadFileInfo;
import com.iot.cloud.sdk.bean.UploadFileOld;
import com.iot.cloud.sdk.bean.json.AddFamilyJson;
import com.iot.cloud.sdk.bean.json.AddFamilyShareJson;
import com.iot.cloud.sdk.bean.json.CreateSceneRuleJson;
import com.iot.cloud.sdk.bean.json.GetFamilyListJson;
import com.iot.cloud.sdk.bean.json.GetSceneRecordListJson;
import com.iot.cloud.sdk.bean.json.RoomListJson;
import com.iot.cloud.sdk.bean.json.SceneCond2RuleListJson;
import com.iot.cloud.sdk.bean.json.SceneRuleRuleListJson;
import com.iot.cloud.sdk.bean.json.ShareFamilyInfoJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.callback.base.Cancelable;
import com.iot.cloud.sdk.common.RuleFrequencyFlag;
import com.iot.cloud.sdk.common.Urls;
import com.iot.cloud.sdk.json.RequestJson;
import com.iot.cloud.sdk.request.AddFamilyRequest;
import com.iot.cloud.sdk.request.AddFamilyShareByTelRequest;
import com.iot.cloud.sdk.request.CreateSceneRuleRequest;
import com.iot.cloud.sdk.request.CustomUrlRequest;
import com.iot.cloud.sdk.request.DeleteFamilyRequest;
import com.iot.cloud.sdk.request.FamilyEmailAddRequest;
import com.iot.cloud.sdk.request.FamilyShareRequest;
import com.iot.cloud.sdk.request.GetFamilyListRequest;
import com.iot.cloud.sdk.request.GetRoomListByFamilyRequest;
import com.iot.cloud.sdk.request.ModifyFamilyRequest;
import com.iot.cloud.sdk.request.SceneCondToRuleRequest;
import com.iot.cloud.sdk.request.SceneRecordRequest;
import com.iot.cloud.sdk.request.SceneRuleListRequest;
import com.iot.cloud.sdk.request.SetRoomToFamilyRequest;
import com.iot.cloud.sdk.util.BaseHttpControl;
import com.iot.cloud.sdk.util.BaseHttpControlOld;
import com.iot.cloud.sdk.util.CheckParamUtils;
import com.iot.cloud.sdk.util.FileUtils;
import com.iot.cloud.sdk.util.GsonUtils;
import com.iot.cloud.sdk.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 家庭接口实现
 */

public class FamilyManagerImpl extends BaseApi implements FamilyManager {
    /**
     * isSync is handed to BaseApi and read back as the isSync field that most methods here pass to
     * request().
     */
    public FamilyManagerImpl(boolean isSync) {
        super(isSync);
    }

    /**
     * Posts the share message id to the share-accept endpoint and hands the ISDKCallback straight
     * to CustomUrlRequest; unlike most methods here it calls the no-argument request(), so isSync
     * is not passed.
     */
    @Override
    public Cancelable acceptShare(int msgId, ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, msgId)) {
            return null;
        }
        String requestBody = RequestJson.createWithDataUser(getUser())
                .putData("msgId", msgId).toString();
        ApiRequest<Object> apiRequest = new CustomUrlRequest(requestBody,
                Urls.getUrlPrefix() + "/share/v1/family/accept", callback);
        apiRequest.request();
        return apiRequest;
    }

    /**
     * Creates a family with only a name; the Family given to the caller is built locally from the
     * passed name plus the fId from the response, so fId keeps the Family default when the
     * response is null.
     */
    @Override
    public Cancelable addFamily(final String familyName, ICallback<Family> callback) {
        if (CheckParamUtils.isParamEmpty(callback, familyName)) {
            return null;
        }
        // The user goes into the body first, then familyName; no other field is sent.
        String requestBody = RequestJson.create().putDataUser(getUser())
                .putData("familyName", familyName).toString();
        ApiRequest<AddFamilyJson> apiRequest = new AddFamilyRequest(requestBody, new ICallback<AddFamilyJson>() {
            @Override
            public void onSuccess(AddFamilyJson addFamilyJson) {
                Family family = new Family();
                family.familyName = familyName;
                if (addFamilyJson != null) {
                    family.fId = addFamilyJson.fId;
                }
                callback.onSuccess(family);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
        apiRequest.request(isSync);
        return apiRequest;
    }

    /**
     * Invites a user to a family by phone number; on success the callback receives the response's
     * tUserId.
     */
    @Override
    public Cancelable addShare(String phone, int familyId, ICallback<Integer> callback) {
        if (CheckParamUtils.isParamEmpty(callback, phone, familyId)) {
            return null;
        }
        String requestBody = RequestJson.create().putDataUser(getUser())
                .putData("fId", familyId)
                .putData("tel", phone).toString();
        ApiRequest<AddFamilyShareJson> apiRequest = new AddFamilyShareByTelRequest(requestBody,
                new ICallback<AddFamilyShareJson>() {
                    @Override
                    public void onSuccess(AddFamilyShareJson addFamilyShareJson) {
                        // A null response is reported as success with 0, so the caller cannot tell
                        // it apart from a real id of 0.
                        int tUserId = addFamilyShareJson != null ? addFamilyShareJson.tUserId : 0;

                        callback.onSuccess(tUserId);
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        callback.onError(errorMessage);
                    }
                });
        apiRequest.request(isSync);
        return apiRequest;
    }

    /**
     * Same flow as addShare, but sends email instead of tel through FamilyEmailAddRequest; a null
     * response is also reported as 0.
     */
    @Override
    public Cancelable addShareByEmail(String email, int familyId, ICallback<Integer> callback) {
        if (CheckParamUtils.isParamEmpty(callback, email, familyId)) {
            return null;
        }
        String requestBody = RequestJson.create().putDataUser(getUser())
                .putData("fId", familyId)
                .putData("email", email).toString();
        ApiRequest<AddFamilyShareJson> apiRequest = new FamilyEmailAddRequest(requestBody,
                new ICallback<AddFamilyShareJson>() {
                    @Override
                    public void onSuccess(AddFamilyShareJson addFamilyShareJson) {
                        int tUserId = addFamilyShareJson != null ? addFamilyShareJson.tUserId : 0;

                        callback.onSuccess(tUserId);
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        callback.onError(errorMessage);
                    }
                });
        apiRequest.request(isSync);
        return apiRequest;
    }

    /**
     * tStatus is not among the checked parameters, yet gettStatus() is called on it, so callers
     * must pass a non-null value.
     */
    @Override
    public Cancelable cancelShare(int tUserId, ShareStatusInfo tStatus, int familyId, ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, familyId, tUserId)) {
            return null;
        }
        String requestBody = RequestJson.create().putDataUser(getUser())
                .putData("tUserId", tUserId)
                .putData("tStatus", tStatus.gettStatus())
                .putData("fId", familyId).toString();
        ApiRequest<Object> apiRequest = new CustomUrlRequest(requestBody,
                Urls.getUrlPrefix() + "/share/v1/family/cancel", callback);
        apiRequest.request(isSync);
        return apiRequest;
    }

    @Override
    public Cancelable createFamilySceneRule(SceneRule sceneRule,
                                            RuleFrequencyFlag frequencyFlag,
                                            int familyId, ICallback<SceneRule> callback) {
        if (CheckParamUtils.isParamEmpty(callback, sceneRule, familyId)) {
            return null;
        }
        //仅规则类型3保留RULE_JUDGE，规则类型4始终为RULE_NOT_JUDGE
        int ruleType = sceneRule.ruleType;
        // Worked cases: a rule of neither trigger nor delay type asked for RULE_JUDGE is sent with
        // RULE_DEF_FLAG instead, while any other requested flag passes through unchanged.
        RuleFrequencyFlag ruleFrequencyFlag = ruleType != SceneRule.RULE_TYPE_TRIGGER &&
                frequencyFlag == RuleFrequencyFlag.RULE_JUDGE ?
                RuleFrequencyFlag.RULE_DEF_FLAG : frequencyFlag;

        // Runs after the previous step, so a delay rule ends as RULE_NOT_JUDGE whatever flag the
        // caller passed.
        ruleFrequencyFlag = ruleType == SceneRule.RULE_TYPE_DELAY ? RuleFrequencyFlag.RULE_NOT_JUDGE : ruleFrequencyFlag;

        // frequencyFlag is sent as the enum's ordinal, so reordering RuleFrequencyFlag constants
        // changes the number the server receives; dataSource is the fixed value 2, as in the
        // record query below.
        String requestBody = RequestJson.create().putDataUser(getUser())
                .putData("ruleName", sceneRule.ruleName)
                .putData("ruleType", sceneRule.ruleType)
                .putData("condoper", sceneRule.condoper)
                .putData("dataSource", 2)
                .putData("familyId", familyId)
                .putData("frequencyFlag", ruleFrequencyFlag.ordinal()).toString();
        // CreateSceneRuleRequest receives the SceneRule object as well as the body built here, and
        // reports to the caller's callback directly.
        ApiRequest<CreateSceneRuleJson> apiRequest =
                new CreateSceneRuleRequest(sceneRule, requestBody, callback);

        apiRequest.request(isSync);
        return apiRequest;
    }

    /**
     * Deletes a family by fId; the response object is discarded and the caller only learns success
     * or the ErrorMessage.
     */
    @Override
    public Cancelable delFamily(int familyId, ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, familyId)) {
            return null;
        }
        String requestBody = RequestJson.create().putDataUser(getUser())
                .putData("fId", familyId).toString();
        ApiRequest<Object> apiRequest = new DeleteFamilyRequest(requestBody,
                new ICallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess();
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        callback.onError(errorMessage);
                    }
                });
        apiRequest.request(isSync);
        return apiRequest;
    }

    /**
     * Removes a member from a shared family through the share-delete endpoint, sending fUserId and
     * fId; like acceptShare it calls request() without isSync.
     */
    @Override
    public Cancelable delShareFamily(int familyUserId, int familyId, ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, familyUserId, familyId)) {
            return null;
        }
        String requestBody = RequestJson.createWithDataUser(getUser())
                .putData("fUserId", familyUserId)
                .putData("fId", familyId).toString();
        ApiRequest<Object> apiRequest = new CustomUrlRequest(requestBody,
                Urls.getUrlPrefix() + "/share/v1/family/delete", callback);
        apiRequest.request();
        return apiRequest;
    }

    /**
     * Only a null callback is rejected, since the body needs nothing but the user.
     */
    @Override
    public Cancelable getFamilyList(final ICallback<List<Family>> callback) {
        if (callback == null) {
            return null;
        }
        String requestBody = RequestJson.create().putDataUser(getUser()).toString();
        ApiRequest<GetFamilyListJson> apiRequest = new GetFamilyListRequest(requestBody,
                new ICallback<GetFamilyListJson>() {
                    @Override
                    public void onSuccess(GetFamilyListJson getFamilyListJson) {
                        // A null response reaches the caller as an empty list; a non-null response
                        // passes its list field on as it is.
                        if (getFamilyListJson != null) {
                            callback.onSuccess(getFamilyListJson.list);
                        } else {
                            callback.onSuccess(new ArrayList<Family>());
                        }
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        callback.onError(errorMessage);
                    }
                });
        apiRequest.request(isSync);
        return apiRequest;
    }

    @Override
    public Cancelable getFamilySceneRecordList(int count, int familyId, ICallback<List<SceneRecord>> callback) {
        // Only count is checked. familyId is sent without any check.
        if (CheckParamUtils.isParamEmpty(callback, count)) {
            return null;
        }
        // count, the fixed dataSource 2 and familyId go into one body; SceneRecordRequest delivers
        // the parsed records straight to the caller.
        String requestBody = RequestJson.create().putDataUser(getUser())
                .putData("count", count).putData(
                        "dataSource", 2)
                .putData("familyId", familyId).toString();
        ApiRequest<GetSceneRecordListJson> apiRequest =
                new SceneRecordRequest(requestBody, callback);
        apiRequest.request(isSync);
        return apiRequest;
    }

    /**
     * Only the callback is checked, so familyId is sent whatever its value; SceneRuleListRequest
     * turns the response into the caller's list.
     */
    @Override
    public Cancelable getFamilySceneRuleList(int familyId, ICallback<List<SceneRule>> callback) {
        if (callback == null) {
            return null;
        }
        String requestBody = RequestJson.create().putDataUser(getUser())
                .putData("familyId", familyId).toString();
        ApiRequest<SceneRuleRuleListJson> apiRequest = new SceneRuleListRequest(requestBody, callback);
        apiRequest.request(isSync);
        return apiRequest;
    }

    /**
     * The family is taken from rule.familyId, and the rule itself is passed to
     * SceneCondToRuleRequest alongside the body.
     */
    @Override
    public Cancelable getFamilySceneStatusActionList(SceneRule rule, ICallback<List<SceneCondToRule>> callback) {
        if (CheckParamUtils.isParamEmpty(callback, rule)) {
            return null;
        }
        String requestBody = RequestJson.create().putDataUser(getUser())
                .putData("familyId", rule.familyId).toString();
        ApiRequest<SceneCond2RuleListJson> apiRequest =
                new SceneCondToRuleRequest(requestBody, rule, callback);
        apiRequest.request(isSync);
        return apiRequest;
    }

    @Override
    public Cancelable getFamilyShareInfo(int familyId, ICallback<List<FamilyShareInfo>> callback) {
        if (CheckParamUtils.isParamEmpty(callback, familyId)) {
            return null;
        }
        final String requestBody = RequestJson.create().putDataUser(getUser())
                .putData("fId", familyId).toString();
        // FamilyShareRequest already yields a list of FamilyShareInfo; this wrapper only replaces
        // a null list with an empty one.
        ApiRequest<ShareFamilyInfoJson> apiRequest = new FamilyShareRequest(requestBody,
                new ICallback<List<FamilyShareInfo>>() {
                    @Override
                    public void onSuccess(List<FamilyShareInfo> familyShareInfoList) {
                        if (familyShareInfoList != null) {
                            callback.onSuccess(familyShareInfoList);
                        } else {
                            callback.onSuccess(new ArrayList<FamilyShareInfo>());
                        }

                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        callback.onError(errorMessage);
                    }
                });

        apiRequest.request(isSync);
        return apiRequest;
    }

    @Override
    public Cancelable getRoomListByFamily(int familyId, ICallback<List<Room>> callback) {
        if (CheckParamUtils.isParamEmpty(callback, familyId)) {
            return null;
        }
        String requestBody = RequestJson.create().putDataUser(getUser())
                .putData("fId", familyId).toString();
        // Reads the roominfo field of the response; a null response becomes an empty list, while a
        // null roominfo is passed on unchanged.
        ApiRequest<RoomListJson> apiRequest = new GetRoomListByFamilyRequest(requestBody,
                new ICallback<RoomListJson>() {
                    @Override
                    public void onSuccess(RoomListJson roomListJson) {
                        if (roomListJson != null) {
                            callback.onSuccess(roomListJson.roominfo);
                        } else {
                            callback.onSuccess(new ArrayList<Room>());
                        }
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        callback.onError(errorMessage);
                    }
                });
        apiRequest.request(isSync);
        return apiRequest;
    }

    /**
     * Name-only rename: familyName is checked here and again by the four-argument overload, which
     * receives a null file and so takes its no-upload branch.
     */
    @Override
    public Cancelable modifyFamily(int familyId, String familyName, ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, familyId, familyName)) {
            return null;
        }
        return modifyFamily(familyId, familyName, null, callback);
    }

    /**
     * Assigns a room to a family by sending both fId and rId; the response payload is ignored.
     */
    @Override
    public Cancelable setRoomToFamily(int familyId, int roomId, ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, familyId, roomId)) {
            return null;
        }
        String requestBody = RequestJson.create().putDataUser(getUser())
                .putData("fId", familyId)
                .putData("rId", roomId).toString();
        ApiRequest<Object> apiRequest = new SetRoomToFamilyRequest(requestBody,
                new ICallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess();
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        callback.onError(errorMessage);
                    }
                });
        apiRequest.request(isSync);
        return apiRequest;
    }

    /**
     * Only familyId is checked up front; familyName is validated only in the branch without a
     * file, so with a file it is sent as given.
     */
    @Override
    public Cancelable modifyFamily(final int familyId, final String familyName, File file, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, familyId)) {
            return null;
        }
        // Created with an empty body so it can be returned as the Cancelable at once; each branch
        // sets the real body with setRequestBody before calling request(), and in the upload
        // branches that happens only inside the upload callback.
        final ModifyFamilyRequest apiRequest = new ModifyFamilyRequest("",
                new ICallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess();
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        callback.onError(errorMessage);
                    }
                });
        if (file != null) {
            // Logs the configured API URL at error level on each call that carries a file.
            LogUtils.e("DynamicHostConfig->ApiUrl"+IotCloudSDK.getDynamicHostConfig().getApiUrl());
            // Two specific API hosts use UploadFile with the extra argument 2; every other host
            // goes through UploadFileOld.
            if (IotCloudSDK.getDynamicHostConfig().getApiUrl().equals("https://api-dev.cloudvendor.example")||IotCloudSDK.getDynamicHostConfig().getApiUrl().equals("https://api.cloudvendor.example")) {
                try {
                    // A non-image file throws here and is caught below, so the caller receives the
                    // -10002 error and the method still returns the unsent request rather than
                    // null.
                    if (!FileUtils.isImage(file)) {
                        throw new IllegalArgumentException("file must be image");
                    }
                    new UploadFile(file).upload(new ICallback<String>() {
                        @Override
                        public void onSuccess(String imgUrl) {
                            // The body can only be built after the upload succeeds, because
                            // familyImage is the URL string the upload hands back.
                            String requestBody = RequestJson.create().putDataUser(getUser())
                                    .putData("fId", familyId)
                                    .putData("familyName", familyName)
                                    .putData("familyImage", imgUrl).toString();
                            apiRequest.setRequestBody(requestBody);
                            apiRequest.request(isSync);
                        }

                        @Override
                        public void onError(ErrorMessage errorMessage) {
                            // An upload failure goes to the caller and the family request is never
                            // sent.
                            callback.onError(errorMessage);
                        }
                    },2);
                } catch (Exception e) {
                    // Any exception thrown while checking the file or starting the upload maps to
                    // this one error code and message.
                    callback.onError(ErrorMessage.create(-10002,"file is null or file size too big"));
                }
            } else {
                try {
                    if (!FileUtils.isImage(file)) {
                        throw new IllegalArgumentException("file must be image");
                    }
                    // Same sequence as the branch above, using UploadFileOld without the extra
                    // argument.
                    new UploadFileOld(file).upload(new ICallback<String>() {
                        @Override
                        public void onSuccess(String imgUrl) {
                            String requestBody = RequestJson.create().putDataUser(getUser())
                                    .putData("fId", familyId)
                                    .putData("familyName", familyName)
                                    .putData("familyImage", imgUrl).toString();
                            apiRequest.setRequestBody(requestBody);
                            apiRequest.request(isSync);
                        }

                        @Override
                        public void onError(ErrorMessage errorMessage) {
                            callback.onError(errorMessage);
                        }
                    });
                } catch (Exception e) {
                    callback.onError(ErrorMessage.create(-10002,"file is null or file size too big"));
                }
            }
        } else {
            // Without a file a name is required; returning null here leaves the request created
            // above unsent.
            if (CheckParamUtils.isParamEmpty(callback, familyName)) {
                return null;
            }
            String requestBody = RequestJson.create().putDataUser(getUser())
                    .putData("fId", familyId)
                    .putData("familyName", familyName).toString();
            apiRequest.setRequestBody(requestBody);
            apiRequest.request(isSync);
        }
        return apiRequest;
    }

    /**
     * Both name and file must be present. The file is checked to be an image before the host
     * decides between addFamilyWithImage and addFamilyWithImageOld; a non-image or any exception
     * thrown while starting either path is reported as -10002 and null is returned instead of a
     * request.
     */
    @Override
    public Cancelable addFamily(final String familyName, File file, final ICallback<Family> callback) {

        if (CheckParamUtils.isParamEmpty(callback, familyName, file)) {
            return null;
        }
        try {
            if (!FileUtils.isImage(file)) {
                throw new IllegalArgumentException("file must be image");
            }
            LogUtils.e("DynamicHostConfig->ApiUrl"+IotCloudSDK.getDynamicHostConfig().getApiUrl());
            if (IotCloudSDK.getDynamicHostConfig().getApiUrl().equals("https://api-dev.cloudvendor.example")||IotCloudSDK.getDynamicHostConfig().getApiUrl().equals("https://api.cloudvendor.example")) {
                return addFamilyWithImage(familyName, file, callback);
            }else  {
                return addFamilyWithImageOld(familyName, file, callback);

            }
        } catch (Exception e) {
            callback.onError(ErrorMessage.create(-10002,"file is null or file size too big"));
        }
        return null;
    }

    /**
     * Uploads the image on a Worker and then sends AddFamilyRequest. One-element arrays let the
     * anonymous Work and callback classes share results, since captured locals must be effectively
     * final: uploadFileInfo carries the parsed upload result from execute to onSuccess, and
     * errorMessage carries an upload failure to the request's onError.
     */
    private Cancelable addFamilyWithImage(final String familyName, File file, final ICallback<Family> callback) {
        Map<String, File> fileMap = new HashMap<>();
        // The map key is the file's name, taken from FileUtils.getFileName.
        fileMap.put(FileUtils.getFileName(file), file);
        final UploadFileInfo[] uploadFileInfo = new UploadFileInfo[1];
        final ErrorMessage[] errorMessage = new ErrorMessage[1];
        // requestJson is kept, not only its string, so familyImage can be added to it after the
        // upload.
        final RequestJson requestJson = RequestJson.create().putData("familyName", familyName).putDataUser(getUser());
        final AddFamilyRequest apiRequest = new AddFamilyRequest(requestJson.toString(),
                new ICallback<AddFamilyJson>() {
                    @Override
                    public void onSuccess(AddFamilyJson addFamilyJson) {
                        Family family = new Family();
                        family.familyName = familyName;
                        if (addFamilyJson != null) {
                            family.fId = addFamilyJson.fId;
                        }
                        callback.onSuccess(family);
                    }

                    @Override
                    public void onError(ErrorMessage o) {
                        // When the upload failed, the stored -10002 error is reported in place of
                        // the request's own error, so the caller sees the upload failure.
                        if (errorMessage[0] != null) {
                            callback.onError(errorMessage[0]);
                        } else {
                            callback.onError(o);
                        }

                    }
                });
        new Worker(new Worker.Work() {
            @Override
            public void execute() {
                // BaseHttpControl.uploadFile gets a null first argument, the file map and 2; its
                // raw reply is parsed with Gson into UploadFileInfo.
                String upload = BaseHttpControl.uploadFile(null, fileMap,2);
                UploadFileInfo uploadFileBean = GsonUtils.getGson().fromJson(upload, UploadFileInfo.class);

                // Only a parsed reply with data and a non-empty result list is kept; anything else
                // leaves uploadFileInfo[0] null, which onSuccess treats as no usable upload.
                if (uploadFileBean != null && uploadFileBean.getData() != null
                        && uploadFileBean.getData().getResult().size() != 0) {
                    uploadFileInfo[0] = uploadFileBean;

                }
            }

            @Override
            public void onSuccess() {
                if (uploadFileInfo[0] != null) {
                    try {
                        // Joins every savePath with commas and then drops the last character; for
                        // paths a.png and b.png the builder holds a.png,b.png, and url becomes
                        // a.png,b.png. The result list was checked non-empty, so the builder holds
                        // at least one comma and the substring end cannot go negative.
                        StringBuilder imageUrl = new StringBuilder();
                        List<UploadFileInfo.DataBean.ResultBean> uploadFiles = uploadFileInfo[0].getData().getResult();
                        for (UploadFileInfo.DataBean.ResultBean uploadFile : uploadFiles) {
                            imageUrl.append(uploadFile.getSavePath()).append(",");
                        }
                        String url = imageUrl.toString().substring(0, imageUrl.length() - 1);
                        // If the joined path is empty, for example one result whose savePath is
                        // empty so the builder holds only a comma, the body stays the
                        // constructor's name-only body.
                        if (!TextUtils.isEmpty(url)) {
                            requestJson.putData("familyImage",url);
                            // The joined image path is also handed to the request through
                            // setFamilyName.
                            apiRequest.setFamilyName(url);
                            apiRequest.setRequestBody(requestJson.toString());
                        }

                    } catch (Exception e) {
                        // A failure while joining paths clears the body, and the request is still
                        // sent below.
                        e.printStackTrace();
                        apiRequest.setRequestBody("");
                    }
                } else {
                    // With no usable upload result the body is cleared as well; every branch of
                    // onSuccess ends in the request() call below.
                    apiRequest.setRequestBody("");
                }

                apiRequest.request(isSync);
            }

            @Override
            public void onError(Exception e) {
                // Records the upload failure so the request's onError reports it, then sends the
                // request with an empty body, as the other failure paths do.
                errorMessage[0] = ErrorMessage.create(-10002, "file upload error");
                apiRequest.setRequestBody("");
                apiRequest.request(isSync);

            }
        }).execute();
        // The caller gets the same request object that is sent once the upload step finishes.
        return apiRequest;
    }

    /**
     * Same flow as addFamilyWithImage, but uploads through BaseHttpControlOld to the dynamic file
     * host and parses the reply into UploadFileBean, whose data list holds the saved paths.
     */
    private Cancelable addFamilyWithImageOld(final String familyName, File file, final ICallback<Family> callback) {
        Map<String, File> fileMap = new HashMap<>();
        fileMap.put(FileUtils.getFileName(file), file);
        final UploadFileBean[] uploadFileBeans = new UploadFileBean[1];
        final ErrorMessage[] errorMessage = new ErrorMessage[1];
        final RequestJson requestJson = RequestJson.create().putData("familyName", familyName).putDataUser(getUser());
        final AddFamilyRequest apiRequest = new AddFamilyRequest(requestJson.toString(),
                new ICallback<AddFamilyJson>() {
                    @Override
                    public void onSuccess(AddFamilyJson addFamilyJson) {
                        Family family = new Family();
                        family.familyName = familyName;
                        if (addFamilyJson != null) {
                            family.fId = addFamilyJson.fId;
                        }
                        callback.onSuccess(family);
                    }

                    @Override
                    public void onError(ErrorMessage o) {
                        if (errorMessage[0] != null) {
                            callback.onError(errorMessage[0]);
                        } else {
                            callback.onError(o);
                        }

                    }
                });
        new Worker(new Worker.Work() {
            @Override
            public void execute() {
                // Posts to the file base URL's upload path with an empty form-field map and the
                // file map.
                String upload = BaseHttpControlOld.uploadFile(Urls.getDynamicBaseFileUrl() + "/Home/Upload/uploadApp?path=/Upload/appUpload/headimage/", new HashMap<String, String>(), fileMap);
                UploadFileBean uploadFileBean = GsonUtils.getGson().fromJson(upload, UploadFileBean.class);

                // Kept only when data is a non-empty list; otherwise onSuccess sends the request
                // with an empty body.
                if (uploadFileBean != null && uploadFileBean.data != null
                        && uploadFileBean.data.size() != 0) {
                    uploadFileBeans[0] = uploadFileBean;

                }
            }

            @Override
            public void onSuccess() {
                if (uploadFileBeans[0] != null) {
                    try {
                        StringBuilder imageUrl = new StringBuilder();
                        ArrayList<UploadFileBean.UrlFile> uploadFiles = uploadFileBeans[0].data;
                        for (UploadFileBean.UrlFile uploadFile : uploadFiles) {
                            imageUrl.append(uploadFile.savePath).append(",");
                        }
                        // Drops the trailing comma as in addFamilyWithImage; data was checked
                        // non-empty, so the builder is never empty here.
                        String url = imageUrl.toString().substring(0, imageUrl.length() - 1);
                        if (!TextUtils.isEmpty(url)) {
                            requestJson.putData("familyImage",url);
                            apiRequest.setFamilyName(url);
                            apiRequest.setRequestBody(requestJson.toString());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        apiRequest.setRequestBody("");
                    }
                } else {
                    apiRequest.setRequestBody("");
                }

                apiRequest.request(isSync);
            }

            @Override
            public void onError(Exception e) {
                // Same failure handling as the newer upload path: the -10002 error replaces the
                // request's own error in onError.
                errorMessage[0] = ErrorMessage.create(-10002, "file upload error");
                apiRequest.setRequestBody("");
                apiRequest.request(isSync);

            }
        }).execute();
        return apiRequest;
    }
}
