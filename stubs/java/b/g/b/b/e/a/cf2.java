// Ad stand-in: wraps an ad listener for the native ad loader.
package b.g.b.b.e.a;

import b.g.b.b.a.c_2;

public class cf2 {

    public cf2(c_2 listener) {
    }
}
