/*
 * Holds five string fields of a received message: dname, dpkey, confvalue, curvalue and mac. Each
 * has a plain getter and setter, none is checked or derived from another, and all are null until
 * set. toString prints them in a different order from the declarations, with dname last, and wraps
 * each in single quotes, so an unset value shows as 'null'.
 */
package com.belrero.trifohome.bean;

public class JsonJpushContentReceiverBean {
    private String dname;
    private String dpkey;
    private String confvalue;
    private String curvalue;
    private String mac;

    public String getConfvalue() {
        return confvalue;
    }

    public String getCurvalue() {
        return curvalue;
    }

    public String getDname() {
        return dname;
    }

    public String getDpkey() {
        return dpkey;
    }

    public String getMac() {
        return mac;
    }

    public void setConfvalue(String confvalue) {
        this.confvalue = confvalue;
    }

    public void setCurvalue(String curvalue) {
        this.curvalue = curvalue;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public void setDpkey(String dpkey) {
        this.dpkey = dpkey;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    @Override
    public String toString() {
        return "JsonJpushContentReceiverBean{" +
                "dpkey='" + dpkey + '\'' +
                ", confvalue='" + confvalue + '\'' +
                ", curvalue='" + curvalue + '\'' +
                ", mac='" + mac + '\'' +
                ", dname='" + dname + '\'' +
                '}';
    }
}
