/*
 * Click handler for one room row. It records the room's name in the shared
 * SelectedData.selectedNumber, then opens Chat1Activity from the adapter's context. The position
 * is fixed at construction, so it must match the row the listener is attached to.
 */
package app.room;

import android.content.Intent;
import android.view.View;

import app.shared.SelectedData;

import com.velratec.rraandomvideo.random.Chat1Activity;
import com.velratec.rraandomvideo.random.SelectRoomActivity;

public class RoomClickListener implements View.OnClickListener {
    public final SelectRoomActivity.RoomAdapter adapter;
    public final int position;

    public RoomClickListener(SelectRoomActivity.RoomAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        SelectedData.selectedNumber = adapter.rooms.get(position).roomName;
        adapter.context.startActivity(new Intent(adapter.context, Chat1Activity.class));
    }
}
