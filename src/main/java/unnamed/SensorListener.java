/*
 * Turns each accelerometer reading from device axes into screen axes, using the rotation
 * SensorHelper last saw. It writes the three values into the engine's shared buffer while holding
 * the engine's lock.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.view.Surface;

/**
 * Hands accelerometer readings to the engine in screen axes: the device's x and y are turned by
 * the display rotation, so a swing toward the screen's side counts the same in any orientation.
 */
public final class SensorListener implements SensorEventListener {
    public final SensorHelper helper;
    public final GameEngine engine;

    public SensorListener(SensorHelper helper, GameEngine engine) {
        this.helper = helper;
        this.engine = engine;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        final float x = event.values[0], y = event.values[1];
        // Read once, so a single reading is never turned by two different rotations.
        final int rotation = helper.rotation;
        // Held while all three values are written, so code that locks the same object sees them as
        // one reading.
        synchronized (engine.lock) {
            final float[] values = engine.tempValues;
            switch (rotation) {
                case Surface.ROTATION_90:
                    // A quarter turn: device x 2 and y 5 become screen values (-5, 2).
                    values[0] = -y;
                    values[1] = x;
                    break;
                case Surface.ROTATION_180:
                    values[0] = -x;
                    values[1] = -y;
                    break;
                case Surface.ROTATION_270:
                    values[0] = y;
                    values[1] = -x;
                    break;
                default:
                    values[0] = x;
                    values[1] = y;
                    break;
            }
            // z points out of the screen, and a display turn leaves it unchanged.
            values[2] = event.values[2];
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        // A swing is measured the same at any accuracy.
    }
}
