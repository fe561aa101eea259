/*
 * Turns map zone data into request bytes through the shared LucyMapBuilder, and pushes room-edit
 * requests to a presenter. Each encode method forwards its arguments to one builder call and
 * returns the bytes without sending them. Each send method fills a MapManageInfoEvent from the map
 * id, grid, zone type and room boundaries, encodes it and hands the bytes to a presenter. The send
 * methods are synchronized on the single instance, so concurrent callers build and send one event
 * at a time.
 */
package app.device.command;

import com.belrero.trifohome.bean.DrawRect;
import com.belrero.trifohome.bean.LucyRoomBoundaryBean;
import com.belrero.trifohome.bean.MapGrid;
import com.belrero.trifohome.bean.VirtualWallBean;
import com.belrero.trifohome.event.MapManageInfoEvent;

import app.lucy.map.LucyMapBuilder;
import app.telemetry.CleanRoutine;
import app.telemetry.ZoneType;
import app.util.RoomDataUtils;
import presenter.RobotVivaDetailPresenter;
import presenter.RobotDetailPresenter3;
import roomclassify.SemanticRegion;

import java.util.List;

public class MapEventSender {

    /**
     * Created on the first getInstance call. The class holds no other state, so every caller
     * shares this one object.
     */
    private static MapEventSender instance;
    public static MapEventSender getInstance() {
        if (instance == null) {
            instance = new MapEventSender();
        }
        return instance;
    }

    public byte[]  encodeItems(int pathId, List<CleanRoutine> cleanRoutines)
    {
       // Unlike the other encoders, this one passes no MapGrid; only the path id and the routines
       // reach the builder.
       return LucyMapBuilder.getInstance().buildCarpetContourRequest(pathId, cleanRoutines);
    }

    public byte[]  encodeDrawRectsType2(int pathId, MapGrid mapGrid, List<DrawRect> drawRectList)
    {
        // Fixes the type at 2, and encodeDrawRectsType1 fixes it at 1. For example,
        // encodeDrawRectsType1(5, grid, rects) gives the same bytes as encodeDrawRects(5, grid,
        // rects, 1). The builder takes the rectangle list before the grid, the reverse of this
        // method's parameters.
        return LucyMapBuilder.getInstance().buildRectZoneRequest(pathId, drawRectList, mapGrid, 2);
    }

    public byte[]  encodeDrawRectsType1(int pathId, MapGrid mapGrid, List<DrawRect> drawRectList)
    {
        return LucyMapBuilder.getInstance().buildRectZoneRequest(pathId, drawRectList, mapGrid, 1);
    }

    public byte[]  encodeDrawRects(int pathId, MapGrid mapGrid, List<DrawRect> drawRectList, int type)
    {
        return LucyMapBuilder.getInstance().buildRectZoneRequest(pathId, drawRectList, mapGrid, type);
    }


    public byte[]  encodeSemanticItems(int pathId, MapGrid mapGrid, List<SemanticRegion> semanticRegionList)
    {
        return LucyMapBuilder.getInstance().buildSemanticInstanceRequest(pathId, semanticRegionList, mapGrid);
    }

    public byte[]  encodeVirtualWalls(int pathId, MapGrid mapGrid, List<VirtualWallBean> walls)
    {
        return LucyMapBuilder.getInstance().buildVirtualWallRequest(pathId, walls, mapGrid);
    }


    /**
     * Sends nothing when mapGrid.isGridValid() is false. Any exception while building or sending
     * is caught and only printed, including one from a null grid or presenter, so the caller gets
     * no sign of failure.
     */
    public synchronized void sendMapEventToListener(int id, MapGrid mapGrid, RobotVivaDetailPresenter presenter, List<LucyRoomBoundaryBean> boundaryBeans, ZoneType zoneType) {
        try {
            if (mapGrid.isGridValid()) {
                MapManageInfoEvent e = new MapManageInfoEvent();
                e.setMapid(id);
                e.setMapGrid(mapGrid);
                e.setMapPathType(zoneType);

                e.setmLucyRoomBoundaryBeanList(boundaryBeans);
                // The Viva presenter takes the bytes through sendPoseBytes, while sendMapEvent
                // uses sendRemoteCommand on RobotDetailPresenter3. The event fields are filled the
                // same way in both.
                presenter.sendPoseBytes(LucyMapBuilder.getInstance().buildRoomEditRequest(e));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    public synchronized void sendMapEventDefault(int id, MapGrid mapGrid, RobotDetailPresenter3 presenter, List<LucyRoomBoundaryBean> boundaryBeans) {
        // Reads the zone type from RoomDataUtils.getSegmentationType() at call time. The nested
        // call to the synchronized sendMapEvent re-enters the lock this thread already holds.
        sendMapEvent(id, mapGrid, presenter, boundaryBeans, RoomDataUtils.getSegmentationType());
    }


    // 检测地图并发送MapManageInfoEvent
    public synchronized void sendMapEvent(int id, MapGrid mapGrid, RobotDetailPresenter3 presenter, List<LucyRoomBoundaryBean> boundaryBeans, ZoneType zoneType) {
        try {
            if (mapGrid.isGridValid()) {
                MapManageInfoEvent e = new MapManageInfoEvent();
                e.setMapid(id);
                e.setMapGrid(mapGrid);
                e.setMapPathType(zoneType);

                e.setmLucyRoomBoundaryBeanList(boundaryBeans);
                presenter.sendRemoteCommand(LucyMapBuilder.getInstance().buildRoomEditRequest(e));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
