package app.controls;

import android.widget.Toast;

import com.dorlara.sxvideoplayer.play;

import f.a.a.a.a;

public class VideoErrorListener implements a.n {

    public final play player;

    public VideoErrorListener(play player) {
        this.player = player;
    }

    @Override
    public void a(int what, int extra) {
        // Both error codes are ignored. Every error shows the same short toast.
        Toast.makeText(player.getApplicationContext(), "video play error", Toast.LENGTH_SHORT).show();

    }
}
