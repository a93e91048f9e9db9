// Ad stand-in: the shared instance that hands out the ad client factory (b_4).
package b.g.b.b.e.a;

public class xf2 {
    public static final xf2 j = new xf2();

    public final qf2 b_4 = new qf2();
}
