/*
 * Extends the base mopping settings with a test string that starts as "0"; its toString prints
 * that value before the three inherited fields.
 */
package com.belrero.trifohome.bean;

public class MoppingBean extends MoppingBaseBean{
    private String mopping_test="0";

    public String getMopping_test() {
        return mopping_test;
    }

    public void setMopping_test(String mopping_test) {
        this.mopping_test = mopping_test;
    }

    @Override
    public String toString() {
        return "MoppingBean{" +
                "mopping_test='" + mopping_test + '\'' +
                ", mopping_mode='" + mopping_mode + '\'' +
                ", mopping_duty='" + mopping_duty + '\'' +
                ", mopping_peroid='" + mopping_peroid + '\'' +
                '}';
    }
}
