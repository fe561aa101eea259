package com.belrero.trifohome.bean;

/**
 * Reply of GET_MONITOR_DETAIL: what the robot detected (type), when (time) and the picture it took
 * (pic, encoded as a map string).
 */
public class GetDetectObject {
    private String type;
    private String time;
    private String pic;

    public String getType() {
        return type;
    }

    public String getTime() {
        return time;
    }

    public String getPic() {
        return pic;
    }
}
