// Ad stand-in: the native ad loader. It never fills: a load asks for an ad and none comes.
package b.g.b.b.a;

import android.content.Context;

import b.g.b.b.e.a.ig2;

public class d {

    public d(Context context, ig2 loader) {
    }

    // Load: asks for an ad; the stand-in has none, so none comes.
    public void a(e request) {
    }
}
