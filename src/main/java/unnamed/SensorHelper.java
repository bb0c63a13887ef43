/*
 * Holds the sensor service, the listener that turns accelerometer readings into screen axes, and
 * the display rotation that listener reads. The rotation is read at start, on each device
 * orientation change and whenever the engine resets its layout. Frames themselves do nothing here.
 */
package unnamed;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import com.dorlavia.boxing.Application;

/**
 * Owns the accelerometer listening that MainActivity starts on resume and stops on pause, and
 * keeps the display rotation that SensorListener turns the readings by.
 */
public final class SensorHelper extends GameEntity {
    public final Context context;
    public final SensorManager sensorManager;
    public final SensorListener listener;
    /** null when the device cannot tell its orientation. */
    public final OrientationEventListener orientationListener;
    /**
     * Written by the orientation callback and by reset, and read by SensorListener on every
     * reading.
     */
    public int rotation;

    public SensorHelper(Application app) {
        this.context = app;
        this.sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Built before rotation is set, but the listener reads rotation only when a reading
        // arrives.
        this.listener = new SensorListener(this, app.engine);
        this.rotation = DisplayHelper.getRotation(app);
        final OrientationEventListener orientation = new OrientationEventListener(app) {
            @Override
            public void onOrientationChanged(int degrees) {
                // The display turns with the device, a little after it.
                rotation = DisplayHelper.getRotation(context);
            }
        };
        // Kept only when the device can report orientation; otherwise the rotation changes only
        // through reset.
        this.orientationListener = orientation.canDetectOrientation() ? orientation : null;
    }

    @Override
    public final void update(GameEngine engine) {
        // The readings arrive through listener, not with the frames.
    }

    @Override
    public final void reset(GameEngine engine, GameFrame current, GameFrame last) {
        // A new layout follows a turn of the display.
        rotation = DisplayHelper.getRotation(context);
    }
}
