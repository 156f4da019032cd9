package com.dorlara.sxvideoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.SeekBar;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;

import app.utils.FileUtils;

/** Test set-up for the player screen: scanned videos handed to play as a video row hands them. */
public abstract class PlayerScreen {
    Application app = RuntimeEnvironment.getApplication();
    ActivityController<play> controller;

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the views lay out (a spinner reports its selection then). */
    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Scans the videos, hands them over as a video row does, and opens the one at position. */
    play open(int position, String... names) throws Exception {
        TestMedia.videos(names);
        FileUtils.loadVideos(app, null);
        FileUtils.playlist = new ArrayList<>(FileUtils.videos);
        return start(position);
    }

    play start(int position) {
        controller = Robolectric.buildActivity(play.class,
                new Intent(app, play.class).putExtra("position", position)).setup();
        frame();
        return controller.get();
    }

    void close() {
        controller.pause().stop().destroy();
        idle();
    }

    static String path(int index) {
        return FileUtils.videos.get(index).path;
    }

    static String playing(play p) {
        return shadowOf(p.videoView).getVideoPath();
    }

    /** A finger put down on the bar at fraction of its width and lifted there. */
    static void drag(SeekBar bar, float fraction) {
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }
}
