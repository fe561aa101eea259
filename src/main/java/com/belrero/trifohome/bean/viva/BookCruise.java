/*
 * Holds one scheduled cruise: a type code, start and end times as long values, and repeat settings
 * kept in two separate fields, a boolean flag and a string, each with its own accessors. Nothing
 * links the two repeat fields, so a caller must set both if both are read.
 */
package com.belrero.trifohome.bean.viva;

public class BookCruise {
    /**
     * 巡航类型
     */
    private int cruiseType;
    /**
     * 结束时间
     */
    private long endTime;
    private boolean isRepeat;
    /**
     * 重复
     */
    private String repeat;
    /**
     * 开始时间
     */
    private long startTime;

    public int getCruiseType() {
        return this.cruiseType;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public boolean isRepeat() {
        return this.isRepeat;
    }

    public void setCruiseType(int cruiseType) {
        this.cruiseType = cruiseType;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * setRepeat is overloaded. A boolean argument sets isRepeat, and a String argument sets
     * repeat, so the argument's type alone decides which field changes.
     */
    public void setRepeat(boolean isRepeat) {
        this.isRepeat = isRepeat;
    }

    public String getRepeat() {
        return this.repeat;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public long getStartTime() {
        return this.startTime;
    }
}
