// Ad stand-in: makes the native ad loader's builder (an ig2) for an ad unit.
package b.g.b.b.e.a;

import android.content.Context;

public class tf2 {
    private final qf2 clientFactory;
    private final Context context;
    private final String adUnitId;
    private final ma adapterCreator;

    public tf2(qf2 clientFactory, Context context, String adUnitId, ma adapterCreator) {
        this.clientFactory = clientFactory;
        this.context = context;
        this.adUnitId = adUnitId;
        this.adapterCreator = adapterCreator;
    }

    public Object b(Context context, boolean flag) {
        return new LoaderBuilder();
    }

    // Keeps the listeners it is given; the built loader is the builder itself.
    private static class LoaderBuilder implements ig2 {
        private x4 loadListener;
        private cf2 adListener;

        @Override
        public void Z1(x4 loadListener) {
            this.loadListener = loadListener;
        }

        @Override
        public void W5(cf2 adListener) {
            this.adListener = adListener;
        }

        @Override
        public ig2 M1() {
            return this;
        }
    }
}
