/*
 * Pairs an SSID string with an int count through plain accessors; the string stays null until set,
 * and toString then prints it as 'null'.
 */
package com.belrero.trifohome.bean;

public class EmmaSsidBean {

    private String emmaSsid;
    private int emmaCount;

    public int getEmmaCount() {
        return emmaCount;
    }

    public String getEmmaSsid() {
        return emmaSsid;
    }

    public void setEmmaCount(int emmaCount) {
        this.emmaCount = emmaCount;
    }

    public void setEmmaSsid(String emmaSsid) {
        this.emmaSsid = emmaSsid;
    }

    @Override
    public String toString() {
        return "EmmaSsidBean{" +
                "emmaCount=" + emmaCount +
                ", emmaSsid='" + emmaSsid + '\'' +
                '}';
    }
}
