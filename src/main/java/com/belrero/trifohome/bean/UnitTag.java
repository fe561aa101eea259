/*
 * String constants for the area units and for carpet boost levels "0" to "3", kept as text rather
 * than ints.
 */
package com.belrero.trifohome.bean;

public class UnitTag {
    // 面积单位
    public static final String m2 = "m2";
    public static final String foot = "foot";

    //地毯加强
    public static final String CARPET_BOOST_0 = "0"; //关
    public static final String CARPET_BOOST_1 = "1"; //洗地中
    public static final String CARPET_BOOST_2 = "2"; //清扫
    public static final String CARPET_BOOST_3 = "3"; //吸尘

}
