/*
 * A spot-clean target read as plain data: one robot destination point plus an ordered list of
 * points outlining the area cleaned around it, all as double x/y pairs in map metres. Nothing here
 * checks the values, so an absent outline stays null and an empty list has no points.
 */
package com.belrero.trifohome.bean.viva;

import java.util.List;

/**
 * A spot clean: the spot the robot goes to and the outline of the area cleaned around it, in map
 * metres.
 */
public class VivaSpotInfoBean {
    private SpotPoseBean spot_pose;
    /**
     * Each entry is one vertex of the cleaned outline, in list order.
     */
    private List<CleanRangeBean> clean_range;

    public SpotPoseBean getSpot_pose() {
        return spot_pose;
    }

    public void setSpot_pose(SpotPoseBean spot_pose) {
        this.spot_pose = spot_pose;
    }

    public List<CleanRangeBean> getClean_range() {
        return clean_range;
    }

    public void setClean_range(List<CleanRangeBean> clean_range) {
        this.clean_range = clean_range;
    }

    public static class SpotPoseBean {
        private double x;
        private double y;

        public double getX() {
            return x;
        }

        public void setX(double x) {
            this.x = x;
        }

        public double getY() {
            return y;
        }

        public void setY(double y) {
            this.y = y;
        }
    }

    /**
     * Same shape as SpotPoseBean but a separate type, so a pose and an outline vertex cannot be
     * swapped for one another.
     */
    public static class CleanRangeBean {
        private double x;
        private double y;

        public double getX() {
            return x;
        }

        public void setX(double x) {
            this.x = x;
        }

        public double getY() {
            return y;
        }

        public void setY(double y) {
            this.y = y;
        }
    }
}
