// Stand-in for the Google Mobile Ads SDK's wrapper of the native ad loaded listener, under the
// name the app calls. No ad is served, so the listener is never called.
package d.g.b.a.e.a;

import d.g.b.a.a.s.j;

public class v3 {
    public v3(j.a listener) {
    }
}
