// Stand-in for the player library's track info (g.a.a.a.a.i.b_2): one stream of the media meta.
package g.a.a.a.a.i;

import g.a.a.a.a.f_2;

public class b_2 implements a {
    /** 1 video, 2 audio, 0 other. */
    public int a;
    public final f_2.a stream;
    public String line;

    public b_2(f_2.a stream) {
        this.stream = stream;
    }

    /** The same String on each call (callers compare it with ==). */
    @Override
    public String a() {
        if (line == null) {
            line = "#" + stream.index + ", " + stream.b + ", " + stream.d;
            if (stream.c != null)
                line += ", " + stream.c;
            if (stream.j > 0)
                line += ", " + stream.j + " Hz";
            if (stream.f > 0)
                line += ", " + stream.f + "x" + stream.g;
        }
        return line;
    }
}
