/*
 * Carries a whole room segmentation in the shape the native helper exchanges: the map's name and
 * id, its row and column counts before and after rotation, the cell size, the rotation angle, the
 * max point, the list of rooms and the beauty_map pixel list. The constructor fills every field,
 * and setters can replace them later.
 */
package com.belrero.trifohome;

import java.util.ArrayList;

/**
 * A room segmentation as the native OpenCV helper works on it: map size before and after the
 * rotation by map_rotation_angle, cell size, the map's max point, the rooms and the pixels that
 * lie outside every room (beauty_map).
 */
public class RoomSegmentationAppForJni {
    private String map_name;
    private int map_id;
    /**
     * These two fields are public, so they can be read and written directly as well as through
     * their getters and setters; nothing checks the values either way.
     */
    public int map_rows;
    public int map_cols;
    private int rotated_map_rows;
    private int rotated_map_cols;
    private double cell_size;
    private double map_rotation_angle;
    private Point2dForJni max_point;
    /**
     * Both lists are stored by reference, and their getters return those same lists, so changing a
     * returned list changes this object.
     */
    private ArrayList<RoomSegmentationInfoForJni> rooms;
    private ArrayList<PointForJni> beauty_map;

    /**
     * Several neighbouring parameters share a type, such as map_rows and map_cols or the rotated
     * pair, so passing them in the wrong order still compiles but stores swapped sizes.
     */
    public RoomSegmentationAppForJni(String map_name, int map_id, int map_rows, int map_cols, int rotated_map_rows, int rotated_map_cols, double cell_size, double map_rotation_angle, Point2dForJni max_point, ArrayList<RoomSegmentationInfoForJni> rooms, ArrayList<PointForJni> beauty_map) {
        this.map_name = map_name;
        this.map_id = map_id;
        this.map_rows = map_rows;
        this.map_cols = map_cols;
        this.rotated_map_rows = rotated_map_rows;
        this.rotated_map_cols = rotated_map_cols;
        this.cell_size = cell_size;
        this.map_rotation_angle = map_rotation_angle;
        this.max_point = max_point;
        this.rooms = rooms;
        this.beauty_map = beauty_map;
    }

    public void setMap_id(int map_id) {
        this.map_id = map_id;
    }

    public int getMap_rows() {
        return map_rows;
    }

    public void setMap_rows(int map_rows) {
        this.map_rows = map_rows;
    }

    public int getMap_cols() {
        return map_cols;
    }

    public void setMap_cols(int map_cols) {
        this.map_cols = map_cols;
    }

    public void setRotated_map_rows(int rotated_map_rows) {
        this.rotated_map_rows = rotated_map_rows;
    }

    public void setRotated_map_cols(int rotated_map_cols) {
        this.rotated_map_cols = rotated_map_cols;
    }

    public double getCell_size() {
        return cell_size;
    }

    public void setCell_size(double cell_size) {
        this.cell_size = cell_size;
    }

    public double getMap_rotation_angle() {
        return map_rotation_angle;
    }

    public void setMap_rotation_angle(double map_rotation_angle) {
        this.map_rotation_angle = map_rotation_angle;
    }

    public Point2dForJni getMax_point() {
        return max_point;
    }

    public void setMax_point(Point2dForJni max_point) {
        this.max_point = max_point;
    }

    public ArrayList<RoomSegmentationInfoForJni> getRooms() {
        return rooms;
    }

    public void setRooms(ArrayList<RoomSegmentationInfoForJni> rooms) {
        this.rooms = rooms;
    }

    public ArrayList<PointForJni> getBeauty_map() {
        return beauty_map;
    }

    public void setBeauty_map(ArrayList<PointForJni> beauty_map) {
        this.beauty_map = beauty_map;
    }
}
