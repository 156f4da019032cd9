// Stand-in for the Facebook Audience Network SDK's start-up call: there is no SDK to start.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
