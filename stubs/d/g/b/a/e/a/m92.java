// Stand-in for the Google Mobile Ads SDK's native ad loader builder, under the name the app
// calls. No ad is served, so only the ad listener is kept: it hears the failed load.
package d.g.b.a.e.a;

import android.os.RemoteException;

public class m92 {
    public g82 listener;

    // Adds the native ad loaded listener.
    public void a(v3 nativeAdListener) throws RemoteException {
    }

    // Sets the native ad options.
    public void a(e1 options) throws RemoteException {
    }

    // Sets the ad listener.
    public void a(g82 listener) throws RemoteException {
        this.listener = listener;
    }

    // Builds the loader: here the builder itself is what d.g.b.a.a.c_2 loads with.
    public m92 x1() throws RemoteException {
        return this;
    }
}
