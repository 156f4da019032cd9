// Stand-in for the Google Mobile Ads SDK's native ad loader set-up, under the name the app
// calls: a(Context, boolean) gives the loader builder.
package d.g.b.a.e.a;

import android.content.Context;

public class b92 {
    public b92(u82 clientFactory, Context context, String adUnitId, u9 adapterCreator) {
    }

    public m92 a(Context context, boolean unused) {
        return new m92();
    }
}
