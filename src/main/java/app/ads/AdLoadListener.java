package app.ads;

import b.g.b.b.e.a.x4;

/**
 * Receives the native ad the splash's loader brings and keeps it for AdHelper.showNativeAds.
 */
public class AdLoadListener implements x4.Listener {
    @Override
    public void onLoaded(Object nativeAd) {
        AdHelper.nativeAd = nativeAd;
    }
}
