/*
 * Settings for one mode: global clean params, a per-room list and a current mode int. It has an
 * ordered comparison and a copy, and VivaCleanParams keeps one instance for scrubbing and one for
 * drying.
 */
package com.belrero.trifohome.bean.viva;

import java.util.ArrayList;
import java.util.List;

import app.util.ScreenUtils;

public class ScrubbingDryingMode {
    /**
     * 拖干模式，或拖地模式的参数
     */
    private GlobalCleanParams cleanParams = new GlobalCleanParams();
    /**
     * 自定义房间的模式
     */
    private List<RoomCustomCleanParams> roomCustomCleanParamsList = new ArrayList<>();
    /**
     * 当前模式
     */
    private int curCleanMode = 0;

    /**
     * Checks cleanParams first, then list sizes, then rooms pairwise by index. The same rooms in
     * another order compare unequal, and curCleanMode is never compared.
     */
    public boolean equal(ScrubbingDryingMode mode) {
        if (!this.cleanParams.equal(mode.getCleanParams())) {
            return false;
        }
        if (this.roomCustomCleanParamsList.size() != mode.getRoomCustomCleanParamsList().size()) {
            return false;
        }
        // With two empty lists the loop never runs and ret stays true.
        boolean ret = true;
        for (int i = 0; i < this.roomCustomCleanParamsList.size(); i++) {
            ret = this.roomCustomCleanParamsList.get(i).equal(mode.getRoomCustomCleanParamsList().get(i));
            if (!ret) {
                return ret;
            }
        }
        return ret;
    }

    public GlobalCleanParams getCleanParams() {
        return this.cleanParams;
    }

    public int getCurCleanMode() {
        return this.curCleanMode;
    }

    /**
     * Returns the live list, so a caller that adds or removes rooms changes this mode directly.
     */
    public List<RoomCustomCleanParams> getRoomCustomCleanParamsList() {
        return this.roomCustomCleanParamsList;
    }

    public void setCleanParams(GlobalCleanParams cleanParams) {
        this.cleanParams = cleanParams;
    }

    public void setCurCleanMode(int curCleanMode) {
        this.curCleanMode = curCleanMode;
    }

    /**
     * Stores the caller's list reference. A null list here makes equal and clone throw.
     */
    public void setRoomCustomCleanParamsList(List<RoomCustomCleanParams> roomCustomCleanParamsList) {
        this.roomCustomCleanParamsList = roomCustomCleanParamsList;
    }

    @Override
    public ScrubbingDryingMode clone() {
        ScrubbingDryingMode mode = new ScrubbingDryingMode();
        mode.setCleanParams(this.cleanParams.clone());
        mode.setRoomCustomCleanParamsList(ScreenUtils.deepCopy(this.roomCustomCleanParamsList));
        mode.setCurCleanMode(this.curCleanMode);
        return mode;
    }
}
