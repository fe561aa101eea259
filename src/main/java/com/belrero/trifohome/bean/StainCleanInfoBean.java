/*
 * Describes one stain to clean: a string id, a string clean mode, a string user_handled value and
 * a list of StainAreaBean points with double x and y.
 */
package com.belrero.trifohome.bean;

import java.util.List;

public class StainCleanInfoBean{

    private String stain_id;
    private String stain_clean_mode;
    /**
     * Has no initializer, so getStain_area returns null until set; the list is stored and returned
     * as is, not copied.
     */
    private List<StainAreaBean> stain_area;
    private String user_handled;

    public List<StainAreaBean> getStain_area() {
        return stain_area;
    }

    public String getStain_clean_mode() {
        return stain_clean_mode;
    }

    public String getStain_id() {
        return stain_id;
    }

    public String getUser_handled() {
        return user_handled;
    }

    public void setStain_area(List<StainAreaBean> stain_area) {
        this.stain_area = stain_area;
    }

    public void setStain_clean_mode(String stain_clean_mode) {
        this.stain_clean_mode = stain_clean_mode;
    }

    public void setStain_id(String stain_id) {
        this.stain_id = stain_id;
    }

    public void setUser_handled(String user_handled) {
        this.user_handled = user_handled;
    }

    @Override
    public String toString() {
        // The area list prints through its own toString, and StainAreaBean does not override
        // toString, so each point shows as a class name and hash code rather than its coordinates.
        return "StainCleanInfoBean{" +
                "stain_id='" + stain_id + '\'' +
                ", stain_clean_mode='" + stain_clean_mode + '\'' +
                ", stain_area=" + stain_area +
                ", user_handled=" + user_handled +
                '}';
    }

    /**
     * A single point of the stain area in double coordinates; both are 0.0 until set.
     */
    public static class StainAreaBean {

        private double x;
        private double y;

        public double getX() {
            return x;
        }

        public double getY() {
            return y;
        }

        public void setX(double x) {
            this.x = x;
        }

        public void setY(double y) {
            this.y = y;
        }

    }
}
