/*
 * Splash screen that starts MoreAppDownloadService, initializes ads, requests a native ad with an
 * AdLoadListener and an AdEventListener, and preloads ads through AdHelper. Six seconds later a
 * posted task fills the static interstitialAd field, passing it a SplashAdListener, and opens
 * StartActivity.
 */
package com.velratec.rraandomvideo.basic;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;

import app.ads.AdEventListener;
import app.ads.AdHelper;
import app.ads.AdLoadListener;
import b.g.b.b.a.d;
import b.g.b.b.a.e;
import b.g.b.b.a.k;
import b.g.b.b.e.a.cf2;
import b.g.b.b.e.a.ig2;
import b.g.b.b.e.a.ma;
import b.g.b.b.e.a.qf2;
import b.g.b.b.e.a.tf2;
import b.g.b.b.e.a.x4;
import b.g.b.b.e.a.xf2;

import app.startup.SplashAdListener;

import com.velratec.rraandomvideo.MoreAppDownloadService;
import com.velratec.rraandomvideo.R;

import java.util.Objects;

public class SplashActivity extends AppCompatActivity {
    /**
     * The field is static, so it is shared across the process and outlives this activity. It stays
     * null until the delayed task below runs.
     */
    public static k interstitialAd;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getSharedPreferences("USER PREFS", MODE_PRIVATE).edit();
        startService(new Intent(SplashActivity.this, MoreAppDownloadService.class));

        AdHelper.initializeAds(SplashActivity.this);

        // The native ad unit id is read from string resources.
        final String native_ad_id = getString(R.string.google_native);
        // Builds the native ad loader with its listeners and requests an ad
        Objects.requireNonNull(this, "context cannot be null");
        qf2 clientFactory = xf2.j.b_4;
        ma adapterCreator = new ma();
        d adLoader = null;
        ig2 loaderBuilder = (ig2) new tf2(clientFactory, this, native_ad_id, adapterCreator).b(this, false);
        AdLoadListener loadListener = new AdLoadListener();
        // A RemoteException while adding either listener is only logged, so the build goes on
        // without that listener.
        try {
            loaderBuilder.Z1(new x4(loadListener));
        } catch (RemoteException ex) {
            b.g.b.b.b.k.d.O1("Failed to add google native ad listener", ex);
        }
        AdEventListener adListener = new AdEventListener();
        try {
            loaderBuilder.W5(new cf2(adListener));
        } catch (RemoteException ex) {
            b.g.b.b.b.k.d.O1("Failed to set AdListener.", ex);
        }
        try {
            adLoader = new d(this, loaderBuilder.M1());
        } catch (RemoteException ex) {
            b.g.b.b.b.k.d.K1("Failed to build AdLoader.", ex);
        }
        adLoader.a(new e.a_2().a());

        AdHelper.preloadAds(SplashActivity.this);
        // The no-argument Handler binds to this thread's looper, here the main one. The task
        // therefore runs on the UI thread 6000 ms later, even if the user has left the splash by
        // then.
        new Handler()
                .postDelayed(
                        new Runnable() {

                            @Override
                            public void run() {

                                final SplashActivity activity = SplashActivity.this;
                                interstitialAd = new k(activity);
                                interstitialAd.d("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                                interstitialAd.b(new e.a_2().a());
                                interstitialAd.c(new SplashAdListener(activity));
                                // The splash is not finished, so Back from StartActivity returns
                                // here.
                                startActivity(new Intent(SplashActivity.this, StartActivity.class));
                            }
                        }, 6000);

    }
}
