/*
 * Pairs a contact type string with its value. The type starts as CustomType.email, so a fresh bean
 * reads "email" with null info.
 */
package com.belrero.trifohome.bean;

public class CustomerTypeBean {
    private String customerType = CustomType.email;
    private String customerInfo;

    public String getCustomerInfo() {
        return customerInfo;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerInfo(String customerInfo) {
        this.customerInfo = customerInfo;
    }

    /**
     * Any string is stored, including ones that are not CustomType values.
     */
    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    @Override
    public String toString() {
        return "CustomerTypeBean{" +
                "customerInfo='" + customerInfo + '\'' +
                ", customerType='" + customerType + '\'' +
                '}';
    }

    /**
     * String tags for the customerType field; compare them with equals, since they are String
     * values.
     */
    public interface CustomType {
        String email = "email";
        String phone = "phone";
        String title = "title";
        String cancel = "cancel";
    }
}
