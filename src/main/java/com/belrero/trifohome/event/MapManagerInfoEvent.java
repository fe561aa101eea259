/*
 * Pairs a map id with a map name; the name starts empty rather than null and the id at 0.
 */
package com.belrero.trifohome.event;

public class MapManagerInfoEvent {
    private int mapId;
    private String mMapName = "";


    public int getMapId() {
        return mapId;
    }

    public String getmMapName() {
        return mMapName;
    }

    public void setMapId(int mapId) {
        this.mapId = mapId;
    }

    public void setmMapName(String mMapName) {
        this.mMapName = mMapName;
    }
}
