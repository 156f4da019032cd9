// Stand-in for the player library's controller (f.a.a.a.a): binds the player layout's
// play/pause, seek bar, time texts, 10 s back/forward and title to the IjkVideoView.
package f.a.a.a;

import android.app.Activity;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorlara.sxvideoplayer.R;

import java.util.Locale;

import tcking.github.com.giraffeplayer.IjkVideoView;

public class a {

    /** Playback error hook. */
    public interface n {
        void a(int what, int extra);
    }

    public IjkVideoView b;
    public n F;
    /** Run when playback completes. */
    public Runnable G;

    public ImageView playView;
    public SeekBar seekBar;
    public TextView currentTime, endTime, title;
    public boolean playing;
    /** f() paused a playing video, so g() resumes it from pausedAt. */
    public boolean resume;
    public int pausedAt;
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable updater = new Runnable() {
        @Override
        public void run() {
            // Only the view's latest controller updates it.
            if (b.getTag() != a.this)
                return;
            update();
            if (playing)
                handler.postDelayed(this, 500);
        }
    };

    public a(Activity activity) {
        b = (IjkVideoView) activity.findViewById(R.id.video_view);
        b.setTag(this);
        playView = (ImageView) activity.findViewById(R.id.app_video_play);
        seekBar = (SeekBar) activity.findViewById(R.id.app_video_seekBar);
        currentTime = (TextView) activity.findViewById(R.id.app_video_currentTime);
        endTime = (TextView) activity.findViewById(R.id.app_video_endTime);
        title = (TextView) activity.findViewById(R.id.app_video_title);

        playView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playing) {
                    b.pause();
                    playing = false;
                    update();
                } else {
                    start();
                }
            }
        });
        activity.findViewById(R.id.backward_10).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a(Math.max(0, b.getCurrentPosition() - 10000));
            }
        });
        activity.findViewById(R.id.forward_10).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = b.getCurrentPosition() + 10000;
                int duration = b.getDuration();
                a(duration > 0 ? Math.min(position, duration) : position);
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser)
                    a(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        b.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                IjkVideoView.U.mediaPlayer = mp;
                update();
            }
        });
        b.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playing = false;
                update();
                if (G != null)
                    G.run();
            }
        });
        b.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                playing = false;
                update();
                if (F != null)
                    F.a(what, extra);
                return true;
            }
        });
        update();
    }

    /** Plays the file at path from its start. */
    public void a(String path) {
        b.setVideoPath(path);
        start();
    }

    /** Seeks to ms. */
    public void a(int ms) {
        b.seekTo(ms);
        update();
    }

    /** The current position in ms. */
    public int b() {
        return b.getCurrentPosition();
    }

    /** The audio session id of the playback. */
    public int a() {
        return b.getAudioSessionId();
    }

    public void a(CharSequence text) {
        title.setText(text);
    }

    /** Pauses (the activity's onPause). */
    public void f() {
        resume = playing;
        pausedAt = b.getCurrentPosition();
        b.pause();
        playing = false;
        update();
    }

    /** Resumes what f() paused (the activity's onResume). */
    public void g() {
        if (!resume)
            return;
        resume = false;
        // the video view may have lost its player while the activity was stopped
        b.seekTo(pausedAt);
        start();
    }

    /** Releases the player (the activity's onDestroy). */
    public void e() {
        playing = false;
        handler.removeCallbacks(updater);
        b.stopPlayback();
    }

    public void a(Configuration newConfig) {
        // the video view is measured again for the new screen
        b.requestLayout();
    }

    public void start() {
        b.start();
        playing = true;
        handler.removeCallbacks(updater);
        handler.post(updater);
    }

    public void update() {
        int duration = Math.max(b.getDuration(), 0);
        int position = b.getCurrentPosition();
        seekBar.setMax(duration);
        seekBar.setProgress(position);
        currentTime.setText(time(position));
        endTime.setText(time(duration));
        playView.setImageResource(playing ? R.drawable.ic_pause : R.drawable.ic_play);
    }

    public static String time(int ms) {
        int s = ms / 1000;
        if (s >= 3600)
            return String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
