/*
 * Base class for POST requests that send a form-encoded body and turn the response text into a
 * ResultString<T>, using the class that the subclass supplies. The URL is the dynamic base plus
 * the subclass path, or a URL passed in directly. init must run first: it fills the static queue
 * that request and requestSync depend on. Parsed results go to onSuccess and transport failures to
 * onError; both forward to the ICallback, a test listener and the SdkErrorUtils reporter. Helpers
 * keep the user and product list in IotCloudSDK and store them AES-encrypted in shared
 * preferences.
 */
package com.iot.cloud.sdk.api;

import android.content.Context;

import com.iot.cloud.sdk.report.SdkError;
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
import com.iot.cloud.sdk.http.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.iot.cloud.sdk.http.toolbox.JsonRequest;
import com.iot.cloud.sdk.http.toolbox.Volley;
import com.iot.cloud.sdk.json.EasyJSON;
import com.iot.cloud.sdk.json.ResultString;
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

public abstract class ApiStringRequest<T> extends JsonRequest<ResultString<T>> {
    /**
     * HTTP method code passed to the superclass by both constructors; Volley numbers POST as 1.
     */
    public static final int METHOD = 1;
    /**
     * Guards only the clearing of mCallback in cancel; code that calls the callback reads the
     * volatile field once into a local instead of taking this lock.
     */
    private final Object mLock = new Object();
    private static RequestQueue sRequestQueue;
    /**
     * Receives reports from postError; it must be set through setSdkError before any listed error
     * code reaches postError.
     */
    private static SdkErrorUtils sSdkError;
    private static Context sContext;
    private Class<T> mClazz;
    private Map<String, String> headerMap = new HashMap<>();

    protected volatile ICallback<T> mCallback;

    static void setContext(Context context) {
        sContext = context;
    }

    static void setSdkError(SdkErrorUtils sdkError) {
        sSdkError = sdkError;
    }

    /**
     * Builds the URL from getUrlPrefix plus getConfigUrl. getConfigUrl and getClassType run inside
     * this constructor, before subclass field initializers, so overrides must not read subclass
     * instance fields.
     */
    public ApiStringRequest(String requestBody, ICallback<T> callback) {
        super(METHOD, requestBody);
        setShouldCache(false);
        mUrl = getAbsoluatelyUrl();
        mClazz = getClassType();
        mCallback = callback;
        // Recomputed because mUrl was replaced after super() built the tag.
        mDefaultTrafficStatsTag = findDefaultTrafficStatsTag(mUrl);
        setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onError(error);
            }
        });
        setListener(new Response.Listener<ResultString<T>>() {
            @Override
            public void onResponse(ResultString<T> response) {
                onSuccess(response);
            }
        });

    }

    /**
     * Uses the given URL as is, so getUrlPrefix and getConfigUrl are not consulted, but
     * getClassType still runs here.
     */
    public ApiStringRequest(String requestBody, String url, ICallback<T> callback) {
        super(METHOD, requestBody);
        setShouldCache(false);
        mUrl = url;
        mClazz = getClassType();
        mCallback = callback;
        mDefaultTrafficStatsTag = findDefaultTrafficStatsTag(mUrl);
        setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onError(error);
            }
        });
        setListener(new Response.Listener<ResultString<T>>() {
            @Override
            public void onResponse(ResultString<T> response) {
                onSuccess(response);
            }
        });
    }

    public static void init(Context context) {
        sRequestQueue = Volley.newRequestQueue(context);
    }

    /**
     * true goes through the queue's addSync, false through the ordinary add.
     */
    public void request(boolean isSync) {
        if (isSync) {
            requestSync();
        } else {
            request();
        }
    }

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

    protected abstract String getConfigUrl();

    protected abstract Class<T> getClassType();

    /**
     * Plain concatenation with no separator added, so the slash must come from either the prefix
     * or the configured path.
     */
    protected String getAbsoluatelyUrl() {
        return getUrlPrefix() + getConfigUrl();
    }

    protected String getUrlPrefix() {
        return Urls.getDynamicBaseUrl();
    }

    @Override
    public void cancel() {
        super.cancel();
        // Once this is cleared, onSuccess and onError find no callback and return without
        // delivering or reporting anything.
        synchronized (mLock) {
            mCallback = null;
        }
    }

    @Override
    protected Response<ResultString<T>> parseNetworkResponse(NetworkResponse response) {
        LogUtils.e("原始数据", "parseNetworkResponse: " + response);
        try {
            String jsonString;
            try {
                // Decodes with the charset named in the response headers; an unsupported name
                // falls back to the platform default charset.
                jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            } catch (UnsupportedEncodingException e) {
                jsonString = new String(response.data);
            }
            LogUtils.e("响应体地址" + getUrl());
            LogUtils.e("请求体" + getRequestBody());
            LogUtils.e("响应体" + jsonString);
            return Response.success(json2ObjectStr(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
            ResultString<T> result = new ResultString<>();
            result.code = -10000;
            result.msg = "data resolve error";
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        }
    }


    @Override
    public byte[] getBody() {
        LogUtils.e("请求地址" + mUrl);
        LogUtils.e("请求体" + getRequestBody());
        return super.getBody();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The same map instance is returned on every call, with Content-Type rewritten each time.
        headerMap.put("Content-Type", "application/x-www-form-urlencoded");
        return headerMap;
    }


    /**
     * Null-safe unwrap for callers holding a response directly; yields null when the response or
     * its result is missing.
     */
    public T getResponseData(Response<ResultString<T>> resultStringResponse) {
        if (resultStringResponse != null && resultStringResponse.result != null) {
            return resultStringResponse.result.data;
        } else {
            return null;
        }
    }

    protected ResultString<T> json2ObjectStr(String json) {
        return EasyJSON.result2ObjectStrOpen(json, mClazz);
    }

    /**
     * Null or empty lists change nothing. Otherwise ids are gathered in list order, both lists go
     * to IotCloudSDK, and then the list is serialized, encrypted under the product key and stored.
     * Exceptions are only printed, so the in-memory update stays even when storing fails.
     */
    protected synchronized void saveProductList(ProductListJson productListJson) {
        if (productListJson == null || productListJson.productList == null
                || productListJson.productList.size() <= 0) {
            return;
        }
        try {
            ArrayList<Integer> productIds = new ArrayList<>();
            for (Product product : productListJson.productList) {
                productIds.add(product.productId);
            }
            setProductList(productListJson.productList, productIds);
            EncryptData encryptData = CryptoUtils.getInstance(IotCloudSDK.getContext()).aesEncrypt("product",
                    SerializeUtils.object2String(productListJson.productList));
            SharedPreferencesUtils.save(IotCloudSDK.getContext(), "product", encryptData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setProductList(ArrayList<Product> productList, ArrayList<Integer> productListKeys) {
        IotCloudSDK.setProductIds(productListKeys);
        IotCloudSDK.setProductList(productList);
    }

    protected void setUser(User user) {
        IotCloudSDK.setUser(user);
    }

    private void handleError(ErrorMessage message) {
        // Only these two codes log the user out; onSuccess calls this for non-zero server codes
        // only, after the callback and postError.
        if (message.getCode() == -220 || message.getCode() == -212) {
            IotCloudSDK.logoutForNotice();
        }
    }

    private void onError(VolleyError error) {
        try {
            error.printStackTrace();
        } catch (Exception e) {
        }
        ErrorMessage message;
        IErrorCallback callback = mCallback;
        // Without a callback, whether it was never set or was cleared by cancel, the error is
        // neither delivered nor reported.
        if (callback == null) {
            return;
        }
        // In Volley, NoConnectionError is a subclass of NetworkError, so this check must stay
        // first for it to map to -1001 rather than -1003.
        if (error instanceof NoConnectionError || error instanceof TimeoutError) {
            message = ErrorMessage.create(-1001, "network connect fail!");
            callback.onError(message);
            postError(message);
        } else if (error instanceof ClientError || error instanceof NetworkError || error instanceof ServerError ||
                error instanceof AuthFailureError) {
            message = ErrorMessage.create(-1003, "server error");
            callback.onError(message);
            postError(message);
        } else {
            // Every other VolleyError type becomes -1002 and carries the exception's own message.
            message = ErrorMessage.create(-1002, error.getMessage());
            callback.onError(message);
            postError(message);
        }
    }

    private void postError(ErrorMessage errorMessage) {
        //测试用
        IotCloudSDK.OnErrorMessageListener listener = IotCloudSDK.sListener;
        // The test listener sees every error, whatever its code, before the reporting filter
        // below.
        if (listener != null) {
            listener.onTestErrorMessage(errorMessage);
        }
        //上报错误数据
        String api = getUrl().replace(Urls.getDynamicBaseUrl(), "");
        if (api.contains("/app/update")) {
            api = "app更新";
        }
        // Only the listed server codes are reported under their own value. -1 and -2 are folded
        // into 480, and every other code, including the local -1001, -1002, -1003 and -10000, is
        // not reported at all.
        switch (errorMessage.getCode()) {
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
            case -100: {
                SdkError sdkError = SdkError.createError(api, errorMessage.getCode());
                sSdkError.postSdkError(sdkError);
                break;
            }
            case -2:
            case -1: {
                // network level errors are reported under a single code
                SdkError sdkError = SdkError.createError(api, 480);
                sSdkError.postSdkError(sdkError);
                break;
            }
            default:
                break;
        }
    }

    private void onSuccess(ResultString<T> result) {
        ErrorMessage message;
        ICallback<T> callback = mCallback;
        if (callback == null) {
            return;
        }
        // A null result is reported as -1002.
        if (result == null) {
            message = ErrorMessage.create(-1002, "sdk error");
            callback.onError(message);
            postError(message);
        } else {
            // Code 0 is the only success; any other code, for example -10000 from a parse failure,
            // goes to onError, postError and handleError in that order.
            if (result.code != 0) {
                message = ErrorMessage.create(result.code, result.msg);
                callback.onError(message);
                postError(message);
                handleError(message);
            } else {
                callback.onSuccess(result.data);
            }
        }
    }

    /**
     * Stores the user in memory and in encrypted preferences, without the product-list fetch that
     * onGetUser adds.
     */
    protected void onlySaveUser(User user) {
        saveUser(user);
    }

    /**
     * Returns null for a null response or for a user whose isNull is true. A result that is
     * missing, has no msg, has a code other than 100, or has code 100 with null data passes
     * through unchanged. Otherwise the user is saved and the product list fetched; if that fetch
     * does not report success, the result is rewritten to -10000 with the parse-error message.
     */
    protected Response<ResultString<StringUser>> onGetUser(Response<ResultString<StringUser>> response) {
        if (response == null) {
            return null;
        }
        ResultString<StringUser> result = response.result;
        if (result == null || result.msg == null) {
            return response;
        }
        if (result.code != 100) {
            return response;
        } else if (result.data != null) {
            User user = result.data.toUser();
            if (user.isNull()) {
                return null;
            }
            saveUser(user);
            if (!getProductList(user)) {
                response.result.code = -10000;
                response.result.msg = "data resolve error";
            }
        }
        return response;
    }


    /**
     * Sets the user in IotCloudSDK first, then serializes it, encrypts it under the user key and
     * stores it; a storing failure is printed and the in-memory user stays set.
     */
    private void saveUser(User user) {

        try {
            setUser(user);
            EncryptData encryptData = CryptoUtils.getInstance(IotCloudSDK.getContext()).aesEncrypt("user",
                    SerializeUtils.object2String(user));
            SharedPreferencesUtils.save(IotCloudSDK.getContext(), "user", encryptData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean getProductList(User user) {
        // The one-element array lets the anonymous callback write the outcome. It is read as soon
        // as getProductList returns, so it is true only if onSuccess ran before that point; a
        // later callback, an error or a thrown exception all give false.
        final boolean[] result = {false};
        try {
            IotCloudSDK.getSyncDeviceManager().getProductList(new ICallback<List<Product>>() {
                @Override
                public void onError(ErrorMessage errorMessage) {
                    result[0] = false;
                }

                @Override
                public void onSuccess(List<Product> object) {
                    result[0] = true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result[0];
    }
}
