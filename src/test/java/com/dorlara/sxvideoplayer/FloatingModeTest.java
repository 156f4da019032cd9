/*
 * Robolectric tests of the player's floating mode. The mini button starts ServiceFloating and
 * sends the app home. The service then plays the same video from the same position in a window
 * added through its WindowManager, and its expand button hands the position back to the play
 * activity. Further tests cover closing the window, the overlay-permission request and the
 * broadcast that plays a pending video. The tests build on PlayerScreen's open, path, playing,
 * idle and controller.
 */
package com.dorlara.sxvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import app.player.core.resume.PendingPlayback;
import app.player.core.resume.ResumeEntry;
import app.utils.EqualizerPrefs;

import tcking.github.com.giraffeplayer.GiraffePlayer;

/** The floating mode of the player screen (job 9). */
@RunWith(RobolectricTestRunner.class)
public class FloatingModeTest extends PlayerScreen {
    /**
     * The broadcast action the player's receiver handles. The tests send it with the app's package
     * set.
     */
    static final String ACTION = "com.journaldev.broadcastreceiver.SOME_ACTION";

    /**
     * Takes the next started service off Robolectric's queue, so each call sees a different start;
     * returns null when none is left.
     */
    String startedService() {
        Intent started = shadowOf(app).getNextStartedService();
        return started == null ? null : started.getComponent().getClassName();
    }

    /**
     * The window counts as shown while the shadow window manager still holds the floating view.
     */
    static boolean shown(ServiceFloating floating) {
        return ((ShadowWindowManagerImpl) Shadow.extract(floating.windowManager)).getViews().contains(floating.floatingView);
    }

    @Test
    public void job9_miniButtonFloatsTheVideoAndExpandBringsItBack() throws Exception {
        // Overlays are allowed here, so the mini button goes straight to the service instead of
        // the settings screen.
        ShadowSettings.setCanDrawOverlays(true);
        play p = open(1, "a.mp4", "b.mp4");
        // The position is set before going mini, so the service must pick up 6000 ms.
        p.videoView.seekTo(6000);
        p.miniButton.performClick();
        assertEquals(ServiceFloating.class.getName(), startedService());
        // The home-category activity sends the app to the background, and the player is then
        // paused and stopped as leaving the screen would.
        assertTrue(shadowOf(p).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        controller.pause().stop();

        // The service is created without an intent and still finds b.mp4 and 6000 ms from what the
        // player left.
        ServiceFloating floating = Robolectric.buildService(ServiceFloating.class).create().get();
        assertEquals(path(1), shadowOf(floating.videoView).getVideoPath());
        assertEquals(6000, floating.videoView.getCurrentPosition());
        assertTrue(shown(floating));

        // The floating position, 8000 ms, travels back with expand. The player must resume b.mp4
        // there and be brought forward with FLAG_ACTIVITY_REORDER_TO_FRONT.
        floating.videoView.seekTo(8000);
        floating.floatingView.findViewById(R.id.floating_expand).performClick();
        idle();
        assertEquals(path(1), playing(p));
        assertEquals(8000, p.videoView.getCurrentPosition());
        Intent front = shadowOf(floating).getNextStartedActivity();
        assertEquals(play.class.getName(), front.getComponent().getClassName());
        assertTrue((front.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);

        // Restarting the player's activity stops the floating service.
        controller.restart();
        assertEquals(ServiceFloating.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // the expanded video still goes on to the next one
        shadowOf(p.videoView).getOnCompletionListener().onCompletion(null);
        // With two videos, the one after index 1 is index 0.
        assertEquals(path(0), playing(p));
    }

    @Test
    public void closeStopsTheServiceAndRemovesTheWindow() throws Exception {
        open(0, "a.mp4");
        EqualizerPrefs prefs = new EqualizerPrefs(app);
        // floatingPathKey gives the service a video to show without going through the mini button.
        prefs.editor.putString(prefs.floatingPathKey, path(0)).commit();
        ServiceController<ServiceFloating> service = Robolectric.buildService(ServiceFloating.class).create();
        ServiceFloating floating = service.get();
        assertTrue(shown(floating));
        // Close makes the service stop itself. The window goes away only once the service is
        // destroyed.
        floating.floatingView.findViewById(R.id.floating_close).performClick();
        assertTrue(shadowOf(floating).isStoppedBySelf());
        service.destroy();
        assertFalse(shown(floating));
    }

    @Test
    public void withoutOverlayPermissionTheSettingsAreAskedWithCode1234() throws Exception {
        ShadowSettings.setCanDrawOverlays(false);
        play p = open(0, "a.mp4");
        p.miniButton.performClick();
        // Without overlay permission the player opens the overlay settings for its own package
        // with request code 1234 and starts no service.
        ShadowActivity.IntentForResult asked = shadowOf(p).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.intent.getAction());
        assertEquals("package:" + app.getPackageName(), asked.intent.getDataString());
        assertEquals(1234, asked.requestCode);
        assertNull(startedService());

        // The result code is not what decides: RESULT_CANCELED starts nothing while the permission
        // is missing, and the same result starts the service once overlays are allowed.
        shadowOf(p).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        assertNull(startedService());
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(p).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        assertEquals(ServiceFloating.class.getName(), startedService());
    }

    @Test
    public void playbackReceiverConsumesThePendingVideoOnce() throws Exception {
        play p = open(0, "a.mp4", "b.mp4");
        // PendingPlayback's static fields stand for a video handed over from the floating window.
        PendingPlayback.path = path(1);
        PendingPlayback.position = 4000;
        app.sendBroadcast(new Intent(ACTION).setPackage(app.getPackageName()));
        idle();
        // The receiver switches to b.mp4 at 4000 ms, clears PendingPlayback.path so it is taken
        // once, and updates the title.
        assertEquals(path(1), playing(p));
        assertEquals(4000, p.videoView.getCurrentPosition());
        assertNull(PendingPlayback.path);
        assertEquals("b.mp4", ((TextView) p.findViewById(R.id.app_video_title)).getText().toString());

        // A second broadcast with nothing pending must keep the same GiraffePlayer and leave the
        // 9000 ms position alone.
        GiraffePlayer expanded = play.player;
        p.videoView.seekTo(9000);
        app.sendBroadcast(new Intent(ACTION).setPackage(app.getPackageName()));
        idle();
        assertSame(expanded, play.player);
        assertEquals(9000, p.videoView.getCurrentPosition());
        // Pausing records a resume entry; the last one in resumeList must hold b.mp4 at 9000 ms.
        controller.pause();
        ResumeEntry saved = play.resumeList.get(play.resumeList.size() - 1);
        assertEquals(path(1), saved.path);
        assertEquals(9000, saved.position);
    }
}
