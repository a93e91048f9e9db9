// Ad stand-in: makes the native ad loader's builder (an ig2) for an ad unit.
package b.g.b.b.e.a;

import android.content.Context;

public class tf2 {

    public tf2(qf2 clientFactory, Context context, String adUnitId, ma adapterCreator) {
    }

    public Object b(Context context, boolean flag) {
        return new LoaderBuilder();
    }

    // Takes the listeners it is given; the built loader is the builder itself.
    private static class LoaderBuilder implements ig2 {

        @Override
        public void Z1(x4 loadListener) {
        }

        @Override
        public void W5(cf2 adListener) {
        }

        @Override
        public ig2 M1() {
            return this;
        }
    }
}
