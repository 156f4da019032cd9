// Stand-in for the Google Mobile Ads SDK's banner view, under the name the app calls: there is no
// ad server here, so every load reports no fill (a(3)) and the view stays empty.
package d.g.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class g_2 extends FrameLayout {
    private b_2 listener;

    public g_2(Context context) {
        super(context);
    }

    public void setAdSize(e_2 size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(b_2 listener) {
        this.listener = listener;
    }

    // Reports the failure later on the main thread, to the listener set at that time.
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
}
