package com.belrero.trifohome.bean;

/**
 * A monitoring detection the robot reports (JSON): its id, when (epoch seconds, as text) and what kind
 * ("-1" and "15" are a person).
 */
public class MonitorDetectItem {
    private String id;
    private String time;
    private String type;

    /** The robot's id of the record, used to ask for its picture and video. */
    public String getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }
}
