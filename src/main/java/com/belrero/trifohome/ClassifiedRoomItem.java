package com.belrero.trifohome;

/**
 * Result of the native room classification: the room (by its index) and the room type its
 * objects voted for.
 */
public class ClassifiedRoomItem {
    private int room_index;
    private int room_type;

    public ClassifiedRoomItem(int room_index, int room_type) {
        this.room_index = room_index;
        this.room_type = room_type;
    }

    public int getRoom_index() {
        return room_index;
    }

    public int getRoom_type() {
        return room_type;
    }
}
