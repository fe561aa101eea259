/*
 * Serializable record of one clock entry: byte fields for type, hour, minute and weekday, plus
 * status, repeat, mode and time.
 */
package com.belrero.trifohome.bean;

import java.io.Serializable;

public class ClockInfoItemEmma implements Serializable {
    /**
     * The fixed UID lets previously serialized instances deserialize while field types stay
     * compatible.
     */
    private static final long serialVersionUID = 7060210544600464471L;

    private int id;
    private byte type;
    private byte hour;
    private byte min;
    private byte weekday;
    private boolean status;
    private String repeat;
    private int mode;
    private long time;
}
