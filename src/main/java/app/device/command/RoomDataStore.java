/*
 * Holds map room and zone data as plain lists: semantic regions, virtual walls, several
 * designated-type lists, patrol lines, room boundaries and carpet lists, plus a segmentation
 * result and an integer mode. After construction every list is empty and none is null. Setters
 * store the caller's list reference as given, so later changes on either side appear in both, and
 * passing null makes the matching getter return null. Alias methods map other names onto the same
 * fields. None of the methods are synchronized.
 */
package app.device.command;

import com.belrero.trifohome.Point2dForJni;
import com.belrero.trifohome.RoomSegmentationAppForJni;
import com.belrero.trifohome.bean.LucyDesignateTypeBean;
import com.belrero.trifohome.bean.LucyRoomBoundaryBean;
import com.belrero.trifohome.bean.PatrolLine;
import com.belrero.trifohome.bean.VirtualWallBean;

import roomclassify.SemanticRegion;

import java.util.ArrayList;
import java.util.List;

public class RoomDataStore {
    /**
     * Returned by getSemanticItems, getSemanticRegionList, getSegmentResultList and
     * getSegmentList. It is written by setSemanticItems, setSemanticRegionList and
     * setSegmentResultList.
     */
    private List<SemanticRegion> semanticItems; //语义分割边界
    private List<VirtualWallBean> virtualWalls; //虚拟墙
    /**
     * The one list behind getDesignatedAreas, getDesignatedAreaList, getCleanZoneList and
     * getDesignateTypeList. setDesignatedAreas, setDesignatedAreaList and setCleanZoneList all
     * replace it.
     */
    private List<LucyDesignateTypeBean> designatedAreas;
    /**
     * Kept apart from designatedAreas; only getCleaningAreas and setCleaningAreas reach it.
     */
    private List<LucyDesignateTypeBean> cleaningAreas;
    private List<LucyDesignateTypeBean> designatedRooms;
    private List<LucyDesignateTypeBean> selectedRooms; //已选择

    /**
     * Also read and written as the no-go zone list through getNoGoZoneList and setNoGoZoneList.
     */
    private List<LucyDesignateTypeBean> forbiddenAreas;

    private List<LucyDesignateTypeBean> patrolAreas;
    /**
     * Has a setter but no getter in this class.
     */
    private List<PatrolLine> patrolLines;

    private List<LucyRoomBoundaryBean> roomBoundaries; //房间外线

    /**
     * Reachable as getSegmentation, getRoomSegmentation, getSegmentationApp and getPathInfo. It
     * stays non-null unless setSegmentation(null) is called.
     */
    private RoomSegmentationAppForJni segmentation; //房间内线

    /**
     * These four lists are set up where they are declared instead of in the constructor. Each
     * still starts empty.
     */
    private List<LucyDesignateTypeBean> carpetAreas = new ArrayList<>();
    private List<LucyDesignateTypeBean> carpetContours = new ArrayList<>();
    private List<LucyDesignateTypeBean> noDetectionAreas = new ArrayList<>();
    private List<LucyDesignateTypeBean> noMoppingZones = new ArrayList<>();
    /**
     * Defaults to 0 and is only stored and returned here.
     */
    private int mode;

    public RoomDataStore() {
        this.designatedAreas = new ArrayList<>();
        this.designatedRooms = new ArrayList<>();
        this.roomBoundaries = new ArrayList<>();
        // Placeholder result built from an empty string, zero numeric arguments, the point (0.0,
        // 0.0) and two empty lists. Because of it, getSegmentation returns an object even before a
        // real result is set.
        this.segmentation = new RoomSegmentationAppForJni("",0,0,0,0,0,0.0,0.0,new Point2dForJni(0.0,0.0),new ArrayList<>(), new ArrayList<>());

        this.semanticItems  = new ArrayList<>();
        this.virtualWalls  = new ArrayList<>();
        this.cleaningAreas = new ArrayList<>();
        this.selectedRooms = new ArrayList<>();
        this.forbiddenAreas = new ArrayList<>();
        this.patrolAreas = new ArrayList<>();
        this.patrolLines = new ArrayList<>();

    }

    public List<LucyDesignateTypeBean> getPatrolAreas() {
        return patrolAreas;
    }

    public List<LucyDesignateTypeBean> getSelectedRooms() {
        return selectedRooms;
    }

    public List<LucyDesignateTypeBean> getDesignatedAreas() {
        return designatedAreas;
    }

    public List<LucyDesignateTypeBean> getCleaningAreas() {
        return cleaningAreas;
    }

    public List<SemanticRegion> getSemanticItems() {
        return semanticItems;
    }

    public List<VirtualWallBean> getVirtualWalls() {
        return virtualWalls;
    }

    public List<LucyDesignateTypeBean> getDesignatedRooms() {
        return designatedRooms;
    }

    public List<LucyRoomBoundaryBean> getRoomBoundaries() {
        return roomBoundaries;
    }

    public RoomSegmentationAppForJni getSegmentation() {
        return segmentation;
    }

    public void setForbiddenAreas(List<LucyDesignateTypeBean> forbiddenAreas) {
        // Like every setter here, keeps the passed list itself and does not copy its items.
        this.forbiddenAreas = forbiddenAreas;
    }

    public void setPatrolAreas(List<LucyDesignateTypeBean> patrolAreas) {
        this.patrolAreas = patrolAreas;
    }

    public void setSelectedRooms(List<LucyDesignateTypeBean> selectedRooms) {
        this.selectedRooms = selectedRooms;
    }

    public void setDesignatedAreas(List<LucyDesignateTypeBean> designatedAreas) {
        this.designatedAreas = designatedAreas;
    }

    public void setCleaningAreas(List<LucyDesignateTypeBean> cleaningAreas) {
        this.cleaningAreas = cleaningAreas;
    }

    public void setPatrolLines(List<PatrolLine> patrolLines) {
        this.patrolLines = patrolLines;
    }

    public void setVirtualWalls(List<VirtualWallBean> virtualWalls) {
        this.virtualWalls = virtualWalls;
    }

    public void setDesignatedRooms(List<LucyDesignateTypeBean> designatedRooms) {
        this.designatedRooms = designatedRooms;
    }

    public void setRoomBoundaries(List<LucyRoomBoundaryBean> roomBoundaries) {
        this.roomBoundaries = roomBoundaries;
    }

    public void setSegmentation(RoomSegmentationAppForJni segmentation) {
        this.segmentation = segmentation;
    }

    public void setSemanticItems(List<SemanticRegion> semanticItems) {
        this.semanticItems = semanticItems;
    }

    public List<LucyDesignateTypeBean> getForbiddenAreas() {
        return forbiddenAreas;
    }

    public List<LucyDesignateTypeBean> getCarpetAreaList() {
        return carpetAreas;
    }

    public void setCarpetAreaList(List<LucyDesignateTypeBean> carpetAreas) {
        this.carpetAreas = carpetAreas;
    }

    public List<LucyDesignateTypeBean> getCarpetContourList() {
        return carpetContours;
    }

    public void setCarpetContourList(List<LucyDesignateTypeBean> carpetContours) {
        this.carpetContours = carpetContours;
    }

    public List<LucyDesignateTypeBean> getNoDetectionList() {
        return noDetectionAreas;
    }

    public void setNoDetectionList(List<LucyDesignateTypeBean> noDetectionAreas) {
        this.noDetectionAreas = noDetectionAreas;
    }

    public List<LucyDesignateTypeBean> getNoMoppingZoneList() {
        return noMoppingZones;
    }

    public void setNoMoppingZoneList(List<LucyDesignateTypeBean> noMoppingZones) {
        this.noMoppingZones = noMoppingZones;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    // The screens read and write the same lists under these names.
    public List<LucyRoomBoundaryBean> getRoomBoundaryList() {
        // Each alias calls the plain getter or setter, so it shares that field's reference with no
        // extra checks.
        return getRoomBoundaries();
    }

    public void setRoomBoundaryList(List<LucyRoomBoundaryBean> roomBoundaries) {
        setRoomBoundaries(roomBoundaries);
    }

    public List<LucyDesignateTypeBean> getDesignatedAreaList() {
        return getDesignatedAreas();
    }

    public void setDesignatedAreaList(List<LucyDesignateTypeBean> designatedAreas) {
        setDesignatedAreas(designatedAreas);
    }

    public List<LucyDesignateTypeBean> getCleanZoneList() {
        return getDesignatedAreas();
    }

    public void setCleanZoneList(List<LucyDesignateTypeBean> designatedAreas) {
        setDesignatedAreas(designatedAreas);
    }

    /**
     * Has no setter under this name; write the list through setDesignatedAreas or one of its
     * aliases.
     */
    public List<LucyDesignateTypeBean> getDesignateTypeList() {
        return getDesignatedAreas();
    }

    public List<LucyDesignateTypeBean> getNoGoZoneList() {
        return getForbiddenAreas();
    }

    public void setNoGoZoneList(List<LucyDesignateTypeBean> forbiddenAreas) {
        setForbiddenAreas(forbiddenAreas);
    }

    public List<VirtualWallBean> getVirtualWallList() {
        return getVirtualWalls();
    }

    public void setVirtualWallList(List<VirtualWallBean> virtualWalls) {
        setVirtualWalls(virtualWalls);
    }

    public List<SemanticRegion> getSemanticRegionList() {
        return getSemanticItems();
    }

    public void setSemanticRegionList(List<SemanticRegion> semanticItems) {
        setSemanticItems(semanticItems);
    }

    public List<SemanticRegion> getSegmentResultList() {
        return getSemanticItems();
    }

    public void setSegmentResultList(List<SemanticRegion> semanticItems) {
        setSemanticItems(semanticItems);
    }

    /**
     * Read-only name; it returns the same list that setSegmentResultList and setSemanticRegionList
     * replace.
     */
    public List<SemanticRegion> getSegmentList() {
        return getSemanticItems();
    }

    public List<LucyDesignateTypeBean> getCarpetList() {
        return getCarpetAreaList();
    }

    public void setCarpetList(List<LucyDesignateTypeBean> carpetAreas) {
        setCarpetAreaList(carpetAreas);
    }

    public void setCarpetNoDetectionList(List<LucyDesignateTypeBean> noDetectionAreas) {
        // Writes noDetectionAreas, the list getNoDetectionList returns; there is no matching
        // getter under the carpet name.
        setNoDetectionList(noDetectionAreas);
    }

    public RoomSegmentationAppForJni getRoomSegmentation() {
        // getRoomSegmentation, getSegmentationApp and getPathInfo all return the single
        // segmentation field.
        return getSegmentation();
    }

    public RoomSegmentationAppForJni getSegmentationApp() {
        return getSegmentation();
    }

    public RoomSegmentationAppForJni getPathInfo() {
        return getSegmentation();
    }
}
