// Stand-in for the Google Mobile Ads SDK's start-up call, under the name the app calls: there is
// no SDK to start.
package d.g.b.a.a;

import android.content.Context;

public class l {
    public static void a(Context context) {
    }
}
