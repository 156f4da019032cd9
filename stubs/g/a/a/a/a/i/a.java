// Stand-in for the player library's track info interface (g.a.a.a.a.i.a).
package g.a.a.a.a.i;

public interface a {
    /** The track's one-line description. */
    String a();
}
