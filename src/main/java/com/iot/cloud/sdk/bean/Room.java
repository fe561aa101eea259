/*
 * Holds one room: its id, parent-style pid, name, type, floor, image link, fId and default flag.
 * It travels as a Parcelable or through Java serialization. Identity rests on the numeric id
 * alone, so equals and hashCode ignore every other field. Two rooms with id 3 but different names
 * therefore count as the same key in a HashSet or HashMap. The eight fields must be written and
 * read in one shared order.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Room implements Parcelable, Serializable {
    private static final long serialVersionUID = 6898381023097593212L;

    /**
     * 房间ID
     */
    public int id;
    public int pid;
    /**
     * 房间名称
     */
    public String name;

    public String roomType;
    public String roomFloor;

    /**
     * 房间图片链接
     */
    public String roomImage;

    public int fId;

    public int isDefault;

    public Room() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so an instance of a subclass is never equal to a plain
        // Room even with the same id.
        if (o == null || getClass() != o.getClass()) return false;

        Room room = (Room) o;

        // A room renamed after it is put into a set still matches, since only id takes part in the
        // comparison.
        return id == room.id;
    }

    @Override
    public int hashCode() {
        // Returning id itself keeps hashCode consistent with equals, which also compares only id.
        return id;
    }

    @Override
    public String toString() {
        return "Room{" +
                "id=" + id +
                ", pid=" + pid +
                ", name='" + name + '\'' +
                ", roomType='" + roomType + '\'' +
                ", roomFloor='" + roomFloor + '\'' +
                ", roomImage='" + roomImage + '\'' +
                ", fId=" + fId +
                ", isDefault=" + isDefault +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Sequence is int, int, four strings, int, int. The protected Parcel constructor reads in
        // this exact sequence.
        dest.writeInt(this.id);
        dest.writeInt(this.pid);
        dest.writeString(this.name);
        dest.writeString(this.roomType);
        dest.writeString(this.roomFloor);
        dest.writeString(this.roomImage);
        dest.writeInt(this.fId);
        dest.writeInt(this.isDefault);
    }

    protected Room(Parcel in) {
        this.id = in.readInt();
        this.pid = in.readInt();
        this.name = in.readString();
        this.roomType = in.readString();
        this.roomFloor = in.readString();
        this.roomImage = in.readString();
        this.fId = in.readInt();
        this.isDefault = in.readInt();
    }

    public static final Parcelable.Creator<Room> CREATOR = new Parcelable.Creator<Room>() {
        public Room createFromParcel(Parcel source) {
            return new Room(source);
        }

        public Room[] newArray(int size) {
            return new Room[size];
        }
    };
}
