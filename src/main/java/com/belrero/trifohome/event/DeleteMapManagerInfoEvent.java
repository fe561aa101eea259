package com.belrero.trifohome.event;

/**
 * Posted (sticky) by MapManageSelectActivity after the robot confirmed that a saved map was
 * deleted; the detail screens then clear their map layers.
 */
public class DeleteMapManagerInfoEvent {
    private int mapId;
    private boolean needDelete;

    public int getMapId() {
        return mapId;
    }

    public void setMapId(int mapId) {
        this.mapId = mapId;
    }

    public boolean isNeedDelete() {
        return needDelete;
    }

    public void setNeedDelete(boolean needDelete) {
        this.needDelete = needDelete;
    }
}
