package task;

import android.os.Handler;
import android.os.Message;

import com.belrero.trifohome.RoomSegmentationAppForJni;
import com.belrero.trifohome.bean.MapGrid;

import app.device.command.SessionState;
import app.lucy.map.LucyMapBuilder;
import app.lucy.map.ParseLucyGridParamItem;
import app.util.ScreenUtils;

/**
 * Builds the map grid from a GET_LUCY_MAP reply (Base64 of an LZ4 block) off the main thread and
 * hands it to the screen as MSG_LOAD_MAP_BITMAP (obj = the MapGrid).
 */
public class MapLoadTask implements Runnable {

    /** BaseDetailActivity.MSG_LOAD_MAP_BITMAP */
    public static final int MSG_LOAD_MAP_BITMAP = 1004;

    private final String data;
    private final Handler handler;
    private final boolean beautiful;
    private final boolean needSegment;
    private final int sourceSize;
    private final RoomSegmentationAppForJni segmentation;

    public MapLoadTask(String data, Handler handler, boolean beautiful, boolean needSegment, int sourceSize,
                       RoomSegmentationAppForJni segmentation) {
        this.data = data;
        this.handler = handler;
        this.beautiful = beautiful;
        this.needSegment = needSegment;
        this.sourceSize = sourceSize;
        this.segmentation = segmentation;
    }

    @Override
    public void run() {
        byte[] mapBytes = ScreenUtils.downloadBytes(data, sourceSize, "MapLoadTask");

        ParseLucyGridParamItem parseLucyGridParamItem = new ParseLucyGridParamItem();
        parseLucyGridParamItem.setBeautiful(beautiful);
        parseLucyGridParamItem.setNeedSegment(needSegment);
        parseLucyGridParamItem.setNeedCluster(true);
        parseLucyGridParamItem.setNeedMergeMap(true);
        // Rooms are aligned only while the robot is working.
        parseLucyGridParamItem.setNeedAlignRoom(SessionState.isRunning());
        // A reply that does not unpack gives an empty grid, as one that does not parse.
        MapGrid mapGrid = mapBytes == null ? new MapGrid() : LucyMapBuilder.getInstance().parseMapGrid(mapBytes, parseLucyGridParamItem, segmentation);
        mapGrid.setLucyBeautiful(beautiful);
        // The session keeps the grid: the map layers and the editors read it from there.
        SessionState.getInstance().getMapState().setMapGrid(mapGrid);

        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = MSG_LOAD_MAP_BITMAP;
            msg.obj = mapGrid;
            handler.sendMessage(msg);
        }
    }
}
