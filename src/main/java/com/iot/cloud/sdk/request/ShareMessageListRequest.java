/*
 * Fetches share messages and converts each ShareMesageJson into a ShareMessage during
 * parseNetworkResponse, keeping the result in the shareMessages field. The callback is assigned
 * after the super call so it can read that field, and it ignores its own argument. The caller
 * therefore gets the list built during parsing, which must run before onSuccess fires.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.ShareMessage;
import com.iot.cloud.sdk.bean.json.ShareMessageInfoJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.iot.cloud.sdk.json.ResultJson;

import java.util.ArrayList;
import java.util.List;

/**
 * 共享列表
 */

public class ShareMessageListRequest extends ApiRequest<ShareMessageInfoJson> {

    public ShareMessageListRequest(String requestBody, final ICallback<List<ShareMessage>> callback) {
        super(requestBody, null);
        mCallback = new ICallback<ShareMessageInfoJson>() {
            @Override
            public void onSuccess(ShareMessageInfoJson dataJson) {
                callback.onSuccess(shareMessages);
            }


            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        };
    }

    @Override
    protected String getConfigUrl() {
        return "/share/message";
    }

    @Override
    protected Class<ShareMessageInfoJson> getClassType() {
        return ShareMessageInfoJson.class;
    }

    @Override
    protected Response<ResultJson<ShareMessageInfoJson>> parseNetworkResponse(NetworkResponse response) {
        Response<ResultJson<ShareMessageInfoJson>> result = super.parseNetworkResponse(response);
        if (result != null) {
            ResultJson<ShareMessageInfoJson> resultJson = result.result;
            // Any null in the chain, or an empty message list, leaves the field at its initial
            // empty list.
            if (resultJson != null && resultJson.data != null && resultJson.data.message != null) {
                List<ShareMessageInfoJson.ShareMesageJson> messageJsons = resultJson.data.message;
                if (messageJsons.size() > 0) {
                    // Sized to the incoming count; null entries are skipped, so four messages with
                    // one null give three ShareMessages.
                    shareMessages = new ArrayList<>(messageJsons.size());
                    for (ShareMessageInfoJson.ShareMesageJson messageJson : messageJsons) {
                        if (messageJson != null) {
                            shareMessages.add(new ShareMessage(messageJson));
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Starts empty so the caller receives an empty list, not null, when the response has no
     * messages.
     */
    private volatile List<ShareMessage> shareMessages = new ArrayList<>();
}
