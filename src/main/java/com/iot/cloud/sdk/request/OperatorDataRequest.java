/*
 * Fetches device operator data as strings and delivers them as OperatorData objects.
 * parseNetworkResponse splits each string into a pair and stores the results in operatorData. The
 * constructor's mCallback hands that field to the caller in place of the parsed JSON.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.OperatorData;
import com.iot.cloud.sdk.bean.json.DeviceOperatorListJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.iot.cloud.sdk.json.ResultJson;

import java.util.ArrayList;
import java.util.List;

public class OperatorDataRequest extends ApiRequest<DeviceOperatorListJson> {

    /**
     * Has no initial value, so the caller receives null when the response lacks data.data.
     */
    private List<OperatorData> operatorData;

    public OperatorDataRequest(String requestBody, final ICallback<List<OperatorData>> callback) {
        // null goes to super because the wrapper reads operatorData, which cannot be referenced
        // before the super call returns.
        super(requestBody, null);
        mCallback = new ICallback<DeviceOperatorListJson>() {
            @Override
            public void onSuccess(DeviceOperatorListJson result) {
                callback.onSuccess(operatorData);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        };
    }

    @Override
    protected Class<DeviceOperatorListJson> getClassType() {
        return DeviceOperatorListJson.class;
    }

    @Override
    protected Response<ResultJson<DeviceOperatorListJson>> parseNetworkResponse(NetworkResponse networkResponse) {
        Response<ResultJson<DeviceOperatorListJson>> response = super.parseNetworkResponse(networkResponse);
        if (response != null) {
            ResultJson<DeviceOperatorListJson> result = response.result;
            if (result != null && result.data != null && result.data.data != null) {
                List<String> data = result.data.data;
                parseOperatorData(data);
            }
        }

        return response;
    }

    /**
     * Each item is split on ':' and its first two parts build one OperatorData, so "a:b:c" gives
     * ("a", "b") and drops "c". An item without ':' throws on parts[1], and a null item throws on
     * split. Both are caught, printed and skipped, so the list can be shorter than the input.
     */
    private void parseOperatorData(List<String> data) {
        operatorData = new ArrayList<>();
        for (String item : data) {
            try {
                String[] parts = item.split(":");
                OperatorData entry = new OperatorData(parts[0], parts[1]);
                operatorData.add(entry);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String getConfigUrl() {
        return "/data/device/operator";
    }
}
