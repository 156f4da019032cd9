/*
 * Runs as a started, unbound service that owns one overlay window. onCreate reads the saved path
 * and position from the preferences, starts the VideoView and adds the window to the
 * WindowManager; onDestroy stops playback and removes it, and both controls end in stopSelf so
 * that teardown always runs. Expand hands the current path and position back to play through
 * PendingPlayback, a broadcast and an activity start.
 */
package com.dorlara.sxvideoplayer;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.VideoView;

import app.player.core.resume.PendingPlayback;
import app.utils.EqualizerPrefs;

/**
 * Plays the stored video (floatingPathKey) from the stored position (floatingPositionKey) in a
 * small overlay window with a close and an expand control.
 */
public class ServiceFloating extends Service {
    public WindowManager windowManager;
    public View floatingView;
    public VideoView videoView;
    public String path;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused; the service is only started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EqualizerPrefs prefs = new EqualizerPrefs(this);
        // null when no floating path was stored.
        path = prefs.preferences.getString(prefs.floatingPathKey, null);

        floatingView = LayoutInflater.from(this).inflate(R.layout.floating_window, null);
        videoView = (VideoView) floatingView.findViewById(R.id.floating_video);
        // No error dialog: a service has no window for one.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error handled, which also keeps VideoView from calling
                // a completion listener.
                return true;
            }
        });
        videoView.setVideoPath(path);
        // Position in milliseconds; 0 when none was stored, so playback starts from the beginning.
        videoView.seekTo(prefs.preferences.getInt(prefs.floatingPositionKey, 0));
        videoView.start();

        floatingView.findViewById(R.id.floating_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopSelf();
            }
        });
        floatingView.findViewById(R.id.floating_expand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // play's PlaybackReceiver plays the path from the position.
                PendingPlayback.path = path;
                // Read while the view still plays, before stopSelf leads to onDestroy stopping
                // playback.
                PendingPlayback.position = videoView.getCurrentPosition();
                // The static fields are set before the broadcast so the receiver finds them;
                // setPackage keeps the broadcast inside this app.
                sendBroadcast(new Intent("com.journaldev.broadcastreceiver.SOME_ACTION").setPackage(getPackageName()));
                // NEW_TASK is required to start an activity from a service; REORDER_TO_FRONT
                // brings an existing play activity forward instead of stacking another.
                startActivity(new Intent(ServiceFloating.this, play.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                stopSelf();
            }
        });

        // 240×135 dp (16:9) scaled to pixels, e.g. 480×270 at density 2.
        float density = getResources().getDisplayMetrics().density;
        // TYPE_APPLICATION_OVERLAY from Android O on, where apps can no longer use TYPE_PHONE;
        // FLAG_NOT_FOCUSABLE lets keys and focus go to the window behind.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                (int) (240 * density), (int) (135 * density),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // Bottom corner at the end side, the right in left-to-right layouts.
        params.gravity = Gravity.BOTTOM | Gravity.END;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.addView(floatingView, params);
    }

    @Override
    public void onDestroy() {
        // Playback stops before the view leaves the window.
        videoView.stopPlayback();
        windowManager.removeView(floatingView);
        super.onDestroy();
    }
}
