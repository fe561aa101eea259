package com.belrero.trifohome.bean;

import java.io.Serializable;

/**
 * One monitoring record of the robot: id, time (epoch seconds, as text) and detection type ("-1" a person).
 */
public class MonitorDetectRecordItem implements Serializable {
    private String id;
    private String time;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
