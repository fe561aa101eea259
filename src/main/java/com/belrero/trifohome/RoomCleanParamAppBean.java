package com.belrero.trifohome;

import java.io.Serializable;

/**
 * A room's cleaning parameters as the map code and the native room helper exchange them: the
 * room's place in the cleaning order (0 = not ordered), suction (blower) level, mopping level and
 * number of passes.
 */
public class RoomCleanParamAppBean implements Serializable, Cloneable {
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

    @Override
    public RoomCleanParamAppBean clone() {
        return new RoomCleanParamAppBean(clean_order, clean_blower_mode, clean_mopping_mode, clean_times);
    }
}
