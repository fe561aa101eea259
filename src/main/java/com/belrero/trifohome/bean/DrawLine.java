package com.belrero.trifohome.bean;

import com.belrero.trifohome.customview.LucyMapEditerSurfaceView.SelectStatus;

/**
 * One point of a patrol route being edited: its position in view pixels, its order along the
 * route and its edit state.
 */
public class DrawLine {
    private float xPos;
    private float yPos;
    private int order;
    public SelectStatus selectStatus;

    public DrawLine(float xPos, float yPos, int order, SelectStatus selectStatus) {
        this.xPos = xPos;
        this.yPos = yPos;
        this.order = order;
        this.selectStatus = selectStatus;
    }

    public float getxPos() {
        return xPos;
    }

    public void setxPos(float xPos) {
        this.xPos = xPos;
    }

    public float getyPos() {
        return yPos;
    }

    public void setyPos(float yPos) {
        this.yPos = yPos;
    }

    public int getOrder() {
        return order;
    }

    public SelectStatus getSelectStatus() {
        return selectStatus;
    }

    public void setSelectStatus(SelectStatus selectStatus) {
        this.selectStatus = selectStatus;
    }
}
