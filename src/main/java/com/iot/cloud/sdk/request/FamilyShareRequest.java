/*
 * Fetches the family share list and delivers it to the caller as FamilyShareInfo objects instead
 * of the raw JSON. parseNetworkResponse converts each shareSingle entry into the familyShares
 * field. The constructor's mCallback then passes that field to the caller, whatever the parsed
 * JSON object holds.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.FamilyShareInfo;
import com.iot.cloud.sdk.bean.json.ShareFamilyInfoJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.iot.cloud.sdk.json.ResultJson;

import java.util.ArrayList;
import java.util.List;

public class FamilyShareRequest extends ApiRequest<ShareFamilyInfoJson> {

    /**
     * Empty by default and left so when the response has no data or no shareSingle entries, so the
     * caller gets an empty list rather than null. It is volatile because parsing writes it and the
     * callback reads it.
     */
    private volatile List<FamilyShareInfo> familyShares = new ArrayList<>();

    public FamilyShareRequest(String requestBody, final ICallback<List<FamilyShareInfo>> callback) {
        // super receives null because the wrapper refers to an instance field, which Java forbids
        // before the super call returns. The real wrapper is stored in mCallback right afterwards.
        super(requestBody, null);
        mCallback = new ICallback<ShareFamilyInfoJson>() {
            @Override
            public void onSuccess(ShareFamilyInfoJson result) {
                callback.onSuccess(familyShares);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        };
    }

    @Override
    protected Class<ShareFamilyInfoJson> getClassType() {
        return ShareFamilyInfoJson.class;
    }

    @Override
    protected Response<ResultJson<ShareFamilyInfoJson>> parseNetworkResponse(NetworkResponse networkResponse) {
        Response<ResultJson<ShareFamilyInfoJson>> response = super.parseNetworkResponse(networkResponse);
        if (response != null) {
            ResultJson<ShareFamilyInfoJson> result = response.result;
            if (result != null) {
                if (result.data != null) {
                    parseShareInfo(result.data);
                }
            }
        }
        return response;
    }

    private void parseShareInfo(ShareFamilyInfoJson infoJson) {
        if (infoJson == null || infoJson.shareSingle == null || infoJson.shareSingle.size() == 0) {
            return;
        }
        // Replaces the default with a list sized to the entry count, filled by each entry's
        // format().
        this.familyShares = new ArrayList<>(infoJson.shareSingle.size());
        for (ShareFamilyInfoJson.ShareSingleInfo shareSingleInfo : infoJson.shareSingle) {
            FamilyShareInfo info = shareSingleInfo.format();
            familyShares.add(info);
        }
    }

    @Override
    protected String getConfigUrl() {
        return "/family/sharelist";
    }
}
