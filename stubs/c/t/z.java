// Stand-in for the helper the app calls as c.t.z: a null check and two log calls.
package c.t;

import android.util.Log;

public class z {
    private static final String TAG = "Ads";

    // Throws NullPointerException with the message when the object is null.
    public static void a(Object object, Object message) {
        if (object == null) {
            throw new NullPointerException(String.valueOf(message));
        }
    }

    public static void c(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void d(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
