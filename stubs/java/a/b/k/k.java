// Ad stand-in: the null check the ad code calls as a.b.k.k.i.r(...).
package a.b.k;

public class k {

    public static class i {

        // Throws NullPointerException(message) when reference is null, else returns it.
        public static <T> T r(T reference, String message) {
            if (reference == null) {
                throw new NullPointerException(message);
            }
            return reference;
        }
    }
}
