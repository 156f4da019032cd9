package app.player.core.resume;

/**
 * The video that the floating window hands back to the player; play's PlaybackReceiver consumes it
 * once.
 */
public class PendingPlayback {
    public static String path;
    public static int position;
}
