/*
 * Exercises swing, punch, hand, rotation and torch rules on the Application's own engine with no
 * activity: readings are written into the engine and updates or actions called directly, and
 * playbacks recorded by the SoundPool's shadow show which sounds each step played. Robolectric
 * builds a fresh Application for each test, so the counts start at zero.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.view.Surface;

import com.dorlavia.android.util.camera.flash.FlashMode;
import com.dorlavia.boxing.Application;
import com.dorlavia.boxing.engine.Action;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSoundPool;

/** The rules a swing goes through: thresholds, cooldowns, the punch picker, handedness, rotation. */
@RunWith(RobolectricTestRunner.class)
public class PunchRulesTest {
    final Application app = (Application) RuntimeEnvironment.getApplication();
    final GameEngine engine = app.engine;
    final ShadowSoundPool pool = shadowOf(app.soundEffect.player.soundPool);
    /**
     * Only the first sound set is counted, so these tests take it to be the one in use.
     */
    final SoundSet set = SoundSets.sets[0];

    /** A frame's update with a swing of the given strength (vector length less 9). */
    void swing(float strength) {
        // Only slot 0 is written: swing(8) puts 17 there before the update reads it.
        engine.tempValues[0] = strength + 9;
        engine.touchTarget.update(engine);
    }

    int whooshes() {
        return pool.getResourcePlaybacks(set.primaryIds[0]).size();
    }

    int punches() {
        int n = 0;
        for (int id : set.secondaryIds) {
            n += pool.getResourcePlaybacks(id).size();
        }
        return n;
    }

    @Test
    public void swingsPassThresholdsAndCooldowns() {
        // With sensitivity 10 the strengths below fall into bands: 4.9 plays nothing, 8 a whoosh,
        // 11 or more a punch.
        engine.sensitivity = 10;
        engine.rightHanded = true;
        swing(4.9f);
        assertEquals(0, whooshes());
        swing(8);
        assertEquals(1, whooshes());
        assertEquals(0, punches());
        swing(11);
        // Within the whoosh's 550 ms the swing only grows louder; the punch has no cooldown yet.
        assertEquals(1, whooshes());
        assertEquals(1, punches());
        // A second punch right away is held back by the punch cooldown.
        swing(12);
        assertEquals(1, punches());
        final TouchFlingController target = engine.touchTarget;
        // Moving lastTouchTime 260 ms into the past lets that cooldown expire without waiting.
        target.lastTouchTime -= 260;
        swing(12);
        assertEquals(2, punches());
        // 560 ms back passes the whoosh's 550 ms, so the next swing whooshes again.
        target.lastMoveTime -= 560;
        swing(12);
        assertEquals(2, whooshes());
    }

    @Test
    public void punchPickerNeverRepeatsTheLastPunch() {
        final SoundPicker picker = app.soundEffect.picker;
        int last = -1;
        for (int i = 0; i < 40; i++) {
            // Each TOUCH action plays one punch; forty rounds would very likely show a repeat if
            // the picker allowed one.
            engine.handleAction(Action.TOUCH, 1);
            assertNotEquals(last, picker.lastIndex);
            last = picker.lastIndex;
        }
        assertEquals(40, punches());
    }

    @Test
    public void punchComesFromTheHandsSideAndPushesTheShieldAway() {
        final Bounds bounds = engine.scaledBounds;
        // A 3 by 2 world centred on 0, so the keyframe x values below are compared against 0.
        bounds.left = -1.5f;
        bounds.right = 1.5f;
        bounds.top = 1;
        bounds.bottom = -1;
        final PointerTracker tracker = engine.touchTarget.pointerTracker;
        final KeyframeAnimation animation = (KeyframeAnimation) tracker.animation;
        // The tracker's position is another PointerTracker, whose own position is the shield.
        final Vec2 shield = (Vec2) ((PointerTracker) tracker.position).position;
        for (boolean right : new boolean[]{true, false}) {
            tracker.start(5, 0.25f, right);
            // side is 1 for the right hand and -1 for the left, so each x check holds for both:
            // the start lies further out than the middle, the middle on the hand's side, the end
            // at 0.
            final float side = right ? 1 : -1;
            assertTrue(side * animation.start.x > side * animation.middle.x);
            assertTrue(side * animation.middle.x > 0);
            assertEquals(0, animation.end.x, 0);
            assertEquals(0.25f, animation.end.y, 0);
            assertTrue(animation.start.y < animation.middle.y);
            // The shield is pushed 0.12 away from the punching hand's side.
            assertEquals(-side * 0.12f, shield.x, 1e-6);
        }
        // resetAll puts the shield back at 0 and the glove at its start keyframe.
        tracker.resetAll(0, 0, true);
        assertEquals(0, shield.x, 0);
        assertEquals(animation.start.x, animation.current.x, 0);
    }

    @Test
    public void readingsTurnWithTheDisplay() {
        final SensorHelper sensors = app.sensors;
        final Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        final int[] rotations = {Surface.ROTATION_0, Surface.ROTATION_90, Surface.ROTATION_180, Surface.ROTATION_270};
        // Each quarter turn rotates (x, y) by 90 degrees, e.g. (3, 4) at ROTATION_90 becomes (-4,
        // 3); z stays 5.
        final float[][] turned = {{3, 4}, {-4, 3}, {-3, -4}, {4, -3}};
        for (int i = 0; i < 4; i++) {
            // The rotation field is set and the listener called directly with a built event.
            sensors.rotation = rotations[i];
            sensors.listener.onSensorChanged(SensorEventBuilder.newBuilder(sensor, new float[]{3, 4, 5}).build());
            assertEquals(turned[i][0], engine.tempValues[0], 0);
            assertEquals(turned[i][1], engine.tempValues[1], 0);
            assertEquals(5, engine.tempValues[2], 0);
        }
    }

    @Test
    public void torchLightsOnlyInFlashModeOnACameraWithAFlash() {
        final CameraManager cameras = app.getSystemService(CameraManager.class);
        // Camera 0 has no flash entry, so a touch schedules no torch-off task.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        engine.handleAction(Action.TOUCH, 1);
        assertFalse(app.handler.hasCallbacks(app.torchOffTask));
        final CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameras).addCamera("1", flash);
        // Even with a flash on camera 1, flash mode OFF makes a touch schedule nothing.
        FlashPrefs.apply(app.preferences, FlashMode.OFF);
        engine.handleAction(Action.TOUCH, 1);
        assertFalse(app.handler.hasCallbacks(app.torchOffTask));
        FlashPrefs.apply(app.preferences, FlashMode.FLASH);
        engine.handleAction(Action.TOUCH, 1);
        // In FLASH mode a touch turns on the torch of camera 1, the one with a flash.
        assertTrue(shadowOf(cameras).getTorchMode("1"));
    }
}
