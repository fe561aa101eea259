/*
 * Hands map-processing work to the native methods of BelreroOpencvJni through one lazily created
 * shared instance. Each method turns its Mat arguments into native addresses with getNativeObjAddr
 * and forwards them with the other values. It then returns what the native side gives back, or
 * nothing when the native call is void. When a method's own null or empty checks fail, it skips
 * the native call and returns an empty list, null, false, -1 or a two-byte default instead. The
 * instance itself has no fields.
 */
package com.belrero.trifohome;

import java.util.ArrayList;
import java.util.List;

import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.core.Rect;
import org.opencv.core.Scalar;

/**
 * Thin Java wrapper over BelreroOpencvJni. Mats are passed as native addresses, so every Mat
 * argument must be non-null and not yet released. Only the inputs each method checks short-circuit
 * to a default result.
 */
public class OpencvJniHelper {

    /**
     * Set only by getInstance on its first call, so every later call returns this same object.
     */
    private static OpencvJniHelper s_instance;

    public static OpencvJniHelper getInstance() {
        if (s_instance == null)
            s_instance = new OpencvJniHelper();
        return s_instance;
    }

    /**
     * Only diffCompareApp is checked. When it is null, null is returned without touching any Mat.
     * Otherwise the addresses of all eight Mats are read, so each must then be live, and the
     * RoomSegmentationAppForJni the native call returns is passed straight back.
     */
    public RoomSegmentationAppForJni adaptPreviousRoomSegmentation(RoomSegmentationAppForJni diffCompareApp, Mat orgMap, Mat identifyAreaMap, Mat rmap, double startExploreYaw, Point2dForJni desk, double mapResolution, ArrayList<Point2dForJni> selfChargePointLists, Mat map, Mat identifyAreaMap1, Mat identifyAreaMap2, Mat pingMap, ArrayList<Point2dForJni> virtualWallPoints, boolean mMapTransformMatrix_RM, Mat mRoomSegmentationBoundaryMap, int mRoomSegRoomBoundaryDilationSize) {
        if (diffCompareApp != null) {
            long orgMapAddr = orgMap.getNativeObjAddr();
            long areaMapAddr = identifyAreaMap.getNativeObjAddr();
            long rmapAddr = rmap.getNativeObjAddr();
            long identifyAreaMap1Addr = identifyAreaMap1.getNativeObjAddr();
            long identifyAreaMap2Addr = identifyAreaMap2.getNativeObjAddr();
             return BelreroOpencvJni.AdaptPreviousRoomSegmentationWithNewMap(diffCompareApp,
                     orgMapAddr,
                     areaMapAddr,
                     rmapAddr,
                     startExploreYaw,
                     desk,
                     mapResolution,
                     selfChargePointLists,
                     map.getNativeObjAddr(),
                     identifyAreaMap1Addr,
                     identifyAreaMap2Addr,
                     pingMap.getNativeObjAddr(),
                     virtualWallPoints,
                     mRoomSegmentationBoundaryMap.getNativeObjAddr(),
                     mRoomSegRoomBoundaryDilationSize);
        } else {
            return null;
        }
    }

    /**
     * A null or empty point list gives a new empty list and no native call. Otherwise the list
     * CalculateGlobalPosition builds from the points, the y boundary range, the resolution, the
     * heading and the robot position replaces it.
     */
    public ArrayList<Point> calculateGlobalPosition(ArrayList<PointForJni> pointForJniList, int boundary_min_y, int boundary_max_y, double mapResolution, double currentTheta, Point2dForJni robotPos) {
        ArrayList<Point> rotated_points = new ArrayList<Point>();
        if (pointForJniList != null && pointForJniList.size() > 0) {
            rotated_points = BelreroOpencvJni.CalculateGlobalPosition(
                    pointForJniList,
                    boundary_min_y,
                    boundary_max_y,
                    mapResolution,
                    currentTheta,
                    robotPos);
        }
        return rotated_points;
        }

    /**
     * Only src_map is checked; the addresses of targetmap, rmap and binaryMapDiscrete are read
     * whenever src_map is non-null. The method returns nothing, so any result reaches the caller
     * through the Mats passed in.
     */
    public void mapBeautification(Mat src_map, Mat targetmap, Mat rmap, double mMapResolution, boolean mapIsRotated, Mat binaryMapDiscrete) {
        if(src_map != null){
            BelreroOpencvJni.MapBeautification(src_map.getNativeObjAddr(), targetmap.getNativeObjAddr(), rmap.getNativeObjAddr(), mMapResolution, mapIsRotated , binaryMapDiscrete.getNativeObjAddr());
        }
    }

    /**
     * The native filter runs only for a non-null map and a non-empty point list. The list's size
     * is read whenever the map is non-null, so the list must not be null then. In every other case
     * an empty list is returned.
     */
    public ArrayList<Point> operateOutlierPoints(Mat cvMapForFindingLongWall, ArrayList<PointForJni> mCleaningPointVector, int cleaningAreaDilationSize) {
        ArrayList<Point> filteredCoveredPoints = new ArrayList<Point>();
        if(cvMapForFindingLongWall != null && mCleaningPointVector.size() > 0){
            return BelreroOpencvJni.OperateOutlierPoints(cvMapForFindingLongWall.getNativeObjAddr(),
                    mCleaningPointVector,
                    cleaningAreaDilationSize);
        }else{
            return filteredCoveredPoints;
        }
    }

    /**
     * The guard checks roomSegmentation and allCarpetAreaPoints, not allcarpetmat. The Mat
     * addresses are gathered in list order, with addrs[i] holding allcarpetmat.get(i), so an empty
     * allcarpetmat yields a zero-length array. The last argument is the literal 0L.
     */
    public ArrayList<Rect> optimizeCarpetArea(ArrayList<ArrayList<PointForJni>> allCarpetAreaPoints, RoomSegmentationAppForJni roomSegmentation, List<Mat> allcarpetmat) {
        ArrayList<Rect> rects = new ArrayList<Rect>();
        if (roomSegmentation != null && allCarpetAreaPoints.size() > 0) {
            int size = allcarpetmat.size();
            long[] addrs = new long[size];
            for (int i = 0; i < size; i++) {
                addrs[i] = allcarpetmat.get(i).getNativeObjAddr();
            }
            rects = BelreroOpencvJni.OptimizeCarpetArea(allCarpetAreaPoints, roomSegmentation, addrs, 0L);
        }
        return rects;
    }

    /**
     * Same guard as calculateGlobalPosition: a null or empty point list gives an empty list.
     * Otherwise y_size, x_size, the resolution, the docking yaw and the robot position are
     * forwarded unchanged.
     */
    public ArrayList<Point> rotateGlobalPoints(ArrayList<Point2dForJni> global_boundary_points, int y_size, int x_size, double mResolution, double mDockingYaw, Point2dForJni robotPostion) {
        ArrayList<Point> rotated_points = new ArrayList<Point>();
        if(global_boundary_points != null && global_boundary_points.size() > 0){
            rotated_points = BelreroOpencvJni.RotateGlobalPoints(
                    global_boundary_points,
                    y_size,
                    x_size,
                    mResolution,
                    mDockingYaw,
                    robotPostion);
        }
        return rotated_points;
    }

    /**
     * Runs only when both app and in_graymap are non-null, and rmap's address is then read too.
     * The two flags ahead of the map address are passed as false on every call, while b is
     * forwarded in its own later position.
     */
    public ArrayList<ClassifiedRoomItem> visualizeRotatedRoomSegmentation(RoomSegmentationAppForJni app, Mat in_graymap, Mat rmap, ArrayList<SemanticClassifiedRoomDotItem> semanticClassifiedRoomDotItems, int size, int iScreenWidth, boolean b, int pkCloudDetectionRadius) {
        ArrayList<ClassifiedRoomItem> classifiedRoomItems = new ArrayList<ClassifiedRoomItem>();
        if(app != null && in_graymap != null){
            classifiedRoomItems =  BelreroOpencvJni.VisualizeRotatedRoomSegmentation(app,
                    false,
                    false,
                    in_graymap .getNativeObjAddr(),
                    rmap.getNativeObjAddr(),
                    semanticClassifiedRoomDotItems,
                    size,
                    iScreenWidth,
                    b,
                    pkCloudDetectionRadius);
        }
        return classifiedRoomItems;
    }

    /**
     * The native result is a long, and only exactly 1 becomes true, so 0, -1 or 2 all read as
     * false. A null app also gives false without a call.
     */
    public boolean canRoomMergeByUser(RoomSegmentationAppForJni app, int[] ids) {
        if(app != null ){
            return (1L == BelreroOpencvJni.canRoomMergeByUser(app, ids));
        } else {
            return false;
        }
    }

    /**
     * Uses the same 1L-only rule as canRoomMergeByUser, with the split line given by its two end
     * points and the target room index.
     */
    public boolean canRoomSplitByUser(RoomSegmentationAppForJni app, Point2dForJni lineStart, Point2dForJni lineEnd, int iTargetIndex) {
        if(app != null ){
            return (1L == BelreroOpencvJni.canRoomSplitByUser(app, lineStart ,lineEnd, iTargetIndex));
        } else {
            return false;
        }
    }

    /**
     * Packs the list's coordinates into two parallel int arrays and calls the native clustering
     * with the Mat address and the distance bounds. The flat result is then unpacked into one
     * index list per cluster, and a null Mat gives an empty list with no call. Example: result {2,
     * 3, 1, 5, 7, 9, 4} gives counts [3, 1], so index reading starts at position 3 and yields [[5,
     * 7, 9], [4]].
     */
    public List<List<Integer>> cluster(Mat obstaclePointsMat, List<Point> obstaclePointsList, int min_dist, int max_dist) {
        if (obstaclePointsMat != null) {
            long addr = obstaclePointsMat.getNativeObjAddr();
            int[] x = new int[obstaclePointsList.size()];
            int[] y = new int[obstaclePointsList.size()];
            for (int i = 0; i < obstaclePointsList.size(); i++) {
                // The cast truncates toward zero, so a point at (3.9, -1.5) is sent as (3, -1).
                // Entry i of x and y comes from list element i.
                x[i] = (int) obstaclePointsList.get(i).x;
                y[i] = (int) obstaclePointsList.get(i).y;
            }
            // result layout: cluster count, then the size of each cluster, then the point indices of all clusters
            int[] result = BelreroOpencvJni.cluster(addr, x, y, min_dist, max_dist);

            List<Integer> countsNums = new ArrayList<>();  // obstacle list counts  []
            // After this loop, countIndex is the index of the last count read, which equals clusterCount.
            int countIndex = 0;
            int clusterSize;
            // A count of 0 skips both loops, and an empty cluster list is returned.
            int clusterCount = result[0];
            // Read the number of points in each cluster
            for (int i = 0; i < clusterCount; i++) {
                countIndex = countIndex + 1;
                countsNums.add(result[countIndex]);
            }
            List<List<Integer>> clusters = new ArrayList<>();  // obstacle index list []
            // Index data starts right after the last count, at position clusterCount + 1. first
            // then advances by one for each index read, across all clusters in order.
            int first = countIndex + 1;
            for (int i = 0; i < countsNums.size(); i++) {
                List<Integer> cluster = new ArrayList<>();
                clusterSize = countsNums.get(i);
                for (int j = 0; j < clusterSize; j++) {
                    cluster.add(result[first]);//one obatacle index
                    first = first + 1;
                }
                clusters.add(cluster);
            }
            return clusters;
        } else {
            return new ArrayList<>();
        }
    }
    /**
     * Each Scalar is sent as its first three channel values, so Scalar(255, 128, 0) becomes 255,
     * 128, 0 and any fourth channel is not passed. Only src_map is checked; diffMap's address is
     * read whenever src_map is non-null.
     */
    public void fillSensorGap(Mat src_map, Mat diffMap,
                              Scalar FreePointColor, Scalar UnknownPointColor, Scalar OccupiedPointColor) {
        if(src_map != null){
            BelreroOpencvJni.fillSensorGap(
                    src_map.getNativeObjAddr(),
                    diffMap .getNativeObjAddr(),
                    FreePointColor.val[0], FreePointColor.val[1], FreePointColor.val[2],
                    UnknownPointColor.val[0], UnknownPointColor.val[1], UnknownPointColor.val[2],
                    OccupiedPointColor.val[0], OccupiedPointColor.val[1], OccupiedPointColor.val[2]);
        }
    }

    /**
     * A null map gives an empty list; otherwise the native result is returned in its place.
     */
    public ArrayList<Point> getBeautyPointLists(Mat map) {
        ArrayList<Point> contour = new ArrayList<Point>();
        if(map != null){
            contour = BelreroOpencvJni.getBeautyPointLists(map.getNativeObjAddr());
        }
        return contour;
    }

    /**
     * For null input the two-byte default array is returned without a native call. Otherwise the
     * array the native getPackageCrc returns is passed back as is.
     */
    public byte[] getPackageCrc(byte[] bytes) {
        byte[] crc = {0x00, 0x00};
        if (bytes != null) {
            crc = BelreroOpencvJni.getPackageCrc(bytes);
        }
        return crc;
    }

    /**
     * The list must be non-null because its size is read. An empty list returns an empty result
     * without calling getRoomCenterPoint.
     */
    public List<Point> getRoomCenterPoints(ArrayList<LucyRoomBoundaryBeanForOpencvJni> roomBoundaryBeansFromBelrero) {
        List<Point> centers = new ArrayList<>();
        if(roomBoundaryBeansFromBelrero.size() > 0 ){
            centers = BelreroOpencvJni.getRoomCenterPoint(roomBoundaryBeansFromBelrero);
        }
        return centers;
    }
    /**
     * Boxes the native int[] into a list in the same order, keeping any repeats. A null map gives
     * an empty list.
     */
    public ArrayList<Integer> getRoomIdArrays(Mat map){
        ArrayList<Integer> iRoomIdArrs = new ArrayList<>();
        if(map != null){
            long addr = map.getNativeObjAddr();
            int[] roomID = BelreroOpencvJni.getRoomIdArrays(addr);
            for(int i=0; i<roomID.length; i++){
                iRoomIdArrs.add(roomID[i]);
            }
        }
        return iRoomIdArrs;
    }
    /**
     * -1 is returned only for a null map; for any other map the native value is returned
     * unchanged.
     */
    public int getRoomIndexByPoint(Mat map, int x, int y){
        if(map != null ){
            return BelreroOpencvJni.getRoomIndexByPoint(map.getNativeObjAddr(), x, y);
        }else {
            return -1;
        }
    }
    public ArrayList<Point> getRoomPointListsById(Mat map, int roomId){
        ArrayList<Point> contour = new ArrayList<Point>();
        if(map != null){
            long addr = map.getNativeObjAddr();
            contour = BelreroOpencvJni.getRoomPointListsById(addr, roomId);
        }
        return contour;
    }
    /**
     * Returns nothing; id and area are passed through with the map address.
     */
    public void getContour(Mat map, int id, int area){
        if(map != null){
            long addr = map.getNativeObjAddr();
            BelreroOpencvJni.get_contour(addr, id, area);
        }
    }
    /**
     * Only map is checked; new_map's address is read whenever map is non-null, and bin_size is
     * forwarded unchanged.
     */
    public void gridify(Mat map, Mat new_map, int bin_size){
        if(map != null){
            long addr = map.getNativeObjAddr();
            long addr_new = new_map.getNativeObjAddr();
            BelreroOpencvJni.gridify(addr, addr_new, bin_size);
        }
    }
    public void mapBeautifulLayout(Mat map, boolean b, boolean fill_boundary_walls, boolean filter_mode){
        if(map != null){
            long addr = map.getNativeObjAddr();
            BelreroOpencvJni.mapBeautifulLayout(addr, b, fill_boundary_walls, filter_mode);
        }
    }
    /**
     * Only mat and cvMapForFindingLongWall are checked; the other four Mats have their addresses
     * read whenever both are non-null. mRoomSegWallThickness goes last, after the boundary beans.
     */
    public void roomSegmentAndVisualize(Mat mat, Mat mat1, Mat cvMapForFindingLongWall, Mat cvMapForExtraction, Mat mRoomSegmentationClassifiedMap, Mat cvMapForFindingLongWall1, double mMapResolution, Point2dForJni mMapOrigin, ArrayList<LucyRoomBoundaryBeanForOpencvJni> mRoomBoundaryBeans, boolean b, int mRoomSegWallThickness) {
        if(mat != null && cvMapForFindingLongWall != null){
            long mapAddr = mat.getNativeObjAddr();
            long cvMapForFindingLongWallAddr = cvMapForFindingLongWall.getNativeObjAddr();
            long mRoomSegmentationClassifiedMapAddr = mRoomSegmentationClassifiedMap.getNativeObjAddr();
            long cvMapForFindingLongWall1Addr = cvMapForFindingLongWall1.getNativeObjAddr();
            BelreroOpencvJni.roomSegmentAndVisualize(
                    mapAddr,
                    mat1.getNativeObjAddr(),
                    cvMapForFindingLongWallAddr,
                    cvMapForExtraction.getNativeObjAddr(),
                    mRoomSegmentationClassifiedMapAddr,
                    cvMapForFindingLongWall1Addr,
                    mMapResolution,
                    mMapOrigin,
                    mRoomBoundaryBeans,
                    mRoomSegWallThickness);
        }
    }

}
