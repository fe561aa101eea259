/*
 * Groups OTA control settings into seven named OtaBean slots, m6, lucy, emma, viva, ollie, max and
 * maxwell, each with its own getter and setter. The nested OtaBean holds one slot's settings: a
 * version string, an enable value kept as a string, and a list of MAC strings.
 */
package com.belrero.trifohome.bean;

import java.util.List;

public class OtaControlBean {

    /**
     * Each slot stays null until its setter runs, so callers must check for null before reading a
     * slot's fields.
     */
    private OtaBean m6;
    private OtaBean lucy;
    private OtaBean emma;
    private OtaBean viva;
    private OtaBean ollie;
    private OtaBean max;
    private OtaBean maxwell;

    public OtaBean getEmma() {
        return emma;
    }

    public OtaBean getLucy() {
        return lucy;
    }

    public OtaBean getM6() {
        return m6;
    }

    public OtaBean getMax() {
        return max;
    }

    public OtaBean getMaxwell() {
        return maxwell;
    }

    public OtaBean getOllie() {
        return ollie;
    }

    public OtaBean getViva() {
        return viva;
    }

    public void setEmma(OtaBean emma) {
        this.emma = emma;
    }

    public void setLucy(OtaBean lucy) {
        this.lucy = lucy;
    }

    public void setM6(OtaBean m6) {
        this.m6 = m6;
    }

    public void setMax(OtaBean max) {
        this.max = max;
    }

    public void setMaxwell(OtaBean maxwell) {
        this.maxwell = maxwell;
    }

    public void setOllie(OtaBean ollie) {
        this.ollie = ollie;
    }

    public void setViva(OtaBean viva) {
        this.viva = viva;
    }

    /**
     * A static nested class, so instances can exist without an enclosing OtaControlBean; its three
     * fields are also null until set.
     */
    public static class OtaBean{
        private String dev_version;
        /**
         * Kept as a String, so callers compare text rather than a boolean; getMac_list returns the
         * stored list itself, not a copy.
         */
        private String enable_ota_control;
        private List<String> mac_list;

        public String getDev_version() {
            return dev_version;
        }

        public String getEnable_ota_control() {
            return enable_ota_control;
        }

        public List<String> getMac_list() {
            return mac_list;
        }

        public void setDev_version(String dev_version) {
            this.dev_version = dev_version;
        }

        public void setEnable_ota_control(String enable_ota_control) {
            this.enable_ota_control = enable_ota_control;
        }

        public void setMac_list(List<String> mac_list) {
            this.mac_list = mac_list;
        }
    }
}
