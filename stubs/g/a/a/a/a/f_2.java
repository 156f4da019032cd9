// Stand-in for the player library's media meta (g.a.a.a.a.f_2): the Bundle of
// IjkMediaPlayer._getMediaMeta() and its streams (nested class a).
package g.a.a.a.a;

import android.os.Bundle;

import java.util.ArrayList;

public class f_2 {
    public Bundle a;
    public ArrayList<f_2.a> b = new ArrayList<f_2.a>();

    public long a(String key) {
        return a.getLong(key);
    }

    public int a(String key, int defaultValue) {
        return (int) a.getLong(key, defaultValue);
    }

    /** One stream: a its Bundle, b type, c language, d codec, e bitrate, f/g width/height,
     *  h/i sample aspect ratio, j sample rate. */
    public static class a {
        public final int index;
        public Bundle a;
        public String b, c, d;
        public int e, f, g, h, i, j;

        public a(int index) {
            this.index = index;
        }

        public int a(String key) {
            return (int) a.getLong(key);
        }
    }
}
