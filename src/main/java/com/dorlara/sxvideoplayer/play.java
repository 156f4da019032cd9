/*
 * Runs a full-screen video screen around a GiraffePlayer controller and an IjkVideoView, with an
 * audio equalizer, a waveform visualizer, saved resume positions for each file and a hand-off to a
 * floating player. onCreate reads the playlist index from the launching intent, binds views and
 * click listeners, then calls restorePlayback, which either asks whether to resume from a saved
 * position or starts the file from its beginning. Resume positions are stored as a Gson JSON list
 * in the "bb" preferences: onPause writes the current position into it and restorePlayback reads
 * it back. The equalizer and visualizer attach to the player's audio session, so they are built
 * only after restorePlayback has created the player, and they are released when the screen
 * finishes. A broadcast receiver registered in onResume either starts a pending file handed over
 * through PendingPlayback or resumes the current player.
 */
package com.dorlara.sxvideoplayer;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Visualizer;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.controls.DialogToggleListener;
import app.controls.HideVisualLayoutListener;
import app.controls.ShowEqualizerDialogListener;
import app.controls.PresetSelectedListener;
import app.controls.EqualizerBand0Listener;
import app.controls.EqualizerBand1Listener;
import app.controls.EqualizerBand2Listener;
import app.controls.EqualizerBand3Listener;
import app.controls.EqualizerBand4Listener;
import app.controls.PlayerClickListener;
import app.controls.TrackSelectDialogListener;
import app.controls.OverlayPermissionClickListener;
import app.controls.VideoErrorListener;
import app.controls.NextVideoRunnable;
import app.controls.NextVideoClickListener;
import app.controls.PreviousVideoClickListener;
import app.controls.ToggleViewClickListener;
import app.controls.ShowControlsClickListener;
import app.controls.HideControlsClickListener;
import app.controls.StopPlaybackClickListener;
import app.controls.OrientationToggleListener;
import app.controls.MuteToggleListener;
import app.controls.VisualizerView;
import app.utils.EqualizerPrefs;
import app.utils.FileUtils;
import app.equalizer.EqualizerDialog;
import app.player.core.resume.PendingPlayback;
import app.player.core.resume.ResumeEntry;

import com.github.pedrovgs.DraggableView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.EntypoModule;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.joanzapata.iconify.fonts.FontAwesomeModule;


import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;

import tcking.github.com.giraffeplayer.GiraffePlayer;
import tcking.github.com.giraffeplayer.IjkVideoView;

import tv.danmaku.ijk.media.player.IjkMediaMeta;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.misc.IjkTrackInfo;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

public class play extends AppCompatActivity {
    /**
     * Static, so the controller can be reached from code outside this instance; restorePlayback
     * and PlaybackReceiver each replace it with a new GiraffePlayer whenever they start a file.
     */
    public static GiraffePlayer player;
    /**
     * Set to this screen in onCreate; because it is static, it keeps pointing at the most recently
     * created instance.
     */
    public static AppCompatActivity currentActivity;
    /**
     * In-memory copy of the resume list. restorePlayback loads it from the "video_resume_key"
     * preference, and onPause updates it and writes it back as JSON. Each entry pairs a file path
     * with a position taken from player.getCurrentPosition().
     */
    public static ArrayList<ResumeEntry> resumeList;
    public ImageView playButton, previousButton, nextButton,resizeButton,ratioButton,volumeButton,lockButton,unlockButton,equaliserButton,menuButton;
    public RelativeLayout controlsLayout,topBox;
    public Visualizer visualizer;
    public Equalizer equalizer;
    public LinearLayout visualLayout,visualContainer;
    public VisualizerView visualizerView;
    public EqualizerPrefs appPrefs;
    /**
     * True once restorePlayback has matched the current file in resumeList and shown the resume
     * prompt; while true, the plain start at the end of that method is skipped.
     */
    public boolean resumeFound=false;
    /**
     * Set in onPause when an existing entry for the current path was updated, so a second entry
     * for the same path is not appended.
     */
    public boolean positionSaved=false;
    public boolean pendingFlag;
    /**
     * selectedAudioTrack holds the stream index that the native player reports as the playing
     * audio stream. selectedIndex is the item checked in the track dialog, counted among audio
     * tracks only.
     */
    public int selectedAudioTrack,selectedIndex;
    /**
     * Holds the dialog most recently shown by showAudioTrackDialog.
     */
    public AlertDialog trackDialog;
    /**
     * Each of the five band sliders stores the band level minus the lowest allowed level, so
     * progress 0 is the bottom of the equalizer range; progressBar is the playback seek bar.
     */
    public SeekBar bandSeekBar1,bandSeekBar2,bandSeekBar3,bandSeekBar4,bandSeekBar5,progressBar;
    public TextView currentTimeView,endTimeView;
    public FrameLayout eqFrame1,eqFrame2,eqFrame3,eqFrame4,eqFrame5;
    public LinearLayout eqLabelLayout;
    /**
     * Created in onCreate, registered in onResume and unregistered in onDestroy.
     */
    public PlaybackReceiver receiver;
    public IntentFilter receiverFilter;
    public EqualizerPrefs playerPrefs;
    public DraggableView draggableView;
    public ImageView miniButton,eqFinishButton,eqEqualiserButton,eqMenuButton,forwardButton,backwardButton;
    public TextView eqTitleView;
    public IjkVideoView videoView;
    /**
     * startPosition indexes FileUtils.playlist, and lastIndex is the last valid index.
     */
    public int startPosition,lastIndex;

    // Reads the stream metadata of the current media and lets the user pick one of its audio tracks.
    public static void showAudioTrackDialog(play player1) {

        // Stays null when the player has no metadata bundle; the dialog is then built with no
        // items.
        ITrackInfo[] trackInfo;

        // The native player is read from a static field of IjkVideoView, so this reads whatever
        // media is loaded there rather than anything held in player1's fields.
        IjkMediaPlayer ijkMediaPlayer = IjkVideoView.mMediaPlayer;
        Bundle bundle = ijkMediaPlayer._getMediaMeta();
        if (bundle != null) {
            IjkMediaMeta mInfo = new IjkMediaMeta();

            mInfo.mMediaMeta = bundle;

            String format = mInfo.mMediaMeta.getString("format");

            mInfo.getLong("duration_us");

            mInfo.getLong("start_us");

            mInfo.getLong("bitrate");

            mInfo.getInt("video", -1);
            mInfo.getInt("audio", -1);

            // Starts at -1 and is incremented before the null check, so each IjkStreamMeta keeps
            // its stream's position in the streams list even when earlier entries are skipped.
            int index = -1;

            ArrayList<Bundle> streams = mInfo.mMediaMeta.getParcelableArrayList("streams");

            if (streams != null) {
                for (Bundle streamBundle : streams) {
                    ++index;

                    if (streamBundle == null)
                        continue;


                    // Wraps the raw stream bundle; type, language, codec name and bitrate are
                    // copied from it into the stream's fields.
                    IjkMediaMeta.IjkStreamMeta masterStream = new IjkMediaMeta.IjkStreamMeta(index);
                    masterStream.mMeta = streamBundle;


                    masterStream.mType = masterStream.mMeta.getString("type");


                    masterStream.mLanguage = masterStream.mMeta.getString("language");
                    // Streams without a type are dropped here, so later reads of mType never meet
                    // null or empty text.
                    if (TextUtils.isEmpty(masterStream.mType)) {
                        continue;
                    }

                    masterStream.mCodecName = masterStream.mMeta.getString("codec_name");

                    masterStream.mMeta.getString("codec_profile");

                    masterStream.mMeta.getString("codec_long_name");

                    masterStream.mBitrate = masterStream.getInt("bitrate");

                    // Only video streams get a size and a sample aspect ratio, and only audio
                    // streams get a sample rate; streams of other types keep just the common
                    // fields.
                    if (masterStream.mType.equalsIgnoreCase("video")) {
                        masterStream.mWidth = masterStream.getInt("width");
                        masterStream.mHeight = masterStream.getInt("height");

                        masterStream.getInt("fps_num");
                        masterStream.getInt("fps_den");

                        masterStream.getInt("tbr_num");
                        masterStream.getInt("tbr_den");

                        masterStream.mSarNum = masterStream.getInt("sar_num");
                        masterStream.mSarDen = masterStream.getInt("sar_den");
                    } else if (masterStream.mType.equalsIgnoreCase("audio")) {
                        masterStream.mSampleRate = masterStream.getInt("sample_rate");

                        String channelLayout = masterStream.mMeta.getString("channel_layout");
                        if (!TextUtils.isEmpty(channelLayout)) {
                            try {
                                Long.parseLong(channelLayout);
                            } catch (NumberFormatException nfe) { /* ignored */ }

                        }
                    }

                    // Null or typeless streams were skipped above and never reach mStreams.
                    mInfo.mStreams.add(masterStream);
                }
            }


            if (mInfo.mStreams != null) {
                ArrayList<IjkTrackInfo> trackInfos = new ArrayList<IjkTrackInfo>();
                IjkTrackInfo trackInfo1;
                // Each kept stream becomes an IjkTrackInfo. Streams that are neither video nor
                // audio are still added, just without a track type set here, and the audio filter
                // below drops them.
                for (IjkMediaMeta.IjkStreamMeta stream : mInfo.mStreams) {
                    trackInfo1 = new IjkTrackInfo(stream);

                    if (stream.mType.equalsIgnoreCase("video")) {
                        trackInfo1.setTrackType(ITrackInfo.MEDIA_TRACK_TYPE_VIDEO);
                    } else if (stream.mType.equalsIgnoreCase("audio")) {
                        trackInfo1.setTrackType(ITrackInfo.MEDIA_TRACK_TYPE_AUDIO);
                    }

                    trackInfos.add(trackInfo1);
                }
                trackInfo = trackInfos.toArray(new IjkTrackInfo[trackInfos.size()]);
            } else {
                trackInfo = null;
            }

        } else {
            trackInfo = null;
        }


        ArrayList<String> audioTracksnew = new ArrayList<String>();



        IjkMediaPlayer mediaPlayer = IjkVideoView.mMediaPlayer;
        // Reads the index of the selected audio stream, or the default -1 when the player cannot
        // report one.
        player1.selectedAudioTrack = (int) mediaPlayer._getPropertyLong(
                IjkMediaPlayer.FFP_PROP_INT64_SELECTED_AUDIO_STREAM, -1 /* default value */);
        Log.e("jkdf"," "+player1.selectedAudioTrack);


        // Only the audio streams become dialog items. A position in items
        // counts audio tracks only, so it can differ from the stream index.
        if (trackInfo != null) {
            for (int i1 = 0; i1 < trackInfo.length; i1++) {
                if(trackInfo[i1].getTrackType() == ITrackInfo.MEDIA_TRACK_TYPE_AUDIO)
                    audioTracksnew.add(trackInfo[i1].getInfoInline());
            }
        }
        // Copies the labels into an array because the dialog builder takes CharSequence[]; with no
        // metadata the array is empty.
        final CharSequence[] items = new CharSequence[audioTracksnew.size()];
        if(trackInfo!=null) {
            for (int i1 = 0; i1 < audioTracksnew.size(); i1++) {
                items[i1] = audioTracksnew.get(i1);
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(player1);

        builder.setTitle("Select Your Choice");

        // The listener receives the full track array together with the audio-only labels, whose
        // positions can differ as noted above. The item checked at the start comes from
        // selectedIndex, not from selectedAudioTrack.
        builder.setSingleChoiceItems(items, player1.selectedIndex, new TrackSelectDialogListener(player1,trackInfo,items));
        player1.trackDialog = builder.create();
        player1.trackDialog.show();

    }

    /**
     * Handles the broadcast registered in onResume. If a file was left in PendingPlayback, it
     * starts that file here at the stored position; otherwise it resumes the current controller.
     */
    public class PlaybackReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String path=PendingPlayback.path;
            if (path!=null) {
                // A new controller replaces the static one and gets the same completion and error
                // hooks that restorePlayback attaches.
                player = new GiraffePlayer(play.this);
                player.onComplete(new NextVideoRunnable(play.this));
                player.onError(new VideoErrorListener(play.this));
                // The pending file becomes this screen's file, whose position onPause saves.
                videoFile = new File(path);
                play.this.path = path;
                player.setTitle(videoFile.getName());
                player.play(path);
                player.seekTo(PendingPlayback.position);
                // Clearing the pending path and position makes the next broadcast take the resume
                // branch instead of restarting this file.
                PendingPlayback.path=null;
                PendingPlayback.position=0;
                playerPrefs =new EqualizerPrefs(play.this);
                // Restores the playlist index that startFloatingMode stored under
                // startPositionKey.
                startPosition=playerPrefs.preferences.getInt(playerPrefs.startPositionKey,0);
            } else {

                if (player != null) {
                    player.onResume();
                }
            }
        }
    }

    /**
     * Appends the current file to the stored playlist unless an equal absolute path is already in
     * it, then writes the whole list back as JSON under playlistKey. A null stored list counts as
     * empty, so the first call creates a list with one item. videoFile must be set before this is
     * called.
     */
    public void saveToPlaylist()
    {
        boolean flag=false;
        ArrayList<String> stringList = playerPrefs.getPlaylist();
        if (stringList != null)
        {
            Log.e("f.getAbsolutePath()",videoFile.getAbsolutePath());
            Log.e("f.getPath()",videoFile.getPath());

            // Stops at the first match; flag stays false when the stored list is null.
            for (int i = 0; i<playerPrefs.getPlaylist().size();i++ ){
                if(playerPrefs.getPlaylist().get(i).equals(videoFile.getAbsolutePath())){
                    flag=true;
                    break;
                }
            }
        }


        if(!flag) {
            ArrayList<String> stringList123 = playerPrefs.getPlaylist();
            if (stringList123 == null) {
                stringList123 = new ArrayList<>();
            }
            stringList123.add(videoFile.getPath());
            String json = new Gson().toJson(stringList123);
            // commit writes synchronously, so the list is on disk when this method returns.
            playerPrefs.editor.putString(playerPrefs.playlistKey, json).commit();
        }
    }
    /**
     * Builds a new controller for videoFile and starts it, either after a resume prompt or
     * directly, and records the file as last played. It expects path and videoFile to have been
     * set from the playlist; when they are null, nothing plays and no prompt appears.
     */
    public final void restorePlayback() {
        File f;

        player = new GiraffePlayer(this);
        // Each new controller gets the completion and error hooks, and a new file its own prompt.
        player.onComplete(new NextVideoRunnable(this));
        player.onError(new VideoErrorListener(this));
        resumeFound=false;
        f = videoFile;
        if(f!=null){
            String name = f.getName();
            player.setTitle(name);
            // Records the absolute path under lastPlayedKey before playback starts.
            playerPrefs.editor.putString(playerPrefs.lastPlayedKey, f.getAbsolutePath()).commit();
                }


        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("bb", MODE_PRIVATE);
        Type type = new TypeToken<ArrayList<ResumeEntry>>(){}.getType();
        // Gson returns null for a missing key, so resumeList can be null here, and the lookup
        // below is then skipped.
        resumeList = (ArrayList<ResumeEntry>) new Gson().fromJson(sharedPreferences.getString("video_resume_key", null), type);

        if(videoFile!=null && resumeList!=null){
            for(int i=0;i<resumeList.size();i++){
                // Matches on getPath(), the same form onPause stores, so entries written for this
                // file are found again.
                if(resumeList.get(i).path.equals(videoFile.getPath())){
                    resumeFound=true;
                    AlertDialog.Builder builder;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
                    } else {
                        builder = new AlertDialog.Builder(this);
                    }
                    // The dialog cannot be cancelled, so the user must pick Resume or Start Over,
                    // and player.play is not called until one is chosen.
                    builder.setCancelable(false);
                    final int finalI = i;
                    builder.setTitle(videoFile.getName())
                            .setMessage("Do you wish to resume from where you stopped?")
                            .setPositiveButton("Resume", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    player.play(path);

                                    // Seeks just after play to the stored position, which is in
                                    // the units getCurrentPosition returned when onPause saved it.
                                    player.seekTo(resumeList.get(finalI).position);
                                }
                            })
                            .setNegativeButton("Start Over", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    player.play(path);
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                    // Only the first matching entry is used.
                    break;
                }
            }

        }
        // Without a saved entry the file starts from its beginning; a null or empty path leaves
        // the new controller idle.
        if(!resumeFound){


            if (path==null || path.length()==0){


            } else {

                player.play(path);
            }

        }
    }

    /**
     * Hands playback to ServiceFloating: stores the file path, current position and playlist index
     * in preferences, starts the service and brings the home screen to the front. Each value is
     * committed before startService, so all of them are on disk before the service starts.
     * onRestart stops the service when this screen comes back.
     */
    public void startFloatingMode(){
        playerPrefs = new EqualizerPrefs(this);
        playerPrefs.editor.putString(playerPrefs.floatingPathKey, videoFile.getPath()).commit();
        playerPrefs.editor.putInt(playerPrefs.floatingPositionKey, player.getCurrentPosition()).commit();
        playerPrefs.editor.putInt(playerPrefs.startPositionKey, startPosition).commit();
        startService(new Intent(play.this, ServiceFloating.class));
        // ACTION_MAIN with CATEGORY_HOME shows the launcher, which moves this screen to the
        // background so that onPause saves its position.
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(startMain);
    }
    /**
     * path and videoFile name the file being played; onCreate fills them from the playlist, and
     * PlaybackReceiver replaces them with a pending file.
     */
    public String path;
    public File videoFile;
    public EqualizerDialog displayHelper;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so that it styles the inflated
        // views; theme ids other than 1 and 2 keep the manifest theme.
        playerPrefs=new EqualizerPrefs(this);
        if(playerPrefs.themeId()==1){
            setTheme(R.style.AppTheme);
        }else if (playerPrefs.themeId()==2) {
            setTheme(R.style.AppTheme_2);
        }

        super.onCreate(savedInstanceState);



        setContentView(R.layout.giraffe_player);
        currentActivity = this;
        // Registers the icon fonts before any IconDrawable, such as faMinus below, is created.
        Iconify.with(new FontAwesomeModule()).with(new EntypoModule());
        nextButton = (ImageView) findViewById(R.id.app_video_next);
      playButton = (ImageView) findViewById(R.id.app_video_play);
        resizeButton = (ImageView) findViewById(R.id.app_video_resize);
        ratioButton = (ImageView) findViewById(R.id.btn_toggle_ratio);
        volumeButton = (ImageView) findViewById(R.id.img_volume);
        lockButton = (ImageView) findViewById(R.id.img_lock);
        unlockButton = (ImageView) findViewById(R.id.img_unlock);
        equaliserButton = (ImageView) findViewById(R.id.img_equaliser);
        menuButton = (ImageView) findViewById(R.id.img_menu);
        controlsLayout= (RelativeLayout) findViewById(R.id.xyz);
        topBox = (RelativeLayout) findViewById(R.id.app_video_top_box);
        visualLayout = (LinearLayout) findViewById(R.id.visualLinearLayout);
        currentTimeView = (TextView) findViewById(R.id.app_video_currentTime);
        endTimeView = (TextView) findViewById(R.id.app_video_endTime);
        progressBar = (SeekBar) findViewById(R.id.app_video_seekBar);

        bandSeekBar1 = (SeekBar) findViewById(R.id.seekBar1);
        bandSeekBar2 = (SeekBar) findViewById(R.id.seekBar2);
        bandSeekBar3 = (SeekBar) findViewById(R.id.seekBar3);
        bandSeekBar4 = (SeekBar) findViewById(R.id.seekBar4);
        bandSeekBar5 = (SeekBar) findViewById(R.id.seekBar5);
        previousButton = (ImageView) findViewById(R.id.app_video_previous);
        visualContainer = (LinearLayout) findViewById(R.id.linearLayoutVisual);
         eqLabelLayout = (LinearLayout) findViewById(R.id.lil_eq_textbox);
         eqFrame1 = (FrameLayout) findViewById(R.id.frl_eq_seek1);
         eqFrame2 = (FrameLayout) findViewById(R.id.frl_eq_seek2);
         eqFrame3 = (FrameLayout) findViewById(R.id.frl_eq_seek3);
         eqFrame4 = (FrameLayout) findViewById(R.id.frl_eq_seek4);
         eqFrame5 = (FrameLayout) findViewById(R.id.frl_eq_seek5);
        draggableView = (DraggableView) findViewById(R.id.draggable_view);
        miniButton = (ImageView) findViewById(R.id.img_mini);
        eqFinishButton = (ImageView) findViewById(R.id.eq_app_video_finish);
         eqTitleView = (TextView) findViewById(R.id.eq_app_video_title);
         eqEqualiserButton = (ImageView) findViewById(R.id.eq_img_equaliser);
         eqMenuButton = (ImageView) findViewById(R.id.eq_img_menu);
        backwardButton = (ImageView) findViewById(R.id.backward_10);
        forwardButton = (ImageView) findViewById(R.id.forward_10);


        videoView = (IjkVideoView) findViewById(R.id.video_view);

        playerPrefs =new EqualizerPrefs(this);
        if(playerPrefs.themeId()==1){
            setTheme(R.style.AppTheme);
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
            eqLabelLayout.setBackgroundResource(R.color.speener_back);
            eqFrame1.setBackgroundResource(R.color.speener_back);
            eqFrame2.setBackgroundResource(R.color.speener_back);
            eqFrame3.setBackgroundResource(R.color.speener_back);
            eqFrame4.setBackgroundResource(R.color.speener_back);
            eqFrame5.setBackgroundResource(R.color.speener_back);
        }else if (playerPrefs.themeId()==2) {
            setTheme(R.style.AppTheme_2);
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary_2));
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary_2));
            eqLabelLayout.setBackgroundResource(R.color.grey_300);
            eqFrame1.setBackgroundResource(R.color.grey_300);
            eqFrame2.setBackgroundResource(R.color.grey_300);
            eqFrame3.setBackgroundResource(R.color.grey_300);
            eqFrame4.setBackgroundResource(R.color.grey_300);
            eqFrame5.setBackgroundResource(R.color.grey_300);
        }


       appPrefs = new EqualizerPrefs(this);
       // The controls overlay starts hidden; onBackPressed treats its visibility as a mode.
       controlsLayout.setVisibility(View.GONE);
        displayHelper = new EqualizerDialog(this);
        Intent mainIntent = getIntent();

        // Any failure here, such as missing extras or an index outside FileUtils.playlist, leaves
        // path and videoFile null, and restorePlayback then plays nothing. Example: a playlist of
        // 3 gives lastIndex 2, and position 1 selects the second item.
        try {

            Bundle bundle = mainIntent.getExtras();
            lastIndex =FileUtils.playlist.size()-1;
            startPosition =bundle.getInt("position");
            path =FileUtils.playlist.get(startPosition).path;
            videoFile = new File(path);

        } catch (Exception e) {
            // ignore
        }
        // Starts empty, but restorePlayback replaces it with whatever the preferences hold, which
        // may be null.
        resumeList=new ArrayList<ResumeEntry>();
        // Must run before the equalizer is built, because the Equalizer and the Visualizer attach
        // to the audio session of the player created there.
        restorePlayback();
        nextButton.setOnClickListener(new NextVideoClickListener(this));
        previousButton.setOnClickListener(new PreviousVideoClickListener(this));
        controlsLayout.setOnClickListener(new ToggleViewClickListener(this));
        lockButton.setOnClickListener(new ShowControlsClickListener(this));
        unlockButton.setOnClickListener(new HideControlsClickListener(this));
        ratioButton.setOnClickListener(new StopPlaybackClickListener(this));
        resizeButton.setOnClickListener(new OrientationToggleListener(this));
        volumeButton.setOnClickListener(new MuteToggleListener(this));
        equaliserButton.setOnClickListener(new DialogToggleListener(this));
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        eqFinishButton.setOnClickListener(new HideVisualLayoutListener(this));
        eqEqualiserButton.setOnClickListener(new ShowEqualizerDialogListener(this));
        eqMenuButton.setOnClickListener(new PlayerClickListener(this));
        // Creates the equalizer with priority 0 on the player's audio session and enables it at
        // once, so the band levels set below take effect.
        equalizer = new Equalizer(0, player.getAudioSessionId());
        equalizer.setEnabled(true);

        // 0 is PackageManager.PERMISSION_GRANTED. When the permission is missing it is requested,
        // and the second check usually still fails because the answer arrives later in
        // onRequestPermissionsResult, which then calls initVisualizer.
        boolean hasPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == 0;
        if (!hasPermission){
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.RECORD_AUDIO},1234);
        }
        boolean hasPermission1 = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == 0;

        if(hasPermission1){
            initVisualizer();
        }


            int band = equalizer.getNumberOfBands();
            final short lowerEqualizerValue = equalizer.getBandLevelRange()[0];
            final short upperEqualizerValue = equalizer.getBandLevelRange()[1];

            //treat display title for equalizer bands.
            TextView freqTextView = new TextView(this);
            freqTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            freqTextView.setGravity(Gravity.CENTER_HORIZONTAL);
            // getCenterFreq returns milliHertz, so dividing by 1000 gives Hz; for example, 60000
            // mHz shows as 60 Hz.
            freqTextView.setText((equalizer.getCenterFreq((short) 0) / 1000) + " Hz");

            LinearLayout minMaxLayout = new LinearLayout(this);
            minMaxLayout.setOrientation(LinearLayout.HORIZONTAL);

            //treat display of lower limit decibels through textview.
            TextView minDbTextView = new TextView(this);
            minDbTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Band levels are in millibels, so dividing by 100 gives dB; a lower limit of -1200
            // shows as -12 dB.
            minDbTextView.setText((lowerEqualizerValue / 100) + " dB");
            minDbTextView.setRotation(90);

            //treat display of upper limit decibels through textview.
            TextView maxDbTextView = new TextView(this);
            maxDbTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            maxDbTextView.setText((upperEqualizerValue / 100) + " dB");
            maxDbTextView.setRotation(90);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-61, 120);
            layoutParams.weight = 1;

            ColorDrawable Device_Default_Dark_Orange = new ColorDrawable(getResources().getColor(R.color.colorPrimary));
            Device_Default_Dark_Orange.setAlpha(90);

             // Slider progress cannot be negative, so each slider spans the width of the range and
             // stores the level minus lower. Example: a range of -1200 to 1200 gives a max of
             // 2400, and a level of 0 shows as progress 1200.
             bandSeekBar1.setMax(upperEqualizerValue - lowerEqualizerValue);
             bandSeekBar2.setMax(upperEqualizerValue - lowerEqualizerValue);
             bandSeekBar3.setMax(upperEqualizerValue - lowerEqualizerValue);
             bandSeekBar4.setMax(upperEqualizerValue - lowerEqualizerValue);
             bandSeekBar5.setMax(upperEqualizerValue - lowerEqualizerValue);


            // 1500 is the fallback passed to getBandOffset. If any band returns it, every slider
            // is set from the equalizer's current levels instead of from the stored offsets.
            int seek1 = appPrefs.getBandOffset(0, 1500);
            int seek2 = appPrefs.getBandOffset(1, 1500);
            int seek3 = appPrefs.getBandOffset(2, 1500);
            int seek4 = appPrefs.getBandOffset(3, 1500);
            int seek5 = appPrefs.getBandOffset(4, 1500);

            if (seek1==1500 || seek2==1500 || seek3==1500 ||seek4==1500 ||seek5==1500){
                bandSeekBar1.setProgress(equalizer.getBandLevel((short) 0) - lowerEqualizerValue);
                bandSeekBar2.setProgress(equalizer.getBandLevel((short) 1) - lowerEqualizerValue);
                bandSeekBar3.setProgress(equalizer.getBandLevel((short) 2) - lowerEqualizerValue);
                bandSeekBar4.setProgress(equalizer.getBandLevel((short) 3) - lowerEqualizerValue);
                bandSeekBar5.setProgress(equalizer.getBandLevel((short) 4) - lowerEqualizerValue);
            }else {

                bandSeekBar1.setProgress(seek1);
                bandSeekBar2.setProgress(seek2);
                bandSeekBar3.setProgress(seek3);
                bandSeekBar4.setProgress(seek4);
                bandSeekBar5.setProgress(seek5);
            }


            // Adds lower back to each stored offset to turn a slider position into a level; with
            // lower at -1200, an offset of 1000 becomes -200.
            equalizer.setBandLevel((short) 0, (short) (seek1 + lowerEqualizerValue));
            equalizer.setBandLevel((short) 1, (short) (seek2 + lowerEqualizerValue));
            equalizer.setBandLevel((short) 2, (short) (seek3 + lowerEqualizerValue));
            equalizer.setBandLevel((short) 3, (short) (seek4 + lowerEqualizerValue));
            equalizer.setBandLevel((short) 4, (short) (seek5 + lowerEqualizerValue));


                   // Each band listener is built with the same lower limit that the offset
                   // conversion above uses.
                   bandSeekBar1.setOnSeekBarChangeListener(new EqualizerBand0Listener(this,lowerEqualizerValue));
                   bandSeekBar2.setOnSeekBarChangeListener(new EqualizerBand1Listener(this,lowerEqualizerValue));
                   bandSeekBar3.setOnSeekBarChangeListener(new EqualizerBand2Listener(this,lowerEqualizerValue));
                   bandSeekBar4.setOnSeekBarChangeListener(new EqualizerBand3Listener(this,lowerEqualizerValue));
                   bandSeekBar5.setOnSeekBarChangeListener(new EqualizerBand4Listener(this,lowerEqualizerValue));


            IconDrawable faMinus = new IconDrawable(this, FontAwesomeIcons.fa_minus_square).colorRes(R.color.colorAccent).actionBarSize();

            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        p.weight=1;
        p.setMargins(5,0,5,0);
            minMaxLayout.setLayoutParams(p);

        //create a spinner for preset options provided by equalizer.
        ArrayList<String> stringList=new ArrayList<>();
        ArrayAdapter<String> adapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,stringList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner spinnr=(Spinner)findViewById(R.id.spinner);

        // Preset names come from the equalizer in preset order, and "Custom" is appended last, so
        // its position equals getNumberOfPresets().
        for(short i=0;i<equalizer.getNumberOfPresets();i++){


            stringList.add(equalizer.getPresetName(i));
        }
        stringList.add("Custom");
        spinnr.setAdapter(adapter);

        // Restores the position last saved under presetKey, or 0 when none was saved.
        spinnr.setSelection(appPrefs.preferences.getInt(appPrefs.presetKey, 0));
        spinnr.setOnItemSelectedListener(new PresetSelectedListener(this));
        menuButton.setOnClickListener(new PlayerClickListener(this));
        // The receiver is only created here; onResume registers it with this filter.
        receiver = new PlaybackReceiver();
        receiverFilter = new IntentFilter("com.journaldev.broadcastreceiver.SOME_ACTION");
        miniButton.setOnClickListener(new OverlayPermissionClickListener(this));


    }

    @Override
    public void onPause() {

        if(player!=null){
            // A null videoView counts as not playing.
            if(player.videoView!=null?player.videoView.isPlaying():false)
            player.onPause();
        }
        // Reset on every pause. The loop sets it when the current path already has an entry, whose
        // position is then replaced before the whole list is rewritten.
        positionSaved=false;
        if(videoFile!=null && resumeList!=null){
            for(int i=0;i<resumeList.size();i++){
                Log.e("position_models_list",resumeList.get(i).path);
                if(resumeList.get(i).path.equals(videoFile.getPath())){
                    positionSaved=true;
                    resumeList.get(i).position=player.getCurrentPosition();
                    SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("bb", MODE_PRIVATE);
                    SharedPreferences.Editor ed = sharedPreferences.edit();
                    ed.putString("video_resume_key", new Gson().toJson(resumeList));
                    ed.commit();
                    break;
                }
            }

        }
        // When this path has no entry yet, a new one is appended, the list is created if
        // restorePlayback left it null, and the whole list is written back as JSON.
        if(videoFile!=null && !positionSaved){
            ResumeEntry resumeEntry = new ResumeEntry();
            resumeEntry.path=videoFile.getPath();
            resumeEntry.position=player.getCurrentPosition();
            if(resumeList==null){
                resumeList=new ArrayList<ResumeEntry>();
            }
            resumeList.add(resumeEntry);
            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("bb", MODE_PRIVATE);
            SharedPreferences.Editor ed = sharedPreferences.edit();
            ed.putString("video_resume_key", new Gson().toJson(resumeList));
            ed.commit();
        }

        // The audio effects are released only when the screen is really closing, not on an
        // ordinary pause such as the floating hand-off.
        if (isFinishing()) {
            if (visualizer != null) {
                visualizer.release();
            }
            equalizer.release();
        }
        super.onPause();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishes without the effect release that onBackPressed does; onPause and onDestroy
        // release the effects because isFinishing() is then true.
        finish();
        return true;
    }

    /**
     * Adds a 50 dp tall waveform view and feeds it from a Visualizer on the player's audio
     * session. It needs RECORD_AUDIO and an existing player, and is called from onCreate when the
     * permission is already held or from onRequestPermissionsResult once it is granted.
     */
    public final void initVisualizer() {

        visualizerView = new VisualizerView(this);
        visualizerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * getResources().getDisplayMetrics().density)));
        visualContainer.addView(visualizerView);

        visualizer = new Visualizer(player.getAudioSessionId());

        Visualizer.OnDataCaptureListener captureListener = new Visualizer.OnDataCaptureListener() {


            @Override
            public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes,
                                              int samplingRate) {
                // Each capture replaces the waveform array and invalidates the view so that it
                // redraws with the new bytes.
                visualizerView.waveform = bytes;
                visualizerView.invalidate();
            }

            @Override
            public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
            }
        };

        // Uses the largest allowed capture size, which has to be set before setEnabled(true)
        // because the capture size can only change while the Visualizer is disabled. The listener
        // then runs at half the maximum rate, with waveform capture on and FFT capture off.
        visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
        visualizer.setDataCaptureListener(captureListener,
                Visualizer.getMaxCaptureRate() / 2, true, false);
        visualizer.setEnabled(true);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.v("App", "OnActivity Result.");



        // Floating mode starts only for request 1234, and only when overlays may now be drawn,
        // which needs API 23 or later.
        if (requestCode == 1234 && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this))) {
            startFloatingMode();

        }


    }

    @Override
    public void onBackPressed() {
        // Back works in layers: it first closes the visual layout; while the controls overlay is
        // visible it does nothing; otherwise it releases the effects and finishes with RESULT_OK.
        if (visualLayout.getVisibility() == View.VISIBLE) {
            visualLayout.setVisibility(View.GONE);
        } else if (controlsLayout.getVisibility() == View.VISIBLE) {

        } else {
            if (visualizer != null) {
                visualizer.release();
            }
            equalizer.release();
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // This callback runs only for changes the screen declares it handles itself, so the views
        // are not recreated; the controller is told about the change.
        if (player != null) player.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        // Shuts down the controller before the effects are released.
        if (player != null) player.onDestroy();
        if (isFinishing()) {
            if (visualizer != null) {
                visualizer.release();
            }
            equalizer.release();
        }
        super.onDestroy();
        // Pairs with the registerReceiver call in onResume.
        unregisterReceiver(receiver);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // 1234 is the RECORD_AUDIO request made in onCreate; an empty result array, as after a
            // cancelled request, counts as denied.
            case 1234:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initVisualizer();
                } else {
                    Toast.makeText(this, "permission denied", Toast.LENGTH_SHORT).show();
                    // permission denied!
                }
                return;
        }
    }


    @Override
    public void onRestart() {
        // Returning to this screen stops the floating player that startFloatingMode started.
        stopService(new Intent(play.this, ServiceFloating.class));
        super.onRestart();
    }

    @Override
    public void onResume() {
        // The player's onResume() call comes before the receiver is registered.
        if (player != null) {
            player.onResume();
        }
        // Registered on each resume, so a broadcast sent while the screen is in front reaches the
        // receiver.
        registerReceiver(receiver, receiverFilter);
        super.onResume();
    }
}
