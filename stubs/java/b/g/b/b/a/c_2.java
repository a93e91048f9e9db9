// Ad stand-in: the ad listener. The stand-in SDK never fills, so nothing ever calls these;
// subclasses override the ones they need.
package b.g.b.b.a;

public abstract class c_2 {

    public c_2() {
    }

    public void f() {
    }

    public void c(int errorCode) {
    }

    public void h() {
    }

    public void b() {
    }

    public void g() {
    }
}
