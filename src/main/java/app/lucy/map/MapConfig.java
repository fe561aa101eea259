package app.lucy.map;

/**
 * Package-private defaults adding scale, padding, room limit and the layout's threshold, kernel,
 * grid and correction sizes to the base.
 */
public class MapConfig extends BaseMapConfig{

    int mapScale =2;
    int mapPadding =2;
    int maxRoomCount = 8;
    int threshold = 100;
    int openKernelSize = 4;
    int dilateKernelSize = 4;
    int gridPixelSize = 2;
    int correctionSize = 2;
    boolean secondCorrection = true;
    public MapConfig() {
    }
}
