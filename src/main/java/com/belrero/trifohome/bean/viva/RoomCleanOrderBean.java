/*
 * Serializable record placing one room of one map at a position in the cleaning order. All three
 * ints default to 0.
 */
package com.belrero.trifohome.bean.viva;

import java.io.Serializable;

public class RoomCleanOrderBean implements Serializable {
    private static final long serialVersionUID = -5604740934665217285L;
    int cleanOrder;
    int mapId;
    int roomId;

    /**
     * True only when room id, map id and order all match. A null bean throws NullPointerException.
     */
    public boolean equal(RoomCleanOrderBean bean) {
        return this.roomId == bean.getRoomId() && this.mapId == bean.getMapId() && this.cleanOrder == bean.getCleanOrder();
    }

    public int getCleanOrder() {
        return this.cleanOrder;
    }

    public int getMapId() {
        return this.mapId;
    }

    public int getRoomId() {
        return this.roomId;
    }

    public void setCleanOrder(int cleanOrder) {
        this.cleanOrder = cleanOrder;
    }

    public void setMapId(int mapId) {
        this.mapId = mapId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }
}
