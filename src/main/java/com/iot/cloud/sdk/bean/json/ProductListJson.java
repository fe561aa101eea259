/*
 * Carries a list of Product entries in the field productList, its key.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.Product;
import java.util.ArrayList;

public class ProductListJson {
    public ArrayList<Product> productList;
}
