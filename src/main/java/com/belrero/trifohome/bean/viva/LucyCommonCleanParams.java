/*
 * Holds two int levels, blower and water, both 0 until set. It has no copy method, and
 * VivaCleanParams.clone hands the same instance to its copy.
 */
package com.belrero.trifohome.bean.viva;

public class LucyCommonCleanParams {
    private int mCommonBlowerLevel;
    private int mCommonWaterLevel;

    public int getCommonBlowerLevel() {
        return this.mCommonBlowerLevel;
    }

    public int getCommonWaterLevel() {
        return this.mCommonWaterLevel;
    }

    public void setCommonBlowerLevel(int commonBlowerLevel) {
        this.mCommonBlowerLevel = commonBlowerLevel;
    }

    public void setCommonWaterLevel(int commonWaterLevel) {
        this.mCommonWaterLevel = commonWaterLevel;
    }
}
