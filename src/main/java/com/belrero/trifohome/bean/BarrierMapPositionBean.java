/*
 * A serializable value for one obstacle marker: x and y, which per the field comment are in
 * centimetres relative to the robot centre, plus an obstacle icon type code.
 */
package com.belrero.trifohome.bean;

import java.io.Serializable;

/////本地使用
public class BarrierMapPositionBean implements Serializable {

    /**
     * A fixed serialVersionUID lets streams written earlier still load after compatible edits;
     * changing it makes those streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 7060210544600465481L;

    private int x;
    private int y;// 相对机器人中心坐标 厘米为单位
    private int barrierType;// 障碍物图标类型

    public BarrierMapPositionBean(int x, int y, int barrierType) {
        this.x = x;
        this.y = y;
        this.barrierType = barrierType;
    }

    public int getBarrierType() {
        return barrierType;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setBarrierType(int barrierType) {
        this.barrierType = barrierType;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    @Override
    public String toString() {
        return "BarrierMapPositionBean{" +
                "x=" + x +
                ", y=" + y +
                ", barrierType=" + barrierType +
                '}';
    }
}
