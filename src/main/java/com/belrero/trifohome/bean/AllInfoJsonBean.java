/*
 * Holds one snapshot of robot status in twenty fields, each with a plain getter and setter that
 * store and return the value without any check. Eighteen fields are strings; charging_base_state
 * and suction_nozzle_state are ints. Only donot_disturb_state and the two ints start with a value,
 * so every other getter returns null until its setter is called. The fields have snake_case names
 * and no annotations, and toString prints all of them in declaration order on one line.
 */
package com.belrero.trifohome.bean;

public class AllInfoJsonBean {
    String clean_state;
    String clean_area;
    String clean_time;
    String battery;
    String ssid;
    String ip_addr;
    String mac;
    String blower;
    String manual_blower;
    /**
     * Holds the errors as one string, not a list, so any split into separate codes happens outside
     * this class.
     */
    String error_list;
    String clean_mode;
    String wait_restart_clean; //机器是否处于低电状态，1表示在低电状态
    String current_map_id;
    String reloc_status;
    String clean_type;
    /**
     * Starts as "0", so getDonot_disturb_state returns "0" rather than null when nothing has been
     * set.
     */
    String donot_disturb_state = "0"; //默认机器没有处于免打扰模式，0：没有；1：处于
    String mopping_status; //拖地参数设定值
    /**
     * An int, unlike most fields, so an unset value reads as 0, which the comment above gives as
     * not charging.
     */
    int charging_base_state = 0; //扫地机是否在充电座状态判断，0：不充电 1：充电
    /**
     * A String, while charging_base_state is an int, so compare this one with "1" and not with 1.
     */
    String charging_base_connect_state; //扫地机与充电座连接状态  0 : 没有连接  1:连接
    int suction_nozzle_state = 0; //0 : 不使用地拖功能 1 : 使用地拖功能


    /**
     * Returns null until setError_list is called.
     */
    public String getError_list() {
        return error_list;
    }

    public void setError_list(String error_list) {
        this.error_list = error_list;
    }

    public String getClean_mode() {
        return clean_mode;
    }

    public void setClean_mode(String clean_mode) {
        this.clean_mode = clean_mode;
    }

    public String getWait_restart_clean() {
        return wait_restart_clean;
    }

    public void setWait_restart_clean(String wait_restart_clean) {
        this.wait_restart_clean = wait_restart_clean;
    }

    public String getCurrent_map_id() {
        return current_map_id;
    }

    public void setCurrent_map_id(String current_map_id) {
        this.current_map_id = current_map_id;
    }

    public String getReloc_status() {
        return reloc_status;
    }

    public void setReloc_status(String reloc_status) {
        this.reloc_status = reloc_status;
    }

    public String getClean_type() {
        return clean_type;
    }

    public void setClean_type(String clean_type) {
        this.clean_type = clean_type;
    }

    public String getClean_state() {
        return clean_state;
    }

    public void setClean_state(String clean_state) {
        this.clean_state = clean_state;
    }

    public String getClean_area() {
        return clean_area;
    }

    public void setClean_area(String clean_area) {
        this.clean_area = clean_area;
    }

    public String getClean_time() {
        return clean_time;
    }

    public void setClean_time(String clean_time) {
        this.clean_time = clean_time;
    }

    public String getBattery() {
        return battery;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getIp_addr() {
        return ip_addr;
    }

    public void setIp_addr(String ip_addr) {
        this.ip_addr = ip_addr;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getBlower() {
        return blower;
    }

    public void setBlower(String blower) {
        this.blower = blower;
    }

    public String getManual_blower() {
        return manual_blower;
    }

    public void setManual_blower(String manual_blower) {
        this.manual_blower = manual_blower;
    }

    @Override
    public String toString() {
        // Null fields print as 'null' inside quotes, and the two int fields are quoted too, e.g.
        // charging_base_state 1 prints charging_base_state='1', so the output alone does not show
        // which fields are numbers.
        return "AllInfoJsonBean{" +
                "clean_state='" + clean_state + '\'' +
                ", clean_area='" + clean_area + '\'' +
                ", clean_time='" + clean_time + '\'' +
                ", battery='" + battery + '\'' +
                ", ssid='" + ssid + '\'' +
                ", ip_addr='" + ip_addr + '\'' +
                ", mac='" + mac + '\'' +
                ", blower='" + blower + '\'' +
                ", manual_blower='" + manual_blower + '\'' +
                ", error_list='" + error_list + '\'' +
                ", clean_mode='" + clean_mode + '\'' +
                ", wait_restart_clean='" + wait_restart_clean + '\'' +
                ", current_map_id='" + current_map_id + '\'' +
                ", reloc_status='" + reloc_status + '\'' +
                ", clean_type='" + clean_type + '\'' +
                ", donot_disturb_state='" + donot_disturb_state + '\'' +
                ", mopping_status='" + mopping_status + '\'' +
                ", charging_base_state='" + charging_base_state + '\'' +
                ", charging_base_connect_state='" + charging_base_connect_state + '\'' +
                ", suction_nozzle_state='" + suction_nozzle_state + '\'' +
                '}';
    }

    /**
     * The only String getter that has a non-null value before any set; it returns "0".
     */
    public String getDonot_disturb_state() {
        return donot_disturb_state;
    }

    public void setDonot_disturb_state(String donot_disturb_state) {
        this.donot_disturb_state = donot_disturb_state;
    }

    public String getMopping_status() {
        return mopping_status;
    }

    public void setMopping_status(String mopping_status) {
        this.mopping_status = mopping_status;
    }

    /**
     * Returns 0 when never set, not null, because the field is a primitive int.
     */
    public int getCharging_base_state() {
        return charging_base_state;
    }

    public void setCharging_base_state(int charging_base_state) {
        this.charging_base_state = charging_base_state;
    }

    public String getCharging_base_connect_state() {
        return charging_base_connect_state;
    }

    public void setCharging_base_connect_state(String charging_base_connect_state) {
        this.charging_base_connect_state = charging_base_connect_state;
    }

    /**
     * Like getCharging_base_state, this returns 0 until a setter stores another value.
     */
    public int getSuction_nozzle_state() {
        return suction_nozzle_state;
    }

    public void setSuction_nozzle_state(int suction_nozzle_state) {
        this.suction_nozzle_state = suction_nozzle_state;
    }

}
