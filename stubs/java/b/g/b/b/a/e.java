// Ad stand-in: an ad request. It carries nothing; a_2 is its builder.
package b.g.b.b.a;

public class e {

    public static class a_2 {

        public e a() {
            return new e();
        }
    }
}
