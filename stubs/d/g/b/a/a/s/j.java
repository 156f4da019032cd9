// Stand-in for the Google Mobile Ads SDK's native ad, under the name the app calls: it has no
// content, since no ad is ever served here.
package d.g.b.a.a.s;

public class j {
    // Told when a native ad has loaded.
    public interface a {
        void a(j ad);
    }
}
