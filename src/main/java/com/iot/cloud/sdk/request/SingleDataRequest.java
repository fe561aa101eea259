/*
 * Requests a single reported value and gives the caller only its first entry. json2Object decodes
 * the data as a list of strings, and parseNetworkResponse passes it to parseData. parseData splits
 * each "time,value" string into a DeviceData and stores the list, and the success callback hands
 * over the first element or null.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.DeviceData;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ICallback;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.iot.cloud.sdk.json.EasyJSON;
import com.iot.cloud.sdk.json.ResultJson;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取单个数据上报的值
 * */
public class SingleDataRequest extends ApiRequest<List<String>>{

    /**
     * Stays null until parseData stores a list, so an empty or missing response makes the callback
     * pass null.
     */
    private List<DeviceData> dataList;

    public SingleDataRequest(String requestBody, ICallback<DeviceData> callback) {
        // mCallback is assigned after super(...) because the callback reads dataList, which cannot
        // be referenced in the super call.
        super(requestBody, null);
        mCallback=new ICallback<List<String>>() {
            @Override
            public void onSuccess(List<String> strings) {

                handleResponse(strings);

            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
            public void handleResponse(List<String> result) {
                // Later entries are parsed but not passed on.
                if(dataList!=null&&dataList.size()>0){
                    callback.onSuccess(dataList.get(0));
                }else callback.onSuccess(null);

            }
        };
    }



    @Override
    protected Class<List<String>> getClassType() {
        // List<String> has no class literal, so null is returned here and the json2Object override
        // below does the decoding.
        return null;
    }

    @Override
    protected ResultJson<List<String>> json2Object(String json) {
        return EasyJSON.result2List(json, String.class);
    }

    @Override
    protected Response<ResultJson<List<String>>> parseNetworkResponse(NetworkResponse response) {
        Response<ResultJson<List<String>>> resultJson= super.parseNetworkResponse(response);
        if (resultJson!=null){
            if (resultJson.result!=null&&resultJson.result.data!=null)
                parseData(resultJson.result.data);
        }
        return resultJson;
    }
    private void parseData(List<String> items){
        if (items.size()==0) return;
        List<DeviceData> dataList=new ArrayList<>(items.size());
        for(String item:items){
            try {
                //逗号前为时间，逗号后为值
                DeviceData data=new DeviceData();
                // Only the first comma splits, so "100,25.5" gives time "100" and value "25.5".
                // Items without a comma are skipped.
                int index = item.indexOf(",");
                if (index == -1) continue;
                data.time = item.substring(0, index);
                data.value = item.substring(index + 1, item.length());//值

                dataList.add(data);
            }catch (Exception e){
                // Each item has its own try, so one bad item, such as a null string, is printed
                // and the rest still parse.
                e.printStackTrace();
            }

        }
        this.dataList=dataList;
    }

    @Override
    protected String getConfigUrl() {
        return "/data/single";
    }
}
