/*
 * Click handler that flips the mute state of the music audio stream and swaps the player's volume
 * button icon to show the new state.
 */
package app.controls;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.widget.ImageView;

import com.dorlara.sxvideoplayer.R;
import com.dorlara.sxvideoplayer.play;

/**
 * Clicklistener for toggling mute.
 */
public class MuteToggleListener implements View.OnClickListener {
    public final play player;

    /**
     * @param player The controlled player.
     */
    public MuteToggleListener(play player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        AudioManager mAudioManager = (AudioManager)player.getSystemService(Context.AUDIO_SERVICE);
        // The state is read from the system on every click instead of being kept here, so the
        // toggle stays correct even if the stream was muted elsewhere.
        if (mAudioManager.isStreamMute(AudioManager.STREAM_MUSIC)) {
            mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            player.volumeButton.setImageResource(R.drawable.ic_volume_up_white_36dp);
        } else {
            mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            player.volumeButton.setImageResource(R.drawable.ic_volume_off_white_36dp);
        }
    }
}
