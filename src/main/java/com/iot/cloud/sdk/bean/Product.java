/*
 * Describes a product by id, name, category and icon strings. The numeric id alone decides
 * equality and hashing, while parceling and toString carry every field.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Product implements Parcelable, Serializable {
    private static final long serialVersionUID = -852774987853041254L;
    public static final String KEY = "product";
    public String productName;
    public int productId;
    @Deprecated
    public String productKey;
    /**
     * 产品种类
     */
    public String productCategory;
    /**
     * 产品小图标
     */
    public String productSmallIcon;
    /**
     * 产品大图标
     */
    public String productIcon;

    public Product() {
    }

    /**
     * Sets only the id, which is all that equals and hashCode look at.
     */
    public Product(int productId) {
        this.productId = productId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Product product = (Product) o;

        return productId == product.productId;
    }

    @Override
    public int hashCode() {
        // Returning the id itself keeps hashCode consistent with equals.
        return productId;
    }

    @Override
    public String toString() {
        return "Product{" +
                "productName='" + productName + '\'' +
                ", productId=" + productId +
                ", productKey='" + productKey + '\'' +
                ", productCategory='" + productCategory + '\'' +
                ", productSmallIcon='" + productSmallIcon + '\'' +
                ", productIcon='" + productIcon + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor, which reads name, id, key, category, small
        // icon and large icon in turn.
        dest.writeString(this.productName);
        dest.writeInt(this.productId);
        dest.writeString(this.productKey);
        dest.writeString(this.productCategory);
        dest.writeString(this.productSmallIcon);
        dest.writeString(this.productIcon);
    }

    protected Product(Parcel in) {
        this.productName = in.readString();
        this.productId = in.readInt();
        this.productKey = in.readString();
        this.productCategory = in.readString();
        this.productSmallIcon = in.readString();
        this.productIcon = in.readString();
    }

    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel source) {
            return new Product(source);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
}
