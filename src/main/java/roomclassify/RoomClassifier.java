package roomclassify;

import android.graphics.Color;
import android.text.TextUtils;

import com.belrero.trifohome.ClassifiedRoomItem;
import com.belrero.trifohome.Point2dForJni;
import com.belrero.trifohome.RoomSegmentationInfoForJni;
import com.belrero.trifohome.SemanticClassifiedRoomDotItem;

import java.util.ArrayList;
import java.util.List;

import app.telemetry.Catalog;
import app.telemetry.Vector3D;
import app.telemetry.ZoneInfo;
import app.telemetry.ZoneType;

/**
 * Turns the robot's recognised objects into semantic regions, names unnamed rooms after the
 * objects found in them, and gives each object category its drawing colour.
 */
public class RoomClassifier {
    /** Room type names by type id; index 0 is the default (unnamed) type. */
    public static final String[] ROOM_TYPE_NAMES = {"Default", "Living room", "Bedroom", "Second bedroom",
            "Kitchen", "Bathroom", "Dining room", "Study", "Balcony", "Aisle", "Children room", "Cloakroom",
            "Storage room", "Elderly housing"};

    private static final int TYPE_LIVING_ROOM = 1;
    private static final int TYPE_BEDROOM = 2;
    private static final int TYPE_KITCHEN = 4;
    private static final int TYPE_BATHROOM = 5;
    private static final int TYPE_DINING_ROOM = 6;

    private static RoomClassifier instance;

    public static synchronized RoomClassifier getInstance() {
        if (instance == null) {
            instance = new RoomClassifier();
        }
        return instance;
    }

    /** One region per object of the semantic-instance zones, its outline in map metres. */
    public List<SemanticRegion> buildSemanticRegions(List<ZoneInfo> zoneInfos) {
        List<SemanticRegion> regions = new ArrayList<>();
        if (zoneInfos == null) {
            return regions;
        }
        for (ZoneInfo zoneInfo : zoneInfos) {
            if (zoneInfo.getType() != ZoneType.SEMANTIC_INSTANCE) {
                continue;
            }
            for (Catalog object : zoneInfo.getExtraPointsList()) {
                SemanticRegion region = new SemanticRegion();
                region.setId(object.getId());
                region.setCategory(object.getCategory());
                region.setName(object.getName());
                region.setFlagged(object.getFlag() == 1);
                List<BoundaryPoint> polygon = new ArrayList<>();
                for (Vector3D step : object.getOutline()) {
                    BoundaryPoint point = new BoundaryPoint();
                    point.setX(step.getX());
                    point.setY(step.getY());
                    polygon.add(point);
                }
                region.setPolygon(polygon);
                regions.add(region);
            }
        }
        return regions;
    }

    /** One dot per object that hints at a room type, at the centre of the object's outline. */
    public ArrayList<SemanticClassifiedRoomDotItem> buildRoomDots(List<ZoneInfo> zoneInfos) {
        ArrayList<SemanticClassifiedRoomDotItem> dots = new ArrayList<>();
        for (SemanticRegion region : buildSemanticRegions(zoneInfos)) {
            int roomType = roomTypeOf(region.getCategory());
            List<BoundaryPoint> polygon = region.getPolygon();
            if (roomType == 0 || polygon.isEmpty()) {
                continue;
            }
            double sumX = 0, sumY = 0;
            for (BoundaryPoint p : polygon) {
                sumX += p.getX();
                sumY += p.getY();
            }
            dots.add(new SemanticClassifiedRoomDotItem(roomType, new Point2dForJni(sumX / polygon.size(), sumY / polygon.size())));
        }
        return dots;
    }

    /** Gives each unnamed room the type (and its name) that the classification found for it. */
    public ArrayList<RoomSegmentationInfoForJni> applyClassification(ArrayList<RoomSegmentationInfoForJni> rooms, ArrayList<ClassifiedRoomItem> results) {
        if (rooms == null || results == null) {
            return rooms;
        }
        for (RoomSegmentationInfoForJni room : rooms) {
            if (!TextUtils.isEmpty(room.getName()) && !room.getName().equals(ROOM_TYPE_NAMES[0])) {
                continue;
            }
            for (ClassifiedRoomItem result : results) {
                int type = result.getRoom_type();
                if (result.getRoom_index() == room.getIndex() && type > 0 && type < ROOM_TYPE_NAMES.length) {
                    room.setType(type);
                    room.setName(ROOM_TYPE_NAMES[type]);
                }
            }
        }
        return rooms;
    }

    /** Outline colour of a recognised object's region. */
    public int getCategoryColor(String category) {
        return colorOf(category, 0xFF);
    }

    /** Colour of the frame drawn around a recognised object on the map. */
    public int getObjectColor(String category) {
        return colorOf(category, 0xCC);
    }

    private static int colorOf(String category, int alpha) {
        switch (roomTypeOf(category)) {
            case TYPE_BEDROOM:
                return Color.argb(alpha, 0x6A, 0x8C, 0xF5);
            case TYPE_LIVING_ROOM:
                return Color.argb(alpha, 0xF5, 0xA6, 0x23);
            case TYPE_KITCHEN:
                return Color.argb(alpha, 0x4C, 0xC2, 0x8A);
            case TYPE_BATHROOM:
                return Color.argb(alpha, 0x3D, 0xB8, 0xE0);
            case TYPE_DINING_ROOM:
                return Color.argb(alpha, 0xE0, 0x6C, 0x5A);
            default:
                return Color.argb(alpha, 0x9E, 0x9E, 0x9E);
        }
    }

    /** The room type an object hints at, 0 when it could stand in any room. */
    private static int roomTypeOf(String category) {
        if (category == null) {
            return 0;
        }
        switch (category) {
            case "bed":
                return TYPE_BEDROOM;
            case "sofa":
            case "television":
                return TYPE_LIVING_ROOM;
            case "refrigerator":
            case "sink":
                return TYPE_KITCHEN;
            case "toilet":
            case "bathtub":
                return TYPE_BATHROOM;
            case "table":
            case "chair":
                return TYPE_DINING_ROOM;
            default:
                return 0;
        }
    }
}
