/*
 * Handles a choice in the audio track dialog. It finds the track whose inline info matches the
 * chosen name, and if that is not the current track it stores the index, switches the stream on
 * the shared media player and seeks to the current position. The dialog is dismissed in every
 * case.
 */
package app.controls;

import android.content.DialogInterface;

import com.dorlara.sxvideoplayer.play;

import app.utils.EqualizerPrefs;

import tcking.github.com.giraffeplayer.GiraffePlayer;
import tcking.github.com.giraffeplayer.IjkVideoView;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

public class TrackSelectDialogListener implements DialogInterface.OnClickListener {

    public final play player;
    public final CharSequence[] trackNames;
    public final ITrackInfo[] tracks;

    public TrackSelectDialogListener(play player, ITrackInfo[] tracks, CharSequence[] trackNames) {
        this.player = player;
        this.tracks = tracks;
        this.trackNames = trackNames;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the position in trackNames, and it is stored as selectedIndex even when no
        // track changes.
        player.selectedIndex = which;
        for (int i = 0; i < tracks.length; i++) {
            // Matching uses reference equality, so trackNames[which] must be the very object that
            // getInfoInline returned.
            if (tracks[i].getInfoInline() == trackNames[which]) {
                if (player.selectedAudioTrack != i) {
                    play player2 = player;
                    player2.selectedAudioTrack = i;
                    EqualizerPrefs prefs = player2.playerPrefs;
                    // commit writes the preference synchronously, before the stream switch.
                    prefs.editor.putInt(prefs.audioTrackKey, i).commit();
                    IjkVideoView.mMediaPlayer._setStreamSelected(i, true);
                    GiraffePlayer mediaPlayer = play.player;
                    // Seeks to the position playback already has, right after the stream switch.
                    mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
                }
            }
        }
        player.trackDialog.dismiss();
    }
}
