/*
 * String tag constants for map display layers, plus two parallel arrays that give each listed
 * layer its default shown state.
 */
package com.belrero.trifohome.bean;

public class MapShowTag {
    /**
     * Paired by index with MapShowSelectedList; both hold nine entries, so adding or reordering a
     * tag here needs the same change there.
     */
    public static String[] MapShowTagList = new String[]{
            "furniture",
            "obstacle",
            "item",
            "groundMaterial",
            "carpetArea",
            "roomName",
            "customClean",
            "cleanOrder",
            "cleanRoute",
    };

    /**
     * The default flag for the tag at the same index in MapShowTagList: for example, index 1
     * (obstacle) is true and index 0 (furniture) is false.
     */
    public static boolean[] MapShowSelectedList = new boolean[]{
            false,
            true,
            false,
            false,
            true,
            true,
            true,
            true,
            false,

    };

    /**
     * These strings match entries in MapShowTagList, except TagRoomSelection, which has no entry
     * there and so no default flag.
     */
    public static String TagItem = "item";
    /**
     * furniture
     */
    public static String TagFurniture = "furniture";
    /**
     * 地面材质
     * ground material
     */
    public static String TagGroundMaterial = "groundMaterial";
    /**
     * 地毯区域
     * carpet area
     */
    public static String TagCarpetArea = "carpetArea";
    /**
     * 选择房间
     * Room selection
     */
    public static String TagRoomSelection = "roomSelection";
    /**
     * 房间名称
     * room name
     */
    public static String TagRoomName = "roomName";
    /**
     * 自定义清扫
     * custom clean
     */
    public static String TagCustomClean = "customClean";

    /**
     * Cleaning order
     */
    public static String TagCleanOrder = "cleanOrder";
    /**
     * Cleaning route
     */
    public static String TagCleanRoute = "cleanRoute";
    /**
     * Obstacle information
     */
    public static String TagObstacle = "obstacle";
}
