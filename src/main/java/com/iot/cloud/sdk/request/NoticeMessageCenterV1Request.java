/*
 * Follows the same flow as NoticeMessageCenterRequest but against the v1 path: the parsed
 * PushMessageListJson is reduced to its noticeCenter list before it reaches the caller, and errors
 * pass through unchanged.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.NoticeMessage;
import com.iot.cloud.sdk.bean.json.PushMessageListJson;
import com.iot.cloud.sdk.callback.ICallback;

import java.util.List;

/**
 * 查询报警消息
 */

public class NoticeMessageCenterV1Request extends ApiRequest<PushMessageListJson> {

    public NoticeMessageCenterV1Request(String requestBody, final ICallback<List<NoticeMessage>> callback) {
        super(requestBody, new ICallback<PushMessageListJson>() {
            @Override
            public void onSuccess(PushMessageListJson dataJson) {
                // A null data object is delivered as onSuccess(null); otherwise the caller gets
                // whatever noticeCenter holds, which may itself be null.
                if (dataJson != null) {
                    callback.onSuccess(dataJson.noticeCenter);
                } else {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
    }

    @Override
    protected String getConfigUrl() {
        // Only this path sets the request apart from NoticeMessageCenterRequest; both parse into
        // PushMessageListJson.
        return "/notice/v1/message/center";
    }

    @Override
    protected Class<PushMessageListJson> getClassType() {
        return PushMessageListJson.class;
    }

}
