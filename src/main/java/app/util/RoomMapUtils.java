/*
 * Geometry helpers for map overlays. They send designated zones or drawn rectangles, with their
 * map Mats, to OpencvJniHelper.optimizeCarpetArea and turn the rectangles it returns back into
 * beans. They also build bitmaps for carpet areas and test whether a robot pose lies inside or
 * near rectangles and virtual walls. The pose checks build on one another: isPositionBlocked tests
 * each rectangle with isPointInRect and isNearRectWalls. isNearRectWalls turns the rectangle into
 * four walls for isPositionNearWalls, which drops zero-length walls and measures each remaining
 * wall with isPointNearWall. The conversions match items by list index.
 */
package app.util;

import android.graphics.Bitmap;

import app.device.command.SessionState;
import app.lucy.map.Pose;
import app.telemetry.ZoneInfo;

import com.belrero.trifohome.OpencvJniHelper;
import com.belrero.trifohome.PointForJni;
import com.belrero.trifohome.RoomSegmentationAppForJni;
import com.belrero.trifohome.bean.DrawRect;
import com.belrero.trifohome.bean.LucyDesignateTypeBean;
import com.belrero.trifohome.bean.MapGrid;
import com.belrero.trifohome.bean.OptimizeCarpetArea;
import com.belrero.trifohome.bean.VirtualWallBean;

import java.util.ArrayList;
import java.util.List;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.core.Rect;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public class RoomMapUtils {
    public static ArrayList<Rect> segmentRooms(ArrayList<ArrayList<PointForJni>> points, ArrayList<Mat> matList) {
        ArrayList<Rect> rects = new ArrayList<>();
        // Segmentation comes from the session's current map grid; if it is missing or there are no
        // Mats, an empty list is returned.
        RoomSegmentationAppForJni appForJni = SessionState.getInstance().getMapState().getMapGrid()
                .getLucyMapPathMapInfoMode().getSegmentation();
        if (null != appForJni && matList.size() > 0) {
            rects = OpencvJniHelper.getInstance().optimizeCarpetArea(points, appForJni, matList);
        }
        return rects;
    }

    public static ArrayList<LucyDesignateTypeBean> segmentRoomBeans(RoomSegmentationAppForJni roomSegmentationInfo, List<LucyDesignateTypeBean> designateBeans, ArrayList<Mat> matList) {
        ArrayList<LucyDesignateTypeBean> beans = new ArrayList<>();
        // Points are converted first, but the JNI call runs only if the segmentation map is larger
        // than 2×2 and there is a non-empty beauty map, at least one room and at least one Mat;
        // otherwise the result is empty.
        ArrayList<ArrayList<PointForJni>> points = toPointsForJni(designateBeans);
        if (null != roomSegmentationInfo && roomSegmentationInfo.map_cols > 2 && roomSegmentationInfo.map_rows > 2
                && roomSegmentationInfo.getBeauty_map().size() > 0 && roomSegmentationInfo.getRooms().size() > 0
                && matList.size() > 0) {
            ArrayList<Rect> rects = OpencvJniHelper.getInstance().optimizeCarpetArea(points, roomSegmentationInfo, matList);
            beans = rectsToDesignateBeans(designateBeans, rects);
        }
        return beans;
    }

    public static ArrayList<ArrayList<PointForJni>> toPointsForJni(List<LucyDesignateTypeBean> list) {
        ArrayList<ArrayList<PointForJni>> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ArrayList<PointForJni> zonePoints = new ArrayList<>();
            final List<Point> points = list.get(i).getDesignateZonePoints();
            for (int k = 0; k < points.size(); k++) {
                // Each zone becomes its own point list, with coordinates rounded to the nearest
                // int.
                zonePoints.add(new PointForJni((int) Math.round(points.get(k).x), (int) Math.round(points.get(k).y)));
            }
            result.add(zonePoints);
        }
        return result;
    }

    public static ArrayList<LucyDesignateTypeBean> rectsToDesignateBeans(List<LucyDesignateTypeBean> oldBeans, List<Rect> rects) {
        ArrayList<LucyDesignateTypeBean> result = new ArrayList<>();
        for (int i = 0; i < rects.size(); i++) {
            LucyDesignateTypeBean bean = new LucyDesignateTypeBean();
            Rect rect = rects.get(i);
            List<Point> list = new ArrayList<>();
            // Corners run (x,y), (x+w,y), (x+w,y+h), (x,y+h); e.g. rect (10, 20, 30, 40) gives
            // (10,20), (40,20), (40,60), (10,60).
            list.add(new Point(rect.x, rect.y));
            list.add(new Point(rect.x + rect.width, rect.y));
            list.add(new Point(rect.x + rect.width, rect.y + rect.height));
            list.add(new Point(rect.x, rect.y + rect.height));
            bean.setDesignateZonePoints(list);
            // The old bean at the same index supplies path id, name and selection. When oldBeans
            // is shorter, the exception is printed and the bean keeps only its corners.
            try {
                LucyDesignateTypeBean oldBean = oldBeans.get(i);
                bean.setPathId(oldBean.getPathId());
                bean.setPathName(oldBean.getPathName());
                bean.setSelected(oldBean.isSelected());
            } catch (Exception e) {
                e.printStackTrace();
            }
            result.add(bean);
        }
        return result;
    }

    public static List<DrawRect> rectsToDrawRects(List<DrawRect> list, ArrayList<Rect> rects) {
        List<DrawRect> result = new ArrayList<>();
        for (int i = 0; i < rects.size(); i++) {
            Rect rect = rects.get(i);
            // Unlike rectsToDesignateBeans, a rectangle with no matching old DrawRect is dropped,
            // because the exception is thrown before add; the result can therefore be shorter than
            // rects.
            try {
                DrawRect ori = list.get(i);
                // Stop coordinates are x + width and y + height, e.g. width 30 at x 10 stops at
                // 40.
                DrawRect one = new DrawRect(rect.x, rect.y,
                        rect.x + rect.width, rect.y + rect.height,
                        ori.mapEditerType, ori.selectStatus);
                one.setSelectedRunStatus(ori.isSelectedRunStatus());
                one.setPathId(ori.getPathId());
                result.add(one);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static List<OptimizeCarpetArea> createCarpetAreasFromDrawRects(List<DrawRect> list, ArrayList<Mat> maps) {
        List<OptimizeCarpetArea> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Any failure for an index, such as a missing Mat, skips just that entry, so result
            // indices can drift from the input's.
            try {
                Mat mat = maps.get(i);
                // The bitmap size matches the Mat's columns and rows so that matToBitmap can fill
                // it.
                Bitmap bitmap = Bitmap.createBitmap(mat.cols(), mat.rows(), Bitmap.Config.ARGB_8888);
                Utils.matToBitmap(mat, bitmap);
                OptimizeCarpetArea one = new OptimizeCarpetArea();
                one.setCarpetBitmap(bitmap);
                final DrawRect rect = list.get(i);
                one.setPathId(rect.getPathId());
                result.add(one);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static List<OptimizeCarpetArea> createCarpetAreasFromDesignates(List<LucyDesignateTypeBean> list, ArrayList<Mat> maps) {
        List<OptimizeCarpetArea> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            try {
                // Same per-index pairing and skipping as createCarpetAreasFromDrawRects, with the
                // path id taken from the designate bean.
                Mat mat = maps.get(i);
                Bitmap bitmap = Bitmap.createBitmap(mat.cols(), mat.rows(), Bitmap.Config.ARGB_8888);
                Utils.matToBitmap(mat, bitmap);
                OptimizeCarpetArea one = new OptimizeCarpetArea();
                one.setCarpetBitmap(bitmap);
                final LucyDesignateTypeBean designateTypeBean = list.get(i);
                one.setPathId(designateTypeBean.getPathId());
                result.add(one);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static boolean isPositionBlocked(Pose robotPose, List<DrawRect> rects, double range) {
        boolean blocked = false;
        if (robotPose != null) {
            // Coordinates are truncated to int here, while isNearRectWalls reads the pose again as
            // doubles.
            int x = (int) robotPose.getPosition().getX();
            int y = (int) robotPose.getPosition().getY();
            Math.toDegrees(robotPose.getTheta());
            int px = MapGrid.INIT_COORDINATE;
            // A pose at MapGrid.INIT_COORDINATE on both axes is never reported as blocked; a null
            // pose or an empty rects list also gives false.
            if (x != px || y != px) {
                for (int i = 0; i < rects.size(); i++) {
                    DrawRect rect = rects.get(i);
                    // Checking stops at the first rectangle that contains the point or has an edge
                    // within range of it.
                    blocked = isPointInRect(x, y, rect) || isNearRectWalls(robotPose, rect, range);
                    if (blocked) {
                        break;
                    }
                }
            }
        }
        return blocked;
    }

    public static boolean isPointInRect(int x, int y, DrawRect rect) {
        // Edges count as inside; this assumes start is not greater than stop on each axis.
        return x >= rect.startX && x <= rect.stopX &&
                y >= rect.startY && y <= rect.stopY;
    }

    public static boolean isPositionNearWalls(Pose robotPose, List<VirtualWallBean> walls, double range) {
        boolean blocked = false;
        if (robotPose != null) {
            double x = robotPose.getPosition().getX();
            double y = robotPose.getPosition().getY();
            int px = MapGrid.INIT_COORDINATE;
            if (x != px || y != px) {
                // Zero-length walls are dropped first, which also keeps isPointNearWall from
                // dividing by the distance between two equal endpoints.
                List<VirtualWallBean> list = filterValidWalls(walls);
                for (int i = 0; i < list.size(); i++) {
                    blocked = isPointNearWall(x, y, list.get(i), range);
                    if (blocked) {
                        break;
                    }
                }
            }
        }
        return blocked;
    }

    public static boolean isPointNearWall(double x, double y, VirtualWallBean wall, double range) {
        Point p = new Point(x, y);
        Point s = new Point(wall.getStartX(), wall.getStartY());
        Point e = new Point(wall.getStopX(), wall.getStopY());
        double dist = ScreenUtils.pointToLineDistance(s.x, s.y, e.x, e.y, p.x, p.y);
        double ps = ScreenUtils.distance(p.x, p.y, s.x, s.y);
        double pe = ScreenUtils.distance(p.x, p.y, e.x, e.y);
        double se2 = ScreenUtils.distance(e.x, e.y, s.x, s.y);
        // r is the dot product of p−s and e−s divided by se2. When se2 is the segment length, r is
        // how far the projection of p lies from s along the wall. E.g. s=(0,0), e=(10,0), p=(15,3)
        // gives r=15, past the end, so the nearer endpoint decides.
        double r = ((p.x - s.x) * (e.x - s.x) + (p.y - s.y) * (e.y - s.y)) / se2;
        boolean near = true;
        // 投影落在线段外时取到两端点的较近距离，否则取到直线的距离
        if (r > se2 || r < 0) {
            double pse2 = Math.min(ps, pe);
            if (pse2 > range) {
                near = false;
            }
        } else if (dist > range) {
            near = false;
        }
        return near;
    }

    public static boolean isNearRectWalls(Pose robotPose, DrawRect rect, double range) {
        List<VirtualWallBean> list = new ArrayList<>();
        // The edges run in sequence around the rectangle as walls; a zero-width or zero-height
        // rectangle yields some zero-length edges, which filterValidWalls removes.
        list.add(new VirtualWallBean(rect.startX, rect.startY, rect.stopX, rect.startY));
        list.add(new VirtualWallBean(rect.stopX, rect.startY, rect.stopX, rect.stopY));
        list.add(new VirtualWallBean(rect.stopX, rect.stopY, rect.startX, rect.stopY));
        list.add(new VirtualWallBean(rect.startX, rect.stopY, rect.startX, rect.startY));
        return isPositionNearWalls(robotPose, list, range);
    }

    public static List<VirtualWallBean> filterValidWalls(List<VirtualWallBean> walls) {
        List<VirtualWallBean> list = new ArrayList<>();
        for (int i = 0; i < walls.size(); i++) {
            VirtualWallBean wall = walls.get(i);
            // A wall is dropped only when both of its ends coincide; the rest keep their order.
            if (wall.getStartX() == wall.getStopX() && wall.getStartY() == wall.getStopY()) {
                continue;
            }
            list.add(wall);
        }
        return list;
    }

    public static Mat resizeMat(float rate, Mat src) {
        // The output size is the source size times rate, e.g. 200×100 at 0.5 gives 100×50.
        Size size = new Size(src.width() * rate, src.height() * rate);
        Mat result = new Mat(size, 3);
        Imgproc.resize(src, result, size, 3.0);
        return result;
    }

    public static ArrayList<Mat> resizeMats(ArrayList<Mat> maps, float resizeRate) {
        ArrayList<Mat> result = new ArrayList<>();
        for (int i = 0; i < maps.size(); i++) {
            // Each Mat is resized into a new Mat, so the input list and its Mats are left as they
            // were.
            final Mat mat = resizeMat(resizeRate, maps.get(i));
            result.add(mat);
        }
        return result;
    }

    public static boolean hasSegments(ZoneInfo segments) {
        // A null ZoneInfo counts as having no segments.
        return segments != null && segments.getSegmentsList().size() > 0;
    }
}
