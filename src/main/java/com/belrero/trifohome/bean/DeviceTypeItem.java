/*
 * Describes one addable product through three fields set one at a time. imgId holds an image id as
 * an int, and every field stays 0 or null until it is set.
 */
package com.belrero.trifohome.bean;

/**
 * One product the user can add: its id, name and picture.
 */
public class DeviceTypeItem {

    private int productId;
    private String productName;
    private int imgId;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }
}
