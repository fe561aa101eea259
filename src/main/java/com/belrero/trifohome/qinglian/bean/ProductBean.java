package com.belrero.trifohome.qinglian.bean;

import com.iot.cloud.sdk.bean.Product;

import java.io.Serializable;

/**
 * A product the cloud offers for setup: the app-side copy of the SDK's Product.
 */
public class ProductBean implements Serializable {
    public int productId;
    public String productName;

    public ProductBean(Product product) {
        this.productId = product.productId;
        this.productName = product.productName;
    }
}
