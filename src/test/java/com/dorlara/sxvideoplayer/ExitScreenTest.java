/*
 * Checks the exit screen that main's back press opens: back there leaves it open, the home button
 * starts MainActivity, and the exit button finishes it. It uses MainScreenTest's media, start and
 * started helpers.
 */
package com.dorlara.sxvideoplayer;

import static com.dorlara.sxvideoplayer.MainScreenTest.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitScreenTest {

    @Test
    public void backOpensExitScreenWithExitAndHome() throws Exception {
        media("a.mp4");
        MainActivity main = start();
        main.onBackPressed();
        BackActivity exit = Robolectric.buildActivity(BackActivity.class, started(main, BackActivity.class)).setup().get();
        exit.onBackPressed();
        assertFalse(exit.isFinishing());
        exit.homeButton.performClick();
        started(exit, MainActivity.class);
        exit.exitButton.performClick();
        assertTrue(exit.isFinishing());
    }
}
