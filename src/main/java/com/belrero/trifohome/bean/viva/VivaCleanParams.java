/*
 * Full cleaning configuration: a working mode string, a region range, separate scrubbing and
 * drying modes, a two-entry mixed-mode list, and Lucy-specific room and common params. equal
 * compares the mode string, the range, both modes and the mixed list, but not the Lucy fields.
 * getMixedModeList pads the mixed list, and equal reads it through that getter. clone copies each
 * part, but it shares the Lucy common params with the original.
 */
package com.belrero.trifohome.bean.viva;

import app.telemetry.ProtoCleanMode;

import java.util.ArrayList;
import java.util.List;

import app.util.ScreenUtils;

public class VivaCleanParams {
    /**
     * 拖干、拖地混合模式的两个参数模式
     */
    private List<GlobalCleanParams> mixedModeList = new ArrayList<>();
    /**
     * 当前工作清洁模式
     */
    private String curWorkCleanMode = "1";
    /**
     * 清扫区域范围
     */
    private int cleanRegionRange = 0;
    /**
     * 专属Lucy机器，房间工作参数
     */
    private List<RoomCustomCleanParams> lucyRoomCustomCleanParamsList = new ArrayList<>();
    /**
     * 专属Lucy机器，通用工作参数
     */
    private LucyCommonCleanParams lucyCommonCleanParams = new LucyCommonCleanParams();
    /**
     * 拖地模式的参数
     */
    private ScrubbingDryingMode scrubbingMode = new ScrubbingDryingMode();
    /**
     * 拖干模式的参数
     */
    private ScrubbingDryingMode dryingMode = new ScrubbingDryingMode();

    /**
     * Turns the proto enum's number into a decimal string. For example, number 2 gives "2",
     * matching the string codes in VivaCleanModeValue.
     */
    public static String getCurWorkCleanModeByProto(ProtoCleanMode clean_mode) {
        return clean_mode.getNumber() + "";
    }

    public boolean equal(VivaCleanParams bean) {
        // The mode string is compared ignoring case. A null on either side throws
        // NullPointerException.
        if (!this.curWorkCleanMode.equalsIgnoreCase(bean.getCurWorkCleanMode())) {
            return false;
        }
        if (this.cleanRegionRange != bean.getCleanRegionRange()) {
            return false;
        }
        if (!this.scrubbingMode.equal(bean.getScrubbingMode())) {
            return false;
        }
        if (!this.dryingMode.equal(bean.getDryingMode())) {
            return false;
        }
        // Both sides go through getMixedModeList, so comparing pads both objects' lists. For
        // example, two empty lists each become two default entries and then compare equal.
        List<GlobalCleanParams> mySettingModeList = getMixedModeList();
        if (mySettingModeList.size() != bean.getMixedModeList().size()) {
            return false;
        }
        boolean ret = true;
        for (int i = 0; i < mySettingModeList.size(); i++) {
            ret = mySettingModeList.get(i).equal(bean.getMixedModeList().get(i));
            if (!ret) {
                return ret;
            }
        }
        return ret;
    }

    public int getCleanRegionRange() {
        return this.cleanRegionRange;
    }

    public String getCurWorkCleanMode() {
        return this.curWorkCleanMode;
    }

    public ScrubbingDryingMode getDryingMode() {
        return this.dryingMode;
    }

    public LucyCommonCleanParams getLucyCommonCleanParams() {
        return this.lucyCommonCleanParams;
    }

    public List<RoomCustomCleanParams> getLucyRoomCustomCleanParamsList() {
        return this.lucyRoomCustomCleanParamsList;
    }

    /**
     * Pads with default GlobalCleanParams so at least two entries exist. Size 0 gets two, size 1
     * gets one, and size 2 or more is returned unchanged. It mutates the stored list, so a list
     * given to setMixedModeList that does not support add throws here.
     */
    public List<GlobalCleanParams> getMixedModeList() {
        if (this.mixedModeList.size() == 0) {
            this.mixedModeList.add(new GlobalCleanParams());
            this.mixedModeList.add(new GlobalCleanParams());
        } else if (this.mixedModeList.size() == 1) {
            this.mixedModeList.add(new GlobalCleanParams());
        }
        return this.mixedModeList;
    }

    public ScrubbingDryingMode getScrubbingMode() {
        return this.scrubbingMode;
    }

    public void setCleanRegionRange(int cleanRegionRange) {
        this.cleanRegionRange = cleanRegionRange;
    }

    public void setCurWorkCleanMode(String curWorkCleanMode) {
        this.curWorkCleanMode = curWorkCleanMode;
    }

    public void setDryingMode(ScrubbingDryingMode dryingMode) {
        this.dryingMode = dryingMode;
    }

    public void setLucyCommonCleanParams(LucyCommonCleanParams lucyCommonCleanParams) {
        this.lucyCommonCleanParams = lucyCommonCleanParams;
    }

    public void setLucyRoomCustomCleanParamsList(List<RoomCustomCleanParams> lucyRoomCustomCleanParamsList) {
        this.lucyRoomCustomCleanParamsList = lucyRoomCustomCleanParamsList;
    }

    public void setMixedModeList(List<GlobalCleanParams> mixedModeList) {
        this.mixedModeList = mixedModeList;
    }

    public void setScrubbingMode(ScrubbingDryingMode scrubbingMode) {
        this.scrubbingMode = scrubbingMode;
    }

    @Override
    public VivaCleanParams clone() {
        VivaCleanParams bean = new VivaCleanParams();
        bean.setCurWorkCleanMode(this.curWorkCleanMode);
        bean.setDryingMode(this.dryingMode.clone());
        bean.setScrubbingMode(this.scrubbingMode.clone());
        bean.setMixedModeList(ScreenUtils.deepCopy(this.mixedModeList));
        // The Lucy room list goes through ScreenUtils.copyList rather than deepCopy.
        bean.setLucyRoomCustomCleanParamsList(ScreenUtils.copyList(this.lucyRoomCustomCleanParamsList));
        bean.setCleanRegionRange(this.cleanRegionRange);
        // The same LucyCommonCleanParams instance is passed on, so setting levels on the copy
        // changes the original as well.
        bean.setLucyCommonCleanParams(this.lucyCommonCleanParams);
        return bean;
    }
}
