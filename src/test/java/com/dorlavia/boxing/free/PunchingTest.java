/*
 * Tests the game screen and punches from a real start. Fake accelerometer events are sent, and
 * frames are rendered by hand. The tests then check sound playbacks, vibration and the torch of
 * camera "0", and how settings that were stored before the start, or changed on pause and resume,
 * alter the results. A swing takes effect only after the next rendered frame.
 */
package com.dorlavia.boxing.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.os.Vibrator;

import com.dorlavia.boxing.Application;
import com.dorlavia.boxing.engine.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowSoundPool;

import java.time.Duration;

import unnamed.Platform;
import unnamed.SoundSet;
import unnamed.SoundSets;

/** The game screen and the punching, from the start of the program. */
@RunWith(RobolectricTestRunner.class)
public class PunchingTest {
    final Application app = (Application) RuntimeEnvironment.getApplication();

    void swing(float x, float y, float z) {
        final SensorManager sensors = app.getSystemService(SensorManager.class);
        // Every listener registered on the manager gets this event, not only the game.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
            .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[]{x, y, z}).build());
    }

    /** Number of punches of the set played so far. */
    static int punches(ShadowSoundPool pool, SoundSet set) {
        int n = 0;
        // Each punch plays one resource from the set's secondary ids, so adding up their playbacks
        // counts the punches of that set, whichever sound played.
        for (int id : set.secondaryIds) {
            n += pool.getResourcePlaybacks(id).size();
        }
        return n;
    }

    MainActivity activity;

    void play() throws Exception {
        activity = AppDriver.startGame();
        // Six frames first set up the renderer's surface, then let the scene reach its running
        // state before any swing is sent.
        AppDriver.renderFrames(activity, 6);
    }

    boolean torch() {
        // "0" is the only camera AppDriver adds, so its torch is the one the game flashes.
        return shadowOf(app.getSystemService(CameraManager.class)).getTorchMode("0");
    }

    @Test
    public void gameScreenShowsCameraAndButtonsThatOpenSettingsAndApps() {
        final MainActivity activity = AppDriver.startGame();
        // The camera preview must be the root layout's first child, which puts it behind
        // everything else.
        assertEquals(0, activity.rootLayout.indexOfChild(activity.cameraPreview));
        assertSame(activity.buttonBar, activity.overlayView.getChildAt(0));
        activity.buttonBar.getChildAt(0).performClick();
        assertEquals(Preferences.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.appsButton.performClick();
        final Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The apps button opens a view intent whose data is the maker's apps address from the
        // platform adapter.
        assertEquals(Platform.adapter.makerApps(activity), store.getData());
    }

    @Test
    public void swingPlaysWhooshAndPunchVibratesAndFlashesTheTorch() throws Exception {
        play();
        // Length 25 - 9 = 16: past 5 (whoosh) and past the default sensitivity 14 (punch).
        swing(25, 0, 0);
        // One frame after the swing, the game hears the whoosh, plays one punch, and vibrates for
        // 80 ms, and the torch is on.
        AppDriver.renderFrames(activity, 1);
        final ShadowSoundPool pool = shadowOf(app.soundEffect.player.soundPool);
        assertTrue(pool.wasResourcePlayed(SoundSets.sets[0].primaryIds[0]));
        assertEquals(1, punches(pool, SoundSets.sets[0]));
        assertEquals(80, shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds());
        assertTrue(torch());
        // Turning the torch off is posted with a delay that has passed after 25 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        assertFalse(torch());
    }

    @Test
    public void leftHandedCountsTheOtherSideAndVibrationOffStaysStill() throws Exception {
        // These are stored before the game starts, so the game's first resume reads them.
        app.preferences.edit().putBoolean("right.handed", false).putBoolean("vibrator", false).commit();
        play();
        final ShadowSoundPool pool = shadowOf(app.soundEffect.player.soundPool);
        swing(25, 0, 0);
        AppDriver.renderFrames(activity, 1);
        // Left-handed, a swing along +x plays no punch, while the same swing along -x does.
        assertEquals(0, punches(pool, SoundSets.sets[0]));
        swing(-25, 0, 0);
        AppDriver.renderFrames(activity, 1);
        assertEquals(1, punches(pool, SoundSets.sets[0]));
        // With vibration off the punch does not vibrate.
        assertFalse(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
    }

    @Test
    public void resumeAppliesTheSettingsAndPauseStopsListening() throws Exception {
        // The sound value "sound2" selects the alternate set, and sensitivity 8 lowers the punch
        // threshold from its default of 14.
        app.preferences.edit().putString("sounds", "sound2").putInt("sensitivity", 8).putInt("glove.color", 0xffff0000)
            .putBoolean("background.transparent", false).putInt("background.color", 0xff00ff00).commit();
        play();
        assertEquals(0xff00ff00, ((ColorDrawable) activity.overlayView.getBackground()).getColor());
        assertEquals(0xffff0000, app.engine.frame.gloveScale.color);
        // 18 - 9 = 9 punches past sensitivity 8, with the alternate set.
        swing(0, 0, 18);
        AppDriver.renderFrames(activity, 1);
        assertEquals(1, punches(shadowOf(app.soundEffect.player.soundPool), SoundSets.alternate));
        // The punch has posted the torch-off task, and it is still pending because the looper has
        // not been idled.
        assertTrue(app.handler.hasCallbacks(app.torchOffTask));

        ShadowInstrumentation.getInstrumentation().callActivityOnPause(activity);
        assertEquals(State.PAUSE, app.engine.state);
        // Pausing removes the pending torch-off task and sets the engine state to PAUSE.
        assertFalse(app.handler.hasCallbacks(app.torchOffTask));
        swing(0, 0, 30);
        // The swing sent after pausing never reaches the engine, so its last stored z value is
        // still the 18 from before the pause.
        assertEquals(18, app.engine.tempValues[2], 0);
    }
}
