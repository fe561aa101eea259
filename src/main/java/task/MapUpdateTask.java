/*
 * Stores each zone layer of a map-manager update in the shared path store by its type, then posts
 * messages to the screen's handler. run reads the map id from the layer header, hands every layer
 * to storeLayer, and only then sends the path request and the reload. Because storing comes first,
 * the screen handles both messages after this update's layers are in the store.
 */
package task;

import android.os.Handler;
import android.os.Message;

import app.device.command.TrailStore;
import app.telemetry.MapUpdate;
import app.telemetry.ZoneInfo;
import app.telemetry.ZoneType;

/**
 * Takes the map layers of a map-manager update (GET_LUCY_MAP_MGR) off the main thread: each layer
 * is kept in the path store under its type, then the screen is told to request the map's paths
 * (pathMessage, arg1 = the map id; 0 = none) and to reload the map (mapMessage).
 */
public class MapUpdateTask implements Runnable {

    private final MapUpdate update;
    private final Handler handler;
    private final TrailStore store;
    private final int pathMessage;
    private final int mapMessage;

    public MapUpdateTask(MapUpdate update, Handler handler, TrailStore store, int pathMessage, int mapMessage) {
        this.update = update;
        this.handler = handler;
        this.store = store;
        this.pathMessage = pathMessage;
        this.mapMessage = mapMessage;
    }

    @Override
    public void run() {
        // mapId stays -1 when update or store is null: nothing is stored, and the path message
        // then carries arg1 = -1.
        int mapId = -1;
        if (update != null && store != null) {
            // The header's count field is what is sent as the map id.
            mapId = update.getMapLayers().getHeader().getCount();
            for (ZoneInfo zoneInfo : update.getMapLayers().getItemsList()) {
                storeLayer(zoneInfo);
            }
        }
        // Without a handler the layers are still stored, but the screen is not told.
        if (handler == null) {
            return;
        }
        // The reload message is sent whether or not a path request is.
        if (pathMessage != 0) {
            Message msg = handler.obtainMessage();
            msg.what = pathMessage;
            msg.arg1 = mapId;
            handler.sendMessage(msg);
        }
        handler.sendEmptyMessage(mapMessage);
    }

    private void storeLayer(ZoneInfo zoneInfo) {
        // A layer with a null type, or a type with no case below, is skipped.
        ZoneType type = zoneInfo.getType();
        if (type == null) {
            return;
        }
        switch (type) {
            case NO_GO_ZONE:
                store.setNoGoZone(zoneInfo);
                break;
            case DESIGNATED_AREA:
                store.setDesignatedArea(zoneInfo);
                break;
            case PATROL_ROUTE:
                store.setPatrolRoute(zoneInfo);
                break;
            // The segmentation and its modified form go through the same setter.
            case ROOM_SEGMENTATION:
            case ROOM_SEGMENTATION_MODIFY:
                store.setRoomSegmentation(zoneInfo);
                break;
            case VIRTUAL_WALL:
                store.setVirtualWall(zoneInfo);
                break;
            case CARPET_AREA:
                store.setCarpetArea(zoneInfo);
                break;
            case NO_MOPPING_ZONE:
                store.setNoMoppingZone(zoneInfo);
                break;
            case CARPET_NO_DETECTION:
                store.setCarpetNoDetection(zoneInfo);
                break;
            case CARPET_CONTOUR:
                store.setCarpetContour(zoneInfo);
                break;
            default:
                break;
        }
    }
}
