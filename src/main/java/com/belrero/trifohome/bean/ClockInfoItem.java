package com.belrero.trifohome.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One cleaning clock (schedule entry): id, start time (epoch millis), repeat days as a 7-digit
 * "0"/"1" mask, whether it is switched on, cleaning mode, mopping mode, the rooms it cleans (none
 * means the whole home), and whether it became invalid because its rooms are gone.
 */
public class ClockInfoItem implements Serializable {
    private long id;
    private long time;
    private String repeat;
    private boolean status;
    private int mode;
    private String mopping_mode;
    private List<Integer> cleanArea;
    private boolean invalid;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getRepeat() {
        return repeat;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public boolean isStatusOn() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getMopping_mode() {
        return mopping_mode;
    }

    public void setMopping_mode(String mopping_mode) {
        this.mopping_mode = mopping_mode;
    }

    public List<Integer> getCleanArea() {
        return cleanArea;
    }

    public void setCleanArea(List<Integer> cleanArea) {
        this.cleanArea = cleanArea;
    }

    public boolean isInvalid() {
        return invalid;
    }

    public void setInvalid(boolean invalid) {
        this.invalid = invalid;
    }
}
