/*
 * Builds one error report for upload. Each static factory builds an operation string from
 * IotCloudSDK's user and app details plus an API name or an exception cause. The constructors add
 * a creation time and a uuid. toJson turns a report into a request body, signed through
 * CloudCore.packageAppIdAndToken over appId, app token and a fresh timestamp. equals and hashCode
 * use only the uuid, so reports with identical content but different uuids are distinct, and a set
 * treats reports sharing a uuid as one.
 */
package com.iot.cloud.sdk.report;

import android.os.Build;

import com.cloud.core.protocol.CloudCore;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.util.HttpParamsUtils;
import com.iot.cloud.sdk.util.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public final class SdkError {

    // 客户端的机型
    public static final String deviceModel = Build.MODEL;
    // 客户端的系统版本号(Android OS version)
    public static final String systemVersion = Build.VERSION.RELEASE;
    // 格式化
    public final static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public int userId;
    public String userToken;
    // 创建时间
    public String createTime;
    // 操作接口
    public String operation;
    // 错误代码
    public int errorNo;
    // 网络状态
    public int netStatus;
    // 日志id,唯一
    public String uuid;

    /**
     * Keeps the caller's uuid, so the report equals any other report carrying that uuid.
     */
    public SdkError(int userId, String userToken, String operation, int errorNo, int netStatus, String uuid) {
        this.userId = userId;
        this.userToken = userToken;
        this.operation = operation;
        this.errorNo = errorNo;
        this.netStatus = netStatus;
        this.uuid = uuid;
        Date date = new Date();
        synchronized (dateFormat) {
            this.createTime = dateFormat.format(date);
        }
    }

    /**
     * A random UUID makes each report built here distinct under equals.
     */
    public SdkError(int userId, String userToken, String operation, int errorNo, int netStatus) {
        this.userId = userId;
        this.userToken = userToken;
        this.operation = operation;
        this.errorNo = errorNo;
        this.netStatus = netStatus;
        this.uuid = UUID.randomUUID().toString();
        Date date = new Date();
        synchronized (dateFormat) {
            this.createTime = dateFormat.format(date);
        }
    }


    /**
     * errorNo is fixed at 9999, and the cause goes at the end of the operation string after the
     * user and app details.
     */
    public static SdkError createExceptionError(String cause) {
        StringBuilder sb = new StringBuilder();
        sb.append("userId: " + IotCloudSDK.getUserId() + "");
        sb.append(",appId：").append(IotCloudSDK.getAppId());
        sb.append(",app名称：").append(IotCloudSDK.getAppName());
        sb.append(",app版本：").append(IotCloudSDK.getAppVersion());
        sb.append(",sdk版本：").append(IotCloudSDK.getSdkVersion());
        sb.append(",异常原因：").append(cause);

        // Logs only the hash code of the operation text, not the text itself.
        LogUtils.e("内容类型 ", "hashcode = " + sb.toString().hashCode());

        SdkError error = new SdkError(IotCloudSDK.getUserId(),
                IotCloudSDK.getUserToken(),
                sb.toString(),
                9999,
                IotCloudSDK.getNetStatus());
        return error;
    }

    /**
     * errorNo is fixed at 480, the same value ApiRequest.postError passes to createError for errno
     * -1 and -2.
     */
    public static SdkError createNetworkError(String apiName) {
        StringBuilder sb = new StringBuilder();
        sb.append("userId: " + IotCloudSDK.getUserId() + "");
        sb.append(",appId：").append(IotCloudSDK.getAppId());
        sb.append(",app名称：").append(IotCloudSDK.getAppName());
        sb.append(",app版本：").append(IotCloudSDK.getAppVersion());
        sb.append(",sdk版本：").append(IotCloudSDK.getSdkVersion());
        sb.append(",接口名称：").append(apiName);

        SdkError error = new SdkError(IotCloudSDK.getUserId(),
                IotCloudSDK.getUserToken(),
                sb.toString(),
                480,
                IotCloudSDK.getNetStatus());
        return error;
    }

    /**
     * The operation string reads like "userId: 12,appId：…,接口名称：/user/login", and errorCode goes
     * into errorNo unchanged.
     */
    public static SdkError createError(String apiName, int errorCode) {
        StringBuilder sb = new StringBuilder();
        sb.append("userId: " + IotCloudSDK.getUserId() + "");
        sb.append(",appId：").append(IotCloudSDK.getAppId());
        sb.append(",app名称：").append(IotCloudSDK.getAppName());
        sb.append(",app版本：").append(IotCloudSDK.getAppVersion());
        sb.append(",sdk版本：").append(IotCloudSDK.getSdkVersion());
        sb.append(",接口名称：").append(apiName);

        SdkError error = new SdkError(IotCloudSDK.getUserId(),
                IotCloudSDK.getUserToken(),
                sb.toString(),
                errorCode,
                IotCloudSDK.getNetStatus());
        return error;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("SDKError{");
        builder.append("userId=").append(userId);
        builder.append(", userToken='").append(userToken).append('\'');
        builder.append(", createTime='").append(createTime).append('\'');
        builder.append(", operation='").append(operation).append('\'');
        builder.append(", errorNo=").append(errorNo);
        builder.append(", netStatus=").append(netStatus);
        builder.append(", uuid='").append(uuid).append('\'');
        builder.append('}');
        return builder.toString();
    }

    /**
     * tt is the current time in milliseconds, and the sign is computed over appId + appToken + tt
     * with that same tt. The user id and token sent are read from IotCloudSDK when toJson runs,
     * not taken from this report's userId and userToken fields.
     */
    public String toJson() {
        //时间戳
        String tt = String.valueOf(System.currentTimeMillis());
        //签名
        String sign = CloudCore.getInstance().packageAppIdAndToken(IotCloudSDK.getAppId() + IotCloudSDK.getAppToken() + tt);

        HttpParamsUtils paramsUtils = HttpParamsUtils.getInstance();
        String json = paramsUtils
                .putDataUser(IotCloudSDK.getUserId(), IotCloudSDK.getUserToken())
                .putData("createTime", createTime)
                .putData("operation", operation)
                .putData("errorNo", errorNo)
                .putData("sysType", 1)
                .putData("model", deviceModel)
                .putData("sysversion", systemVersion)
                .putData("netStatus", netStatus)
                .putReq("appId", IotCloudSDK.getAppId())
                .putReq("tt", tt)
                .putReq("sign", sign)
                .getJson();

        return json;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (SdkError.class != obj.getClass()) {
            return false;
        }
        SdkError other = (SdkError) obj;
        // Two null uuids count as equal, and every other field is ignored.
        if (uuid == null) {
            if (other.uuid != null) {
                return false;
            }
        } else if (!uuid.equals(other.uuid)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses only uuid, matching equals; a null uuid gives 31 * 1 + 0 = 31.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((uuid == null) ? 0 : uuid.hashCode());
        return result;
    }
}
