package com.velratec.rraandomvideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.shared.SelectedData;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Path;
import java.time.Duration;

import promoserver.PromoServer;

/**
 * The app's start in its host here, Robolectric: starts the promo stand-in, points the app at it
 * through Java's proxy settings, launches the manifest's launcher activity and the service it
 * starts, lets the splash's 6 s pass and prints the screen that then shows. Not one of the tests:
 * run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() throws Exception {
        HttpServer server = startPromoServer();
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity splash = start(launch);
            Service service = runNextService(splash);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            Activity next = start(shadowOf(splash).getNextStartedActivity());
            System.out.println("Screen: " + next.getClass().getSimpleName());
            System.out.println("Videos: " + SelectedData.selectedNumbers.size()
                    + (shadowOf(service).isStoppedBySelf() ? " (service stopped)" : ""));
        } finally {
            server.stop(0);
        }
    }

    /** Starts the promo stand-in on a free port and makes it the app's HTTP proxy. */
    public static HttpServer startPromoServer() throws Exception {
        HttpServer server = PromoServer.start(0, Path.of("stubs/promo/displayrecord.json"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }

    /** Creates, starts and resumes the activity that an intent names, as Android would. */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Creates the service an activity started and runs the main looper until it stops (20 s at most). */
    public static Service runNextService(Activity activity) throws Exception {
        Intent intent = shadowOf(activity).getNextStartedService();
        Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
        Service service = Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
        long deadline = System.currentTimeMillis() + 20000;
        while (!shadowOf(service).isStoppedBySelf() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return service;
    }
}
