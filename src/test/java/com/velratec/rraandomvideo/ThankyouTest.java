package com.velratec.rraandomvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.airbnb.lottie.LottieAnimationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/** Job 19: the thank-you screen. */
@RunWith(RobolectricTestRunner.class)
public class ThankyouTest {

    @Test
    public void playsItsAnimationRatesInTheStoreAndExits() throws InterruptedException {
        // Frames come only as the test moves the clock, so the looping animation stays running.
        ShadowChoreographer.setPaused(true);
        Thankyou thankyou = Robolectric.buildActivity(Thankyou.class).setup().get();
        LottieAnimationView animation = thankyou.findViewById(R.id.lottie_view);
        // The animation file is parsed in the background and handed over frame by frame; the
        // animation plays once it is in.
        long deadline = System.currentTimeMillis() + 5000;
        while (animation.getComposition() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertTrue(animation.isAnimating());

        thankyou.findViewById(R.id.Rateus).performClick();
        Intent store = shadowOf(thankyou).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.examplestudio.videocallaround", store.getDataString());

        thankyou.findViewById(R.id.exit).performClick();
        assertTrue(thankyou.isFinishing());
    }

    @Test
    public void rateUsWithoutAStoreAppOpensTheStoresWebPage() {
        Thankyou thankyou = Robolectric.buildActivity(Thankyou.class).setup().get();
        // Only a browser is installed: starting an intent that nothing handles throws, as on a device.
        shadowOf(thankyou.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.examplestudio.videocallaround"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(thankyou.getPackageManager()).addResolveInfoForIntent(web, browser);

        thankyou.findViewById(R.id.Rateus).performClick();
        assertEquals(web.getData(), shadowOf(thankyou).getNextStartedActivity().getData());
    }
}
