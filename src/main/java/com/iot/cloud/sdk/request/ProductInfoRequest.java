/*
 * Fetches product information and hands the caller the product object from the parsed
 * GetProductInfoJson. parseNetworkResponse runs the base parse, then replaces the product's
 * productKey with the value returned by ProductKeyUtils.parseProductKeyQRCode, so the callback
 * receives the converted key rather than the raw one. Errors are forwarded unchanged through the
 * adapter callback.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.Product;
import com.iot.cloud.sdk.bean.json.GetProductInfoJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.iot.cloud.sdk.json.ResultJson;
import com.iot.cloud.sdk.util.ProductKeyUtils;

/**
 * 获取产品信息
 */

public class ProductInfoRequest extends ApiRequest<GetProductInfoJson> {

    public ProductInfoRequest(String requestBody, final ICallback<Product> callback) {
        super(requestBody, new ICallback<GetProductInfoJson>() {
            @Override
            public void onSuccess(GetProductInfoJson dataJson) {
                // Null data gives onSuccess(null); a present data object passes its product on as
                // is.
                if (dataJson != null) {
                    callback.onSuccess(dataJson.product);
                } else {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                callback.onError(errorMessage);
            }
        });
    }

    @Override
    protected String getConfigUrl() {
        return "/personuser/get/product/info";
    }

    @Override
    protected Class<GetProductInfoJson> getClassType() {
        return GetProductInfoJson.class;
    }

    @Override
    protected Response<ResultJson<GetProductInfoJson>> parseNetworkResponse(NetworkResponse response) {
        Response<ResultJson<GetProductInfoJson>> result = super.parseNetworkResponse(response);
        ResultJson<GetProductInfoJson> resultJson = result.result;
        // Only a non-null result body with data triggers the key conversion; otherwise the base
        // result is returned as parsed.
        GetProductInfoJson dataJson = resultJson != null ? resultJson.data : null;
        if (resultJson != null && dataJson != null) {
            Product product=dataJson.product;
            // The key is overwritten in place on the same Product instance that is later passed to
            // the callback.
            product.productKey= ProductKeyUtils.parseProductKeyQRCode(product.productKey);
        }

        return result;
    }
}
