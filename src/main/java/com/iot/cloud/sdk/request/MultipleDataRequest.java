/*
 * Requests several reported values and returns them as DeviceData entries in reverse server order.
 * parseNetworkResponse passes the decoded response to parseDataList, which splits each
 * "time:value" string, reverses the list and stores it in dataList. The success callback then
 * hands dataList to the caller.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.DeviceData;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.json.DeviceDataListJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.iot.cloud.sdk.json.ResultJson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 获取多个数据上报的值
 * */
public class MultipleDataRequest extends ApiRequest<DeviceDataListJson>{

    /**
     * Starts empty, so a response with no items still gives the caller an empty list.
     */
    private  List<DeviceData> dataList=new ArrayList<>();

    public MultipleDataRequest(String requestBody, ICallback<List<DeviceData>> callback) {
        // The callback reads dataList, an instance field that cannot be used in the super call, so
        // it is assigned to mCallback afterwards.
        super(requestBody, null);
        mCallback=new ICallback<DeviceDataListJson>() {
            @Override
            public void onSuccess(DeviceDataListJson result) {
                handleResponse(result);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
            public void handleResponse(DeviceDataListJson result) {
                // A null result gives the caller a fresh empty list, not null.
                if (result!=null) {
                    callback.onSuccess(dataList);
                }else callback.onSuccess(new ArrayList<>());

            }
        };
    }



    @Override
    protected Class<DeviceDataListJson> getClassType() {
        return DeviceDataListJson.class;
    }

    @Override
    protected Response<ResultJson<DeviceDataListJson>> parseNetworkResponse(NetworkResponse response) {
        Response<ResultJson<DeviceDataListJson>> resultJson= super.parseNetworkResponse(response);
        if (resultJson!=null){
            if (resultJson.result!=null&&resultJson.result.data!=null)
                parseDataList(resultJson.result.data);
        }
        return resultJson;
    }
    private void parseDataList(DeviceDataListJson data){
        if (data!=null&&data.data!=null&&data.data.size()!=0){
            // This local dataList shadows the field, and the field changes only at the final
            // assignment.
            List<DeviceData> dataList=new ArrayList<>(data.data.size());
            // The try wraps the whole loop. An exception, such as one from a null item, stops the
            // loop and skips the reverse, and the partial list is still stored below.
            try {
                for(String item:data.data){
                    DeviceData deviceData=new DeviceData();
                    //获取:的索引
                    int index=item.indexOf(":");
                    // Items with no colon are skipped. Only the first colon splits, so "12:30:5"
                    // gives time "12" and value "30:5".
                    if (index==-1) continue;
                    deviceData.time=item.substring(0,index);//时间
                    deviceData.value=item.substring(index+1,item.length());//值
                    dataList.add(deviceData);
                }
                // Example: ["1:a","2:b"] is delivered as time 2 first, then time 1.
                Collections.reverse(dataList);
            }catch (Exception e){

            }
            this.dataList=dataList;
        }
    }

    @Override
    protected String getConfigUrl() {
        return "/data/multiple";
    }
}
