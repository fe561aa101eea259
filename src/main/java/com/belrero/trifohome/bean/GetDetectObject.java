package com.belrero.trifohome.bean;

/**
 * A monitoring detail the robot returns (JSON): the picture (base64), its time and detection type.
 */
public class GetDetectObject {
    private String pic;
    private String time;
    private String type;

    public String getPic() {
        return pic;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }
}
