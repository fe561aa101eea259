/*
 * Holds one area: its id, a name, a selection flag and a list of OpenCV points. The constructor
 * clears the flag and creates an empty, mutable list, and the name starts as an empty string, so
 * the getters return no null unless a setter passes one in. getDesignateZonePoints hands back the
 * live list, so points a caller adds land directly in this object.
 */
package com.belrero.trifohome.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.opencv.core.Point;

public class LucyDesignateTypeBean implements Serializable {

    private static final long serialVersionUID = -5604740934665227755L;

    private int pathId;                                     //区域id
    private String pathName="";                             //区域名
    private boolean isSelected;                             //是否已选中
    private List<Point> designateZonePoints;                //区域点位

    public LucyDesignateTypeBean(){

        this.isSelected=false;
        this.designateZonePoints=new ArrayList<>();
    }

    public List<Point> getDesignateZonePoints() {
        return designateZonePoints;
    }

    public int getPathId() {
        return pathId;
    }

    public String getPathName() {
        return pathName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDesignateZonePoints(List<Point> designateZonePoints) {
        this.designateZonePoints = designateZonePoints;
    }

    public void setPathId(int pathId) {
        this.pathId = pathId;
    }

    public void setPathName(String pathName) {
        this.pathName = pathName;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

}
