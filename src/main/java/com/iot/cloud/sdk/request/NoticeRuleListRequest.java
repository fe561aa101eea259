/*
 * Fetches notice rules and delivers the noticeRule list of the parsed NoticeRuleListJson to the
 * caller. parseNetworkResponse first lets the base class parse the body, then rewrites each rule's
 * noticeTypeFlag in place, so the adapter callback later hands on the already adjusted objects.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.NoticeRule;
import com.iot.cloud.sdk.bean.json.NoticeRuleListJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.iot.cloud.sdk.json.ResultJson;

import java.util.List;

/**
 * 查询报警规则列表
 */

public class NoticeRuleListRequest extends ApiRequest<NoticeRuleListJson> {

    public NoticeRuleListRequest(String requestBody, final ICallback<List<NoticeRule>> callback) {
        super(requestBody, new ICallback<NoticeRuleListJson>() {
            @Override
            public void onSuccess(NoticeRuleListJson dataJson) {
                // Null data gives onSuccess(null); otherwise the caller gets the same list that
                // was edited during parsing.
                if (dataJson != null) {
                    callback.onSuccess(dataJson.noticeRule);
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
        return "/notice/get/rules";
    }

    @Override
    protected Class<NoticeRuleListJson> getClassType() {
        return NoticeRuleListJson.class;
    }

    @Override
    protected Response<ResultJson<NoticeRuleListJson>> parseNetworkResponse(NetworkResponse response) {
        Response<ResultJson<NoticeRuleListJson>> result = super.parseNetworkResponse(response);
        ResultJson<NoticeRuleListJson> resultJson;
        // Each link in the chain (response, result, data, list) may be null; any missing one skips
        // the rewrite and returns the base result untouched.
        if (result != null && (resultJson = result.result) != null && resultJson.data != null) {
            if (resultJson.data.noticeRule != null) {
                // 通知类型 4 按 2 处理
                for (NoticeRule rule : result.result.data.noticeRule) {
                    // Null entries are skipped and other flags stay as they are, e.g. flags 1, 4,
                    // 2 become 1, 2, 2.
                    if (rule != null && rule.noticeTypeFlag == 4) {
                        rule.noticeTypeFlag = 2;
                    }
                }
            }
        }
        return result;
    }
}
