package app.telemetry;

import com.google.protobuf.Internal;

/**
 * Protobuf enum {@code ZoneType}
 */
public enum ZoneType implements Internal.EnumLite {
    /**
     * <code>NO_GO_ZONE = 0;</code>
     */
    NO_GO_ZONE(0),
    /**
     * <code>DESIGNATED_AREA = 1;</code>
     */
    DESIGNATED_AREA(1),
    /**
     * <code>PATROL_ROUTE = 2;</code>
     */
    PATROL_ROUTE(2),
    /**
     * <code>ROOM_SEGMENTATION = 3;</code>
     */
    ROOM_SEGMENTATION(3),
    /**
     * <code>SEMANTIC_INSTANCE = 4;</code>
     */
    SEMANTIC_INSTANCE(4),
    /**
     * <code>VIRTUAL_WALL = 5;</code>
     */
    VIRTUAL_WALL(5),
    /**
     * <code>ROOM_CLASSIFICATION = 6;</code>
     */
    ROOM_CLASSIFICATION(6),
    /**
     * <code>CARPET_AREA = 7;</code>
     */
    CARPET_AREA(7),
    /**
     * <code>NO_MOPPING_ZONE = 8;</code>
     */
    NO_MOPPING_ZONE(8),
    /**
     * <code>CARPET_NO_DETECTION = 9;</code>
     */
    CARPET_NO_DETECTION(9),
    /**
     * <code>ROOM_SEGMENTATION_MODIFY = 10;</code>
     */
    ROOM_SEGMENTATION_MODIFY(10),
    /**
     * <code>PLANNER_ROOM_SEGMENTATION = 11;</code>
     */
    PLANNER_ROOM_SEGMENTATION(11),
    /**
     * <code>PLANNER_ROOM_SEGMENTATION_MODIFY = 12;</code>
     */
    PLANNER_ROOM_SEGMENTATION_MODIFY(12),
    /**
     * <code>SPOT_CLEAN_DATA = 13;</code>
     */
    SPOT_CLEAN_DATA(13),
    /**
     * <code>CARPET_CONTOUR = 14;</code>
     */
    CARPET_CONTOUR(14),
    /**
     * Stands for any wire number with no constant here. forNumber never returns it, and getNumber
     * gives -1 for it.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>NO_GO_ZONE = 0;</code>
     */
    public static final int NO_GO_ZONE_VALUE = 0;
    /**
     * <code>DESIGNATED_AREA = 1;</code>
     */
    public static final int DESIGNATED_AREA_VALUE = 1;
    /**
     * <code>PATROL_ROUTE = 2;</code>
     */
    public static final int PATROL_ROUTE_VALUE = 2;
    /**
     * <code>ROOM_SEGMENTATION = 3;</code>
     */
    public static final int ROOM_SEGMENTATION_VALUE = 3;
    /**
     * <code>SEMANTIC_INSTANCE = 4;</code>
     */
    public static final int SEMANTIC_INSTANCE_VALUE = 4;
    /**
     * <code>VIRTUAL_WALL = 5;</code>
     */
    public static final int VIRTUAL_WALL_VALUE = 5;
    /**
     * <code>ROOM_CLASSIFICATION = 6;</code>
     */
    public static final int ROOM_CLASSIFICATION_VALUE = 6;
    /**
     * <code>CARPET_AREA = 7;</code>
     */
    public static final int CARPET_AREA_VALUE = 7;
    /**
     * <code>NO_MOPPING_ZONE = 8;</code>
     */
    public static final int NO_MOPPING_ZONE_VALUE = 8;
    /**
     * <code>CARPET_NO_DETECTION = 9;</code>
     */
    public static final int CARPET_NO_DETECTION_VALUE = 9;
    /**
     * <code>ROOM_SEGMENTATION_MODIFY = 10;</code>
     */
    public static final int ROOM_SEGMENTATION_MODIFY_VALUE = 10;
    /**
     * <code>PLANNER_ROOM_SEGMENTATION = 11;</code>
     */
    public static final int PLANNER_ROOM_SEGMENTATION_VALUE = 11;
    /**
     * <code>PLANNER_ROOM_SEGMENTATION_MODIFY = 12;</code>
     */
    public static final int PLANNER_ROOM_SEGMENTATION_MODIFY_VALUE = 12;
    /**
     * <code>SPOT_CLEAN_DATA = 13;</code>
     */
    public static final int SPOT_CLEAN_DATA_VALUE = 13;
    /**
     * <code>CARPET_CONTOUR = 14;</code>
     */
    public static final int CARPET_CONTOUR_VALUE = 14;


    /**
     * This number is what goes on the wire, so existing constants must keep their numbers.
     * NO_GO_ZONE's 0 is the value ZoneInfo leaves out when writing.
     */
    @Override
    public final int getNumber() {
        return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static ZoneType valueOf(int value) {
        // Same lookup as forNumber under the older name. Unknown numbers give null.
        return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static ZoneType forNumber(int value) {
        switch (value) {
            case 0: return NO_GO_ZONE;
            case 1: return DESIGNATED_AREA;
            case 2: return PATROL_ROUTE;
            case 3: return ROOM_SEGMENTATION;
            case 4: return SEMANTIC_INSTANCE;
            case 5: return VIRTUAL_WALL;
            case 6: return ROOM_CLASSIFICATION;
            case 7: return CARPET_AREA;
            case 8: return NO_MOPPING_ZONE;
            case 9: return CARPET_NO_DETECTION;
            case 10: return ROOM_SEGMENTATION_MODIFY;
            case 11: return PLANNER_ROOM_SEGMENTATION;
            case 12: return PLANNER_ROOM_SEGMENTATION_MODIFY;
            case 13: return SPOT_CLEAN_DATA;
            case 14: return CARPET_CONTOUR;
            // Unknown numbers, -1 included, give null rather than UNRECOGNIZED, so callers must
            // handle null.
            default: return null;
        }
    }

    public static Internal.EnumLiteMap<ZoneType>
    internalGetValueMap() {
        return internalValueMap;
    }
    /**
     * Table for protobuf code that handles enums generically. It follows the same null-for-unknown
     * rule as forNumber.
     */
    private static final Internal.EnumLiteMap<
            ZoneType> internalValueMap =
            new Internal.EnumLiteMap<ZoneType>() {
                @Override
                public ZoneType findValueByNumber(int number) {
                    return ZoneType.forNumber(number);
                }
            };

    /**
     * Wire number of the constant.
     */
    private final int value;

    private ZoneType(int value) {
        this.value = value;
    }
}
