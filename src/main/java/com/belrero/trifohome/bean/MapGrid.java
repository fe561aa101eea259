/*
 * Holds the state of one map: grid dimensions and cell size, the cell value lists, a second "mid"
 * list with its own width, height and start offsets, and the robot's trail pose and dock pose. It
 * also holds several OpenCV Mat images and links to room segmentation, sensor grid, barrier and
 * display-element objects. Apart from isGridValid and toString, each method reads or replaces one
 * field, so callers may fill it in and read it back in any order. Getters return the stored
 * references themselves, so a caller that mutates a returned list or Mat changes what later
 * callers see.
 */
package com.belrero.trifohome.bean;

import com.belrero.trifohome.RoomSegmentationAppForJni;
import com.belrero.trifohome.bean.viva.VivaSpotInfoBean;

import app.lucy.map.LucyGrid;

import app.device.command.RoomDataStore;

import java.util.ArrayList;
import java.util.List;

import org.opencv.core.Mat;
import org.opencv.core.Point;

public class MapGrid {
    /**
     * Seeds trailX, trailY, dockTrailX and dockTrailY, which hold 9999 until their setters run.
     * Field initialisers read it as each instance is built, so reassigning this non-final static
     * affects only instances created afterwards.
     */
    public static int INIT_COORDINATE = 9999;
    /**
     * Width and height start at 0, so a new instance fails isGridValid until both are set above 2.
     */
    private int grid_width;
    private int grid_heigth;
    private int grid_mid_width;
    private int grid_mid_heigth;
    /**
     * The mid start offsets default to 0, as do grid_mid_width and grid_mid_heigth.
     */
    private int midStartX = 0;
    private int midStartY = 0;
    /**
     * Backs both the Cell_size and Grid_size accessor pairs; whichever setter runs last decides
     * the value.
     */
    private double grid_size;
    /**
     * Starts as an empty list, but gridValueMidList below starts null, so code that reads the mid
     * list on a fresh instance gets null.
     */
    private List<Integer> gridValueList = new ArrayList<>();
    private List<Integer> gridValueMidList;
    private double trailX = INIT_COORDINATE;
    private double trailY = INIT_COORDINATE;
    /**
     * The headings default to 0.0 while the matching X and Y start at INIT_COORDINATE, so a 9999
     * coordinate can sit next to a zero angle.
     */
    private double trailTheta;
    private double dockTrailX = INIT_COORDINATE;
    private double dockTrailY = INIT_COORDINATE;
    private double dockTrailTheta;
    /**
     * Both start at 0 until setLucyMaxX and setLucyMaxY run.
     */
    private double mLucyMaxX = 0;
    private double mLucyMaxY = 0;
    /**
     * All five Mat fields start null and change only through their setters; this class never
     * allocates or releases them.
     */
    private Mat imgMat;
    private Mat imgMatBeautiful;//露西美化地图的mat
    private Mat imgMatBeautifulNoRoomSegment;
    private Mat imgMatLucyRoomLabel;
    private Mat beautyMapForPointIsOutRoom;
    private double lucy_align_angle;
    private boolean isLucyBeautiful = false;
    private boolean hasRobotAndChargingPos = false;//是否有机器人和充电桩的坐标
    private VivaSpotInfoBean vivaSpotInfoBean;
    private long lucyTimeStamp;
    private RoomSegmentationAppForJni mRoomSegmentationAppForJniLiving;
    private LucyGrid mSensorGrid;
    private BarrierCluster mBarrierCluster;
    /**
     * Stays -1 until setCurMapId runs.
     */
    private int curMapId = -1;
    private boolean isLogMap = false;//是否是log转的地图
    /**
     * These two and cleanRouteList start as newly constructed objects, unlike the other object
     * fields, which start null.
     */
    private LucyShowElement mLucyShowElement = new LucyShowElement();
    private RoomDataStore mLucyMapPathMapInfoMode = new RoomDataStore();
    private boolean needSaveRoomNameToDev = false;
    private List<List<Point>> cleanRouteList = new ArrayList<>();
    private int mCurSelectedCleanMode = 0;
    private boolean mDesignateRoomClickSelected = false;

    public BarrierCluster getBarrierCluster() {
        return mBarrierCluster;
    }

    public Mat getBeautyMapForPointIsOutRoom() {
        return beautyMapForPointIsOutRoom;
    }

    /**
     * Reads the same field as getGrid_size, so the two getters always agree.
     */
    public double getCell_size() {
        return grid_size;
    }

    public List<List<Point>> getCleanRouteList() {
        return cleanRouteList;
    }

    public int getCurMapId() {
        return curMapId;
    }

    public int getCurSelectedCleanMode() {
        return mCurSelectedCleanMode;
    }

    public double getDockTrailTheta() {
        return dockTrailTheta;
    }

    public double getDockTrailX() {
        return dockTrailX;
    }

    public double getDockTrailY() {
        return dockTrailY;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show through this instance;
     * the other list and Mat getters behave the same way.
     */
    public List<Integer> getGridValueList() {
        return gridValueList;
    }

    public List<Integer> getGridValueMidList() {
        return gridValueMidList;
    }

    public int getGrid_heigth() {
        return grid_heigth;
    }

    public int getGrid_mid_heigth() {
        return grid_mid_heigth;
    }

    public int getGrid_mid_width() {
        return grid_mid_width;
    }

    public double getGrid_size() {
        return grid_size;
    }

    public int getGrid_width() {
        return grid_width;
    }

    public Mat getImgLucyBeautifulMat() {
        return imgMatBeautiful;
    }

    public Mat getImgMat() {
        return imgMat;
    }

    public Mat getImgMatBeautifulNoRoomSegment() {
        return imgMatBeautifulNoRoomSegment;
    }

    public Mat getImgMatLucyRoomLabel() {
        return imgMatLucyRoomLabel;
    }

    public RoomDataStore getLucyMapPathMapInfoMode() {
        return mLucyMapPathMapInfoMode;
    }

    public double getLucyMaxX() {
        return mLucyMaxX;
    }

    public double getLucyMaxY() {
        return mLucyMaxY;
    }

    public LucyShowElement getLucyShowElement() {
        return mLucyShowElement;
    }

    public long getLucyTimeStamp() {
        return lucyTimeStamp;
    }

    public double getLucy_align_angle() {
        return lucy_align_angle;
    }

    public int getMidStartX() {
        return midStartX;
    }

    public int getMidStartY() {
        return midStartY;
    }

    public RoomSegmentationAppForJni getRoomSegmentationAppForJniLiving() {
        return mRoomSegmentationAppForJniLiving;
    }

    public LucyGrid getScanGrid() {
        return mSensorGrid;
    }

    public double getTrailTheta() {
        return trailTheta;
    }

    public double getTrailX() {
        return trailX;
    }

    public double getTrailY() {
        return trailY;
    }

    public VivaSpotInfoBean getVivaSpotInfoBean() {
        return vivaSpotInfoBean;
    }

    public boolean isDesignateRoomClickSelected() {
        return mDesignateRoomClickSelected;
    }

    /**
     * Needs both dimensions above 2: 3 by 3 passes, 2 by 100 fails, and the default 0 by 0 fails.
     */
    public boolean isGridValid() {
        if (grid_width > 2 && grid_heigth > 2) {
            return true;
        }
        return false;
    }

    public boolean isHasRobotAndChargingPos() {
        return hasRobotAndChargingPos;
    }

    public boolean isLogMap() {
        return isLogMap;
    }

    public boolean isLucyBeautiful() {
        return isLucyBeautiful;
    }

    public boolean isNeedSaveRoomNameToDev() {
        return needSaveRoomNameToDev;
    }

    public void setBarrierCluster(BarrierCluster barrierCluster) {
        mBarrierCluster = barrierCluster;
    }

    public void setBeautyMapForPointIsOutRoom(Mat beautyMapForPointIsOutRoom) {
        this.beautyMapForPointIsOutRoom = beautyMapForPointIsOutRoom;
    }

    /**
     * Writes grid_size, the same field setGrid_size writes; calling setCell_size(0.05) and then
     * setGrid_size(0.1) leaves 0.1.
     */
    public void setCell_size(double cell_size) {
        this.grid_size = cell_size;
    }

    /**
     * Replaces the reference rather than copying it, and accepts null, after which
     * getCleanRouteList returns null.
     */
    public void setCleanRouteList(List<List<Point>> cleanRouteList) {
        this.cleanRouteList = cleanRouteList;
    }

    public void setCurMapId(int curMapId) {
        this.curMapId = curMapId;
    }

    public void setCurSelectedCleanMode(int curSelectedCleanMode) {
        mCurSelectedCleanMode = curSelectedCleanMode;
    }

    public void setDesignateRoomClickSelected(boolean designateRoomClickSelected) {
        mDesignateRoomClickSelected = designateRoomClickSelected;
    }

    public void setDockTrailTheta(double dockTrailTheta) {
        this.dockTrailTheta = dockTrailTheta;
    }

    public void setDockTrailX(double dockTrailX) {
        this.dockTrailX = dockTrailX;
    }

    public void setDockTrailY(double dockTrailY) {
        this.dockTrailY = dockTrailY;
    }

    public void setGridValueList(List<Integer> gridValueList) {
        this.gridValueList = gridValueList;
    }

    public void setGridValueMidList(List<Integer> gridValueMidList) {
        this.gridValueMidList = gridValueMidList;
    }

    public void setGrid_heigth(int grid_heigth) {
        this.grid_heigth = grid_heigth;
    }

    public void setGrid_mid_heigth(int grid_mid_heigth) {
        this.grid_mid_heigth = grid_mid_heigth;
    }

    public void setGrid_mid_width(int grid_mid_width) {
        this.grid_mid_width = grid_mid_width;
    }

    public void setGrid_size(double grid_size) {
        this.grid_size = grid_size;
    }

    public void setGrid_width(int grid_width) {
        this.grid_width = grid_width;
    }

    public void setHasRobotAndChargingPos(boolean hasRobotAndChargingPos) {
        this.hasRobotAndChargingPos = hasRobotAndChargingPos;
    }

    /**
     * Stores into imgMatBeautiful, the Mat that toString prints and getImgLucyBeautifulMat
     * returns.
     */
    public void setImgLucyBeautifulMat(Mat mat) {
        this.imgMatBeautiful = mat;
    }

    public void setImgMat(Mat imgMat) {
        this.imgMat = imgMat;
    }

    /**
     * The parameter is named imgMatBeautiful, but the value goes to imgMatBeautifulNoRoomSegment;
     * imgMatBeautiful is written only by setImgLucyBeautifulMat.
     */
    public void setImgMatBeautifulNoRoomSegment(Mat imgMatBeautiful) {
        this.imgMatBeautifulNoRoomSegment = imgMatBeautiful;
    }

    public void setImgMatLucyRoomLabel(Mat imgMatLucyRoomLabel) {
        this.imgMatLucyRoomLabel = imgMatLucyRoomLabel;
    }

    public void setLogMap(boolean logMap) {
        isLogMap = logMap;
    }

    public void setLucyBeautiful(boolean lucyBeautiful) {
        isLucyBeautiful = lucyBeautiful;
    }

    public void setLucyMapPathMapInfoMode(RoomDataStore lucyMapPathMapInfoMode) {
        mLucyMapPathMapInfoMode = lucyMapPathMapInfoMode;
    }

    public void setLucyMaxX(double lucyMaxX) {
        this.mLucyMaxX = lucyMaxX;
    }

    public void setLucyMaxY(double lucyMaxY) {
        this.mLucyMaxY = lucyMaxY;
    }

    public void setLucyShowElement(LucyShowElement lucyShowElement) {
        mLucyShowElement = lucyShowElement;
    }

    public void setLucyTimeStamp(long lucyTimeStamp) {
        this.lucyTimeStamp = lucyTimeStamp;
    }

    public void setLucy_align_angle(double lucy_align_angle) {
        this.lucy_align_angle = lucy_align_angle;
    }

    public void setMidStartX(int midStartX) {
        this.midStartX = midStartX;
    }

    public void setMidStartY(int midStartY) {
        this.midStartY = midStartY;
    }

    public void setNeedSaveRoomNameToDev(boolean needSaveRoomNameToDev) {
        this.needSaveRoomNameToDev = needSaveRoomNameToDev;
    }

    public void setRoomSegmentationAppForJniLiving(RoomSegmentationAppForJni roomSegmentationAppForJniLiving) {
        mRoomSegmentationAppForJniLiving = roomSegmentationAppForJniLiving;
    }

    /**
     * Stores the LucyGrid in mSensorGrid, which getScanGrid returns.
     */
    public void setScanGrid(LucyGrid sensorGrid) {
        mSensorGrid = sensorGrid;
    }

    public void setTrailTheta(double trailTheta) {
        this.trailTheta = trailTheta;
    }

    public void setTrailX(double trailX) {
        this.trailX = trailX;
    }

    public void setTrailY(double trailY) {
        this.trailY = trailY;
    }

    public void setVivaSpotInfoBean(VivaSpotInfoBean vivaSpotInfoBean) {
        this.vivaSpotInfoBean = vivaSpotInfoBean;
    }

    /**
     * Prints the dimensions, cell size, mid values, trail and dock pose, Lucy max bounds, imgMat,
     * imgMatBeautiful, the align angle, two flags and the timestamp. The lists, the other Mats,
     * the linked objects and the remaining flags and ids are left out.
     */
    @Override
    public String toString() {
        return "MapGrid{" +
                "grid_width=" + grid_width +
                ", grid_heigth=" + grid_heigth +
                ", grid_size=" + grid_size +
                ", grid_mid_width=" + grid_mid_width +
                ", grid_mid_heigth=" + grid_mid_heigth +
                ", midStartX=" + midStartX +
                ", midStartY=" + midStartY +
                ", trailX=" + trailX +
                ", trailY=" + trailY +
                ", trailTheta=" + trailTheta +
                ", dockTrailX=" + dockTrailX +
                ", dockTrailY=" + dockTrailY +
                ", dockTrailTheta=" + dockTrailTheta +
                ", mLucyMaxX=" + mLucyMaxX +
                ", mLucyMaxY=" + mLucyMaxY +
                ", imgMat=" + imgMat +
                ", imgMatBeautiful=" + imgMatBeautiful +
                ", lucy_align_angle=" + lucy_align_angle +
                ", hasRobotAndChargingPos=" + hasRobotAndChargingPos +
                ", lucyTimeStamp=" + lucyTimeStamp +
                ", needSaveRoomNameToDev=" + needSaveRoomNameToDev +
                '}';
    }
}
