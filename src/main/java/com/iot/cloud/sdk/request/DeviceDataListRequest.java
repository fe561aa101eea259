/*
 * Fetches all recorded data for a device as strings and turns each one into a DeviceData holding a
 * time and a value. parseNetworkResponse builds dataList from the raw strings. onSuccess ignores
 * its argument and delivers dataList, so the caller always gets a non-null list, empty when the
 * response had no usable entries.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.DeviceData;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.json.HistoryDataJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.iot.cloud.sdk.json.ResultJson;

import java.util.ArrayList;
import java.util.List;

public class DeviceDataListRequest extends ApiRequest<HistoryDataJson> {

    /**
     * Starts empty so the callback never returns null. It is volatile so that the list swapped in
     * during parsing is visible to the thread that runs onSuccess.
     */
    private volatile List<DeviceData> dataList = new ArrayList<>();

    public DeviceDataListRequest(String requestBody, ICallback<List<DeviceData>> callback) {
        super(requestBody, null);
        mCallback = new ICallback<HistoryDataJson>() {
            @Override
            public void onSuccess(HistoryDataJson result) {
                callback.onSuccess(dataList);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        };
    }

    @Override
    protected Class<HistoryDataJson> getClassType() {
        return HistoryDataJson.class;
    }

    @Override
    protected Response<ResultJson<HistoryDataJson>> parseNetworkResponse(NetworkResponse response) {
        Response<ResultJson<HistoryDataJson>> result = super.parseNetworkResponse(response);
        // Each link of the chain may be null; any null leaves dataList as its initial empty list.
        if (result != null && result.result != null
                && result.result.data != null && result.result.data.data != null) {
            parseDataList(result.result.data.data);
        }
        return result;
    }

    private void parseDataList(List<String> data) {
        if (data.size() == 0) {
            return;
        }
        List<DeviceData> detailData = new ArrayList<>(data.size());
        for (String item : data) {
            try {
                DeviceData deviceData = new DeviceData();
                // Splits at the first colon only, so "1600:12:5" gives time "1600" and value
                // "12:5". An item with no colon, or a null item, throws here or on the next line,
                // and the catch silently drops just that item.
                String[] parts = item.split(":", 2);
                deviceData.time = parts[0];
                deviceData.value = parts[1];
                detailData.add(deviceData);
            } catch (Exception e) {

            }
        }
        // Assigned only after the loop, so onSuccess sees either the previous list or the complete
        // new one, never a partly filled list.
        dataList = detailData;
    }

    @Override
    protected String getConfigUrl() {
        return "/data/device/all";
    }
}
