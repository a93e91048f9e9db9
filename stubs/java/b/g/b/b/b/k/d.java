// Ad stand-in: the ad SDK's logging helpers; they log through android.util.Log.
package b.g.b.b.b.k;

import android.util.Log;

public class d {
    private static final String TAG = "Ads";

    public static void O1(String message, Throwable t) {
        Log.w(TAG, message, t);
    }

    public static void K1(String message, Throwable t) {
        Log.e(TAG, message, t);
    }
}
