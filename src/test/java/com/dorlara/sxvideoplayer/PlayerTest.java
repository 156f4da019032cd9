/*
 * Robolectric tests that drive the video player activity through the set-up it inherits from
 * PlayerScreen. Each test scans named test videos and opens the player at a list position, then
 * clicks its controls or fires the video view's shadowed listeners. It checks the shadowed video
 * path, view visibility, stored preferences and dialogs. Resume positions are read back as
 * Gson-parsed JSON from the "bb" shared preferences, so any test that reopens the player depends
 * on an earlier pause or close having written them. The back-button test instead starts the player
 * from the intent a clicked list row produced, which covers the hand-off from the main screen and
 * the result that flows back to it.
 */
package com.dorlara.sxvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaFormat;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import app.lists.AllVideosFragment;
import app.player.core.resume.ResumeEntry;
import app.utils.EqualizerPrefs;
import app.utils.FileUtils;
import tcking.github.com.giraffeplayer.IjkVideoView;

/** The player screen's jobs 1-5, 8, 10 and 11 (issue 5), from a handed list of scanned videos. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest extends PlayerScreen {

    /**
     * The expected title is the file name, so position 1 of a, b, c reads "b.mp4".
     */
    static String title(play p) {
        return ((TextView) p.findViewById(R.id.app_video_title)).getText().toString();
    }

    /**
     * Returns null when nothing has been stored, because getString then yields null and Gson turns
     * null input into null; tests call it only after a pause.
     */
    List<ResumeEntry> resumeEntries() {
        String json = app.getSharedPreferences("bb", Context.MODE_PRIVATE).getString("video_resume_key", null);
        return new Gson().fromJson(json, new TypeToken<List<ResumeEntry>>() {}.getType());
    }

    @Test
    public void job1_playsHandedVideoAndStoresItsPositionOnPause() throws Exception {
        // Opening position 1 of three files must play, title and save b.mp4 as the last folder
        // preference.
        play p = open(1, "a.mp4", "b.mp4", "c.mp4");
        assertEquals(path(1), playing(p));
        assertTrue(p.videoView.isPlaying());
        assertEquals("b.mp4", title(p));
        assertEquals(path(1), new EqualizerPrefs(app).getSavedFolder());

        // Seeking and then pausing the activity is what writes the entry: one entry holding
        // b.mp4's path and 4000.
        p.videoView.seekTo(4000);
        controller.pause();
        List<ResumeEntry> saved = resumeEntries();
        assertEquals(1, saved.size());
        assertEquals(path(1), saved.get(0).path);
        assertEquals(4000, saved.get(0).position);
    }

    @Test
    public void job2_reopeningAsksResumeOrStartOver() throws Exception {
        // close() pauses first, so 5000 is stored; the second start then finds the entry and shows
        // the prompt before anything plays, which is why the playing path is still null.
        play p = open(0, "a.mp4");
        p.videoView.seekTo(5000);
        close();

        p = start(0);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertNull(playing(p));
        // The positive button resumes at the stored 5000 and dismisses the prompt.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(prompt.isShowing());
        assertEquals(path(0), playing(p));
        assertEquals(5000, p.videoView.getCurrentPosition());
        close();

        // The entry survives the second session, so a third start prompts again; the negative
        // button plays from 0.
        p = start(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(path(0), playing(p));
        assertEquals(0, p.videoView.getCurrentPosition());
    }

    @Test
    public void afterAResumePromptNextStillPlays() throws Exception {
        // Closing straight after opening is enough for the next start to prompt; after resuming,
        // next must still move on to index 1.
        open(0, "a.mp4", "b.mp4");
        close();
        play p = start(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        p.nextButton.performClick();
        assertEquals(path(1), playing(p));
    }

    @Test
    public void resumeEntryIsUpdatedNotDuplicatedAndEachFileGetsOne() throws Exception {
        // Two pauses on a.mp4 (3000, then 7000) must leave one entry holding the later 7000.
        // Pausing b.mp4 after next adds a second entry, and entries keep the order they were first
        // saved in, with a.mp4 first.
        play p = open(0, "a.mp4", "b.mp4");
        p.videoView.seekTo(3000);
        controller.pause().resume();
        p.videoView.seekTo(7000);
        controller.pause().resume();
        p.nextButton.performClick();
        p.videoView.seekTo(2000);
        controller.pause();
        List<ResumeEntry> saved = resumeEntries();
        assertEquals(2, saved.size());
        assertEquals(7000, saved.get(0).position);
        assertEquals(path(1), saved.get(1).path);
        assertEquals(2000, saved.get(1).position);
    }

    @Test
    public void job3_playPauseSeekBarTimesAndTenSecondSteps() throws Exception {
        play p = open(0, "a.mp4");
        // The duration is set on the shadow so the bar maximum and end time have a value: 90000 ms
        // shows as "01:30".
        shadowOf(p.videoView).setDuration(90000);
        p.findViewById(R.id.app_video_play).performClick();
        assertFalse(p.videoView.isPlaying());
        p.findViewById(R.id.app_video_play).performClick();
        assertTrue(p.videoView.isPlaying());

        // From 0, two forward steps and one backward give 0 + 10000 + 10000 - 10000 = 10000, shown
        // as "00:10" and mirrored in the bar progress.
        p.findViewById(R.id.forward_10).performClick();
        p.findViewById(R.id.forward_10).performClick();
        p.findViewById(R.id.backward_10).performClick();
        assertEquals(10000, p.videoView.getCurrentPosition());
        assertEquals(10000, p.progressBar.getProgress());
        assertEquals(90000, p.progressBar.getMax());
        assertEquals("00:10", p.currentTimeView.getText().toString());
        assertEquals("01:30", p.endTimeView.getText().toString());
    }

    @Test
    public void job4_nextAndPreviousPlayTheNeighboursAndListThem() throws Exception {
        // From index 1, next plays 2 and previous returns to 1. The expected list [2, 1] holds
        // only the files reached by next and previous, in the order reached, so the file opened
        // first is not entered at open.
        play p = open(1, "a.mp4", "b.mp4", "c.mp4");
        p.nextButton.performClick();
        assertEquals(path(2), playing(p));
        assertEquals("c.mp4", title(p));
        p.previousButton.performClick();
        assertEquals(path(1), playing(p));
        assertEquals(Arrays.asList(path(2), path(1)), p.playerPrefs.getPlaylist());

        // the completion hook plays the next one
        shadowOf(p.videoView).getOnCompletionListener().onCompletion(null);
        assertEquals(path(2), playing(p));
        assertEquals("c.mp4", title(p));
    }

    @Test
    public void nextAndPreviousWrapAtBothEndsWithoutListingAFileTwice() throws Exception {
        // Opening the last of three files: next wraps to index 0, and previous from 0 wraps to 2.
        // Completion then moves from 2 to 0 again, and the list stays [0, 2] because index 0 is
        // already in it.
        play p = open(2, "a.mp4", "b.mp4", "c.mp4");
        p.nextButton.performClick();
        assertEquals(path(0), playing(p));
        p.previousButton.performClick();
        assertEquals(path(2), playing(p));
        shadowOf(p.videoView).getOnCompletionListener().onCompletion(null);
        assertEquals(path(0), playing(p));
        assertEquals(Arrays.asList(path(0), path(2)), p.playerPrefs.getPlaylist());
    }

    @Test
    public void job5_lockMuteOrientationAndRatio() throws Exception {
        // Locking keeps the controls layout visible with only the unlock button showing. A tap on
        // the layout hides the unlock button and a second tap brings it back. Unlocking then hides
        // the layout and restores the play and lock buttons.
        play p = open(0, "a.mp4");
        p.lockButton.performClick();
        assertEquals(View.VISIBLE, p.controlsLayout.getVisibility());
        assertEquals(View.VISIBLE, p.unlockButton.getVisibility());
        assertEquals(View.GONE, p.playButton.getVisibility());
        p.controlsLayout.performClick();
        assertEquals(View.GONE, p.unlockButton.getVisibility());
        p.controlsLayout.performClick();
        p.unlockButton.performClick();
        assertEquals(View.GONE, p.controlsLayout.getVisibility());
        assertEquals(View.VISIBLE, p.playButton.getVisibility());
        assertEquals(View.VISIBLE, p.lockButton.getVisibility());

        // The mute state is read from the music stream, and each icon is matched by the resource
        // id its drawable was created from.
        AudioManager audio = (AudioManager) p.getSystemService(Context.AUDIO_SERVICE);
        p.volumeButton.performClick();
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        assertEquals(R.drawable.ic_volume_off_white_36dp, shadowOf(p.volumeButton.getDrawable()).getCreatedFromResId());
        p.volumeButton.performClick();
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        assertEquals(R.drawable.ic_volume_up_white_36dp, shadowOf(p.volumeButton.getDrawable()).getCreatedFromResId());

        p.resizeButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, p.getRequestedOrientation());

        // The fill flag is compared with its own earlier value, so the check holds whichever mode
        // the player starts in.
        boolean fill = p.videoView.fill;
        p.ratioButton.performClick();
        assertEquals(!fill, p.videoView.fill);
    }

    @Test
    public void job8_menuListsTheAudioStreamsAndSelectsOne() throws Exception {
        // Before the scan, three tracks are registered on the shadow extractor for this file's
        // path: one video track and two audio tracks. The dialog lists only the two audio tracks.
        // Picking list item 1 (opus) selects track index 2 and stores 2 under the audio-track key,
        // because that index counts the video track.
        File root = TestMedia.videos("a.mp4");
        DataSource source = DataSource.toDataSource(new File(root, "a.mp4").getAbsolutePath());
        ShadowMediaExtractor.addTrack(source, MediaFormat.createVideoFormat("video/avc", 640, 360), new byte[0]);
        ShadowMediaExtractor.addTrack(source, MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2), new byte[0]);
        ShadowMediaExtractor.addTrack(source, MediaFormat.createAudioFormat("audio/opus", 48000, 2), new byte[0]);
        FileUtils.loadVideos(app, null);
        FileUtils.playlist = FileUtils.videos;
        play p = start(0);

        p.menuButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, dialog.getListView().getAdapter().getCount());
        assertTrue(dialog.getListView().getAdapter().getItem(1).toString().contains("opus"));
        shadowOf(dialog.getListView()).performItemClick(1);
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(2, IjkVideoView.mMediaPlayer.selectedAudio);
        assertEquals(2, p.playerPrefs.preferences.getInt(p.playerPrefs.audioTrackKey, -1));
    }

    @Test
    public void mediaWithoutStreamsOpensAnEmptyTrackDialog() throws Exception {
        // With no tracks registered, the eq menu button still opens a dialog, but its list is
        // empty.
        play p = open(0, "a.mp4");
        p.eqMenuButton.performClick();
        assertEquals(0, ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getCount());
    }

    @Test
    public void job10_playbackErrorShowsAToast() throws Exception {
        // The shadow's error listener is fired directly, and idle() runs the pending main-looper
        // work before the latest toast's text is read.
        play p = open(0, "a.mp4");
        shadowOf(p.videoView).getOnErrorListener().onError(null, 1, 0);
        idle();
        assertEquals("video play error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void job11_backHidesPanelWaitsWhileLockedElseReturnsOkAndTheListRefreshes() throws Exception {
        // Here the player is reached the way a user gets there. The main screen scans, row 1's
        // path view in the all-videos tab is clicked, and the player is built from the
        // start-for-result intent that click produced.
        TestMedia.videos("a.mp4", "b.mp4");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestMedia.waitForScan();
        frame();
        for (Fragment tab : main.getSupportFragmentManager().getFragments())
            if (tab instanceof AllVideosFragment)
                ((AllVideosFragment) tab).recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.path).performClick();
        ShadowActivity.IntentForResult toPlayer = shadowOf(main).getNextStartedActivityForResult();
        controller = Robolectric.buildActivity(play.class, toPlayer.intent).setup();
        play p = controller.get();
        assertEquals(path(1), playing(p));

        // Back first only hides the panel the equaliser button opened, and does nothing while the
        // screen is locked. Once unlocked, back finishes the player with RESULT_OK.
        p.equaliserButton.performClick();
        p.onBackPressed();
        assertEquals(View.GONE, p.visualLayout.getVisibility());
        p.lockButton.performClick();
        p.onBackPressed();
        assertFalse(p.isFinishing());
        p.unlockButton.performClick();
        p.onBackPressed();
        assertTrue(p.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());

        // A one-slot array lets the anonymous observer set a flag the test can read; delivering
        // RESULT_OK to the main screen must notify the static adapter of a change.
        boolean[] refreshed = {false};
        AllVideosFragment.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                refreshed[0] = true;
            }
        });
        shadowOf(main).receiveResult(toPlayer.intent, Activity.RESULT_OK, null);
        assertTrue(refreshed[0]);
    }
}
