// Stand-in for GiraffePlayer's controller (tcking.github.com.giraffeplayer.GiraffePlayer): binds
// the player layout's play/pause, seek bar, time texts, 10 s back/forward and title to the
// IjkVideoView.
package tcking.github.com.giraffeplayer;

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

/**
 * Unlike GiraffePlayer, whose controller also handles gestures for volume, brightness and seeking
 * and a fullscreen toggle, this stub wires only play/pause, the seek bar, the 10 s jumps and the
 * title to the video view, and refreshes the seek bar and times every 500 ms while playing.
 */
public class GiraffePlayer {

    /** Playback error hook. */
    public interface OnErrorListener {
        void onError(int what, int extra);
    }

    public IjkVideoView videoView;
    public OnErrorListener onErrorListener;
    /** Run when playback completes. */
    public Runnable oncomplete;

    public ImageView playView;
    public SeekBar seekBar;
    public TextView currentTime, endTime, title;
    public boolean playing;
    /** onPause() paused a playing video, so onResume() resumes it from pausedAt. */
    public boolean resume;
    public int pausedAt;
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable updater = new Runnable() {
        @Override
        public void run() {
            // Only the view's latest controller updates it.
            if (videoView.getTag() != GiraffePlayer.this)
                return;
            update();
            if (playing)
                handler.postDelayed(this, 500);
        }
    };

    public GiraffePlayer(Activity activity) {
        videoView = (IjkVideoView) activity.findViewById(R.id.video_view);
        videoView.setTag(this);
        playView = (ImageView) activity.findViewById(R.id.app_video_play);
        seekBar = (SeekBar) activity.findViewById(R.id.app_video_seekBar);
        currentTime = (TextView) activity.findViewById(R.id.app_video_currentTime);
        endTime = (TextView) activity.findViewById(R.id.app_video_endTime);
        title = (TextView) activity.findViewById(R.id.app_video_title);

        playView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playing) {
                    videoView.pause();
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
                seekTo(Math.max(0, videoView.getCurrentPosition() - 10000));
            }
        });
        activity.findViewById(R.id.forward_10).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = videoView.getCurrentPosition() + 10000;
                int duration = videoView.getDuration();
                seekTo(duration > 0 ? Math.min(position, duration) : position);
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser)
                    seekTo(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                IjkVideoView.mMediaPlayer.mediaPlayer = mp;
                update();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playing = false;
                update();
                if (oncomplete != null)
                    oncomplete.run();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                playing = false;
                update();
                if (onErrorListener != null)
                    onErrorListener.onError(what, extra);
                return true;
            }
        });
        update();
    }

    public void onComplete(Runnable complete) {
        oncomplete = complete;
    }

    public void onError(OnErrorListener listener) {
        onErrorListener = listener;
    }

    /** Plays the file at path from its start. */
    public void play(String path) {
        videoView.setVideoPath(path);
        start();
    }

    /** Seeks to ms. */
    public void seekTo(int ms) {
        videoView.seekTo(ms);
        update();
    }

    /** The current position in ms. */
    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    /** The audio session id of the playback. */
    public int getAudioSessionId() {
        return videoView.getAudioSessionId();
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    /** Pauses (the activity's onPause). */
    public void onPause() {
        resume = playing;
        pausedAt = videoView.getCurrentPosition();
        videoView.pause();
        playing = false;
        update();
    }

    /** Resumes what onPause() paused (the activity's onResume). */
    public void onResume() {
        if (!resume)
            return;
        resume = false;
        // the video view may have lost its player while the activity was stopped
        videoView.seekTo(pausedAt);
        start();
    }

    /** Releases the player (the activity's onDestroy). */
    public void onDestroy() {
        playing = false;
        handler.removeCallbacks(updater);
        videoView.stopPlayback();
    }

    /**
     * GiraffePlayer switches between its portrait and fullscreen layouts here, but this stub only
     * asks for a new layout pass.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        // the video view is measured again for the new screen
        videoView.requestLayout();
    }

    public void start() {
        videoView.start();
        playing = true;
        handler.removeCallbacks(updater);
        handler.post(updater);
    }

    public void update() {
        int duration = Math.max(videoView.getDuration(), 0);
        int position = videoView.getCurrentPosition();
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
