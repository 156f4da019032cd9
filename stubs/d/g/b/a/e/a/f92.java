// Stand-in for the Google Mobile Ads SDK's client holder, under the name the app calls:
// f92.j.b is the client factory.
package d.g.b.a.e.a;

public class f92 {
    public static final f92 j = new f92();

    public final u82 b = new u82();

    private f92() {
    }
}
