/*
 * Carries a list of Room entries in the field roominfo, its JSON key.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.Room;
import java.util.ArrayList;

public class RoomListJson {
    public ArrayList<Room> roominfo;
}
