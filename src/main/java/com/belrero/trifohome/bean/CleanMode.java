/*
 * Holds the string codes for the two clean modes: mop is "2" and sweep is "1".
 */
package com.belrero.trifohome.bean;

public class CleanMode {

    public static String CLEAN_MODE_MOP = "2";
    public static String SWEEP_CLEAN_MODE = "1";

}
