/*
 * Sets up the fake hardware the game needs, opens the game screen through Launcher as the app
 * itself does, and runs renderer frames by hand. Robolectric never runs a GL thread, so tests call
 * renderFrames to move the game on. The static surfaced field makes sure each new renderer gets
 * its surface callbacks once, before its first frame.
 */
package com.dorlavia.boxing.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.util.DisplayMetrics;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowSensor;

import unnamed.GameRenderer;

/**
 * Plays the device's and the host's part for tests and the start command: the hardware the
 * game uses, the launch from Launcher, and the GL thread that Robolectric never runs.
 */
public final class AppDriver {

    /**
     * This is the renderer that has already had onSurfaceCreated and onSurfaceChanged. It stays
     * set across tests in one process, but each started game brings a new renderer, so the check
     * in renderFrames still fires for it.
     */
    public static GameRenderer surfaced;

    public static void addDevices() {
        Application app = RuntimeEnvironment.getApplication();
        // With this accelerometer, getDefaultSensor returns a sensor that swings in the tests can
        // send events through.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // the torch is camera "0"'s flash
        CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(camera).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        // The id "0" is the one that tests read the torch mode from; since it is the only camera
        // and it has a flash, Util picks it.
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", camera);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
    }

    /**
     * Adds the devices first, because the game looks them up while its activity is being set up.
     */
    public static MainActivity startGame() {
        addDevices();
        Launcher launcher = Robolectric.buildActivity(Launcher.class).create().get();
        // Launcher only forwards to the game, so its next started intent, with any extras, becomes
        // the intent for MainActivity.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Idling the main looper runs work that was posted during setup before the test looks at
        // the activity.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static void renderFrames(MainActivity activity, int frames) {
        GameRenderer renderer = activity.gameView.renderer;
        if (surfaced != renderer) {
            surfaced = renderer;
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            // Both calls pass null for the GL and config objects, so they work only while the
            // renderer leaves those arguments unused. The surface gets the display's pixel size.
            renderer.onSurfaceCreated(null, null);
            renderer.onSurfaceChanged(null, metrics.widthPixels, metrics.heightPixels);
        }
        for (int i = 0; i < frames; i++) {
            renderer.onDrawFrame(null);
        }
        // Frames may post work to the main thread, such as sound, vibration or torch changes;
        // idling runs it, so tests can check the results right away.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
