/*
 * Drives the help video screen in Robolectric, from the settings screen or from a direct start
 * with a target activity. A fake 4 s video that is prepared after 100 ms lets the main looper's
 * clock decide the outcome. The tests check that the cover hides once playback starts, and that
 * the skip control appears later in playback. Taps and Back are ignored before that point and act
 * as skip after it. Leaving, by skip or by the video's end, finishes the screen and opens the
 * target, if there is one.
 */
package com.dorlavia.android.util.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import com.dorlavia.boxing.Application;
import com.dorlavia.boxing.free.MainActivity;
import com.dorlavia.boxing.free.Preferences;
import com.dorlavia.boxing.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import unnamed.Translator;

@RunWith(RobolectricTestRunner.class)
public class PHelpVideoActivityTest {
    private Preferences settings;

    @Before
    public void openSettings() {
        settings = Robolectric.buildActivity(Preferences.class).setup().get();
        // The URI must match the one the activity plays exactly, or the shadow player finds no
        // media info for it.
        final Uri video = Uri.parse("android.resource://" + settings.getPackageName() + "/raw/" + R.raw.help_video);
        // 4 s long, prepared 100 ms after it is opened
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(settings, video), new ShadowMediaPlayer.MediaInfo(4000, 100));
    }

    /** Starts the screen that was asked for and plays the device's part: its video surface appears. */
    private PHelpVideoActivity startHelp() {
        // This is the intent the settings screen or Application.startHelpVideo fired; if nothing
        // was started it is null and the build fails.
        final Intent intent = shadowOf(settings).getNextStartedActivity();
        final PHelpVideoActivity help = Robolectric.buildActivity(PHelpVideoActivity.class, intent).setup().get();
        final ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(help.videoView).getFakeSurfaceHolder();
        // Robolectric creates no real surface, so each registered callback gets surfaceCreated by
        // hand; the video view presumably needs this step before it can play.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        return help;
    }

    private static void idle(long ms) {
        // The clock only moves here, so the 100 ms preparation and 4000 ms length are reached only
        // through these calls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void tap(PHelpVideoActivity help) {
        // A single ACTION_DOWN at (1, 1) is enough to count as a tap; no ACTION_UP is sent.
        help.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    @Test
    public void helpItemPlaysVideoUntilSkipReturnsToSettings() {
        final PreferenceScreen screen = settings.getPreferenceScreen();
        // Every item whose title equals the translated "help" text is clicked; if none matches, no
        // activity is started and startHelp fails.
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            final Preference item = screen.getPreference(i);
            if (Translator.translate("help").equals(String.valueOf(item.getTitle()))) {
                item.getOnPreferenceClickListener().onPreferenceClick(item);
            }
        }
        final PHelpVideoActivity help = startHelp();
        assertEquals(View.VISIBLE, help.overlay.coverView.getVisibility());
        // After 200 ms the 100 ms preparation is over and playback has started, so the cover is
        // hidden.
        idle(200);
        assertEquals(View.INVISIBLE, help.overlay.coverView.getVisibility());
        assertTrue(help.videoView.isPlaying());
        assertTrue(help.videoView.getKeepScreenOn());
        // The skip control is found by position: the second child of the first child of the
        // overlay's parent, so a change to that layout changes this path.
        final View skip = ((ViewGroup) ((ViewGroup) help.overlay.getParent()).getChildAt(0)).getChildAt(1);
        assertEquals(View.INVISIBLE, skip.getVisibility());
        // At 3200 ms into a 4000 ms video the skip control has appeared.
        idle(3000);
        assertEquals(View.VISIBLE, skip.getVisibility());

        skip.performClick();
        assertTrue(help.isFinishing());
        // Skipping releases the player, so the view's mediaPlayer reference becomes null.
        assertNull(help.videoView.mediaPlayer);
        // The settings asked to come back to themselves: finishing alone returns there.
        assertNull(shadowOf(help).getNextStartedActivity());
    }

    @Test
    public void tapAndBackDoNothingUntilSkipShowsThenOpenTheTarget() {
        Application.startHelpVideo(settings, MainActivity.class);
        final PHelpVideoActivity help = startHelp();
        // At 1000 ms skip has not yet appeared, so the tap and the Back key are both ignored.
        idle(1000);
        tap(help);
        help.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(help.isFinishing());
        assertTrue(help.videoView.isPlaying());

        // At 3500 ms in total skip is showing, so the tap now leaves, just as skip does, and
        // starts the target.
        idle(2500);
        tap(help);
        assertTrue(help.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void videoEndLeavesAndOpensTheTarget() {
        Application.startHelpVideo(settings, MainActivity.class);
        final PHelpVideoActivity help = startHelp();
        // 4500 ms passes the 4000 ms length, so the completion path ends the screen without any
        // input.
        idle(4500);
        assertTrue(help.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
    }
}
