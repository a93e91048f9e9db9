/*
 * Checks the start screen's two buttons with all permissions granted and with one refused, and the
 * exit screen's back sheet and exit view. Permissions are granted on the shadow application before
 * the screen is built. With all three granted, each button click starts one screen, read and
 * consumed by nextScreen. With storage writing refused, the Dexter request activity is started and
 * given a denial by hand, and the start screen must then open no screen of the app.
 */
package com.velratec.rraandomvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.velratec.rraandomvideo.basic.BeforeExitActivity;
import com.velratec.rraandomvideo.basic.MainMenuActivity;
import com.velratec.rraandomvideo.basic.StartActivity;
import com.velratec.rraandomvideo.random.SelectRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 3 and 18: the start screen's permission buttons, and the exit screen. */
@RunWith(RobolectricTestRunner.class)
public class StartExitTest {
    /**
     * These are the three permissions the start screen's buttons check; granting all of them lets
     * a click go straight through.
     */
    static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started; reading an intent also removes it from the queue,
        // so each click is checked against its own screen.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void grantedPermissionsOpenTheMainMenuOrTheRoomGrid() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();

        start.findViewById(R.id.btnStart).performClick();
        assertEquals(MainMenuActivity.class.getName(), nextScreen(start));
        start.findViewById(R.id.btnRooms).performClick();
        assertEquals(SelectRoomActivity.class.getName(), nextScreen(start));
    }

    @Test
    public void aRefusedPermissionKeepsTheUserOnTheStartScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();

        start.findViewById(R.id.btnStart).performClick();
        // Dexter asks through its own transparent activity; the user refuses storage writing.
        Activity dexter = AppHost.start(shadowOf(start).getNextStartedActivity());
        // Lets the Dexter activity finish starting and send its request before the result is
        // given.
        shadowOf(Looper.getMainLooper()).idle();
        // The result lists only the refused permission.
        dexter.onRequestPermissionsResult(42, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        // Lets the denial reach the start screen's listener before the started intents are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        // Android's own permission dialog may be asked for, but no screen of the app.
        for (Intent next; (next = shadowOf(start).getNextStartedActivity()) != null; ) {
            assertNull(next.getComponent());
        }
    }

    @Test
    public void backGoesToTheExitScreen() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // No permissions are granted here, and back still goes to the exit screen.
        start.onBackPressed();
        assertEquals(BeforeExitActivity.class.getName(), nextScreen(start));
    }

    @Test
    public void exitScreenAsksOnBackAndItsAnswersLeadBackOrClose() {
        BeforeExitActivity exit = Robolectric.buildActivity(BeforeExitActivity.class).setup().get();
        // Back shows a bottom sheet and leaves the exit screen open.
        exit.onBackPressed();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog);
        assertTrue(sheet.isShowing());
        assertFalse(exit.isFinishing());

        sheet.findViewById(R.id.tv_beforeNO).performClick();
        // No starts the start screen but keeps the exit screen open, so the sheet's Yes can still
        // be pressed.
        assertEquals(StartActivity.class.getName(), nextScreen(exit));
        assertFalse(exit.isFinishing());
        sheet.findViewById(R.id.tv_beforeYES).performClick();
        // Yes finishes the exit screen.
        assertTrue(exit.isFinishing());
    }

    @Test
    public void exitViewClosesTheTask() {
        BeforeExitActivity exit = Robolectric.buildActivity(BeforeExitActivity.class).setup().get();
        exit.findViewById(R.id.exit).performClick();
        assertTrue(exit.isFinishing());
    }
}
