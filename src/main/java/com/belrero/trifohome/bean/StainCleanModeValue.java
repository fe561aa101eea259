/*
 * Mode codes are kept as strings, so they compare as text, not as ints.
 */
package com.belrero.trifohome.bean;

public class StainCleanModeValue {

    /**
     * 重点清洁模式，开始清洁的值是1，清洁结束是2
     */
    public static final String MODE_START = "1";
    public static final String MODE_END = "2";


}
