/*
 * Carries eight independent boolean flags, each with one getter and one setter, all false until
 * set. Nothing here links one flag to another, and toString prints every flag by name.
 */
package app.lucy.map;

public class ParseLucyGridParamItem
{
    /**
     * Starts false by Java's default; setBeautiful and isBeautiful are its only accessors.
     */
    private boolean isBeautiful;

    public boolean supportRoomSegmentBydev() {
        return supportRoomSegmentBydev;
    }
    private boolean supportRoomSegmentBydev = false;
    public boolean isLogMap() {
        return isLogMap;
    }
    private boolean isLogMap = false;
    public boolean hasCleanRoute() {
        return hasCleanRoute;
    }
    private boolean hasCleanRoute = false;

    public boolean needAlignRoom() {
        return needAlignRoom;
    }

    public boolean needCluster() {
        return needCluster;
    }

    public boolean needSegment() {
        return needSegment;
    }

    public boolean needMergeMap() {
        return needMergeMap;
    }

    /**
     * These four also rely on Java's default of false rather than an explicit initializer.
     */
    private boolean needSegment;
    private boolean needCluster;
    private boolean needMergeMap;
    private boolean needAlignRoom;

    public boolean isBeautiful() {
        return isBeautiful;
    }


    public void setBeautiful(boolean beautiful) {
        isBeautiful = beautiful;
    }

    public void setHasCleanRoute(boolean hasCleanRoute) {
        this.hasCleanRoute = hasCleanRoute;
    }

    public void setLogMap(boolean logMap) {
        isLogMap = logMap;
    }

    public void setNeedAlignRoom(boolean needAlignRoom) {
        this.needAlignRoom = needAlignRoom;
    }

    public void setNeedCluster(boolean needCluster) {
        this.needCluster = needCluster;
    }

    public void setNeedMergeMap(boolean needMergeMap) {
        this.needMergeMap = needMergeMap;
    }

    public void setNeedSegment(boolean needSegment) {
        this.needSegment = needSegment;
    }
    public void setSupportRoomSegmentBydev(boolean supportRoomSegmentBydev) {
        this.supportRoomSegmentBydev = supportRoomSegmentBydev;
    }

    /**
     * Prints every flag's current value in a fixed order that differs from declaration order.
     */
    @Override
    public String toString() {
        return "ParseLucyGridParamItem{" +
                "isBeautiful=" + isBeautiful +
                ", needSegment=" + needSegment +
                ", needCluster=" + needCluster +
                ", needMergeMap=" + needMergeMap +
                ", needAlignRoom=" + needAlignRoom +
                ", supportRoomSegmentBydev=" + supportRoomSegmentBydev +
                ", isLogMap=" + isLogMap +
                ", hasCleanRoute=" + hasCleanRoute +
                '}';
    }
}
