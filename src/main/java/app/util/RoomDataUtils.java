/*
 * Static helpers for room maps. They turn an OpenCV label map into room beans with default
 * cleaning parameters, convert beans to JNI input, read selected ids and icon resources, and
 * serialise room requests with the MapUpdate builder. findBoundaryRange and detectRooms query
 * OpencvJniHelper for per-pixel room ids and room boundaries. Each request builder returns the
 * bytes of one MapUpdate: a GET on resource 4, or a POST on resource 5 whose SegmentConfig mode is
 * SPLIT, MERGE or RESET.
 */
package app.util;

import android.content.res.TypedArray;

import com.belrero.trifohome.App;
import com.belrero.trifohome.LucyRoomBoundaryBeanForOpencvJni;
import com.belrero.trifohome.OpencvJniHelper;
import com.belrero.trifohome.PointForJni;
import com.belrero.trifohome.R;
import com.belrero.trifohome.RoomCleanParamAppBean;
import com.belrero.trifohome.bean.LucyRoomBoundaryBean;

import app.telemetry.DetectResponse;
import app.telemetry.HttpMethod;
import app.telemetry.MapUpdate;
import app.telemetry.Report;
import app.telemetry.SegmentConfig;
import app.telemetry.SplitMode;
import app.telemetry.Vector3D;
import app.telemetry.ZoneType;

import java.util.ArrayList;
import java.util.List;

import org.opencv.core.Mat;
import org.opencv.core.Point;

public class RoomDataUtils {

    /**
     * Returns the modify variant only when the stored setting for the current device's iotId says
     * segmentation was modified.
     */
    public static ZoneType getSegmentationType() {
        ZoneType type = ZoneType.ROOM_SEGMENTATION;
        if (SettingsStore.isRoomSegmentModify(DeviceManager.getCurrentDevice().iotId)) {
            type = ZoneType.ROOM_SEGMENTATION_MODIFY;
        }
        return type;
    }

    /**
     * 查找房间x轴的起止范围
     *
     * @param item   房间基础bean
     * @param y      当前的y坐标
     * @param roomId 要查找的房间id
     * @param mat    地图数据
     * @return 第1个为xStart，第2个为xEnd
     */
    public static double[] findBoundaryRange(LucyRoomBoundaryBean item, int y, int roomId, Mat mat) {
        // A zero xStart counts as unset, so the first point always sets it; the two values become
        // the x range that bounds the boundary points.
        double xStart = 0;
        double xEnd = 0;
        for (Point point : item.getRoomBoundary()) {
            if (xStart > point.x || xStart == 0) {
                xStart = point.x;
            }
            if (xEnd < point.x) {
                xEnd = point.x;
            }
        }
        // Queries run against a clone, which is released before return.
        Mat matCopy = mat.clone();
        double i;
        // Scans right from xStart for the first pixel on row y labelled roomId; with no match, i
        // ends at xEnd. The next loop mirrors this from the right and stops at xStart. Example:
        // boundary x 10..50, with the room's pixels on row y running from 20 to 40, returns {20,
        // 40}.
        for (i = xStart; i < xEnd; i++) {
            if (OpencvJniHelper.getInstance().getRoomIndexByPoint(matCopy, (int) i, y) == roomId) {
                break;
            }
        }
        for (; xEnd > xStart; xEnd--) {
            if (OpencvJniHelper.getInstance().getRoomIndexByPoint(matCopy, (int) xEnd, y) == roomId) {
                break;
            }
        }
        matCopy.release();
        return new double[]{i, xEnd};
    }

    /**
     * Builds one JNI bean per room with its id, selection flag and rounded boundary; no other
     * fields are copied.
     */
    public static ArrayList<LucyRoomBoundaryBeanForOpencvJni> toOpencvBeans(List<LucyRoomBoundaryBean> list) {
        ArrayList<LucyRoomBoundaryBeanForOpencvJni> rooms = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            final LucyRoomBoundaryBean bean = list.get(i);
            final LucyRoomBoundaryBeanForOpencvJni room = new LucyRoomBoundaryBeanForOpencvJni();
            room.setRoomId(bean.getRoomId());
            room.setSelected(bean.isSelected());

            ArrayList<PointForJni> roomBoundary = new ArrayList<>();
            for (int j = 0; j < bean.getRoomBoundary().size(); j++) {
                final Point point = bean.getRoomBoundary().get(j);
                // Coordinates are rounded to the nearest int with Math.round, e.g. 3.5 becomes 4
                // and -2.5 becomes -2.
                roomBoundary.add(new PointForJni((int) Math.round(point.x), (int) Math.round(point.y)));
            }
            room.setRoomBoundary(roomBoundary);
            rooms.add(room);
        }
        return rooms;
    }

    /**
     * 根据房间id获取房间信息，没有找到则返回空的bean信息
     *
     * @param list   房间列表
     * @param roomId 房间id
     * @return 获取到的房间信息
     */
    public static LucyRoomBoundaryBean findRoomById(List<LucyRoomBoundaryBean> list, int roomId) {
        LucyRoomBoundaryBean roomBoundaryBean = new LucyRoomBoundaryBean();
        // The loop does not stop at a match, so with duplicate ids the last one wins; with no
        // match the result is a new default bean, not null.
        for (int i = 0; i < list.size(); i++) {
            final LucyRoomBoundaryBean bean = list.get(i);
            if (bean.getRoomId() == roomId) {
                roomBoundaryBean = list.get(i);
            }
        }
        return roomBoundaryBean;
    }

    public static byte[] buildGetRoomRequest(int changedRoomId) {
        MapUpdate.Builder builder = MapUpdate.newBuilder();
        builder.setMode(HttpMethod.GET);
        builder.setResource(4);
        DetectResponse.DetectResponseBuilder layersBuilder = DetectResponse.newBuilder();
        Report.ReportBuilder reportBuilder = Report.newBuilder();
        // The changed room id travels in the count field of the header report, in a GET request on
        // resource 4.
        reportBuilder.setCount(changedRoomId);
        layersBuilder.setHeader(reportBuilder.build());
        builder.setMapLayers(layersBuilder);
        return builder.build().toByteArray();
    }

    public static List<Point> optimizeRoomBoundaries(List<LucyRoomBoundaryBean> list) {
        ArrayList<LucyRoomBoundaryBeanForOpencvJni> rooms = toOpencvBeans(list);
        // Returns the points that getRoomCenterPoints gives for the rooms after toOpencvBeans
        // converts them.
        return OpencvJniHelper.getInstance().getRoomCenterPoints(rooms);
    }

    public static int[] getRoomIconIdsPrimary() {
        int[] icons;
        // The icon array resource depends on DeviceManager.isCurrentViva, and the ids are resolved
        // through getResourceIds.
        if (DeviceManager.isCurrentViva()) {
            icons = getResourceIds(R.array.viva_primary_icons_selector_data);
        } else {
            icons = getResourceIds(R.array.primary_icons_selector_data);
        }
        return icons;
    }

    public static int[] getRoomIconIdsSecondary() {
        int[] icons;
        if (DeviceManager.isCurrentViva()) {
            icons = getResourceIds(R.array.viva_secondary_icons_selector_data);
        } else {
            icons = getResourceIds(R.array.secondary_icons_selector_data);
        }
        return icons;
    }

    public static String[] getRoomTypeNames() {
        return App.getContext().getResources().getStringArray(R.array.room_type_icons_selector_data);
    }

    public static List<LucyRoomBoundaryBean> detectRooms(Mat mat) {
        List<LucyRoomBoundaryBean> list = new ArrayList<>();
        // A null map yields an empty list. Otherwise each room id from OpencvJniHelper gets its
        // boundary and fresh clean parameters with order 0, so detected rooms all start unordered.
        if (mat != null) {
            ArrayList<Integer> roomIds = OpencvJniHelper.getInstance().getRoomIdArrays(mat);
            for (int i = 0; i < roomIds.size(); i++) {
                LucyRoomBoundaryBean item = new LucyRoomBoundaryBean();
                item.setRoomId(roomIds.get(i));
                item.setRoomBoundary(OpencvJniHelper.getInstance().getRoomPointListsById(mat, roomIds.get(i)));
                RoomCleanParamAppBean roomCleanParam = new RoomCleanParamAppBean(0, 50, 2, 1);
                roomCleanParam.setClean_order(0);
                roomCleanParam.setClean_blower_mode(50);
                roomCleanParam.setClean_mopping_mode(2);
                item.setRoomCleanParamAppBean(roomCleanParam);
                list.add(item);
            }
        }
        return list;
    }

    public static byte[] buildSplitRequest(int roomId, int newId, List<Point> points) {
        MapUpdate.Builder builder = MapUpdate.newBuilder();
        builder.setMode(HttpMethod.POST);
        builder.setResource(5);
        SegmentConfig.Builder zoneBuilder = SegmentConfig.newBuilder();
        // roomId goes in limit and the new id in the size list; the name is the app_kitchen
        // string.
        zoneBuilder.setLimit(roomId);
        zoneBuilder.setMode(SplitMode.SPLIT);
        zoneBuilder.addSize(newId);
        zoneBuilder.setName(App.getContext().getString(R.string.app_kitchen));
        // Points are added in list order as segments with theta 0.
        for (int j = 0; j < points.size(); j++) {
            Vector3D.Builder vector3DBuilder = Vector3D.newBuilder();
            Point point = points.get(j);
            vector3DBuilder.setX(point.x);
            vector3DBuilder.setY(point.y);
            vector3DBuilder.setTheta(0);
            zoneBuilder.addSegment(vector3DBuilder.build());
        }
        builder.setRoomEditInfo(zoneBuilder);
        return builder.build().toByteArray();
    }

    /**
     * 多个房间id列表
     *
     * @param rooms 房间列表
     * @return 选中的id数组
     */
    public static int[] getSelectedRoomIds(List<LucyRoomBoundaryBean> rooms) {
        List<Integer> ids = new ArrayList<>();
        for (LucyRoomBoundaryBean item : rooms) {
            if (item.isSelected()) {
                ids.add(item.getRoomId());
            }
        }
        int[] roomIds = new int[ids.size()];
        // Ids keep the list order of the selected rooms; if none are selected the result is an
        // empty array.
        for (int j = 0; j < roomIds.length; j++) {
            roomIds[j] = ids.get(j);
        }
        return roomIds;
    }

    /**
     * 多个房间id列表
     *
     * @param rooms 房间列表
     * @return 选中的id数组
     */
    public static List<Integer> getSelectedRoomIdList(List<LucyRoomBoundaryBean> rooms) {
        // Same selection as getSelectedRoomIds, returned as a new list.
        List<Integer> ids = new ArrayList<>();
        for (LucyRoomBoundaryBean item : rooms) {
            if (item.isSelected()) {
                ids.add(item.getRoomId());
            }
        }
        return ids;
    }

    public static int[] getResourceIds(int res) {
        TypedArray ar = App.getContext().getResources().obtainTypedArray(res);
        int len = ar.length();
        int[] resIds = new int[len];
        for (int i = 0; i < len; i++) {
            // Entries that are not resources read as 0, and the TypedArray is recycled once all
            // ids are copied.
            resIds[i] = ar.getResourceId(i, 0);
        }
        ar.recycle();
        return resIds;
    }

    public static byte[] buildMergeRequest(int roomId, List<Integer> roomIds) {
        MapUpdate.Builder builder = MapUpdate.newBuilder();
        builder.setMode(HttpMethod.POST);
        builder.setResource(5);
        SegmentConfig.Builder zoneBuilder = SegmentConfig.newBuilder();
        zoneBuilder.setLimit(roomId);
        zoneBuilder.setMode(SplitMode.MERGE);
        // All ids to merge go into the size list in one call, with the target room in limit.
        zoneBuilder.addSizes(roomIds);
        zoneBuilder.setName(App.getContext().getString(R.string.app_kitchen));
        builder.setRoomEditInfo(zoneBuilder);
        return builder.build().toByteArray();
    }

    public static byte[] buildResetRequest(int roomId) {
        MapUpdate.Builder builder = MapUpdate.newBuilder();
        builder.setMode(HttpMethod.POST);
        builder.setResource(5);
        SegmentConfig.Builder zoneBuilder = SegmentConfig.newBuilder();
        // A reset carries only the room id and RESET mode, with no name or ids.
        zoneBuilder.setLimit(roomId);
        zoneBuilder.setMode(SplitMode.RESET);
        builder.setRoomEditInfo(zoneBuilder);
        return builder.build().toByteArray();
    }
}
