// Stand-in for the Google Mobile Ads SDK's video options, under the name the app calls.
package d.g.b.a.a;

public class q {
    public q(a builder, Object unused) {
    }

    // The options builder.
    public static class a {
        public boolean a;
    }
}
