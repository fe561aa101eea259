/*
 * Keeps a session status code and three flags in static fields, next to a MapStore held by a
 * lazily created singleton. The static getters and setters work without getInstance, while
 * getMapState and reset go through the instance. reset puts every flag and the status back to
 * their starting values and clears the map store in place. A status of -1 or 0 counts as idle and
 * 1 as running.
 */
package app.device.command;

public class SessionState {

    private static SessionState instance;
    
    // 机器运行状态
    private static int status = -1; 
    private static boolean mapLoaded = false;
    private static boolean sessionActive = false;
    private  static boolean dirty = false;

    private MapStore mapState = new MapStore();

    /**
     * 单例模式
     */
    public static SessionState getInstance() {
        // Created on first use; only the MapStore lives in the instance, and the flags are shared
        // statics.
        if (instance == null) {
            instance = new SessionState();
        }
        return instance;
    }

    public static int getStatus() {
        return status;
    }
    public static boolean isDirty() {
        return dirty;
    }
    public static boolean isIdle() {
        // Any other status is neither idle nor running; for example, status 2 makes both isIdle
        // and isRunning false.
        return status == 0 || status == -1;
    }
    public static boolean isMapLoaded() {
        return mapLoaded;
    }
    public static boolean isSessionActive() {
        return sessionActive;
    }
    public static boolean isRunning() {
        return status == 1;
    }

    // ----- Setters -----
    public static void setDirty(boolean dirty) {
        SessionState.dirty = dirty;
    }
    public static void setMapLoaded(boolean mapLoaded) {
        SessionState.mapLoaded = mapLoaded;
    }
    public static void setStatus(int status) {
        SessionState.status = status;
    }
    public static void setSessionActive(boolean sessionActive) {
        SessionState.sessionActive = sessionActive;
    }

    // --- 状态管理方法 ---
    public MapStore getMapState() {
        // A null store is replaced with a new one, so callers always receive a MapStore.
        if(mapState == null )
        {
            mapState = new MapStore();
        }
        return mapState;
    }


    // The scene the screens read is the map state.
    public MapStore getSceneMessage() {
        return getMapState();
    }

    /**
     * 重置所有状态。
     */
    public void reset() {
        // Calls reset on the existing MapStore instead of replacing it, so objects already holding
        // this store see the new empty grid and trail store.
        getMapState().reset();

        mapLoaded = false;
        sessionActive = false;
        dirty = false;
        status = -1;
    }


    public void setMapState(MapStore mapStore) {
        this.mapState = mapStore;
        // A null argument is replaced with a new empty MapStore, so mapState does not stay null.
        if(mapStore == null) {
            mapState = new MapStore();
        }
    }
}
