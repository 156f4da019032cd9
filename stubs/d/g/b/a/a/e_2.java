// Stand-in for the Google Mobile Ads SDK's ad sizes, under the name the app calls.
package d.g.b.a.a;

public class e_2 {
    // The standard 320x50 banner.
    public static final e_2 f = new e_2();

    private e_2() {
    }
}
