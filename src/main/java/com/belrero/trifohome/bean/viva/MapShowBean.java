/*
 * Nine boolean switches for map layers: carpet areas, clean route, custom clean, furniture, ground
 * material, items, obstacles, room names and clean-order tags. Each switch has an is-getter and a
 * setter.
 */
package com.belrero.trifohome.bean.viva;

public class MapShowBean {
    /**
     * Every switch starts true, so a new bean shows all layers. The fields are package-private, so
     * code in this package can read and write them without the accessors.
     */
    boolean carpetArea = true;
    boolean cleanRouter = true;
    boolean customClean = true;
    boolean furniture = true;
    boolean groundMaterial = true;
    boolean item = true;
    boolean obstacle = true;
    boolean roomName = true;
    boolean tagCleanOrder = true;

    public boolean isCarpetArea() {
        return this.carpetArea;
    }

    public boolean isCleanRouter() {
        return this.cleanRouter;
    }

    public boolean isCustomClean() {
        return this.customClean;
    }

    public boolean isFurniture() {
        return this.furniture;
    }

    public boolean isGroundMaterial() {
        return this.groundMaterial;
    }

    public boolean isItem() {
        return this.item;
    }

    public boolean isObstacle() {
        return this.obstacle;
    }

    public boolean isRoomName() {
        return this.roomName;
    }

    public boolean isTagCleanOrder() {
        return this.tagCleanOrder;
    }

    public void setCarpetArea(boolean carpetArea) {
        this.carpetArea = carpetArea;
    }

    public void setCleanRouter(boolean cleanRouter) {
        this.cleanRouter = cleanRouter;
    }

    public void setCustomClean(boolean customClean) {
        this.customClean = customClean;
    }

    public void setFurniture(boolean furniture) {
        this.furniture = furniture;
    }

    public void setGroundMaterial(boolean groundMaterial) {
        this.groundMaterial = groundMaterial;
    }

    public void setItem(boolean item) {
        this.item = item;
    }

    public void setObstacle(boolean obstacle) {
        this.obstacle = obstacle;
    }

    public void setRoomName(boolean roomName) {
        this.roomName = roomName;
    }

    public void setTagCleanOrder(boolean tagCleanOrder) {
        this.tagCleanOrder = tagCleanOrder;
    }
}
