package com.belrero.trifohome.bean;

/**
 * One line of the robot information list: label, value and whether it opens more.
 */
public class NetInfoItem {
    private String infoName;
    private String infoValue;
    private boolean arrow;

    public String getInfoName() {
        return infoName;
    }

    public void setInfoName(String infoName) {
        this.infoName = infoName;
    }

    public String getInfoValue() {
        return infoValue;
    }

    public void setInfoValue(String infoValue) {
        this.infoValue = infoValue;
    }

    public void setArrow(boolean arrow) {
        this.arrow = arrow;
    }

    public boolean hasArrow() {
        return arrow;
    }
}
