/*
 * Holds four integer cleaning settings for one room: its place in the cleaning order, the blower
 * mode, the mopping mode and the number of passes. The constructor sets them and setters can
 * change them later; RoomSegmentationInfoForJni carries one of these per room.
 */
package com.belrero.trifohome;

/**
 * Cleaning parameters of one room as the room segmentation carries them.
 */
public class RoomCleanParamAppBean {
    /**
     * No range is checked here; each value is stored exactly as it is given.
     */
    private int clean_order;
    private int clean_blower_mode;
    private int clean_mopping_mode;
    private int clean_times;

    public RoomCleanParamAppBean(int clean_order, int clean_blower_mode, int clean_mopping_mode, int clean_times) {
        this.clean_order = clean_order;
        this.clean_blower_mode = clean_blower_mode;
        this.clean_mopping_mode = clean_mopping_mode;
        this.clean_times = clean_times;
    }

    public int getClean_order() {
        return clean_order;
    }

    public void setClean_order(int clean_order) {
        this.clean_order = clean_order;
    }

    public int getClean_blower_mode() {
        return clean_blower_mode;
    }

    public void setClean_blower_mode(int clean_blower_mode) {
        this.clean_blower_mode = clean_blower_mode;
    }

    public int getClean_mopping_mode() {
        return clean_mopping_mode;
    }

    public void setClean_mopping_mode(int clean_mopping_mode) {
        this.clean_mopping_mode = clean_mopping_mode;
    }

    public int getClean_times() {
        return clean_times;
    }

    public void setClean_times(int clean_times) {
        this.clean_times = clean_times;
    }
}
