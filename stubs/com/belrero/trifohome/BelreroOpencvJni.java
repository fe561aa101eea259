/*
 * Stand-in for the app's native OpenCV helper library (not in the tree, not served): the same
 * entry points as plain Java over OpenCV (org.openpnp). Mats arrive as native addresses.
 * Room label maps are CV_8UC1 with pixel value = room id + 1 (0 = no room). Map pixels follow
 * the app's grid: column = (max.y - y) / cell - 0.5, row = (max.x - x) / cell - 0.5, then the
 * map is turned by the align angle about its centre (as Imgproc.getRotationMatrix2D).
 * Rooms are found from the occupancy map (254 free, 127 unknown, 0 occupied) by cutting the floor
 * at narrow passages (distance transform) and growing the cores back over the floor.
 */
package com.belrero.trifohome;

import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;
import org.opencv.core.Rect;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;
import org.opencv.imgproc.Moments;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BelreroOpencvJni {
    static {
        nu.pattern.OpenCV.loadLocally();
    }

    private static final int FREE_MIN = 200;
    private static final int OCCUPIED_MAX = 89;
    private static final double DOOR_HALF_WIDTH_M = 0.4;
    private static final double MIN_ROOM_AREA_M2 = 1.0;
    private static final Scalar WALL = new Scalar(90, 106, 122, 255);
    private static final Scalar FLOOR = new Scalar(230, 238, 245, 255);
    private static final Scalar[] ROOM_COLORS = {new Scalar(171, 214, 255, 255), new Scalar(255, 214, 153, 255),
            new Scalar(170, 230, 190, 255), new Scalar(255, 186, 186, 255), new Scalar(210, 190, 255, 255),
            new Scalar(255, 236, 150, 255), new Scalar(160, 225, 230, 255), new Scalar(230, 200, 170, 255)};

    /** A Mat over memory another Mat owns: never frees it. */
    private static final class Borrowed extends Mat {
        Borrowed(long addr) {
            super(addr);
        }

        /**
         * In OpenCV's Java bindings, Mat's finalizer deletes the native object. Leaving it empty
         * keeps that memory for whoever passed the address.
         */
        @Override
        protected void finalize() {
        }
    }

    private static Mat mat(long addr) {
        return new Borrowed(addr);
    }

    // ---- coordinates ----

    private static Point toPixel(double x, double y, Point2dForJni max, double cell, double angle, double cx, double cy) {
        double col = (max.getY() - y) / cell - 0.5;
        double row = (max.getX() - x) / cell - 0.5;
        return rotate(col, row, angle, cx, cy);
    }

    private static Point toWorld(double col, double row, Point2dForJni max, double cell, double angle, double cx, double cy) {
        Point p = rotate(col, row, -angle, cx, cy);
        return new Point(max.getX() - (p.y + 0.5) * cell, max.getY() - (p.x + 0.5) * cell);
    }

    private static Point rotate(double x, double y, double angle, double cx, double cy) {
        double t = Math.toRadians(angle);
        double a = Math.cos(t), b = Math.sin(t);
        return new Point(a * x + b * y + (1 - a) * cx - b * cy, -b * x + a * y + b * cx + (1 - a) * cy);
    }

    public static ArrayList<Point> RotateGlobalPoints(ArrayList<Point2dForJni> points, int width, int height, double angle, double cell, Point2dForJni max) {
        ArrayList<Point> out = new ArrayList<>();
        for (Point2dForJni p : points) {
            Point q = toPixel(p.getX(), p.getY(), max, cell, angle, width / 2.0, height / 2.0);
            out.add(new Point(Math.round(q.x), Math.round(q.y)));
        }
        return out;
    }

    public static ArrayList<Point> CalculateGlobalPosition(ArrayList<PointForJni> points, int width, int height, double angle, double cell, Point2dForJni max) {
        ArrayList<Point> out = new ArrayList<>();
        for (PointForJni p : points) {
            out.add(toWorld(p.getX(), p.getY(), max, cell, angle, width / 2.0, height / 2.0));
        }
        return out;
    }

    // ---- room labels ----

    private static int label(Mat labels, int x, int y) {
        if (labels.empty() || x < 0 || y < 0 || x >= labels.cols() || y >= labels.rows()) {
            return 0;
        }
        return (int) labels.get(y, x)[0];
    }

    public static int getRoomIndexByPoint(long addr, int x, int y) {
        return label(mat(addr), x, y) - 1;
    }

    public static int[] getRoomIdArrays(long addr) {
        Mat labels = mat(addr);
        boolean[] seen = new boolean[256];
        byte[] px = gray(labels);
        for (byte b : px) seen[b & 0xff] = true;
        int[] ids = new int[256];
        int n = 0;
        for (int v = 1; v < 256; v++) if (seen[v]) ids[n++] = v - 1;
        return Arrays.copyOf(ids, n);
    }

    public static ArrayList<Point> getRoomPointListsById(long addr, int roomId) {
        Mat mask = new Mat();
        Mat labels = mat(addr);
        Core.inRange(labels.channels() == 1 ? labels : firstChannel(labels), new Scalar(roomId + 1), new Scalar(roomId + 1), mask);
        return largestContour(mask);
    }

    public static List<Point> getRoomCenterPoint(ArrayList<LucyRoomBoundaryBeanForOpencvJni> rooms) {
        List<Point> centers = new ArrayList<>();
        for (LucyRoomBoundaryBeanForOpencvJni room : rooms) {
            centers.add(innerCenter(toMatOfPoint(room.getRoomBoundary())));
        }
        return centers;
    }

    /** The centroid, or the point deepest inside when the centroid falls outside the room. */
    private static Point innerCenter(MatOfPoint poly) {
        Point[] pts = poly.toArray();
        if (pts.length == 0) return new Point(0, 0);
        Moments m = Imgproc.moments(poly);
        Point c = m.m00 != 0 ? new Point(m.m10 / m.m00, m.m01 / m.m00) : pts[0];
        if (Imgproc.pointPolygonTest(new MatOfPoint2f(pts), c, false) >= 0) return c;
        Rect r = Imgproc.boundingRect(poly);
        Mat mask = Mat.zeros(r.height + 2, r.width + 2, CvType.CV_8UC1);
        Imgproc.fillPoly(mask, List.of(poly), new Scalar(255), Imgproc.LINE_8, 0, new Point(1 - r.x, 1 - r.y));
        Mat dist = new Mat();
        Imgproc.distanceTransform(mask, dist, Imgproc.DIST_L2, 3);
        Core.MinMaxLocResult mm = Core.minMaxLoc(dist);
        return new Point(mm.maxLoc.x + r.x - 1, mm.maxLoc.y + r.y - 1);
    }

    private static MatOfPoint toMatOfPoint(List<PointForJni> pts) {
        Point[] a = new Point[pts.size()];
        for (int i = 0; i < a.length; i++) a[i] = new Point(pts.get(i).getX(), pts.get(i).getY());
        return new MatOfPoint(a);
    }

    private static ArrayList<Point> largestContour(Mat mask) {
        List<MatOfPoint> contours = new ArrayList<>();
        Imgproc.findContours(mask, contours, new Mat(), Imgproc.RETR_EXTERNAL, Imgproc.CHAIN_APPROX_SIMPLE);
        MatOfPoint best = null;
        for (MatOfPoint c : contours) {
            if (best == null || Imgproc.contourArea(c) > Imgproc.contourArea(best)) best = c;
        }
        return best == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(best.toArray()));
    }

    private static Mat firstChannel(Mat m) {
        Mat c = new Mat();
        Core.extractChannel(m, c, 0);
        return c;
    }

    private static byte[] gray(Mat m) {
        Mat g = m.channels() == 1 ? m : firstChannel(m);
        if (g.type() != CvType.CV_8UC1) {
            Mat t = new Mat();
            g.convertTo(t, CvType.CV_8UC1);
            g = t;
        }
        if (!g.isContinuous()) g = g.clone();
        byte[] b = new byte[(int) g.total()];
        if (b.length > 0) g.get(0, 0, b);
        return b;
    }

    /** Splits the floor of an occupancy map into rooms: labels 1..n in a CV_8UC1 map. */
    private static Mat segmentFloor(Mat occupancy, double cell) {
        Mat free = new Mat();
        Imgproc.threshold(occupancy.channels() == 1 ? occupancy : firstChannel(occupancy), free, FREE_MIN - 1, 255, Imgproc.THRESH_BINARY);
        free.convertTo(free, CvType.CV_8UC1);
        Mat dist = new Mat();
        Imgproc.distanceTransform(free, dist, Imgproc.DIST_L2, 3);
        Mat cores = new Mat();
        Imgproc.threshold(dist, cores, Math.max(1.0, DOOR_HALF_WIDTH_M / cell), 255, Imgproc.THRESH_BINARY);
        cores.convertTo(cores, CvType.CV_8UC1);
        Mat comp = new Mat(), stats = new Mat(), centroids = new Mat();
        int n = Imgproc.connectedComponentsWithStats(cores, comp, stats, centroids, 8, CvType.CV_32S);
        double minCells = MIN_ROOM_AREA_M2 / (cell * cell) / 4;
        int[] lut = new int[n];
        int next = 1;
        for (int i = 1; i < n && next < 255; i++) {
            if (stats.get(i, Imgproc.CC_STAT_AREA)[0] >= minCells) lut[i] = next++;
        }
        int[] c = new int[(int) comp.total()];
        comp.get(0, 0, c);
        byte[] l = new byte[c.length];
        for (int i = 0; i < c.length; i++) l[i] = (byte) lut[c[i]];
        Mat labels = new Mat(occupancy.rows(), occupancy.cols(), CvType.CV_8UC1);
        labels.put(0, 0, l);
        growLabels(labels, free);
        return labels;
    }

    /** Grows the labels one pixel a round over the unlabelled floor until nothing changes. */
    private static void growLabels(Mat labels, Mat free) {
        Mat kernel = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size(3, 3));
        Mat grown = new Mat(), open = new Mat(), unlabeled = new Mat();
        for (int round = 0; round < labels.rows() + labels.cols(); round++) {
            Imgproc.dilate(labels, grown, kernel);
            Core.compare(labels, new Scalar(0), unlabeled, Core.CMP_EQ);
            Core.bitwise_and(unlabeled, free, open);
            Mat take = new Mat();
            Core.compare(grown, new Scalar(0), take, Core.CMP_GT);
            Core.bitwise_and(take, open, take);
            if (Core.countNonZero(take) == 0) break;
            grown.copyTo(labels, take);
        }
    }

    private static void drawRooms(Mat labels, List<RoomSegmentationInfoForJni> rooms) {
        for (RoomSegmentationInfoForJni room : rooms) {
            if (room.getRotated_contour() != null && room.getRotated_contour().size() > 2) {
                Imgproc.fillPoly(labels, List.of(toMatOfPoint(room.getRotated_contour())), new Scalar(room.getIndex() + 1));
            }
        }
    }

    private static void drawBoundaries(Mat labels, List<LucyRoomBoundaryBeanForOpencvJni> rooms) {
        for (LucyRoomBoundaryBeanForOpencvJni room : rooms) {
            if (room.getRoomBoundary().size() > 2) {
                Imgproc.fillPoly(labels, List.of(toMatOfPoint(room.getRoomBoundary())), new Scalar(room.getRoomId() + 1));
            }
        }
    }

    /** Draws the map as RGBA: rooms (coloured or plain floor), walls, unknown left transparent. */
    private static void render(Mat out, Mat occupancy, Mat labels, boolean colorRooms) {
        out.create(labels.rows(), labels.cols(), CvType.CV_8UC4);
        out.setTo(new Scalar(0, 0, 0, 0));
        Mat mask = new Mat();
        byte[] ids = gray(labels);
        boolean[] seen = new boolean[256];
        for (byte b : ids) seen[b & 0xff] = true;
        for (int v = 1; v < 256; v++) {
            if (!seen[v]) continue;
            Core.compare(labels, new Scalar(v), mask, Core.CMP_EQ);
            out.setTo(colorRooms ? ROOM_COLORS[(v - 1) % ROOM_COLORS.length] : FLOOR, mask);
        }
        if (occupancy != null && !occupancy.empty() && occupancy.size().equals(labels.size())) {
            Mat occ = occupancy.channels() == 1 ? occupancy : firstChannel(occupancy);
            Core.compare(occ, new Scalar(OCCUPIED_MAX), mask, Core.CMP_LE);
            out.setTo(WALL, mask);
        }
    }

    private static ArrayList<RoomSegmentationInfoForJni> roomsFromLabels(Mat labels, Point2dForJni max, double cell, double angle) {
        ArrayList<RoomSegmentationInfoForJni> rooms = new ArrayList<>();
        double cx = labels.cols() / 2.0, cy = labels.rows() / 2.0;
        for (int id : getRoomIdArrays(labels.getNativeObjAddr())) {
            Mat mask = new Mat();
            Core.compare(labels, new Scalar(id + 1), mask, Core.CMP_EQ);
            ArrayList<Point> contour = largestContour(mask);
            ArrayList<PointForJni> pixels = new ArrayList<>();
            ArrayList<Point2dForJni> world = new ArrayList<>();
            for (Point p : contour) {
                pixels.add(new PointForJni((int) p.x, (int) p.y));
                Point w = toWorld(p.x, p.y, max, cell, angle, cx, cy);
                world.add(new Point2dForJni(w.x, w.y));
            }
            Point c = innerCenter(toMatOfPoint(pixels));
            Point w = toWorld(c.x, c.y, max, cell, angle, cx, cy);
            rooms.add(new RoomSegmentationInfoForJni(0, 0, "", id, world, new Point2dForJni(w.x, w.y), angle, pixels,
                    new Point2dForJni(c.x, c.y), 0, new RoomCleanParamAppBean(0, 50, 2, 1)));
        }
        return rooms;
    }

    public static RoomSegmentationAppForJni AdaptPreviousRoomSegmentationWithNewMap(RoomSegmentationAppForJni app, long occupancyAddr, long sensorAddr, long barrierAddr, double cell, Point2dForJni max, double angle, ArrayList<Point2dForJni> chargePoints, long labelAddr, long outBarrierAddr, long renderAddr, long floorAddr, ArrayList<Point2dForJni> wallPoints, long boundaryAddr, int dilation) {
        Mat occupancy = new Mat();
        Mat src = mat(occupancyAddr);
        Point center = new Point(src.cols() / 2.0, src.rows() / 2.0);
        Mat m = Imgproc.getRotationMatrix2D(center, angle, 1.0);
        Imgproc.warpAffine(src, occupancy, m, src.size(), Imgproc.INTER_NEAREST, Core.BORDER_CONSTANT, new Scalar(127));
        Mat barrier = mat(barrierAddr);
        if (!barrier.empty()) {
            Imgproc.warpAffine(barrier, mat(outBarrierAddr), m, barrier.size(), Imgproc.INTER_NEAREST, Core.BORDER_CONSTANT, new Scalar(0));
        }
        Mat labels = mat(labelAddr);
        labels.create(occupancy.rows(), occupancy.cols(), CvType.CV_8UC1);
        labels.setTo(new Scalar(0));
        ArrayList<RoomSegmentationInfoForJni> rooms = app.getRooms();
        if (rooms != null && !rooms.isEmpty()) {
            drawRooms(labels, rooms);
        } else {
            segmentFloor(occupancy, cell).copyTo(labels);
            rooms = roomsFromLabels(labels, max, cell, angle);
        }
        labels.copyTo(mat(boundaryAddr));
        render(mat(renderAddr), occupancy, labels, true);
        Mat floor = mat(floorAddr);
        floor.create(labels.rows(), labels.cols(), CvType.CV_8UC4);
        floor.setTo(new Scalar(0, 0, 0, 0));
        Mat inRoom = new Mat();
        Core.compare(labels, new Scalar(0), inRoom, Core.CMP_GT);
        floor.setTo(new Scalar(255, 255, 255, 255), inRoom);
        ArrayList<PointForJni> outline = new ArrayList<>();
        for (Point p : largestContour(inRoom)) outline.add(new PointForJni((int) p.x, (int) p.y));
        return new RoomSegmentationAppForJni("", 0, src.rows(), src.cols(), labels.rows(), labels.cols(), cell, angle, max, rooms, outline);
    }

    public static void roomSegmentAndVisualize(long occupancyAddr, long sensorAddr, long carpetAddr, long barrierAddr, long renderAddr, long labelAddr, double cell, Point2dForJni max, ArrayList<LucyRoomBoundaryBeanForOpencvJni> rooms, int wallThickness) {
        Mat occupancy = mat(occupancyAddr);
        Mat labels = mat(labelAddr);
        labels.create(occupancy.rows(), occupancy.cols(), CvType.CV_8UC1);
        labels.setTo(new Scalar(0));
        if (rooms != null && !rooms.isEmpty()) {
            drawBoundaries(labels, rooms);
        } else {
            segmentFloor(occupancy, cell).copyTo(labels);
        }
        render(mat(renderAddr), occupancy, labels, true);
    }

    public static ArrayList<ClassifiedRoomItem> VisualizeRotatedRoomSegmentation(RoomSegmentationAppForJni app, boolean a, boolean b, long renderAddr, long labelAddr, ArrayList<SemanticClassifiedRoomDotItem> dots, int size, int screenWidth, boolean colorRooms, int radius) {
        Mat render = mat(renderAddr);
        Mat labels = mat(labelAddr);
        labels.create(render.rows(), render.cols(), CvType.CV_8UC1);
        labels.setTo(new Scalar(0));
        if (app.getRooms() != null) drawRooms(labels, app.getRooms());
        render(render, null, labels, colorRooms);
        if (app.getBeauty_map() != null) {
            for (PointForJni p : app.getBeauty_map()) {
                if (p.getX() >= 0 && p.getY() >= 0 && p.getX() < render.cols() && p.getY() < render.rows()) {
                    render.put(p.getY(), p.getX(), WALL.val[0], WALL.val[1], WALL.val[2], WALL.val[3]);
                }
            }
        }
        ArrayList<ClassifiedRoomItem> results = new ArrayList<>();
        if (dots == null || dots.isEmpty() || app.getMax_point() == null || app.getCell_size() <= 0) return results;
        int[][] votes = new int[256][64];
        for (SemanticClassifiedRoomDotItem dot : dots) {
            Point p = toPixel(dot.getPosition().getX(), dot.getPosition().getY(), app.getMax_point(), app.getCell_size(),
                    app.getMap_rotation_angle(), labels.cols() / 2.0, labels.rows() / 2.0);
            int v = label(labels, (int) Math.round(p.x), (int) Math.round(p.y));
            if (v > 0 && dot.getRoom_type() > 0 && dot.getRoom_type() < 64) votes[v][dot.getRoom_type()]++;
        }
        for (int v = 1; v < 256; v++) {
            int best = 0;
            for (int t = 1; t < 64; t++) if (votes[v][t] > votes[v][best]) best = t;
            if (best > 0) results.add(new ClassifiedRoomItem(v - 1, best));
        }
        return results;
    }

    // ---- room editing ----

    private static Mat roomMask(RoomSegmentationAppForJni app, int index) {
        int rows = Math.max(app.getMap_rows(), 1), cols = Math.max(app.getMap_cols(), 1);
        for (RoomSegmentationInfoForJni room : app.getRooms()) {
            for (PointForJni p : room.getRotated_contour()) {
                rows = Math.max(rows, p.getY() + 2);
                cols = Math.max(cols, p.getX() + 2);
            }
        }
        Mat mask = Mat.zeros(rows, cols, CvType.CV_8UC1);
        for (RoomSegmentationInfoForJni room : app.getRooms()) {
            if (room.getIndex() == index && room.getRotated_contour().size() > 2) {
                Imgproc.fillPoly(mask, List.of(toMatOfPoint(room.getRotated_contour())), new Scalar(255));
            }
        }
        return mask;
    }

    /** 1 when the rooms form one connected area (each touches another of them), else 0. */
    public static long canRoomMergeByUser(RoomSegmentationAppForJni app, int[] ids) {
        if (ids == null || ids.length < 2 || app.getRooms() == null) return 0;
        Mat kernel = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size(5, 5));
        Mat merged = null;
        for (int id : ids) {
            Mat mask = roomMask(app, id);
            if (Core.countNonZero(mask) == 0) return 0;
            Imgproc.dilate(mask, mask, kernel);
            if (merged == null) merged = mask; else Core.bitwise_or(merged, mask, merged);
        }
        Mat comp = new Mat();
        return Imgproc.connectedComponents(merged, comp, 8) == 2 ? 1 : 0;
    }

    /** 1 when the line from p0 to p1 cuts the room into at least two parts of room size, else 0. */
    public static long canRoomSplitByUser(RoomSegmentationAppForJni app, Point2dForJni p0, Point2dForJni p1, int index) {
        if (app.getRooms() == null) return 0;
        Mat mask = roomMask(app, index);
        double area = Core.countNonZero(mask);
        if (area == 0) return 0;
        Imgproc.line(mask, new Point(p0.getX(), p0.getY()), new Point(p1.getX(), p1.getY()), new Scalar(0), 2);
        Mat comp = new Mat(), stats = new Mat(), centroids = new Mat();
        int n = Imgproc.connectedComponentsWithStats(mask, comp, stats, centroids, 4, CvType.CV_32S);
        int parts = 0;
        for (int i = 1; i < n; i++) if (stats.get(i, Imgproc.CC_STAT_AREA)[0] >= area * 0.05) parts++;
        return parts >= 2 ? 1 : 0;
    }

    // ---- map cleanup ----

    public static void mapBeautifulLayout(long addr, boolean merge, boolean smooth, boolean breakPoints) {
        Mat map = mat(addr);
        Mat kernel = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size(3, 3));
        if (merge) Imgproc.morphologyEx(map, map, Imgproc.MORPH_CLOSE, kernel);
        if (smooth) Imgproc.medianBlur(map, map, 3);
        if (breakPoints) Imgproc.morphologyEx(map, map, Imgproc.MORPH_OPEN, kernel);
    }

    /** Snaps the map to blocks of binSize pixels: a block is set when most of it is. */
    public static void gridify(long srcAddr, long dstAddr, int binSize) {
        Mat src = mat(srcAddr), dst = mat(dstAddr);
        int n = Math.max(1, binSize);
        Mat small = new Mat();
        Imgproc.resize(src, small, new Size(Math.max(1, src.cols() / n), Math.max(1, src.rows() / n)), 0, 0, Imgproc.INTER_AREA);
        Imgproc.threshold(small, small, 127, 255, Imgproc.THRESH_BINARY);
        Imgproc.resize(small, dst, src.size(), 0, 0, Imgproc.INTER_NEAREST);
    }

    /** Fills holes smaller than area pixels and straightens outlines to within size pixels. */
    public static void get_contour(long addr, int size, int area) {
        Mat map = mat(addr);
        List<MatOfPoint> contours = new ArrayList<>();
        Mat hierarchy = new Mat();
        Imgproc.findContours(map.clone(), contours, hierarchy, Imgproc.RETR_CCOMP, Imgproc.CHAIN_APPROX_SIMPLE);
        for (int i = 0; i < contours.size(); i++) {
            boolean hole = hierarchy.get(0, i)[3] >= 0;
            MatOfPoint2f approx = new MatOfPoint2f();
            Imgproc.approxPolyDP(new MatOfPoint2f(contours.get(i).toArray()), approx, Math.max(0, size), true);
            MatOfPoint poly = new MatOfPoint(approx.toArray());
            if (hole && Imgproc.contourArea(contours.get(i)) < area) {
                Imgproc.fillPoly(map, List.of(contours.get(i)), new Scalar(255));
            } else if (!hole && poly.total() > 2) {
                Imgproc.fillPoly(map, List.of(poly), new Scalar(255));
            }
        }
    }

    public static ArrayList<Point> getBeautyPointLists(long addr) {
        Mat map = mat(addr).clone();
        Imgproc.threshold(map, map, 0, 255, Imgproc.THRESH_BINARY);
        map.convertTo(map, CvType.CV_8UC1);
        return largestContour(map);
    }

    /** The new-style floor plan: free space of src (above 127), cleaned, 0/255 in dst and aux. */
    public static void MapBeautification(long srcAddr, long dstAddr, long auxAddr, double cell, boolean trimSpurs, long beautyAddr) {
        Mat src = mat(srcAddr), dst = mat(dstAddr);
        Mat g = src.channels() == 1 ? src : firstChannel(src);
        Imgproc.threshold(g, dst, 127, 255, Imgproc.THRESH_BINARY);
        Mat kernel = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size(3, 3));
        Imgproc.morphologyEx(dst, dst, Imgproc.MORPH_CLOSE, kernel);
        if (trimSpurs) Imgproc.morphologyEx(dst, dst, Imgproc.MORPH_OPEN, kernel);
        dst.copyTo(mat(auxAddr));
    }

    /** Unknown-coloured gaps of up to two pixels inside free space take the free colour. */
    public static void fillSensorGap(long srcAddr, long dstAddr, double fr, double fg, double fb, double ur, double ug, double ub, double or, double og, double ob) {
        Mat src = mat(srcAddr), dst = mat(dstAddr);
        if (dst.getNativeObjAddr() != src.getNativeObjAddr()) src.copyTo(dst);
        int ch = src.channels();
        Scalar freeLo = color(ch, fr, fg, fb), unknown = color(ch, ur, ug, ub);
        Mat freeMask = new Mat(), unknownMask = new Mat(), closed = new Mat();
        Core.inRange(withoutAlpha(src), freeLo, freeLo, freeMask);
        Core.inRange(withoutAlpha(src), unknown, unknown, unknownMask);
        Imgproc.morphologyEx(freeMask, closed, Imgproc.MORPH_CLOSE, Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size(3, 3)));
        Core.bitwise_and(closed, unknownMask, closed);
        dst.setTo(ch == 4 ? new Scalar(fr, fg, fb, 255) : color(ch, fr, fg, fb), closed);
    }

    private static Mat withoutAlpha(Mat m) {
        if (m.channels() != 4) return m;
        Mat c = new Mat();
        Imgproc.cvtColor(m, c, Imgproc.COLOR_RGBA2RGB);
        return c;
    }

    private static Scalar color(int ch, double r, double g, double b) {
        return ch == 1 ? new Scalar(r) : new Scalar(r, g, b);
    }

    // ---- points and carpets ----

    /** The points that lie on the map's floor (non-zero), the floor grown by dilation pixels. */
    public static ArrayList<Point> OperateOutlierPoints(long addr, ArrayList<PointForJni> points, int dilation) {
        Mat map = mat(addr);
        Mat floor = new Mat();
        Core.compare(map.channels() == 1 ? map : firstChannel(map), new Scalar(0), floor, Core.CMP_GT);
        if (dilation > 0) {
            Imgproc.dilate(floor, floor, Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size(2 * dilation + 1, 2 * dilation + 1)));
        }
        ArrayList<Point> kept = new ArrayList<>();
        for (PointForJni p : points) {
            if (label(floor, p.getX(), p.getY()) > 0) kept.add(new Point(p.getX(), p.getY()));
        }
        return kept;
    }

    /** One rectangle per carpet: its points' bounds on the map, tightened to the carpet mat. */
    public static ArrayList<Rect> OptimizeCarpetArea(ArrayList<ArrayList<PointForJni>> carpets, RoomSegmentationAppForJni app, long[] matAddrs, long unused) {
        ArrayList<Rect> rects = new ArrayList<>();
        Rect map = new Rect(0, 0, Math.max(app.getMap_cols(), 0), Math.max(app.getMap_rows(), 0));
        for (int i = 0; i < carpets.size(); i++) {
            if (carpets.get(i).isEmpty()) continue;
            Rect r = Imgproc.boundingRect(toMatOfPoint(carpets.get(i)));
            if (map.area() > 0) r = intersect(r, map);
            if (i < matAddrs.length && r.area() > 0) {
                Mat carpet = mat(matAddrs[i]);
                Rect inMat = intersect(r, new Rect(0, 0, carpet.cols(), carpet.rows()));
                if (inMat.area() > 0) {
                    Mat roi = carpet.submat(inMat);
                    Mat nz = new Mat();
                    Core.findNonZero(roi.channels() == 1 ? roi : firstChannel(roi), nz);
                    if (!nz.empty()) {
                        Rect t = Imgproc.boundingRect(nz);
                        r = new Rect(inMat.x + t.x, inMat.y + t.y, t.width, t.height);
                    }
                }
            }
            rects.add(r);
        }
        return rects;
    }

    private static Rect intersect(Rect a, Rect b) {
        int x = Math.max(a.x, b.x), y = Math.max(a.y, b.y);
        int x2 = Math.min(a.x + a.width, b.x + b.width), y2 = Math.min(a.y + a.height, b.y + b.height);
        return new Rect(x, y, Math.max(0, x2 - x), Math.max(0, y2 - y));
    }

    /**
     * Groups obstacle points lying within maxGap pixels of each other; groups of at least minCount
     * points are kept. Result: group count, the size of each group, then the point indices.
     */
    public static int[] cluster(long addr, int[] x, int[] y, int maxGap, int minCount) {
        int n = x.length;
        int[] parent = new int[n];
        for (int i = 0; i < n; i++) parent[i] = i;
        long gap2 = (long) maxGap * maxGap;
        for (int i = 0; i < n; i++) {
            for (int j = i + 1; j < n; j++) {
                long dx = x[i] - x[j], dy = y[i] - y[j];
                if (dx * dx + dy * dy <= gap2) parent[find(parent, i)] = find(parent, j);
            }
        }
        List<List<Integer>> groups = new ArrayList<>();
        int[] groupOf = new int[n];
        Arrays.fill(groupOf, -1);
        for (int i = 0; i < n; i++) {
            int r = find(parent, i);
            if (groupOf[r] < 0) {
                groupOf[r] = groups.size();
                groups.add(new ArrayList<>());
            }
            groups.get(groupOf[r]).add(i);
        }
        groups.removeIf(g -> g.size() < minCount);
        int total = 0;
        for (List<Integer> g : groups) total += g.size();
        int[] out = new int[1 + groups.size() + total];
        out[0] = groups.size();
        int k = 1 + groups.size();
        for (int i = 0; i < groups.size(); i++) {
            out[1 + i] = groups.get(i).size();
            for (int idx : groups.get(i)) out[k++] = idx;
        }
        return out;
    }

    private static int find(int[] parent, int i) {
        while (parent[i] != i) i = parent[i] = parent[parent[i]];
        return i;
    }

    /** CRC-16/CCITT-FALSE of the package, high byte first. */
    public static byte[] getPackageCrc(byte[] bytes) {
        int crc = 0xFFFF;
        for (byte b : bytes) {
            crc ^= (b & 0xff) << 8;
            for (int i = 0; i < 8; i++) crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
        }
        return new byte[]{(byte) (crc >> 8), (byte) crc};
    }
}
