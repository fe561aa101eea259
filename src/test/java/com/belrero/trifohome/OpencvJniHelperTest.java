/*
 * Runs OpencvJniHelper on a small occupancy Mat drawn with OpenCV. segment splits it into two
 * rooms, writing their labels into a caller-supplied Mat, which the tests then query by point, by
 * id and by outline. The returned RoomSegmentationAppForJni is the input for the merge and split
 * checks. One test passes null or empty inputs and expects fixed default results. The last test
 * checks how cluster groups point indices.
 */
package com.belrero.trifohome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.core.Rect;
import org.opencv.core.Scalar;
import org.opencv.imgproc.Imgproc;
import org.robolectric.RobolectricTestRunner;

/** Room segmentation, merge and split through OpencvJniHelper (OpenCV natives in the Robolectric sandbox). */
@RunWith(RobolectricTestRunner.class)
public class OpencvJniHelperTest {
    private static final double CELL = 0.05;

    @BeforeClass
    public static void loadOpenCv() {
        // OpenCV's native library must load once for the class, before any Mat is created.
        org.junit.Assert.assertTrue(org.opencv.android.OpenCVLoader.initDebug());
    }

    /** Two 26x36 rooms side by side, a wall between them with a 4-pixel door. */
    private static Mat twoRoomOccupancy() {
        // Fills the Mat with 127, draws a 1-pixel border of 0 from (1, 1) to (58, 38), and fills
        // the inside with 254.
        Mat occ = new Mat(40, 60, CvType.CV_8UC1, new Scalar(127));
        Imgproc.rectangle(occ, new Point(1, 1), new Point(58, 38), new Scalar(0), 1);
        Imgproc.rectangle(occ, new Point(2, 2), new Point(57, 37), new Scalar(254), -1);
        // Columns 28 to 30 are set to 0 across the whole inside. Rows 18 to 21 of those columns
        // are then reset to 254, leaving an opening four rows high.
        Imgproc.rectangle(occ, new Point(28, 2), new Point(30, 37), new Scalar(0), -1);
        Imgproc.rectangle(occ, new Point(28, 18), new Point(30, 21), new Scalar(254), -1);
        return occ;
    }

    private static RoomSegmentationAppForJni emptyApp() {
        return new RoomSegmentationAppForJni("", 0, 0, 0, 0, 0, 0.0, 0.0, new Point2dForJni(0.0, 0.0), new ArrayList<>(), new ArrayList<>());
    }

    private static RoomSegmentationAppForJni segment(Mat occ, Mat label) {
        // Every extra Mat has the occupancy's rows and columns. none is cloned for the second
        // argument, so the two inputs do not share a buffer.
        Mat none = new Mat(occ.rows(), occ.cols(), CvType.CV_8UC3, new Scalar(0));
        Mat render = new Mat(occ.rows(), occ.cols(), CvType.CV_8UC4, new Scalar(0));
        Mat floor = new Mat(occ.rows(), occ.cols(), CvType.CV_8UC4, new Scalar(0));
        Mat boundary = new Mat(occ.rows(), occ.cols(), CvType.CV_8UC1, new Scalar(0));
        // Passes an empty previous segmentation and empty room lists. After the call the caller's
        // label Mat holds the room labels that the tests read.
        return OpencvJniHelper.getInstance().adaptPreviousRoomSegmentation(emptyApp(), occ, none, none.clone(), CELL,
                new Point2dForJni(3.0, 2.0), 0.0, new ArrayList<>(), label, new Mat(), render, floor, new ArrayList<>(),
                true, boundary, 0);
    }

    @Test
    public void segmentsGridIntoRoomsAndFindsThemByPoint() {
        Mat label = new Mat(40, 60, CvType.CV_8UC1, new Scalar(0));
        RoomSegmentationAppForJni app = segment(twoRoomOccupancy(), label);
        OpencvJniHelper helper = OpencvJniHelper.getInstance();

        assertEquals(2, app.getRooms().size());
        ArrayList<Integer> ids = helper.getRoomIdArrays(label);
        assertEquals(2, ids.size());
        // Points are given as x (column) then y (row): (10, 20) and (45, 20) lie left and right of
        // the wall, and (29, 5) is on the wall and gives -1.
        int left = helper.getRoomIndexByPoint(label, 10, 20);
        int right = helper.getRoomIndexByPoint(label, 45, 20);
        assertTrue(ids.contains(left) && ids.contains(right));
        assertNotEquals(left, right);
        assertEquals(-1, helper.getRoomIndexByPoint(label, 29, 5));

        ArrayList<Point> outline = helper.getRoomPointListsById(label, left);
        Rect box = Imgproc.boundingRect(new org.opencv.core.MatOfPoint(outline.toArray(new Point[0])));
        // The left room's outline must start near the inside edge (x <= 3) and end between columns
        // 27 and 31, beside the wall.
        assertTrue(box.x <= 3 && box.x + box.width >= 27 && box.x + box.width <= 31);

        ArrayList<LucyRoomBoundaryBeanForOpencvJni> rooms = new ArrayList<>();
        LucyRoomBoundaryBeanForOpencvJni room = new LucyRoomBoundaryBeanForOpencvJni();
        ArrayList<PointForJni> pts = new ArrayList<>();
        // The outline is copied into integer PointForJni values to build the bean that
        // getRoomCenterPoints takes.
        for (Point p : outline) pts.add(new PointForJni((int) p.x, (int) p.y));
        room.setRoomBoundary(pts);
        rooms.add(room);
        Point center = helper.getRoomCenterPoints(rooms).get(0);
        // The centre computed from that outline must carry the left room's label.
        assertEquals(left, helper.getRoomIndexByPoint(label, (int) center.x, (int) center.y));
    }

    @Test
    public void mergesNeighboursAndSplitsAcrossARoom() {
        Mat label = new Mat(40, 60, CvType.CV_8UC1, new Scalar(0));
        RoomSegmentationAppForJni app = segment(twoRoomOccupancy(), label);
        OpencvJniHelper helper = OpencvJniHelper.getInstance();
        int left = helper.getRoomIndexByPoint(label, 10, 20);
        int right = helper.getRoomIndexByPoint(label, 45, 20);

        // The two neighbouring rooms can be merged, but a single id cannot.
        assertTrue(helper.canRoomMergeByUser(app, new int[]{left, right}));
        assertFalse(helper.canRoomMergeByUser(app, new int[]{left}));
        // The line at x = 15 crosses the left room from top to bottom. The line at x = 45 lies in
        // the right room, so it cannot split the left one.
        assertTrue(helper.canRoomSplitByUser(app, new Point2dForJni(15, 0), new Point2dForJni(15, 39), left));
        assertFalse(helper.canRoomSplitByUser(app, new Point2dForJni(45, 0), new Point2dForJni(45, 39), left));
    }

    @Test
    public void checkedInputsGiveDefaultsWithoutNativeCalls() {
        OpencvJniHelper helper = OpencvJniHelper.getInstance();
        // Each call returns a fixed value for null or empty input: false, null, -1, {0, 0} or an
        // empty list.
        assertFalse(helper.canRoomMergeByUser(null, new int[]{1, 2}));
        assertFalse(helper.canRoomSplitByUser(null, new Point2dForJni(0, 0), new Point2dForJni(1, 1), 0));
        assertNull(helper.adaptPreviousRoomSegmentation(null, null, null, null, 0, null, 0, null, null, null, null, null, null, false, null, 0));
        assertEquals(-1, helper.getRoomIndexByPoint(null, 1, 1));
        assertTrue(Arrays.equals(new byte[]{0, 0}, helper.getPackageCrc(null)));
        assertTrue(helper.rotateGlobalPoints(new ArrayList<>(), 10, 10, 0, CELL, new Point2dForJni(0, 0)).isEmpty());
        assertTrue(helper.cluster(null, null, 1, 1).isEmpty());
    }

    @Test
    public void clusterResultIsUnpackedIntoGroups() {
        Mat map = new Mat(10, 10, CvType.CV_8UC1, new Scalar(0));
        // Indices 0, 1 and 3 lie near the origin, and 2 and 4 near (9, 9). The result holds lists
        // of indices into pts, in order of their first index.
        List<Point> pts = Arrays.asList(new Point(0, 0), new Point(1, 0), new Point(9, 9), new Point(2, 1), new Point(9, 8));
        List<List<Integer>> groups = OpencvJniHelper.getInstance().cluster(map, pts, 2, 2);
        assertEquals(Arrays.asList(Arrays.asList(0, 1, 3), Arrays.asList(2, 4)), groups);
    }
}
