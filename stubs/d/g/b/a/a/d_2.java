// Stand-in for the Google Mobile Ads SDK's ad request, under the name the app calls.
package d.g.b.a.a;

public class d_2 {
    private d_2() {
    }

    // The request builder; a() builds.
    public static class a {
        public d_2 a() {
            return new d_2();
        }
    }
}
