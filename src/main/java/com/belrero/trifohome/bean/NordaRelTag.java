/*
 * Holds two groups of String constants. DISABLE and ENABLE hold "0" and "1", and every other
 * constant's value is its own name, so a tag read back as text equals the constant with the same
 * spelling.
 */
package com.belrero.trifohome.bean;

public interface NordaRelTag {
    String DISABLE = "0";
    String ENABLE = "1";

    String RE_CLEAN = "RE_CLEAN";
    String CLEAN_LOG = "CLEAN_LOG";
    String CONSUMABLE_REPLACEMENT = "CONSUMABLE_REPLACEMENT";
    String MOTION_DETECT = "MOTION_DETECT";
    String AUDIO_SETTINGS = "AUDIO_SETTINGS";
    String CLEAN_PLAN = "CLEAN_PLAN";
    String NOT_DISTURB_MODE = "NOT_DISTURB_MODE";
    String NOT_DISTURB_MODE_START_TIME = "NOT_DISTURB_MODE_START_TIME";
    String NOT_DISTURB_MODE_END_TIME = "NOT_DISTURB_MODE_END_TIME";
    String SOFTWARE_UPDATE = "SOFTWARE_UPDATE";
    String ABOUT_DEV = "ABOUT_DEV";
    String LOCAL_DEVICE = "LOCAL_DEVICE";

    /**
     * The function tags share the FUNCTION_ prefix, but STAIN_AREA_CLEAN at the end of this group
     * has none, so it must be matched by its exact text.
     */
    String FUNCTION_UNIT_CONVERT = "FUNCTION_UNIT_CONVERT";
    String FUNCTION_USER_FEEDBACK = "FUNCTION_USER_FEEDBACK";
    String FUNCTION_CARPET_BOOST = "FUNCTION_CARPET_BOOST";
    String FUNCTION_TIRVS_AI = "FUNCTION_TIRVS_AI";
    String FUNCTION_TEST_FEATURE = "FUNCTION_TEST_FEATURE";
    String FUNCTION_TIPS_RESET = "FUNCTION_TIPS_RESET";
    String FUNCTION_WALL_FOLLOW_CLEAN = "FUNCTION_WALL_FOLLOW_CLEAN";
    String FUNCTION_LOW_AREA_CLEAN = "FUNCTION_LOW_AREA_CLEAN";
    String STAIN_AREA_CLEAN = "STAIN_AREA_CLEAN";
}
