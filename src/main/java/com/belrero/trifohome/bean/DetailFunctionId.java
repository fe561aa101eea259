/*
 * Numbered String ids "0" to "8" for detail functions; as Strings they must be compared with
 * equals, not ==.
 */
package com.belrero.trifohome.bean;

public interface DetailFunctionId {
    String MAN_CONTROL = "0";
    String BLOWER_ADJUST = "1";
    String MAP_MANAGE = "2";
    String DESIGNATED_ZONE = "3";
    String DESIGNATED_ROOM = "4";
    String WATER_ADJUST = "5";
    String WATER_PARAM_ADJUST = "6";
    String SEMANTIC_CLEAN = "7";
    String CUSTOM_CLEAN_SETTING = "8";
}
