// Ad stand-in: wraps the listener told when a native ad has loaded (with this stand-in, never).
package b.g.b.b.e.a;

public class x4 {

    public interface Listener {
        void onLoaded(Object nativeAd);
    }

    public x4(Listener listener) {
    }
}
