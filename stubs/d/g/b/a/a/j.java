// Stand-in for the Google Mobile Ads SDK's interstitial ad, under the name the app calls: there
// is no ad server here, so every load reports no fill (a(3)) and nothing is ever loaded.
package d.g.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class j {
    private b_2 listener;

    public j(Context context) {
    }

    // Sets the ad unit id.
    public void a(String adUnitId) {
    }

    // Sets the ad listener.
    public void a(b_2 listener) {
        this.listener = listener;
    }

    // Loads: reports the failure later on the main thread, to the listener set at that time.
    public void a(d_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(3);
                }
            }
        });
    }

    // Is an ad loaded?
    public boolean a() {
        return false;
    }

    // Shows the loaded ad; nothing is ever loaded.
    public void b() {
    }
}
