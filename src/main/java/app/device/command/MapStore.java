/*
 * Holds the current map grid, a TrailStore of zone layers and a room naming type, and reset
 * replaces all three together. The grid and trail-store getters are synchronized. Several alias
 * methods return those same objects, so callers using different names share one instance.
 * copyMapGrid gives out a new grid that carries only selected fields. The naming type is saved per
 * current device through SettingsStore when set, and loadNamingType reads it back from there.
 */
package app.device.command;

import com.belrero.trifohome.bean.MapGrid;
import com.belrero.trifohome.bean.RoomNamingType;

import app.util.DeviceManager;
import app.util.SettingsStore;

public class MapStore {
    private MapGrid mapGrid;                    //map grid bean
    private TrailStore trailStore;

    /**
     * Starts as RoomNamingType.CUSTOM and goes back to it on reset. Unlike the grid and trail
     * store, it is read and written without synchronization.
     */
    private int namingType;

    public MapStore() {
        mapGrid = new MapGrid();
        trailStore = new TrailStore();
        namingType = RoomNamingType.CUSTOM;

    }


    /**
     * 重置地图状态
     */
    public synchronized void reset() {
        // Puts in new objects instead of clearing the old ones. Any MapGrid or TrailStore
        // reference handed out earlier keeps its old data.
        mapGrid = new MapGrid();
        trailStore = new TrailStore();
        namingType = RoomNamingType.CUSTOM;
    }


    public synchronized TrailStore getTrailStore() {
        return trailStore;
    }

    // The screens name the zone-layer store by several names; all are this one store.
    public TrailStore getPathStore() {
        // Each alias goes through the synchronized getTrailStore, so it takes the same lock and
        // returns the same store.
        return getTrailStore();
    }

    public TrailStore getMapPath() {
        return getTrailStore();
    }

    public TrailStore getZones() {
        return getTrailStore();
    }

    public TrailStore getZoneData() {
        return getTrailStore();
    }

    public TrailStore getZoneCache() {
        return getTrailStore();
    }

    public void clear() {
        // Same effect as reset, including taking its lock.
        reset();
    }

    public synchronized MapGrid getMapGrid() {
        // mapGrid is null only after setMapGrid(null). The getter then makes an empty grid, so
        // callers never receive null.
        if(mapGrid == null) {
            mapGrid = new MapGrid();
        }
        return mapGrid;
    }

    public int loadNamingType() {
        // Reads the saved status under the current device's iotId and caches it in the field.
        // DeviceManager.getCurrentDevice() must return a device at this point.
        namingType = SettingsStore.getRoomAutoNamingStatus(DeviceManager.getCurrentDevice().iotId);

        return namingType;
    }

    public synchronized MapGrid copyMapGrid()
    {
        // Copies grid size, cell size, maximum coordinates, alignment angle, trail and dock pose,
        // the room label image and the path info mode, then sets setLucyBeautiful(true) on the
        // copy. All other fields keep their MapGrid defaults. If mapGrid is null, an empty grid
        // with nothing set is returned.
        MapGrid tempMapGrid = new MapGrid();
        if (mapGrid != null) {

            tempMapGrid.setLucy_align_angle(mapGrid.getLucy_align_angle());
            tempMapGrid.setGrid_width(mapGrid.getGrid_width());
            tempMapGrid.setGrid_heigth(mapGrid.getGrid_heigth());
            tempMapGrid.setLucyMaxX(mapGrid.getLucyMaxX());
            tempMapGrid.setLucyMaxY(mapGrid.getLucyMaxY());
            tempMapGrid.setCell_size(mapGrid.getCell_size());
            tempMapGrid.setLucy_align_angle(mapGrid.getLucy_align_angle());

            tempMapGrid.setDockTrailTheta(mapGrid.getDockTrailTheta());
            tempMapGrid.setDockTrailX(mapGrid.getDockTrailX());
            tempMapGrid.setDockTrailY(mapGrid.getDockTrailY());
            tempMapGrid.setTrailX(mapGrid.getTrailX());
            tempMapGrid.setTrailY(mapGrid.getTrailY());
            tempMapGrid.setTrailTheta(mapGrid.getTrailTheta());

            tempMapGrid.setImgMatLucyRoomLabel(mapGrid.getImgMatLucyRoomLabel());
            // Calls getLucyMapPathMapInfoMode on both grids and copies only the mode value. This
            // relies on a new MapGrid already holding a non-null mode object.
            tempMapGrid.getLucyMapPathMapInfoMode().setMode(mapGrid.getLucyMapPathMapInfoMode().getMode());
            tempMapGrid.setLucyBeautiful(true);
        }
        return tempMapGrid;
    }

    // Other names the screens use for the map grid.
    public MapGrid getMapInfo() {
        // Four more names for the grid; each goes through the synchronized getMapGrid, so none
        // returns null.
        return getMapGrid();
    }

    public MapGrid getMapData() {
        return getMapGrid();
    }

    public MapGrid getGridMap() {
        return getMapGrid();
    }

    public MapGrid getBody() {
        return getMapGrid();
    }

    public synchronized void setMapGrid(MapGrid newGrid) {
        // Accepts null: afterwards getMapGrid builds an empty grid, and copyMapGrid returns one.
        this.mapGrid = newGrid;
    }


    public void setNamingType(int namingType) {
        this.namingType = namingType;
        // The field is updated before the value is saved, so if SettingsStore fails the new value
        // is still held in memory. Like loadNamingType, this needs a current device.
        SettingsStore.setRoomAutoNamingStatus(DeviceManager.getCurrentDevice().iotId, namingType);
    }

    // The level of a room-segmentation layer is its naming type.
    public void setRoomNamingType(int namingType) {
        // setRoomNamingType and setLevel both store and save their argument through setNamingType.
        setNamingType(namingType);
    }

    public void setLevel(int level) {
        setNamingType(level);
    }
}
