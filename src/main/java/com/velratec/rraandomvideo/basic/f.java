package com.velratec.rraandomvideo.basic;

/**
 * Shows the splash's interstitial ad, once it has loaded.
 */
public class f {
    public static void a() {
        if (SplashActivity.interstitialAd != null && SplashActivity.interstitialAd.isLoaded()) {
            SplashActivity.interstitialAd.show();
        }
    }
}
