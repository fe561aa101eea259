package roomclassify;

import java.util.ArrayList;
import java.util.List;

/**
 * An object the robot recognised (bed, sofa, door ...): its id, category, name, outline and
 * whether the user picked it.
 */
public class SemanticRegion {
    private int id;
    private String category;
    private String name;
    private boolean flagged;
    private List<BoundaryPoint> polygon = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    /** A picked region is the one sent as enabled. */
    public boolean isEnabled() {
        return flagged;
    }

    public List<BoundaryPoint> getPolygon() {
        return polygon;
    }

    public void setPolygon(List<BoundaryPoint> polygon) {
        this.polygon = polygon;
    }
}
