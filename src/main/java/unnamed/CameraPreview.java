/*
 * Opens camera 0 when its surface is created and streams the preview into it, then releases the
 * camera when the surface goes; the SurfaceHolder callbacks are the only entry points. Opening
 * needs the camera permission and the "background.transparent" preference, which defaults to true.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * The camera picture behind the game view. The camera is held only while the surface lives, and
 * only when the background is transparent, as a coloured background hides the picture.
 */
public final class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    public final Activity activity;
    public final SharedPreferences preferences;
    public Camera camera;

    public CameraPreview(Activity activity, SharedPreferences preferences) {
        super(activity);
        this.activity = activity;
        this.preferences = preferences;
        getHolder().addCallback(this);
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        if (!PermissionHelper.hasCameraPermission(activity) || !preferences.getBoolean("background.transparent", true)) {
            return;
        }
        try {
            camera = Camera.open(0);
            final Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(0, info);
            // The sensor is mounted turned; undo that and the display's own turn.
            camera.setDisplayOrientation((info.orientation - DisplayHelper.getRotation(activity) * 90 + 360) % 360);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            // Another app may hold the camera: the game goes on without the picture.
            Logger.logError("CameraPreview", e);
            // Releases a camera that opened but failed in a later step, so it is not left held.
            surfaceDestroyed(holder);
        }
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The camera keeps its default preview size, scaled to the surface.
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // With no camera open, as when the permission or preference stopped surfaceCreated, this
        // does nothing.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
