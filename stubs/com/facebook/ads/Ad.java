// Stand-in for the Facebook Audience Network SDK's ad type, as passed to the listeners.
package com.facebook.ads;

public interface Ad {
}
