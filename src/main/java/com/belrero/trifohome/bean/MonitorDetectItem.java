package com.belrero.trifohome.bean;

/**
 * A monitoring detection the robot reports (JSON): when (epoch seconds, as text) and what kind
 * ("-1" and "15" are a person).
 */
public class MonitorDetectItem {
    private String time;
    private String type;

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }
}
