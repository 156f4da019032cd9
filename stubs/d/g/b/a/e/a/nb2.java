// Stand-in for the Google Mobile Ads SDK's start-up singleton, under the name the app calls:
// there is no SDK to start.
package d.g.b.a.e.a;

import android.content.Context;

public class nb2 {
    private static final nb2 instance = new nb2();

    public static nb2 a() {
        return instance;
    }

    public void a(Context context, String appId, Object listener) {
    }
}
