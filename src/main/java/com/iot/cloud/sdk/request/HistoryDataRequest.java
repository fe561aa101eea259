/*
 * Fetches history data and turns each "time:value" string of the response into a DeviceData.
 * parseNetworkResponse passes the string list to parseData, which builds a new list and swaps it
 * into dataList in one assignment. The success callback then hands dataList to the caller,
 * whatever its argument.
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

/**
 * 获取历史数据
 * */
public class HistoryDataRequest extends ApiRequest<HistoryDataJson> {
    /**
     * Marked volatile because the list is replaced during parsing and read later by the callback,
     * possibly on another thread. It starts empty so the caller never gets null.
     */
    private volatile List<DeviceData> dataList=new ArrayList<>();

    public HistoryDataRequest(String requestBody, ICallback<List<DeviceData>> callback) {
        // null goes to super because the callback reads dataList, which cannot be referenced
        // inside the super call; mCallback is set just after.
        super(requestBody,null);
        mCallback=new ICallback<HistoryDataJson>() {
            @Override
            public void onSuccess(HistoryDataJson historyData) {
                handleResponse(historyData);

            }
            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
            public void handleResponse(HistoryDataJson result) {
                callback.onSuccess(dataList);

            }
        };

    }


    @Override
    protected Class<HistoryDataJson> getClassType() {
        return HistoryDataJson.class;
    }

    @Override
    protected Response<ResultJson<HistoryDataJson>> parseNetworkResponse(NetworkResponse response) {
        Response<ResultJson<HistoryDataJson>> parsed=super.parseNetworkResponse(response);
        // Every link of the chain is checked, so a missing result or data leaves the current
        // dataList in place.
        if (parsed!=null){
            if (parsed.result!=null&&parsed.result.data!=null&&parsed.result.data.data!=null)
                parseData(parsed.result.data.data);
        }
        return parsed;
    }
    private void parseData(List<String> data){
        // An empty list returns early and leaves the previous dataList untouched.
        if (data.size()==0) return;
        List<DeviceData> list=new ArrayList<>(data.size());
        for(String item:data){
            try {
                DeviceData deviceData=new DeviceData();
                // Limit 2 keeps later colons in the value: "12:30:5" gives time "12" and value
                // "30:5". An item without a colon throws on parts[1] and is skipped by the catch.
                String[] parts = item.split(":", 2);
                deviceData.time=parts[0];
                deviceData.value=parts[1];
                list.add(deviceData);
            }catch (Exception e) {

            }
        }
        // Assigned only once the whole list is built, so the callback never sees a half-filled
        // list.
        dataList=list;
    }

    @Override
    protected String getConfigUrl() {
        return "/data/device/date";
    }
}
