// Stand-in for the Facebook Audience Network SDK's native ad: the app only releases it.
package com.facebook.ads;

public class NativeAd {
    public void destroy() {
    }
}
