package com.belrero.trifohome.bean;

/**
 * One voice pack in the robot's voice list (JSON): its id, its name and its state ("1" offered).
 */
public class BotVoiceSwitchBean {
    private String id;
    private String name;
    private String state;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getState() {
        return state;
    }

    public void setName(String name) {
        this.name = name;
    }
}
