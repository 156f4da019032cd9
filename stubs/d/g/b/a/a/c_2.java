// Stand-in for the Google Mobile Ads SDK's native ad loader, under the name the app calls: there
// is no ad server here, so every load reports no fill (a(3)) to the builder's ad listener.
package d.g.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.g.b.a.e.a.m92;

public class c_2 {
    private final m92 builder;

    public c_2(Context context, m92 builder) {
        this.builder = builder;
    }

    // Reports the failure later on the main thread, to the listener set at that time.
    public void a(d_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (builder.listener != null) {
                    builder.listener.a.a(3);
                }
            }
        });
    }
}
