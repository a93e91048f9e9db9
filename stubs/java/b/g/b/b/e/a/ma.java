// Ad stand-in: the mediation adapter creator. It holds nothing.
package b.g.b.b.e.a;

public class ma {
}
