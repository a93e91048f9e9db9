package com.velratec.rraandomvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.airbnb.lottie.LottieAnimationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 19: the thank-you screen. */
@RunWith(RobolectricTestRunner.class)
public class ThankyouTest {

    @Test
    public void playsItsAnimationRatesInTheStoreAndExits() {
        Thankyou thankyou = Robolectric.buildActivity(Thankyou.class).setup().get();
        // Without playAnimation the animation would stay on its first frame.
        assertTrue(((LottieAnimationView) thankyou.findViewById(R.id.lottie_view)).getProgress() > 0);

        thankyou.findViewById(R.id.Rateus).performClick();
        Intent store = shadowOf(thankyou).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.examplestudio.videocallaround", store.getDataString());

        thankyou.findViewById(R.id.exit).performClick();
        assertTrue(thankyou.isFinishing());
    }
}
