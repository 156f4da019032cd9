// Stand-in for the Google Mobile Ads SDK's native ad options, under the name the app calls.
package d.g.b.a.a.s;

import d.g.b.a.a.q;

public class c_2 {
    private c_2() {
    }

    // The options builder: e is the video options, a() builds.
    public static class a {
        public q e;

        public c_2 a() {
            return new c_2();
        }
    }
}
