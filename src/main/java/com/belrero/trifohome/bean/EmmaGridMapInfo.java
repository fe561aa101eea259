/*
 * Mutable holder for grid map metadata: grid x and y, a float resolution, a grid type, a reset
 * status and a broadcast status. It defines only getters, setters and toString, so no rule links
 * one field to another and nothing is checked on the way in. The fields are package-private, which
 * lets classes in this package read and write them without the accessors.
 */
package com.belrero.trifohome.bean;

public class EmmaGridMapInfo {
    int grid_x;
    int grid_y;
    float resolution;
    int grid_type;
    int resetStatus;

    public int getBroadcastStatus() {
        return broadcastStatus;
    }

    public int getGrid_type() {
        return grid_type;
    }

    public int getGrid_x() {
        return grid_x;
    }

    public int getGrid_y() {
        return grid_y;
    }

    public int getResetStatus() {
        return resetStatus;
    }

    public float getResolution() {
        return resolution;
    }

    public void setBroadcastStatus(int broadcastStatus) {
        this.broadcastStatus = broadcastStatus;
    }

    public void setGrid_type(int grid_type) {
        this.grid_type = grid_type;
    }

    public void setGrid_x(int grid_x) {
        this.grid_x = grid_x;
    }

    public void setGrid_y(int grid_y) {
        this.grid_y = grid_y;
    }

    public void setResetStatus(int resetStatus) {
        this.resetStatus = resetStatus;
    }

    public void setResolution(float resolution) {
        this.resolution = resolution;
    }

    /**
     * Declared after the accessors that use it; in Java a field's position among the members does
     * not change how it behaves.
     */
    int broadcastStatus;

    /**
     * Leaves every field at zero until the setters run.
     */
    public EmmaGridMapInfo() {
    }

    @Override
    public String toString() {
        return "EmmaGridMapInfo{" +
                "grid_x=" + grid_x +
                ", grid_y=" + grid_y +
                ", resolution=" + resolution +
                ", grid_type=" + grid_type +
                ", resetStatus=" + resetStatus +
                ", broadcastStatus=" + broadcastStatus +
                '}';
    }
}
