// Stand-in for the Google Mobile Ads SDK's wrapper of native ad options, under the name the app
// calls. No ad is served, so the options are not used.
package d.g.b.a.e.a;

import d.g.b.a.a.s.c_2;

public class e1 {
    public e1(c_2 options) {
    }
}
