/*
 * Holds one room of a segmentation: its type and type index, its name and index, its contour and
 * seed point as double coordinates, the rotation angle, and a rotated contour in integer pixels
 * with a rotated seed. It also holds a selection flag and one RoomCleanParamAppBean. The
 * constructor sets all eleven fields, and each field has its own getter and setter.
 */
package com.belrero.trifohome;

import java.util.ArrayList;

/**
 * One room of a room segmentation: type, name and index, its contour in metres with the seed
 * point, and the contour in pixels of the map rotated by rotation_angle.
 */
public class RoomSegmentationInfoForJni {
    private int type;
    private int type_index;
    private String name;
    private int index;
    /**
     * The contour uses double points, while rotated_contour below uses integer pixel points, so
     * the two lists are not interchangeable.
     */
    private ArrayList<Point2dForJni> contour;
    private Point2dForJni seed;
    private double rotation_angle;
    private ArrayList<PointForJni> rotated_contour;
    /**
     * The rotated seed keeps double coordinates, unlike the integer rotated contour.
     */
    private Point2dForJni rotated_seed;
    /**
     * This is an int rather than a boolean, unlike the selected flag of
     * LucyRoomBoundaryBeanForOpencvJni.
     */
    private int selected;
    /**
     * May be whatever the constructor was given, null included; nothing here supplies a default.
     */
    private RoomCleanParamAppBean roomCleanParam;

    /**
     * The constructor stores the lists and points by reference, so a caller that later changes a
     * list it passed in also changes this room.
     */
    public RoomSegmentationInfoForJni(int type, int type_index, String name, int index, ArrayList<Point2dForJni> contour, Point2dForJni seed, double rotation_angle, ArrayList<PointForJni> rotated_contour, Point2dForJni rotated_seed, int selected, RoomCleanParamAppBean roomCleanParam) {
        this.type = type;
        this.type_index = type_index;
        this.name = name;
        this.index = index;
        this.contour = contour;
        this.seed = seed;
        this.rotation_angle = rotation_angle;
        this.rotated_contour = rotated_contour;
        this.rotated_seed = rotated_seed;
        this.selected = selected;
        this.roomCleanParam = roomCleanParam;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType_index() {
        return type_index;
    }

    public void setType_index(int type_index) {
        this.type_index = type_index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public ArrayList<Point2dForJni> getContour() {
        return contour;
    }

    public void setContour(ArrayList<Point2dForJni> contour) {
        this.contour = contour;
    }

    public Point2dForJni getSeed() {
        return seed;
    }

    public void setSeed(Point2dForJni seed) {
        this.seed = seed;
    }

    public double getRotation_angle() {
        return rotation_angle;
    }

    public void setRotation_angle(double rotation_angle) {
        this.rotation_angle = rotation_angle;
    }

    public ArrayList<PointForJni> getRotated_contour() {
        return rotated_contour;
    }

    public void setRotated_contour(ArrayList<PointForJni> rotated_contour) {
        this.rotated_contour = rotated_contour;
    }

    public Point2dForJni getRotated_seed() {
        return rotated_seed;
    }

    public void setRotated_seed(Point2dForJni rotated_seed) {
        this.rotated_seed = rotated_seed;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public RoomCleanParamAppBean getRoomCleanParam() {
        return roomCleanParam;
    }

    public void setRoomCleanParam(RoomCleanParamAppBean roomCleanParam) {
        this.roomCleanParam = roomCleanParam;
    }
}
