/*
 * Groups the int codes for a charging dock. Control holds command codes 1 to 6 as start/stop or
 * open/close pairs, and Status holds state codes 0 to 3, where 0 is NONE.
 */
package com.belrero.trifohome.bean.viva;

public class ChargerBase {
    /**
     * The nested classes are inner classes, but their fields are compile-time constants, so they
     * are read as ChargerBase.Control.X without any instance.
     */
    public class Control {
        public static final int CHILD_LOCK_CLOSE = 6;
        public static final int CHILD_LOCK_OPEN = 5;
        public static final int HOT_DRYING_START = 3;
        public static final int HOT_DRYING_STOP = 4;
        public static final int SELF_CLEAN_START = 1;
        public static final int SELF_CLEAN_STOP = 2;
    }

    public class Status {
        public static final int CHANGE_WATER = 3;
        public static final int HOT_DRYING = 2;
        public static final int NONE = 0;
        public static final int SELF_CLEAN = 1;
    }
}
