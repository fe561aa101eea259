/*
 * Holds mopping settings as strings: a mode, a duty and a period value, exposed through getters,
 * setters and a toString that prints all three.
 */
package com.belrero.trifohome.bean;

public class MoppingBaseBean {
    /**
     * Mode starts as "0" while duty and period start null; the fields are protected so
     * MoppingBean's toString can read them directly.
     */
    protected String mopping_mode = "0";
    protected String mopping_duty;
    protected String mopping_peroid;

    public String getMopping_duty() {
        return mopping_duty;
    }

    public String getMopping_mode() {
        return mopping_mode;
    }

    public String getMopping_peroid() {
        return mopping_peroid;
    }

    public void setMopping_duty(String mopping_duty) {
        this.mopping_duty = mopping_duty;
    }

    public void setMopping_mode(String mopping_mode) {
        this.mopping_mode = mopping_mode;
    }

    public void setMopping_peroid(String mopping_peroid) {
        this.mopping_peroid = mopping_peroid;
    }

    @Override
    public String toString() {
        return "MoppingBaseBean{" +
                "mopping_mode='" + mopping_mode + '\'' +
                ", mopping_duty='" + mopping_duty + '\'' +
                ", mopping_peroid='" + mopping_peroid + '\'' +
                '}';
    }
}
