/*
 * Holds a dock's firmware version and serial number as plain strings.
 */
package com.belrero.trifohome.bean.viva;

public class DockInfoBean {
    /**
     * 固件版本号
     */
    private String firmVersion = " ";
    /**
     * 序列号
     */
    private String serialNumber = " ";

    public String getFirmVersion() {
        return this.firmVersion;
    }

    public String getSerialNumber() {
        return this.serialNumber;
    }

    public void setFirmVersion(String firmVersion) {
        this.firmVersion = firmVersion;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
