/*
 * Holds six log settings as Strings, one per part named in each field, each with a getter and a
 * setter and no other logic. Every field starts null, so compare with the constant on the left of
 * equals.
 */
package com.belrero.trifohome.bean;

public class DevLogConfigBean {

    /**
     * Field names keep their snake_case spelling, including becaon_ir_log, and the accessors
     * repeat it, as in getBecaon_ir_log.
     */
    private String bumper_switch_log;

    private String bumper_ir_log;

    private String cliff_ir_log;

    private String becaon_ir_log;

    private String battery_log;

    private String motor_log;

    public String getBattery_log() {
        return battery_log;
    }

    public String getBecaon_ir_log() {
        return becaon_ir_log;
    }

    public String getBumper_ir_log() {
        return bumper_ir_log;
    }

    public String getBumper_switch_log() {
        return bumper_switch_log;
    }

    public String getCliff_ir_log() {
        return cliff_ir_log;
    }

    public String getMotor_log() {
        return motor_log;
    }

    public void setBattery_log(String battery_log) {
        this.battery_log = battery_log;
    }

    public void setBecaon_ir_log(String becaon_ir_log) {
        this.becaon_ir_log = becaon_ir_log;
    }

    public void setBumper_ir_log(String bumper_ir_log) {
        this.bumper_ir_log = bumper_ir_log;
    }

    public void setBumper_switch_log(String bumper_switch_log) {
        this.bumper_switch_log = bumper_switch_log;
    }

    public void setCliff_ir_log(String cliff_ir_log) {
        this.cliff_ir_log = cliff_ir_log;
    }

    /**
     * Setters overwrite without checks, so null is accepted.
     */
    public void setMotor_log(String motor_log) {
        this.motor_log = motor_log;
    }
}
