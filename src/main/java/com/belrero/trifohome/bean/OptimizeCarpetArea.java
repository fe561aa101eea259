/*
 * Pairs an int path id with an Android Bitmap for a carpet area; the two stay 0 and null until
 * their setters run.
 */
package com.belrero.trifohome.bean;

import android.graphics.Bitmap;

public class OptimizeCarpetArea {
    private int pathId;
    private Bitmap carpetBitmap;

    public Bitmap getCarpetBitmap() {
        return carpetBitmap;
    }

    public int getPathId() {
        return pathId;
    }

    public void setCarpetBitmap(Bitmap carpetBitmap) {
        this.carpetBitmap = carpetBitmap;
    }

    public void setPathId(int pathId) {
        this.pathId = pathId;
    }
}
