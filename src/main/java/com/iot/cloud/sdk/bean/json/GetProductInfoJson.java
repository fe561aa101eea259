/*
 * Carries one Product in the field product, which names its JSON key.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.Product;

public class GetProductInfoJson {
    public Product product;
}
