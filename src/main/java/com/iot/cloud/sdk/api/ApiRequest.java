/*
 * Base class for JSON API requests. A subclass supplies the result class and either a URL path or
 * an absolute URL, and the constructors connect Volley's listeners to onSuccess and onError. init
 * must create the shared queue before request or requestSync can enqueue anything. A response body
 * is parsed into ResultJson by json2Object, and errno 100 alone reaches the callback's onSuccess.
 * Any other errno or transport failure becomes an ErrorMessage that is sent to onError and
 * reported through postError, and some codes also force a logout. Subclasses use the protected
 * helpers to keep the user and the product list in memory and, encrypted, in shared preferences.
 */
package com.iot.cloud.sdk.api;

import android.content.Context;

import com.iot.cloud.sdk.bean.EncryptData;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.Product;
import com.iot.cloud.sdk.bean.StringUser;
import com.iot.cloud.sdk.bean.User;
import com.iot.cloud.sdk.bean.json.ProductListJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.base.IErrorCallback;
import com.iot.cloud.sdk.common.Urls;
import com.android.volley.AuthFailureError;
import com.android.volley.ClientError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.iot.cloud.sdk.http.Request;
import com.iot.cloud.sdk.http.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.iot.cloud.sdk.http.toolbox.JsonRequest;
import com.iot.cloud.sdk.http.toolbox.Volley;
import com.iot.cloud.sdk.json.EasyJSON;
import com.iot.cloud.sdk.json.ResultJson;
import com.iot.cloud.sdk.report.SdkError;
import com.iot.cloud.sdk.util.CryptoUtils;
import com.iot.cloud.sdk.util.LogUtils;
import com.iot.cloud.sdk.util.SdkErrorUtils;
import com.iot.cloud.sdk.util.SerializeUtils;
import com.iot.cloud.sdk.util.SharedPreferencesUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ApiRequest<T> extends JsonRequest<ResultJson<T>> {

    /**
     * Both constructors pass this to the superclass, so every ApiRequest uses the same HTTP method
     * code.
     */
    public static final int METHOD = 1;
    //上下文
    private static Context sContext;
    // 请求队列
    private static RequestQueue sRequestQueue;
    // SDK错误记录
    private static SdkErrorUtils sSdkError;

    // 回调
    protected volatile ICallback<T> mCallback;

    // 同步锁
    private final Object mLock = new Object();
    // 使用泛型方式获取的解析类
    private Class<T> mClazz;
    // 请求头
    private Map<String, String> headerMap = new HashMap<>();

    /**
     * getAbsoluatelyUrl and getClassType call subclass overrides here, before the subclass's own
     * fields are initialised, so those overrides must not read subclass instance state.
     */
    public ApiRequest(String requestBody, ICallback<T> callback) {
        super(METHOD, requestBody);
        setShouldCache(false);
        mUrl = getAbsoluatelyUrl();
        mClazz = getClassType();
        mCallback = callback;
        // Derived from mUrl, so it must come after mUrl is assigned.
        mDefaultTrafficStatsTag = Request.findDefaultTrafficStatsTag(mUrl);
        setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onError(error);
            }
        });
        setListener(new Response.Listener<ResultJson<T>>() {
            @Override
            public void onResponse(ResultJson<T> response) {
                onSuccess(response);
            }
        });
    }

    /**
     * The superclass receives requestBody, and mUrl is set to absoluteUrl, the URL used from here
     * on.
     */
    public ApiRequest(String requestBody, String absoluteUrl, ICallback<T> callback) {
        // getAbsoluatelyUrl is not called here, so getUrlPrefix and getConfigUrl have no effect on
        // this instance's URL.
        super(METHOD, requestBody);
        setShouldCache(false);
        this.mUrl = absoluteUrl;
        mClazz = getClassType();
        mCallback = callback;
        mDefaultTrafficStatsTag = Request.findDefaultTrafficStatsTag(mUrl);
        setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onError(error);
            }
        });
        setListener(new Response.Listener<ResultJson<T>>() {
            @Override
            public void onResponse(ResultJson<T> response) {
                onSuccess(response);
            }
        });
    }

    /**
     * Replaces the static queue, and later request and requestSync calls use the new one.
     */
    public static void init(Context context) {
        sRequestQueue = Volley.newRequestQueue(context);
    }

    /**
     * postError calls sSdkError.postSdkError for the listed server codes and for -1 and -2, so
     * this must be set before any such response arrives.
     */
    static void setSdkError(SdkErrorUtils sdkError) {
        sSdkError = sdkError;
    }

    static void setContext(Context context) {
        sContext = context;
    }

    @Override
    public void cancel() {
        // The callback is cleared under mLock after super.cancel. onSuccess and onError copy the
        // volatile field to a local first, so a delivery that has already read it still completes,
        // while any later delivery returns early.
        super.cancel();
        synchronized (mLock) {
            mCallback = null;
        }
    }

    @Override
    public byte[] getBody() {
        // Logs the URL and the body each time the body is requested.
        LogUtils.e("请求地址" + mUrl);
        LogUtils.e("请求体" + getRequestBody());
        return super.getBody();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The same map is returned on every call, with Content-Type written into it again each
        // time.
        headerMap.put("Content-Type", "application/json");
        return headerMap;
    }

    @Override
    protected Response<ResultJson<T>> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString;
            try {
                // Decodes with the charset named in the response headers and falls back to the
                // platform default if that charset is unsupported.
                jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            } catch (UnsupportedEncodingException e) {
                jsonString = new String(response.data);
            }

            LogUtils.e("响应体地址" + getUrl());
            LogUtils.e("请求体" + getRequestBody());
            LogUtils.e("响应体" + jsonString);
            return Response.success(json2Object(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
            ResultJson<T> result = new ResultJson<T>();
            ResultJson.Res res = new ResultJson.Res();
            result.res = res;
            res.errno = -10000;
            res.errmsg = "data resolve error";
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        }
    }

    protected String getAbsoluatelyUrl() {
        return getUrlPrefix() + getConfigUrl();
    }

    protected String getUrlPrefix() {
        return Urls.getUrlPrefix();
    }

    /**
     * json2Object passes this class to EasyJSON as the type of the data field.
     */
    protected abstract Class<T> getClassType();

    protected abstract String getConfigUrl();

    /**
     * Throws IllegalArgumentException if init has not created the queue yet.
     */
    public void request() {
        if (sRequestQueue == null) {
            throw new IllegalArgumentException("you need init SDK first");
        }
        sRequestQueue.add(this);
    }

    public void requestSync() {
        if (sRequestQueue == null) {
            throw new IllegalArgumentException("you need init SDK first");
        }
        sRequestQueue.addSync(this);
    }

    public void request(boolean isSync) {
        if (isSync) {
            requestSync();
        } else {
            request();
        }
    }

    /**
     * For example, errno 100 calls onSuccess with the data. Errno -212 calls onError, is reported
     * to sSdkError by postError, and triggers a logout in handleError. A null result or missing
     * res becomes -1002 "sdk error" and skips handleError.
     */
    private void onSuccess(ResultJson<T> resultObject) {
        ICallback<T> callback = this.mCallback;
        if (callback == null) {
            return;
        }
        if (resultObject != null && resultObject.res != null) {
            ResultJson.Res res = resultObject.res;
            if (res.errno == 100) {
                callback.onSuccess(resultObject.data);
            } else {
                ErrorMessage errorMessage = ErrorMessage.create(res.errno, res.errmsg);
                callback.onError(errorMessage);
                postError(errorMessage);
                handleError(errorMessage);
            }
        } else {
            ErrorMessage errorMessage = ErrorMessage.create(-1002, "sdk error");
            callback.onError(errorMessage);
            postError(errorMessage);
        }
    }

    /**
     * NoConnectionError is a subclass of Volley's NetworkError but is tested first, so a missing
     * connection maps to -1001, not -1003. postError's switch does not list -1001, -1002 or -1003,
     * so only the test listener sees these errors.
     */
    private void onError(VolleyError error) {
        try {
            error.printStackTrace();
        } catch (Exception e) {
            // ignore
        }
        IErrorCallback callback = this.mCallback;
        if (callback == null) {
            return;
        }
        if (error instanceof NoConnectionError || error instanceof TimeoutError) {
            ErrorMessage errorMessage = ErrorMessage.create(-1001, "network connect fail!");
            callback.onError(errorMessage);
            postError(errorMessage);
        } else if (error instanceof ClientError
                || error instanceof NetworkError
                || error instanceof ServerError
                || error instanceof AuthFailureError) {
            ErrorMessage errorMessage = ErrorMessage.create(-1003, "server error");
            callback.onError(errorMessage);
            postError(errorMessage);
        } else {
            ErrorMessage errorMessage = ErrorMessage.create(-1002, error.getMessage());
            callback.onError(errorMessage);
            postError(errorMessage);
        }
    }

    // 登录状态失效时通知退出
    private void handleError(ErrorMessage message) {
        // Runs only for server errno values from onSuccess, never for transport errors.
        if (message.getCode() == -220
                || message.getCode() == -212
                || message.getCode() == -106) {
            IotCloudSDK.logoutForNotice();
        }
    }

    protected void setUser(User user) {
        IotCloudSDK.setUser(user);
    }

    /**
     * Does nothing if the list is null or empty. Otherwise it collects the product ids in list
     * order and publishes them in memory, then stores the serialised list encrypted under
     * "product". Exceptions are printed and swallowed, so the in-memory list can change even when
     * saving fails.
     */
    protected synchronized void saveProductList(ProductListJson productListJson) {
        if (productListJson != null && productListJson.productList != null && productListJson.productList.size() > 0) {
            try {
                ArrayList<Integer> ids = new ArrayList<Integer>();
                for (Product product : productListJson.productList) {
                    ids.add(product.productId);
                }
                setProductList(productListJson.productList, ids);

                EncryptData productSaveStr = CryptoUtils.getInstance(IotCloudSDK.getContext()).aesEncrypt("product",
                        SerializeUtils.object2String(productListJson.productList));
                SharedPreferencesUtils.save(IotCloudSDK.getContext(), "product", productSaveStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void setProductList(ArrayList<Product> productList, ArrayList<Integer> ids) {
        IotCloudSDK.setProductIds(ids);
        IotCloudSDK.setProductList(productList);
    }

    /**
     * Returns true only if the callback's onSuccess ran before getProductList returned. An error
     * callback or a thrown exception leaves the result false.
     */
    private boolean getProductList(User user) {
        final boolean[] isSuccess = {false};
        try {
            IotCloudSDK.getSyncDeviceManager().getProductList(new ICallback<List<Product>>() {
                @Override
                public void onError(ErrorMessage errorMessage) {
                    isSuccess[0] = false;
                }

                @Override
                public void onSuccess(List<Product> resultObject) {
                    isSuccess[0] = true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess[0];
    }

    /**
     * The user is set in memory first, so a failure in encryption or saving still leaves the
     * in-memory user in place.
     */
    private void saveUser(User user) {
        try {
            setUser(user);
            /*加密*/
            EncryptData userEncrypt = CryptoUtils.getInstance(IotCloudSDK.getContext()).aesEncrypt("user", SerializeUtils
                    .object2String(user));
            SharedPreferencesUtils.save(IotCloudSDK.getContext(), "user", userEncrypt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when errno is 100 and data is present. A user for which isNull is true makes the
     * whole response null. Otherwise the user is saved and the product list fetched. If that fetch
     * does not succeed, errno becomes -10000 and errmsg becomes "data resolve error", so the
     * caller sees an error even though the user was already saved.
     */
    protected Response<ResultJson<StringUser>> onGetUser(Response<ResultJson<StringUser>> response) {
        if (response == null) {
            return null;
        }
        if (response.result != null && response.result.res != null && response.result.res.errno == 100) {
            if (response.result.data != null) {
                User user = response.result.data.toUser();
                if (user.isNull()) {
                    return null;
                }
                saveUser(user);
                /*判断获取产品*/
                if (!getProductList(user)) {
                    response.result.res.errno = -10000;
                    response.result.res.errmsg = "data resolve error";
                }
            }
        }
        return response;
    }

    protected void onlySaveUser(User user) {
        saveUser(user);
    }

    protected ResultJson<T> json2Object(String jsonString) {
        return EasyJSON.result2Object(jsonString, mClazz);
    }

    /**
     * Returns null when the response or its result is null.
     */
    public T getResponseData(Response<ResultJson<T>> response) {
        if (response != null && response.result != null) {
            return response.result.data;
        }
        return null;
    }

    /**
     * The test listener receives every error, and only the codes listed below are forwarded to
     * sSdkError.
     */
    private void postError(ErrorMessage errorMessage) {

        if (IotCloudSDK.sListener != null) {
            IotCloudSDK.sListener.onTestErrorMessage(errorMessage);
        }

        // The API name is the URL without the dynamic base, e.g. base + "/user/login" gives
        // "/user/login"; any URL containing "/app/update" gets a fixed label instead.
        String apiName = getUrl().replace(Urls.getDynamicBaseUrl(), "");
        if (apiName.contains("/app/update")) {
            apiName = "app更新";
        }
        SdkError error;
        switch (errorMessage.getCode()) {
            // 各个接口返回的错误码
            case -401:
            case -400:
            case -393:
            case -392:
            case -391:
            case -390:
            case -380:
            case -370:
            case -361:
            case -360:
            case -349:
            case -347:
            case -346:
            case -345:
            case -331:
            case -330:
            case -312:
            case -311:
            case -304:
            case -253:
            case -252:
            case -242:
            case -241:
            case -240:
            case -230:
            case -220:
            case -216:
            case -215:
            case -213:
            case -212:
            case -206:
            case -205:
            case -203:
            case -106:
            case -105:
            case -104:
            case -103:
            case -102:
            case -101:
            case -100:
                // Each listed server code is reported with its own value as errorNo.
                error = SdkError.createError(apiName, errorMessage.getCode());
                sSdkError.postSdkError(error);
                break;
            case -2:
            case -1:
                //网络问题
                error = SdkError.createError(apiName, 480);
                sSdkError.postSdkError(error);
                break;
            default:
                break;
        }
    }
}
