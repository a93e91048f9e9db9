package app.common.helpers.rooms;

import app.room.RoomItem;

import java.util.ArrayList;

public class RoomCatalog {
    /**
     * Appends a room made of its picture and its name.
     */
    public static void addRoom(int image, String name, ArrayList<RoomItem> rooms) {
        rooms.add(new RoomItem(image, name));
    }
}
