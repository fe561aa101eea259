package com.belrero.trifohome.bean;

/**
 * One voice pack in the robot's voice list (JSON): its id and its name.
 */
public class BotVoiceSwitchBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
