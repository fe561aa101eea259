/*
 * Requests combined device report data and regroups it by timestamp. parseNetworkResponse takes
 * the per-key report lists from the response. parseReport splits each "time:value" string and
 * merges the entries into dataList, giving one CombinedDeviceData per distinct time that holds
 * every key's value for it. The success callback ignores its argument and hands the caller
 * dataList, so it depends on parsing having run first; Volley parses a response before delivering
 * it.
 */
package com.iot.cloud.sdk.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.CombinedDeviceData;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.TimeAndValue;
import com.iot.cloud.sdk.bean.json.CombinedTempReportDataJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.iot.cloud.sdk.json.ResultJson;
import com.iot.cloud.sdk.util.LogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 组合设备数据上报
 * */
public class CombinedDeviceDataRequest extends ApiRequest<CombinedTempReportDataJson>{

    /**
     * Filled only by parseReport and handed to the caller as is. It starts empty, so a response
     * with no total list or a failed parse yields an empty list, never null.
     */
    private List<CombinedDeviceData> dataList=new ArrayList<>();


    public CombinedDeviceDataRequest(String requestBody, ICallback<List<CombinedDeviceData>> callback) {
        // The wrapping callback reads the instance field dataList, which an anonymous class cannot
        // use inside the super(...) call, so null is passed up and mCallback is set right after.
        super(requestBody, null);
        mCallback = new ICallback<CombinedTempReportDataJson>() {
            @Override
            public void onSuccess(CombinedTempReportDataJson result) {

                handleResponse(result);

            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
            public void handleResponse(CombinedTempReportDataJson result) {
                callback.onSuccess(dataList);

            }
        };
    }

    @Override
    protected Class<CombinedTempReportDataJson> getClassType() {
        return CombinedTempReportDataJson.class;
    }

    @Override
    protected Response<ResultJson<CombinedTempReportDataJson>> parseNetworkResponse(NetworkResponse response) {
        Response<ResultJson<CombinedTempReportDataJson>> result= super.parseNetworkResponse(response);
        // Any exception, including a NullPointerException from a missing result, data or total, is
        // printed and swallowed. The parsed response is still returned, so the caller gets
        // whatever dataList holds.
        try {
            if (result.result.data.total!=null)
                parseReport(result.result.data.total);
        }catch(Exception e){
            e.printStackTrace();
        }
        return result;
    }

    private void parseReport(List<CombinedTempReportDataJson.PotReportDataTVJson> reports) {
        Gson gson=new Gson();
        // Each report's tv is read as a JSON array of strings, for example ["1:10","2:20"].
        Type type = new TypeToken<ArrayList<String>>() {}.getType();
       final List<List<TimeAndValue>> list=new ArrayList<>();
        if(reports!=null){
            for(CombinedTempReportDataJson.PotReportDataTVJson report : reports){
                // Gson returns null for a null tv, so such a report is skipped and adds no list.
                List<String> tempTimeAndValues =gson.fromJson(report.tv,type);
                List<TimeAndValue> tempTimeAndValue=new ArrayList<>();
                if(tempTimeAndValues!=null){
                    for (String tempString : tempTimeAndValues) {
                        // split has no limit here, so "12:30:5" gives time "12" and value "30" and
                        // drops the rest. An item without a colon throws on split[1]. This happens
                        // before any merging, so the catch in parseNetworkResponse leaves dataList
                        // empty.
                        String[] split = tempString.split(":");
                        TimeAndValue timeAndValue = new TimeAndValue();
                        timeAndValue.t = (split[0]);
                        timeAndValue.v = split[1];
                        // n carries the report's key k so the merge step below knows which key
                        // each value belongs to.
                        timeAndValue.n  = report.k;
                        tempTimeAndValue.add(timeAndValue);
                    }
                    list.add(tempTimeAndValue);
                }
            }
            LogUtils.e("TAG","key的数量"+list.size());
            // Merges all lists by time with a linear search of dataList, so cost grows with
            // entries times distinct times. Example: key a with ["1:10","2:20"] and key b with
            // ["1:30"] give tt 1 holding a=10 and b=30, then tt 2 holding a=20, in first-seen time
            // order.
            for(int i=0;i<list.size();i++){
                List<TimeAndValue> tempTimeAndValue= list.get(i);
                LogUtils.e("TAG","TimeAndValue的数量"+tempTimeAndValue.size());
                for(int j=0;j<tempTimeAndValue.size();j++){
                    TimeAndValue timeAndValue = tempTimeAndValue.get(j);
                    boolean has=false;
                    for(int k=0;k<dataList.size();k++) {
                        CombinedDeviceData data = dataList.get(k);
                        if (data.tt.equals(timeAndValue.t)) {
                            has=true;
                            if(data.dpv ==null)
                                data.dpv= new ArrayList<>();
                            CombinedDeviceData.KeyAndValue keyAndValue = new CombinedDeviceData.KeyAndValue();
                            keyAndValue.k = timeAndValue.n;
                            keyAndValue.v = timeAndValue.v;
                            data.dpv.add(keyAndValue);
                            break;
                        }
                    }
                    // No entry exists for this time yet, so a new one starts with this key's value
                    // as its first dpv item.
                    if (!has) {
                        CombinedDeviceData combinedDeviceData = new CombinedDeviceData();
                        combinedDeviceData.tt = timeAndValue.t;
                        combinedDeviceData.dpv = new ArrayList<>();
                        CombinedDeviceData.KeyAndValue keyAndValue = new CombinedDeviceData.KeyAndValue();
                        keyAndValue.k = timeAndValue.n;
                        keyAndValue.v = timeAndValue.v;
                        combinedDeviceData.dpv.add(keyAndValue);
                        dataList.add(combinedDeviceData);
                    }
                }
            }
            LogUtils.e("TAG","总的数量"+dataList.size());
        }
    }


    @Override
    protected String getConfigUrl() {
        return "/data/device/collection";
    }
}
