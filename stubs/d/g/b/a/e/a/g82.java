// Stand-in for the Google Mobile Ads SDK's wrapper of an ad listener, under the name the app
// calls: a is the wrapped listener.
package d.g.b.a.e.a;

import d.g.b.a.a.b_2;

public class g82 {
    public final b_2 a;

    public g82(b_2 listener) {
        a = listener;
    }
}
