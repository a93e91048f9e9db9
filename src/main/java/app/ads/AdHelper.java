package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import b.g.b.b.a.e;
import b.g.b.b.a.k;

import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.velratec.rraandomvideo.basic.SplashActivity;

/**
 * The one ad helper every screen calls. Ads come through the ad SDK (a stand-in here, see
 * stubs/), so while no ad has loaded the ad area is hidden and the screen works without it.
 */
public class AdHelper {
    /**
     * The native ad handed over by AdLoadListener; null until one loads.
     */
    public static Object nativeAd;

    public static void initializeAds(Context context) {
        nativeAd = null;
    }

    public static void preloadAds(Activity activity) {
        setUpAds(activity);
    }

    /**
     * Asks again for the splash's interstitial when it has not loaded yet.
     */
    public static void setUpAds(Activity activity) {
        k interstitialAd = SplashActivity.interstitialAd;
        if (interstitialAd != null && !interstitialAd.isLoaded()) {
            interstitialAd.b(new e.a_2().a());
        }
    }

    /**
     * Shows the loaded native ad in the template, or hides the whole ad area when there is none.
     */
    public static void showNativeAds(Activity activity, boolean isTop, TemplateView template, RelativeLayout adArea,
                                     NativeAdLayout fbContainer, ImageView banner) {
        if (nativeAd == null) {
            adArea.setVisibility(View.GONE);
            return;
        }
        template.setNativeAd(nativeAd);
        adArea.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the splash's interstitial ad, once it has loaded.
     */
    public static void showInterstitialAd(Activity activity) {
        if (SplashActivity.interstitialAd != null && SplashActivity.interstitialAd.isLoaded()) {
            SplashActivity.interstitialAd.show();
        }
    }

    /**
     * Called when the splash's interstitial has loaded or failed: shows it if it loaded.
     */
    public static void handleAd(SplashActivity activity) {
        showInterstitialAd(activity);
    }
}
