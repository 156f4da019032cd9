package app.player.core.resume;

/**
 * A saved playback position; play stores a list of them with Gson.
 */
public class ResumeEntry {
    public String path;
    public int position;
}
