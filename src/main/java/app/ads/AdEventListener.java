package app.ads;

import android.util.Log;

import b.g.b.b.a.c_2;

/**
 * Ad listener the splash hands to the native ad loader; a failed load is only logged.
 */
public class AdEventListener extends c_2 {
    @Override
    public void c(int errorCode) {
        Log.e("AdEventListener", "onAdFailedToLoad: " + errorCode);
    }
}
