/*
 * Models one segment by its start and stop coordinates and answers hit tests against it: the
 * segment itself, its two ends, and two side points placed either side of its midpoint.
 * getClosePoint and getConfirmPoint derive the side points from a perpendicular offset of
 * LucyMapEditerSurfaceView.handleSize, and the isSelect methods compare a touch against them or
 * against the segment using dpToPx-scaled tolerances. orderXY gives a view with the smaller-x end
 * first, which the distance and offset arithmetic relies on. Selection status, path id and the
 * start-point switch are carried through both orderXY and clone.
 */
package com.belrero.trifohome.bean;

import com.belrero.trifohome.customview.LucyMapEditerSurfaceView;
import com.belrero.trifohome.customview.LucyMapEditerSurfaceView.VirtualWallStatus;

import app.lucy.map.FloatPoint;

import app.util.ScreenUtils;

public class VirtualWallBean {
    private static final long serialVersionUID = 8711368826010013027L;
    private float startX;
    private float startY;
    private float stopX;
    private float stopY;
    private int pathId;
    /**
     * Starts as NORMAL_STATUS; isSelected returns this enum value, not a boolean.
     */
    private VirtualWallStatus selectStatus = VirtualWallStatus.NORMAL_STATUS;
    /**
     * Off by default, which makes isSelectStartPoint return false until it is switched on.
     */
    private boolean supportSelectStartPoint = false;

    public VirtualWallBean(float startX, float startY, float stopX, float stopY) {
        super();
        this.startX = startX;
        this.startY = startY;
        this.stopX = stopX;
        this.stopY = stopY;

    }

    /**
     * Places a point handleSize away from the midpoint, perpendicular to the wall, on the side
     * reached by turning the start-to-stop direction (dx, dy) into (dy, -dx). Example: start
     * (0,0), stop (30,40) gives length 50, midpoint (15,20), addX 0.8h and addY 0.6h, and the
     * first branch returns (15 + 0.8h, 20 - 0.6h).
     */
    public FloatPoint getClosePoint() {
        VirtualWallBean wall = this.clone();
        FloatPoint center = new FloatPoint((wall.getStartX() + wall.getStopX()) / 2, (wall.getStartY() + wall.getStopY()) / 2);
        VirtualWallBean orderXYWall = wall.orderXY();
        double addX;
        double addY;
        double gapX = (double) Math.abs(orderXYWall.getStopX() - orderXYWall.getStartX());
        double gapY = (double) Math.abs(orderXYWall.getStopY() - orderXYWall.getStartY());
        // For a zero-length wall this is 0, so the divisions below give 0/0 = NaN and the returned
        // coordinates are NaN.
        double orderWallDistance = Math.sqrt(gapX * gapX + gapY * gapY);
        // offset perpendicular to the wall, scaled to the handle size
        addX = gapY / orderWallDistance * LucyMapEditerSurfaceView.handleSize;
        addY = gapX / orderWallDistance * LucyMapEditerSurfaceView.handleSize;
        FloatPoint leftTopPoint = new FloatPoint((float) (center.x - addX), (float) (center.y - addY));
        // The unordered wall's x direction and the ordered wall's slope together pick one of four
        // sign patterns, which keeps the point on the same side relative to the start-to-stop
        // direction in every case.
        if (wall.getStopX() >= wall.getStartX()) {
            if (orderXYWall.getStopY() > orderXYWall.getStartY()) {
                return new FloatPoint((float) (center.x + addX), (float) (center.y - addY));
            } else {
                return new FloatPoint((float) (center.x - addX), (float) (center.y - addY));
            }
        } else {
            if (orderXYWall.getStopY() > orderXYWall.getStartY()) {
                return new FloatPoint((float) (center.x - addX), (float) (center.y + addY));
            } else {
                return new FloatPoint((float) (center.x + addX), (float) (center.y + addY));
            }
        }
    }

    /**
     * Mirror of getClosePoint: same offset length, opposite side, direction (-dy, dx). For start
     * (0,0), stop (30,40) the first branch returns (15 - 0.8h, 20 + 0.6h).
     */
    public FloatPoint getConfirmPoint() {
        VirtualWallBean wall = this.clone();
        FloatPoint center = new FloatPoint((wall.getStartX() + wall.getStopX()) / 2, (wall.getStartY() + wall.getStopY()) / 2);
        VirtualWallBean orderXYWall = wall.orderXY();
        double addX;
        double addY;
        double gapX = (double) Math.abs(orderXYWall.getStopX() - orderXYWall.getStartX());
        double gapY = (double) Math.abs(orderXYWall.getStopY() - orderXYWall.getStartY());
        double orderWallDistance = Math.sqrt(gapX * gapX + gapY * gapY);
        // offset perpendicular to the wall, opposite side of the close point
        addX = gapY / orderWallDistance * LucyMapEditerSurfaceView.handleSize;
        addY = gapX / orderWallDistance * LucyMapEditerSurfaceView.handleSize;
        FloatPoint leftTopPoint = new FloatPoint((float) (center.x - addX), (float) (center.y - addY));
        if (wall.getStopX() >= wall.getStartX()) {
            if (orderXYWall.getStopY() > orderXYWall.getStartY()) {
                return new FloatPoint((float) (center.x - addX), (float) (center.y + addY));
            } else {
                return new FloatPoint((float) (center.x + addX), (float) (center.y + addY));
            }
        } else {
            if (orderXYWall.getStopY() > orderXYWall.getStartY()) {
                return new FloatPoint((float) (center.x + addX), (float) (center.y - addY));
            } else {
                return new FloatPoint((float) (center.x - addX), (float) (center.y - addY));
            }
        }
    }

    public int getPathId() {
        return pathId;
    }


    public float getStartX() {
        return startX;
    }

    public float getStartY() {
        return startY;
    }

    public float getStopX() {
        return stopX;
    }

    public float getStopY() {
        return stopY;
    }

    public boolean isDotPoint() {
        return startX == stopX && startY == stopY;
    }

    /**
     * Truncates the computed point to int before the box test; a NaN coordinate from a zero-length
     * wall becomes 0 under this cast.
     */
    public boolean isSelectClosePoint(int x, int y) {
        FloatPoint floatPoint = getClosePoint();
        return isSelectPoint(x, y, (int) floatPoint.x, (int) floatPoint.y);
    }

    public boolean isSelectConfirmPoint(int x, int y) {
        FloatPoint floatPoint = getConfirmPoint();
        return isSelectPoint(x, y, (int) floatPoint.x, (int) floatPoint.y);

    }

    /**
     * A square box test around the point, half-width dpToPx(10), independent of the handleSize
     * used to place side points. The x bounds are inclusive and the y bounds exclusive, so a touch
     * exactly that far left or right hits while one exactly that far above or below misses.
     */
    public boolean isSelectPoint(float x, float y, float pointX, float pointY) {
        boolean isXSelect = false;
        boolean isYSelect = false;
        float handleSize = ScreenUtils.dpToPx(10);
        isXSelect = pointX - handleSize <= x && pointX + handleSize >= x;
        isYSelect = pointY - handleSize < y && pointY + handleSize > y;

        return isXSelect && isYSelect;
    }

    public boolean isSelectStartPoint(float x, float y) {
        if (!isSupportSelectStartPoint()) {
            return false;
        }
        // Unlike isSelectStopPoint, which passes the float ends unchanged, this truncates the
        // start coordinates to int first.
        return isSelectPoint(x, y, (int) startX, (int) startY);
    }

    public boolean isSelectStopPoint(float x, float y) {
        return isSelectPoint(x, y, stopX, stopY);
    }

    /**
     * Two stages: a cheap bounding-box test with a dpToPx(30) margin on every side, then the
     * perpendicular distance from the touch to the line through the wall, which must be below
     * handleSize plus a third of that margin.
     */
    public boolean isSelectVirtualWall(float x, float y) {
        int selectedRange = ScreenUtils.dpToPx(30);
        if ((startX > stopX ? (x >= stopX - selectedRange && x <= startX + selectedRange) : (x >= startX - selectedRange && x <= stopX + selectedRange)) &&
                (startY > stopY ? (y >= stopY - selectedRange && y <= startY + selectedRange) : (y >= startY - selectedRange && y <= stopY + selectedRange))
        ) {
            // Integer division: a margin of 90 px adds 30, one of 100 px adds 33.
            int virtualWallSelectedRange = LucyMapEditerSurfaceView.handleSize + (selectedRange / 3);
            VirtualWallBean orderXYWall = orderXY();
            double wallWidth = Math.abs(orderXYWall.getStopX() - orderXYWall.getStartX());
            double wallHeight = Math.abs(orderXYWall.getStopY() - orderXYWall.getStartY());
            double wallDistance = Math.sqrt(wallWidth * wallWidth + wallHeight * wallHeight);
            // Area of the right triangle whose hypotenuse is the ordered wall, half its bounding
            // box.
            double orderWallArea = wallWidth * wallHeight / 2;
            double area1;
            double area2;

            // Picks the right-angle corner of that triangle: minimum y when the wall rises towards
            // smaller y, maximum y otherwise, with x always from the left end. The two triangles
            // measured from that corner to the touch sum to the wall triangle exactly when the
            // touch is on the line.
            if (orderXYWall.getStopY() < orderXYWall.getStartY()) {
                double roundingY = (Math.min(orderXYWall.getStopY(), orderXYWall.getStartY()));
                float zeroKbX = Math.min(orderXYWall.getStartX(), orderXYWall.getStopX());
                area1 = wallWidth * (Math.abs(y - roundingY)) / 2;
                area2 = wallHeight * (Math.abs((double) x - zeroKbX)) / 2;
            } else {
                double roundingY = (Math.max(orderXYWall.getStopY(), orderXYWall.getStartY()));
                double zeroKbX = Math.min(orderXYWall.getStartX(), orderXYWall.getStopX());
                area1 = wallWidth * Math.abs((roundingY - y)) / 2;
                area2 = wallHeight * Math.abs((x - zeroKbX)) / 2;
            }
            double crossingArea = area1 + area2;
            double offsetArea = crossingArea > orderWallArea ? crossingArea - orderWallArea : orderWallArea - crossingArea;
            // Twice the area difference over the wall length is the perpendicular distance to the
            // line whenever the touch lies inside the unexpanded bounding box. Example: wall
            // (0,0)-(30,40), touch (30,0): areas 600 + 600 against 600, distance 1200/50 = 24. A
            // zero-length wall gives 0/0 = NaN, which fails the comparison.
            double crossingDistance = (offsetArea * 2) / wallDistance;

            return crossingDistance < virtualWallSelectedRange;
        }
        return false;
    }

    /**
     * All three tests run every time because each result is stored before the OR; the int
     * arguments widen to float for isSelectVirtualWall.
     */
    public boolean isSelectVirtualWallWithConfirmClosePoint(int x, int y) {
        boolean isVirtualWallStation = isSelectVirtualWall(x, y);
        boolean isClosePoint = isSelectClosePoint(x, y);
        boolean isConfirmPoint = isSelectConfirmPoint(x, y);
        return isVirtualWallStation || isClosePoint || isConfirmPoint;
    }

    public VirtualWallStatus isSelected() {
        return selectStatus;
    }

    public boolean isSupportSelectStartPoint() {
        return supportSelectStartPoint;
    }

    public boolean isZeroPoint() {
        return startX == 0 && startY == 0 && stopX == 0 && stopY == 0;
    }

    /**
     * Returns a new swapped copy only when stopX < startX; otherwise it returns this same
     * instance, so setters on the result then change this wall. Equal x values stay unswapped
     * whatever the y order.
     */
    public VirtualWallBean orderXY() {
        if (stopX < startX) {
            VirtualWallBean wall = new VirtualWallBean(stopX, stopY, startX, startY);
            wall.setSelected(isSelected());
            wall.setPathId(pathId);
            wall.setSupportSelectStartPoint(supportSelectStartPoint);
            return wall;
        }
        return this;
    }

    public void setPathId(int pathId) {
        this.pathId = pathId;
    }

    public void setSelected(VirtualWallStatus selected) {
        this.selectStatus = selected;
    }

    public void setStartX(float startX) {
        this.startX = startX;
    }

    public void setStartY(float startY) {
        this.startY = startY;
    }

    public void setStopX(float stopX) {
        this.stopX = stopX;
    }

    public void setStopY(float stopY) {
        this.stopY = stopY;
    }

    public void setSupportSelectStartPoint(boolean supportSelectStartPoint) {
        this.supportSelectStartPoint = supportSelectStartPoint;
    }

    @Override
    public String toString() {
        // Labels the stop coordinates endX and endY and leaves out selectStatus.
        return "VirtualWallBean{" +
                "startX=" + startX +
                ", startY=" + startY +
                ", endX=" + stopX +
                ", endY=" + stopY +
                ", pathId=" + pathId +
                ", supportSelectStartPoint=" + supportSelectStartPoint +
                '}';
    }

    /**
     * Builds a new object through the constructor rather than super.clone(), copying coordinates,
     * status, path id and the start-point switch.
     */
    @Override
    public VirtualWallBean clone() {
        VirtualWallBean wall = new VirtualWallBean(startX, startY, stopX, stopY);
        wall.setSelected(isSelected());
        wall.setPathId(pathId);
        wall.setSupportSelectStartPoint(supportSelectStartPoint);

        return wall;
    }
}
