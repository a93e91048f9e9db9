/*
 * Checks the main menu's buttons. Each opens its own screen, except that the live button needs at
 * least one video URL in the static SelectedData list and otherwise toasts and stays. The list is
 * cleared and a fresh menu is set up before each test, so no test sees another's data.
 */
package com.velratec.rraandomvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import app.shared.SelectedData;

import com.velratec.rraandomvideo.advice.MenuActivity;
import com.velratec.rraandomvideo.basic.MainMenuActivity;
import com.velratec.rraandomvideo.livecallmodul.ActivityMain2;
import com.velratec.rraandomvideo.random.SelectRoomActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 4: the main menu. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    MainMenuActivity menu;

    @Before
    public void openMenu() {
        SelectedData.selectedNumbers.clear();
        menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
    }

    /**
     * Clicks the view and returns the class of the screen the menu started; it throws a
     * NullPointerException if nothing was started.
     */
    String clickAndGetNextScreen(int id) {
        menu.findViewById(id).performClick();
        return shadowOf(menu).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void buttonsOpenTheirScreens() {
        // A single URL is enough for the live button to open the room grid.
        SelectedData.selectedNumbers.add("http://sdk.promo-host.example/videos/video1.mp4");
        assertEquals(SelectRoomActivity.class.getName(), clickAndGetNextScreen(R.id.btnlive));
        assertEquals(MenuActivity.class.getName(), clickAndGetNextScreen(R.id.btnchat));
        assertEquals(ActivityMain2.class.getName(), clickAndGetNextScreen(R.id.call_Live));
    }

    @Test
    public void liveButtonWithoutVideosToastsAndStays() {
        menu.findViewById(R.id.btnlive).performClick();
        // The list is empty here because openMenu cleared it.
        assertEquals("No Data Found,Please Relaunch Your Application", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void backFinishesTheMenu() {
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
    }
}
