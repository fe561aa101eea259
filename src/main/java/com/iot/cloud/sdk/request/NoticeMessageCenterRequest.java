/*
 * Queries the notice message center and hands the caller the noticeCenter list from the parsed
 * PushMessageListJson. An adapter built inline in the super call converts the result type, and
 * errors are forwarded unchanged.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.NoticeMessage;
import com.iot.cloud.sdk.bean.json.PushMessageListJson;
import com.iot.cloud.sdk.callback.ICallback;

import java.util.List;

/**
 * 查询消息通知中心
 */

public class NoticeMessageCenterRequest extends ApiRequest<PushMessageListJson> {

    public NoticeMessageCenterRequest(String requestBody, final ICallback<List<NoticeMessage>> callback) {
        super(requestBody, new ICallback<PushMessageListJson>() {
            @Override
            public void onSuccess(PushMessageListJson dataJson) {
                // Unlike the record requests, missing data yields onSuccess(null), not an empty
                // list, so callers must check for null.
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
        return "/notice/message/center";
    }

    @Override
    protected Class<PushMessageListJson> getClassType() {
        return PushMessageListJson.class;
    }

}
