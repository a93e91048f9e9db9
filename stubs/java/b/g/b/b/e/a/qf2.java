// Ad stand-in: the ad client factory. It holds nothing.
package b.g.b.b.e.a;

public class qf2 {
}
