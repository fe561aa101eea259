/*
 * Marks one labelled spot on a semantic map: integer x and y, an index, a semanticType string and
 * a needShowInfo flag.
 */
package com.belrero.trifohome.bean;

import java.io.Serializable;

/**
 * 语义地图的位置
 */
public class SemanticMapPositionBean implements Serializable {

    private static final long serialVersionUID = 7060210544600465481L;

    private int x;
    private int y;
    private String  semanticType;
    private int index;

    //正在进行的地区
    private boolean needShowInfo = false;

    /**
     * Argument order is x, y, index, semanticType, which differs from field order; because all
     * three numbers are ints, passing them in the wrong order still compiles.
     */
    public SemanticMapPositionBean(int x, int y, int index, String semanticType) {
        this.x = x;
        this.y = y;
        this.index = index;
        this.semanticType = semanticType;
    }

    public int getIndex() {
        return index;
    }

    public String getSemanticType() {
        return semanticType;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public boolean isNeedShowInfo() {
        return needShowInfo;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setNeedShowInfo(boolean needShowInfo) {
        this.needShowInfo = needShowInfo;
    }

    public void setSemanticType(String semanticType) {
        this.semanticType = semanticType;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    @Override
    public String toString() {
        // Prints x, y and semanticType only; index and needShowInfo are left out.
        return "SemanticMapPositionBean{" +
                "x=" + x +
                ", y=" + y +
                ", semanticType=" + semanticType +
                '}';
    }
}
