package app.lucy.map;

/**
 * Package-private defaults adding scale, padding and room limit to the base.
 */
public class MapConfig extends BaseMapConfig{

    int mapScale =2;
    int mapPadding =2;
    int maxRoomCount = 8;
    public MapConfig() {
    }
}
