/*
 * Holds a map id (starting at -1), a path type, a name and a list of integer path entries;
 * toString prints only the list's size, not its entries.
 */
package app.lucy.map;

import java.util.ArrayList;
import java.util.List;

public class LucyMapPathItem
{
    private int       mapId = -1;
    private int       mapPathType;
    private String    mapPathName = "";
    private List<Integer> mPathList = new ArrayList<>();

    @Override
    public String toString() {
        return "LucyMapPathItem{" +
                "mapId=" + mapId +
                ", mapPathType=" + mapPathType +
                ", mapPathName='" + mapPathName + '\'' +
                ", mPathList=" + mPathList.size() +
                '}';
    }
}
