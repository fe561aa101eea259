/*
 * Fetches the user's product list, rewrites each product's productKey through
 * ProductKeyUtils.parseProductKeyQRCode, and passes the data to saveProductList, all inside
 * parseNetworkResponse before the response is returned. The caller's callback goes straight to the
 * base class.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.Product;
import com.iot.cloud.sdk.bean.json.ProductListJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.iot.cloud.sdk.json.ResultJson;
import com.iot.cloud.sdk.util.ProductKeyUtils;

public class ProductListRequest extends ApiRequest<ProductListJson> {

    public ProductListRequest(String requestBody, ICallback<ProductListJson> callback) {
        super(requestBody, callback);

    }

    @Override
    protected Class<ProductListJson> getClassType() {
        return ProductListJson.class;
    }

    @Override
    protected Response<ResultJson<ProductListJson>> parseNetworkResponse(NetworkResponse response) {
        Response<ResultJson<ProductListJson>> networkResponse = super.parseNetworkResponse(response);
        ResultJson<ProductListJson> resultObject = networkResponse.result;
        ProductListJson data = resultObject != null ? resultObject.data : null;

        if (resultObject != null && data != null) {
            // Each productKey is overwritten in place with its parsed form. Both saveProductList
            // and the delivered result share this data object, so they see the rewritten keys
            // rather than the raw ones from the server.
            for (Product product : data.productList) {
                product.productKey = ProductKeyUtils.parseProductKeyQRCode(product.productKey);
            }
            saveProductList(data);
        }
        return networkResponse;
    }

    @Override
    protected String getConfigUrl() {
        return "/personuser/productlist";
    }
}
