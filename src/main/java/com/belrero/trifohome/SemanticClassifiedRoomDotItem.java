package com.belrero.trifohome;

/**
 * A recognised object handed to the native room classification: where it stands on the map (in
 * metres) and the room type it hints at.
 */
public class SemanticClassifiedRoomDotItem {
    private int room_type;
    private Point2dForJni position;

    public SemanticClassifiedRoomDotItem(int room_type, Point2dForJni position) {
        this.room_type = room_type;
        this.position = position;
    }

    public int getRoom_type() {
        return room_type;
    }

    public Point2dForJni getPosition() {
        return position;
    }
}
