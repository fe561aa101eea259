/*
 * Mutable holder for two poses, the robot's and the dock's, each given as integer x and y plus a
 * float angle. Setters store values as given and getters return them, with no unit conversion or
 * range check, and every field is zero until it is set.
 */
package com.belrero.trifohome.bean;

public class EmmaMapPosInfo {

    /**
     * Positions are ints while the angles below are floats; the class never converts between the
     * two.
     */
    private int robotPosX;
    private int robotPosY;
    private float robotTheta;
    private int dockPosX;
    private int dockPosY;
    private float dockTheta;


    public int getDockPosX() {
        return dockPosX;
    }

    public int getDockPosY() {
        return dockPosY;
    }

    public float getDockTheta() {
        return dockTheta;
    }

    public int getRobotPosX() {
        return robotPosX;
    }

    public int getRobotPosY() {
        return robotPosY;
    }

    public float getRobotTheta() {
        return robotTheta;
    }

    public void setDockPosX(int dockPosX) {
        this.dockPosX = dockPosX;
    }

    public void setDockPosY(int dockPosY) {
        this.dockPosY = dockPosY;
    }

    public void setDockTheta(float dockTheta) {
        this.dockTheta = dockTheta;
    }

    public void setRobotPosX(int robotPosX) {
        this.robotPosX = robotPosX;
    }

    public void setRobotPosY(int robotPosY) {
        this.robotPosY = robotPosY;
    }

    public void setRobotTheta(float robotTheta) {
        this.robotTheta = robotTheta;
    }

    @Override
    public String toString() {
        return "EmmaMapPosInfo{" +
                "robotPosX=" + robotPosX +
                ", robotPosY=" + robotPosY +
                ", robotTheta=" + robotTheta +
                ", dockPosX=" + dockPosX +
                ", dockPosY=" + dockPosY +
                ", dockTheta=" + dockTheta +
                '}';
    }
}
