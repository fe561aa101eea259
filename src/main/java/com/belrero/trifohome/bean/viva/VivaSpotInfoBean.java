package com.belrero.trifohome.bean.viva;

import java.util.List;

/**
 * A spot clean on the Viva map: the cell the robot cleans around (spot_pose) and the corner cells
 * of the area to clean (clean_range). Sent to the robot as JSON with SPOT_CLEANING and reported
 * back with GET_SPOT_CLEANING_INFO.
 */
public class VivaSpotInfoBean {
    private SpotPoseBean spot_pose;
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
