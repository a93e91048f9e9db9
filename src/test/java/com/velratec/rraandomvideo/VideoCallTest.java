/*
 * Checks the random video call screen and its IxlevikDialog. Before each test the static video
 * list is filled with 99 URLs, video1 to video99, and the screen must pick its videoPath from
 * them. Robolectric's VideoView never prepares or fails by itself, so the tests call its prepared
 * and error listeners by hand and move the main looper clock to reach the 10-second timeout. The
 * last test builds the dialog straight from a Builder to check which defaults it writes back into
 * the builder and which views it hides.
 */
package com.velratec.rraandomvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;

import app.ixlevik.dialog.IxlevikDialog;
import app.shared.SelectedData;

import com.gmail.samehadar.iosdialog.CamomileSpinner;
import com.velratec.rraandomvideo.random.VideoCallActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs 8 and 9: the random video call and its progress dialog. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {

    @Before
    public void fillTheVideoList() {
        SelectedData.selectedNumbers.clear();
        // 99 entries, so the contains check below proves the pick came from this list.
        for (int i = 1; i <= 99; i++) {
            SelectedData.selectedNumbers.add("http://sdk.promo-host.example/videos/video" + i + ".mp4");
        }
    }

    @Test
    public void callConnectsPlaysARandomVideoAndTogglesMuteAndSpeaker() {
        VideoCallActivity call = Robolectric.buildActivity(VideoCallActivity.class).setup().get();
        // The dialog is already showing once the call screen is created.
        IxlevikDialog dialog = (IxlevikDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please Wait", dialog.titleText.getText().toString());
        assertEquals("Connecting Call", dialog.messageView.getText().toString());
        assertTrue(SelectedData.selectedNumbers.contains(call.videoPath));
        // The end button stays hidden until the video is prepared.
        assertEquals(View.GONE, call.endButton.getVisibility());

        VideoView video = call.findViewById(R.id.video);
        // The listener gets null for its MediaPlayer, so the prepared path must not rely on that
        // argument; it closes the dialog, shows the end button and starts playback.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, call.endButton.getVisibility());
        assertTrue(video.isPlaying());

        ImageView mute = call.findViewById(R.id.mute_btn);
        mute.performClick();
        // Each click flips the microphone icon between off and on.
        assertEquals(R.drawable.ic_mike_off, shadowOf(mute.getDrawable()).getCreatedFromResId());
        mute.performClick();
        assertEquals(R.drawable.ic_mike_on, shadowOf(mute.getDrawable()).getCreatedFromResId());

        AudioManager audio = (AudioManager) call.getSystemService(Context.AUDIO_SERVICE);
        ImageView speaker = call.findViewById(R.id.voice_btn);
        speaker.performClick();
        assertEquals(R.drawable.speaker_on, shadowOf(speaker.getDrawable()).getCreatedFromResId());
        // The expected volume is the smaller of 100 and the stream's maximum, so the check holds
        // whatever maximum the audio service reports.
        assertEquals(Math.min(100, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        speaker.performClick();
        assertEquals(R.drawable.speaker_off, shadowOf(speaker.getDrawable()).getCreatedFromResId());
        // Turning the speaker off sets the music stream to 0.
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // Prepared in time: the timeout no longer ends the call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(call.isFinishing());
    }

    @Test
    public void callNotPreparedInTenSecondsSaysTryAgainAndCloses() {
        VideoCallActivity call = Robolectric.buildActivity(VideoCallActivity.class).setup().get();
        // The screen is still open at 9900 ms and finishing at 10000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9900));
        assertFalse(call.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(call.isFinishing());
        assertEquals("Try Again", ShadowToast.getTextOfLatestToast());
        // The timeout also dismisses the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void videoErrorClosesTheDialogAndTheCall() {
        VideoCallActivity call = Robolectric.buildActivity(VideoCallActivity.class).setup().get();
        // An error reported by the VideoView ends the call and dismisses the dialog.
        shadowOf((VideoView) call.findViewById(R.id.video)).getOnErrorListener().onError(null, 1, 0);
        assertTrue(call.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void phoneWithoutFrontCameraShowsNoPreviewAndLetsTheSurfaceGo() {
        // Robolectric's phone has no camera at all.
        VideoCallActivity call = Robolectric.buildActivity(VideoCallActivity.class).setup().get();
        SurfaceView surface = call.findViewById(R.id.surfaceView1);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        // Each registered callback gets a full create, change and destroy cycle, and the screen
        // must get through it with no camera opened.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, 100, 100);
            callback.surfaceDestroyed(holder);
        }
        assertNull(call.camera);
    }

    @Test
    public void dialogWritesItsDefaultsBackAndHidesWhatIsNull() {
        Context context = RuntimeEnvironment.getApplication();
        IxlevikDialog.Builder builder = new IxlevikDialog.Builder(context);
        // An empty message, unlike null, keeps the message view visible.
        builder.message = "";
        // Building the dialog writes the default colours and spinner duration back into the
        // builder's fields.
        IxlevikDialog dialog = new IxlevikDialog(builder);

        int white = ContextCompat.getColor(context, R.color.standard_white);
        assertEquals(ContextCompat.getColor(context, R.color.dark_gray_background), builder.backgroundColor);
        assertEquals(white, builder.titleColor);
        assertEquals(white, builder.messageColor);
        assertEquals(CamomileSpinner.g, builder.spinnerColor);
        assertEquals(60, builder.spinnerDuration);
        // The title was left null, so its frame is hidden.
        assertEquals(View.GONE, dialog.titleFrame.getVisibility());
        assertEquals(View.VISIBLE, dialog.messageView.getVisibility());
        assertEquals(white, dialog.messageView.getCurrentTextColor());

        // Now the title is empty and the message null, so the title frame shows and the message
        // view hides.
        builder.title = "";
        builder.message = null;
        builder.messageColor = 0xFF00FF00;
        // A non-default duration set on the builder is kept through to the spinner and the first
        // frame of its animation.
        builder.spinnerDuration = 120;
        dialog = new IxlevikDialog(builder);
        assertEquals(View.VISIBLE, dialog.titleFrame.getVisibility());
        assertEquals(View.GONE, dialog.messageView.getVisibility());
        // The flag, not the value, marks a colour as chosen, so the unflagged one is reset.
        assertEquals(white, builder.messageColor);
        assertEquals(120, dialog.spinner.e);
        assertEquals(120, ((AnimationDrawable) dialog.spinner.getBackground()).getDuration(0));
        assertEquals(white, ((TextView) dialog.titleText).getCurrentTextColor());
    }
}
