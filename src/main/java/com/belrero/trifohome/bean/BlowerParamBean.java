/*
 * Carries seven motor and motion settings as strings: blower, main brush, side brush, water pump,
 * forward distance, forward wheel speed and rotate wheel speed. The constructor sets each one to
 * "0", so a new instance returns "0" from every getter until a setter stores something else. clone
 * builds the copy through the public constructor and the setters, not through Object.clone.
 */
package com.belrero.trifohome.bean;

public class BlowerParamBean {
    private String blower;
    private String main_brush;
    private String side_brush;
    private String water_pump;

    private String forward_distance;  //前进距离
    private String forward_wheel_velocity; //前进轮速
    private String rotate_wheel_velocity; //旋转轮速

    /**
     * Each field starts as "0" rather than null, so code reading a fresh instance can parse every
     * value without a null check.
     */
    public BlowerParamBean() {
        blower = "0";
        main_brush = "0";
        side_brush = "0";
        water_pump = "0";

        forward_distance = "0";
        forward_wheel_velocity = "0";
        rotate_wheel_velocity = "0";
    }

    public String getBlower() {
        return blower;
    }

    public String getForward_distance() {
        return forward_distance;
    }

    public String getForward_wheel_velocity() {
        return forward_wheel_velocity;
    }

    public String getMain_brush() {
        return main_brush;
    }

    public String getRotate_wheel_velocity() {
        return rotate_wheel_velocity;
    }

    public String getSide_brush() {
        return side_brush;
    }

    public String getWater_pump() {
        return water_pump;
    }

    public void setBlower(String blower) {
        this.blower = blower;
    }

    public void setForward_distance(String forward_distance) {
        this.forward_distance = forward_distance;
    }

    public void setForward_wheel_velocity(String forward_wheel_velocity) {
        this.forward_wheel_velocity = forward_wheel_velocity;
    }

    public void setMain_brush(String main_brush) {
        this.main_brush = main_brush;
    }

    public void setRotate_wheel_velocity(String rotate_wheel_velocity) {
        this.rotate_wheel_velocity = rotate_wheel_velocity;
    }

    public void setSide_brush(String side_brush) {
        this.side_brush = side_brush;
    }

    public void setWater_pump(String water_pump) {
        this.water_pump = water_pump;
    }

    /**
     * Prints all seven fields, with a null that was set later shown as 'null'.
     */
    @Override
    public String toString() {
        return "BlowerParamBean{" +
                "blower='" + blower + '\'' +
                ", main_brush='" + main_brush + '\'' +
                ", side_brush='" + side_brush + '\'' +
                ", water_pump='" + water_pump + '\'' +
                ", forward_distance='" + forward_distance + '\'' +
                ", forward_wheel_velocity='" + forward_wheel_velocity + '\'' +
                ", rotate_wheel_velocity='" + rotate_wheel_velocity + '\'' +
                '}';
    }


    /**
     * Copies field by field into a new instance; since String is immutable, sharing the references
     * is enough, and changing the copy leaves this object unchanged. super.clone is never called,
     * so no CloneNotSupportedException can arise even though Cloneable is not implemented. A field
     * added later must also be copied here, or the copy keeps the constructor's "0".
     */
    @Override
    public BlowerParamBean clone(){
        BlowerParamBean blowerParamBean = new BlowerParamBean();
        blowerParamBean.setWater_pump(water_pump);
        blowerParamBean.setBlower(blower);
        blowerParamBean.setMain_brush(main_brush);
        blowerParamBean.setSide_brush(side_brush);
        blowerParamBean.setForward_distance(forward_distance);
        blowerParamBean.setForward_wheel_velocity(forward_wheel_velocity);
        blowerParamBean.setRotate_wheel_velocity(rotate_wheel_velocity);

        return blowerParamBean;
    }
}
