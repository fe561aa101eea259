/*
 * Holds the schedule list in the shape exchanged with the robot: a wrapper with a name, a count
 * and entries. Each entry has the same fields as a ClockInfoItem, except that its time is text.
 * The wrapper has no getters for name and cnt, so those two are only written through this class.
 */
package com.belrero.trifohome.bean;

import java.util.List;

/**
 * The clock (schedule) list as it travels to and from the robot: a name, the count and one entry
 * per clock, with the time as "HH:mm" text.
 */
public class ClockInfoItemListForUpdate {
    private String name;
    /**
     * Nothing here ties cnt to clockInfoItemList, so only the caller keeps it equal to the list's
     * size.
     */
    private int cnt;
    private List<ClockInfoItemForUpdate> clockInfoItemList;

    public void setName(String name) {
        this.name = name;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }

    public List<ClockInfoItemForUpdate> getClockInfoItemList() {
        return clockInfoItemList;
    }

    public void setClockInfoItemList(List<ClockInfoItemForUpdate> clockInfoItemList) {
        this.clockInfoItemList = clockInfoItemList;
    }

    /**
     * Entry form of one clock. Because time is a string here and epoch millis in ClockInfoItem,
     * converting between the two classes means formatting the millis as "HH:mm" and parsing the
     * text back.
     */
    public static class ClockInfoItemForUpdate {
        private long id;
        private boolean status;
        private int mode;
        private String time;
        private String repeat;
        private String mopping_mode;
        private boolean invalid;
        /**
         * As in ClockInfoItem, an empty list means the whole home. The list is held as given, so a
         * caller that later edits the same list also changes this entry.
         */
        private List<Integer> cleanArea;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public boolean isStatusOn() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getRepeat() {
            return repeat;
        }

        public void setRepeat(String repeat) {
            this.repeat = repeat;
        }

        public String getMopping_mode() {
            return mopping_mode;
        }

        public void setMopping_mode(String mopping_mode) {
            this.mopping_mode = mopping_mode;
        }

        public boolean isInvalid() {
            return invalid;
        }

        public void setInvalid(boolean invalid) {
            this.invalid = invalid;
        }

        public List<Integer> getCleanArea() {
            return cleanArea;
        }

        public void setCleanArea(List<Integer> cleanArea) {
            this.cleanArea = cleanArea;
        }
    }
}
