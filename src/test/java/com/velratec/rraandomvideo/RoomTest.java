/*
 * Checks the room grid and the waiting screen. The grid test lays the RecyclerView out by hand so
 * item views exist, then taps the third room and expects its name in the static
 * SelectedData.selectedNumber and the waiting screen to start. The waiting test pauses frame
 * callbacks and moves the main looper clock in steps to pin when the dialog closes and when the
 * call connects.
 */
package com.velratec.rraandomvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.shared.SelectedData;

import com.skyfishjy.library.RippleBackground;
import com.velratec.rraandomvideo.random.Chat1Activity;
import com.velratec.rraandomvideo.random.SelectRoomActivity;
import com.velratec.rraandomvideo.random.VideoCallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/** Jobs 6 and 7: the room grid and the waiting screen. */
@RunWith(RobolectricTestRunner.class)
public class RoomTest {

    @Test
    public void gridShowsFifteenRoomsTwoARowAndATapOpensTheRoom() {
        SelectRoomActivity grid = Robolectric.buildActivity(SelectRoomActivity.class).setup().get();
        RecyclerView rooms = grid.findViewById(R.id.customgrid);
        assertEquals(15, rooms.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) rooms.getLayoutManager()).getSpanCount());
        // Without a measure and layout the RecyclerView creates no item views and
        // findViewByPosition returns null; 1080x4000 leaves room for position 2, the first room of
        // the second row at two per row.
        rooms.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rooms.layout(0, 0, 1080, 4000);

        View third = rooms.getLayoutManager().findViewByPosition(2);
        assertEquals("Adult", ((TextView) third.findViewById(R.id.txtroom)).getText().toString());
        // The room at index 2 shows drawable r3.
        assertEquals(R.drawable.r3, shadowOf(((ImageView) third.findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId());
        third.performClick();
        assertEquals("Adult", SelectedData.selectedNumber);
        assertEquals(Chat1Activity.class.getName(), shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void waitingScreenRipplesDismissesItsDialogAndConnectsAfterTwoSeconds() {
        // The ripple never stops; frames then come only as the test moves the clock, as on a
        // device, instead of Robolectric running them ahead of time.
        ShadowChoreographer.setPaused(true);
        Chat1Activity chat = Robolectric.buildActivity(Chat1Activity.class).setup().get();
        ProgressDialog dialog = chat.progressDialog;
        assertTrue(dialog.isShowing());
        assertTrue(((RippleBackground) chat.findViewById(R.id.content1)).isRippleAnimationRunning());
        // The dialog is still up at 2900 ms and gone at 3000 ms, so it closes three seconds after
        // the screen starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(dialog.isShowing());

        chat.callButton.performClick();
        assertEquals("Dissconnect", chat.callButton.getText().toString());
        assertEquals(R.drawable.diss_call, shadowOf(Chat1Activity.centerImage.getDrawable()).getCreatedFromResId());
        // Counted from the click: nothing has started at 1900 ms, and VideoCallActivity starts at
        // 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(chat).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(VideoCallActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        // After connecting, the button text and the centre image return to their idle state.
        assertEquals("Make Call", chat.callButton.getText().toString());
        assertEquals(R.drawable.cam, shadowOf(Chat1Activity.centerImage.getDrawable()).getCreatedFromResId());
    }
}
