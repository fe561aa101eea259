/*
 * Per-room cleaning settings (suction, clean level, mopping times, mopping mode) keyed by map id
 * and room id, built from telemetry RoomCleanParams entries. A list conversion drops the entries
 * of one special map id. The class also has a comparison that checks only some of the fields.
 */
package com.belrero.trifohome.bean.viva;

import app.telemetry.RoomCleanParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RoomCustomCleanParams implements Serializable {
    private static final long serialVersionUID = -5604740934665227285L;
    /**
     * 风机吸力
     */
    int blowerMode;
    /**
     * 清洁强度
     */
    int cleanLevel;
    /**
     * 清洁次数
     */
    int cleanTimes = 1;
    /**
     * 拖地模式
     */
    int moppingMode;
    /**
     * 房间的地图ID
     */
    int mapId = 1;
    /**
     * 房间Id
     */
    int roomId;

    /**
     * Copies the six room fields from a RoomCleanParams entry one to one, replacing the defaults
     * cleanTimes 1 and mapId 1.
     */
    public static RoomCustomCleanParams getRoomCustomCleanParamsByProto(RoomCleanParams room) {
        RoomCustomCleanParams param = new RoomCustomCleanParams();
        param.setMapId(room.getMapId());
        param.setRoomId(room.getRoomId());
        param.setBlowerMode(room.getBlowerMode());
        param.setCleanLevel(room.getCleanLevel());
        param.setCleanTimes(room.getCleanTimes());
        param.setMoppingMode(room.getMoppingMode());
        return param;
    }

    /**
     * Converts each proto entry in order and keeps only those whose mapId is not 100. For example,
     * mapIds 1, 100, 2 give two params, for maps 1 and 2. An empty list gives an empty list, and a
     * null list throws NullPointerException.
     */
    public static List<RoomCustomCleanParams> getRoomCustomCleanParamsListByProto(List<RoomCleanParams> modesList) {
        List<RoomCustomCleanParams> roomCustomCleanParamsList = new ArrayList<>();
        for (int i = 0; i < modesList.size(); i++) {
            RoomCustomCleanParams tempModes = getRoomCustomCleanParamsByProto(modesList.get(i));
            if (tempModes.mapId != 100) {
                roomCustomCleanParamsList.add(tempModes);
            }
        }
        return roomCustomCleanParamsList;
    }

    /**
     * Compares room id, map id, clean level and clean times only. blowerMode and moppingMode are
     * ignored, so two rooms that differ only in those still compare equal.
     */
    public boolean equal(RoomCustomCleanParams bean) {
        return this.roomId == bean.getRoomId() && this.mapId == bean.getMapId() && this.cleanLevel == bean.getCleanLevel() && this.cleanTimes == bean.getCleanTimes();
    }

    public int getBlowerMode() {
        return this.blowerMode;
    }

    public int getCleanLevel() {
        return this.cleanLevel;
    }

    public int getCleanTimes() {
        return this.cleanTimes;
    }

    public int getMapId() {
        return this.mapId;
    }

    public int getMoppingMode() {
        return this.moppingMode;
    }

    public int getRoomId() {
        return this.roomId;
    }

    public void setBlowerMode(int blowerMode) {
        this.blowerMode = blowerMode;
    }

    public void setCleanLevel(int cleanLevel) {
        this.cleanLevel = cleanLevel;
    }

    public void setCleanTimes(int cleanTimes) {
        this.cleanTimes = cleanTimes;
    }

    public void setMapId(int mapId) {
        this.mapId = mapId;
    }

    public void setMoppingMode(int moppingMode) {
        this.moppingMode = moppingMode;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }
}
