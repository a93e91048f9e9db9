/*
 * Checks the splash screen and the promo download service it starts, against a local HTTP server
 * that AppHost starts before each test and that is stopped after it. The service fills static
 * lists in AppDataStore and SelectedData, which outlive a single test, so the video list is
 * cleared first. The failure test stops the server before the splash is built, so the service's
 * request cannot be answered.
 */
package com.velratec.rraandomvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import app.shared.SelectedData;

import com.sun.net.httpserver.HttpServer;
import com.velratec.rraandomvideo.basic.SplashActivity;
import com.velratec.rraandomvideo.basic.StartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import promo.sdk.core.data.AppDataStore;

/** Jobs 1 and 2: the splash, and the promo service it starts. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    HttpServer server;

    @Before
    public void startPromoServer() throws Exception {
        // selectedNumbers is static and filled by the service, so without clearing it the 100 and
        // 0 counts below would depend on earlier tests.
        SelectedData.selectedNumbers.clear();
        server = AppHost.startPromoServer();
    }

    @After
    public void stopPromoServer() {
        server.stop(0);
        // System properties are shared across the whole JVM, so these are cleared to keep them out
        // of later tests.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void splashStartsTheServiceAndOpensTheStartScreenAfterSixSeconds() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent service = shadowOf(splash).getNextStartedService();
        assertEquals(MoreAppDownloadService.class.getName(), service.getComponent().getClassName());

        // 5900 ms on the main looper yields no screen and 100 ms more does, so StartActivity opens
        // at the 6000 ms mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(StartActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(SplashActivity.interstitialAd);
    }

    @Test
    public void serviceFillsTheListsSkippingIncompleteEntriesAndStops() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Service service = AppHost.runNextService(splash);

        assertTrue(shadowOf(service).isStoppedBySelf());
        // The data file holds 4, 3 and 2 entries, of which 2, 1 and 1 lack a key.
        assertEquals(2, AppDataStore.crossPlatformApps.size());
        assertEquals(2, AppDataStore.hotlinkApps.size());
        assertEquals(1, AppDataStore.accountwiseApps.size());
        assertEquals("Promo App 1", AppDataStore.crossPlatformApps.get(0).appName);
        assertEquals("http://sdk.promo-host.example/icon/1.png", AppDataStore.crossPlatformApps.get(0).icon);
        // The video list gains 100 URLs, the first being video1.
        assertEquals(100, SelectedData.selectedNumbers.size());
        assertEquals("http://sdk.promo-host.example/videos/video1.mp4", SelectedData.selectedNumbers.get(0));
    }

    @Test
    public void failedRequestLeavesTheListsEmptyAndStopsTheService() throws Exception {
        // The server is stopped before the splash starts the service, so the service's request
        // fails.
        server.stop(0);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Service service = AppHost.runNextService(splash);

        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(0, AppDataStore.crossPlatformApps.size());
        assertEquals(0, AppDataStore.hotlinkApps.size());
        assertEquals(0, AppDataStore.accountwiseApps.size());
        assertEquals(0, SelectedData.selectedNumbers.size());
    }
}
