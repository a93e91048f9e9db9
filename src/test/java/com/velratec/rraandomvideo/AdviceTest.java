/*
 * Robolectric checks of where the chat tips buttons lead: each screen is built and resumed, the
 * listed buttons are clicked in turn, and the class of each started activity is compared with the
 * expected one.
 */
package com.velratec.rraandomvideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.velratec.rraandomvideo.advice.LiveChatDownloadActivity;
import com.velratec.rraandomvideo.advice.LiveVideoChatAppActivity;
import com.velratec.rraandomvideo.advice.MambaLiveStreamActivity;
import com.velratec.rraandomvideo.advice.MenuActivity;
import com.velratec.rraandomvideo.advice.MogoLiveHotGirlActivity;
import com.velratec.rraandomvideo.advice.MogoLiveVideoChatActivity;
import com.velratec.rraandomvideo.advice.VLiveStreamLiveVideoActivity;
import com.velratec.rraandomvideo.advice.VliveVideoStreamActivity;
import com.velratec.rraandomvideo.advice.VoovLiveStreamActivity;
import com.velratec.rraandomvideo.random.SelectRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 5: the chat tips screens and where their buttons lead. */
@RunWith(RobolectricTestRunner.class)
public class AdviceTest {

    /**
     * Takes alternating view ids and target classes, so the varargs must have even length; a
     * screen given no pairs is only built and resumed, which checks that it starts without
     * throwing.
     */
    static void assertLeadsTo(Class<? extends Activity> screen, Object... buttonsAndTargets) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        for (int i = 0; i < buttonsAndTargets.length; i += 2) {
            // Each click must start exactly one activity: getNextStartedActivity removes the
            // intent it returns, so a click that starts none makes the next line fail on null.
            activity.findViewById((Integer) buttonsAndTargets[i]).performClick();
            // The screen's simple name is the failure message, telling which screen went wrong
            // when several share ids such as btn1.
            assertEquals(screen.getSimpleName(), ((Class<?>) buttonsAndTargets[i + 1]).getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void eachWiredButtonOpensTheScreenItsListenerNames() {
        // Besides its four buttons the menu has two text links, txtjoinLive and txtjoinVideo,
        // expected to open the same screens as btn4 and btn1.
        assertLeadsTo(MenuActivity.class,
                R.id.btn1, LiveVideoChatAppActivity.class, R.id.btn2, MambaLiveStreamActivity.class,
                R.id.btn3, MogoLiveVideoChatActivity.class, R.id.btn4, LiveChatDownloadActivity.class,
                R.id.txtjoinLive, LiveChatDownloadActivity.class, R.id.txtjoinVideo, LiveVideoChatAppActivity.class);
        assertLeadsTo(LiveVideoChatAppActivity.class,
                R.id.btn1, MogoLiveVideoChatActivity.class, R.id.btn2, VLiveStreamLiveVideoActivity.class,
                R.id.btn3, VoovLiveStreamActivity.class);
        // All three buttons of this screen lead to the same room picker.
        assertLeadsTo(LiveChatDownloadActivity.class,
                R.id.btn1, SelectRoomActivity.class, R.id.btn2, SelectRoomActivity.class, R.id.btn3, SelectRoomActivity.class);
        assertLeadsTo(MambaLiveStreamActivity.class, R.id.backbuttoninfo, SelectRoomActivity.class);
        assertLeadsTo(MogoLiveVideoChatActivity.class, R.id.btn2, VLiveStreamLiveVideoActivity.class);
        assertLeadsTo(VLiveStreamLiveVideoActivity.class, R.id.btn3, SelectRoomActivity.class);
        assertLeadsTo(VoovLiveStreamActivity.class);
        assertLeadsTo(VliveVideoStreamActivity.class,
                R.id.btn1, MogoLiveVideoChatActivity.class, R.id.btn2, VLiveStreamLiveVideoActivity.class);
        assertLeadsTo(MogoLiveHotGirlActivity.class,
                R.id.btn1, MogoLiveVideoChatActivity.class, R.id.btn3, VoovLiveStreamActivity.class);
    }
}
