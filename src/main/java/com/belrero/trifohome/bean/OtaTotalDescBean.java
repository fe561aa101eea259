/*
 * Carries one update description: a data string, firmware and update version strings, and the same
 * OtaInfoBean text type that OtaHistoryBean uses.
 */
package com.belrero.trifohome.bean;

public class OtaTotalDescBean {
    private String data;
    private String firmware_version;
    private OtaHistoryBean.OtaBean.OtaInfoBean ota_info;
    private String ota_version;

    public String getData() {
        return data;
    }

    /**
     * The getter and setter use the name Firm_version while the backing field is firmware_version;
     * both read and write that one field.
     */
    public String getFirm_version() {
        return firmware_version;
    }

    public OtaHistoryBean.OtaBean.OtaInfoBean getOta_info() {
        return ota_info;
    }

    public String getOta_version() {
        return ota_version;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setFirm_version(String firm_version) {
        this.firmware_version = firm_version;
    }

    public void setOta_info(OtaHistoryBean.OtaBean.OtaInfoBean ota_info) {
        this.ota_info = ota_info;
    }

    public void setOta_version(String ota_version) {
        this.ota_version = ota_version;
    }

    @Override
    public String toString() {
        // Leaves firmware_version out of the printed text.
        return "OtaTotalDescBean{" +
                "data='" + data + '\'' +
                ", ota_version='" + ota_version + '\'' +
                ", ota_info=" + ota_info +
                '}';
    }
}
