// Ad stand-in: an interstitial ad. It never fills: a load asks for an ad and none comes,
// so it is never loaded and show() shows nothing.
package b.g.b.b.a;

import android.content.Context;

public class k {

    public k(Context context) {
    }

    public void d(String adUnitId) {
    }

    // Load: asks for an ad; the stand-in has none, so none comes.
    public void b(e request) {
    }

    public void c(c_2 listener) {
    }

    // No ad ever loads with this stand-in.
    public boolean isLoaded() {
        return false;
    }

    // Shows only a loaded ad; none ever loads, so it shows nothing.
    public void show() {
    }
}
