/*
 * Stores a robot pose and a dock pose as doubles, each an x, a y and a rotation. The constructor
 * sets all six to 0.0, and the accessors pass values in and out unchanged, with no unit
 * conversion, normalization or range check. The last two fields are declared after the
 * constructor, which Java allows because field declarations are handled before any constructor
 * body runs.
 */
package com.belrero.trifohome.bean;

public class LucyPoseInfo {
    double robotPosX;
    double robotPosY;
    double robotrotation; //机器人的朝向
    double dockPosX; //底座的x坐标

    /**
     * Zeroing here matches Java's defaults for doubles, so a new instance places both robot and
     * dock at the origin with zero rotation.
     */
    public LucyPoseInfo() {
        this.robotPosX = 0.0;
        this.robotPosY = 0.0;
        this.robotrotation = 0.0;
        this.dockPosX = 0.0;
        this.dockPosY = 0.0;
        this.dockRotation = 0.0;
    }

    double dockPosY; //底座的Y坐标
    double dockRotation; //底座的朝向



    public double getDockPosX() {
        return dockPosX;
    }

    public double getDockPosY() {
        return dockPosY;
    }

    public double getDockRotation() {
        return dockRotation;
    }

    public double getRobotPosX() {
        return robotPosX;
    }

    public double getRobotPosY() {
        return robotPosY;
    }

    public double getRobotrotation() {
        return robotrotation;
    }

    public void setDockPosX(double dockPosX) {
        this.dockPosX = dockPosX;
    }

    public void setDockPosY(double dockPosY) {
        this.dockPosY = dockPosY;
    }

    public void setDockRotation(double dockRotation) {
        this.dockRotation = dockRotation;
    }

    public void setRobotPosX(double robotPosX) {
        this.robotPosX = robotPosX;
    }

    public void setRobotPosY(double robotPosY) {
        this.robotPosY = robotPosY;
    }

    public void setRobotrotation(double robotrotation) {
        this.robotrotation = robotrotation;
    }

    @Override
    public String toString() {
        return "LucyPoseInfo{" +
                "robotPosX=" + robotPosX +
                ", robotPosY=" + robotPosY +
                ", robotrotation=" + robotrotation +
                ", dockPosX=" + dockPosX +
                ", dockPosY=" + dockPosY +
                ", dockRotation=" + dockRotation +
                '}';
    }
}
