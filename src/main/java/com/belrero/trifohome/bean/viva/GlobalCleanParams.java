/*
 * Serializable pair of global clean strength and mopping times, both defaulting to 1, with a
 * field-wise comparison and copy.
 */
package com.belrero.trifohome.bean.viva;

import java.io.Serializable;

public class GlobalCleanParams implements Serializable {
    private static final long serialVersionUID = -5604740934665227185L;
    /**
     * 全局清洁强度
     */
    private int curCleanStrength = 1;
    /**
     * 全局拖地次数
     */
    private int curCleanTimes = 1;

    /**
     * Compares only the two ints and throws NullPointerException for a null bean. It is named
     * equal, so Object.equals and hashCode still compare by identity.
     */
    public boolean equal(GlobalCleanParams bean) {
        return this.curCleanStrength == bean.getCurCleanStrength() && this.curCleanTimes == bean.getCurCleanTimes();
    }

    public int getCurCleanStrength() {
        return this.curCleanStrength;
    }

    public int getCurCleanTimes() {
        return this.curCleanTimes;
    }

    public void setCurCleanStrength(int curCleanStrength) {
        this.curCleanStrength = curCleanStrength;
    }

    public void setCurCleanTimes(int curCleanTimes) {
        this.curCleanTimes = curCleanTimes;
    }

    @Override
    public GlobalCleanParams clone() {
        GlobalCleanParams bean = new GlobalCleanParams();
        bean.setCurCleanTimes(this.curCleanTimes);
        bean.setCurCleanStrength(this.curCleanStrength);
        return bean;
    }
}
