/*
 * Holds one room's integer index and its name in public fields.
 */
package app.room;

public class RoomItem {
    public int roomIndex;
    public String roomName;

    public RoomItem(int roomIndex, String roomName) {
        this.roomIndex = roomIndex;
        this.roomName = roomName;
    }
}
