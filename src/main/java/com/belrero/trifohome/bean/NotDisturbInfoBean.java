package com.belrero.trifohome.bean;

/**
 * Do-not-disturb setting as the robot sends and takes it (key 21): mode "1" on / "0" off,
 * begin_time and end_time as "HH:mm".
 */
public class NotDisturbInfoBean {
    private String mode;
    private String begin_time;
    private String end_time;

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
