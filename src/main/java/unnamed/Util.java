/*
 * Finds, once at construction, the first camera that reports a flash, and switches that camera's
 * torch on or off. When no camera has a flash or the list cannot be read, cameraId stays null and
 * isAvailable reports false.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

/** Torch of the first camera that has a flash (CameraManager), flashed on each punch. */
public final class Util {
    public final CameraManager cameraManager;
    public String cameraId;

    public Util(Context context) {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : cameraManager.getCameraIdList()) {
                // Boolean.TRUE.equals also covers a camera that reports no value for the key,
                // which counts as having no flash.
                if (Boolean.TRUE.equals(cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    cameraId = id;
                    break;
                }
            }
        } catch (CameraAccessException e) {
            Logger.logError("Util", e);
        }
    }

    public static Util flashController(Context context) {
        // Passing the application context means the CameraManager lookup keeps no reference to an
        // activity.
        return new Util(context.getApplicationContext());
    }

    public final boolean isAvailable() {
        // Callers check this before setTorch, which passes cameraId straight to the camera
        // service.
        return cameraId != null;
    }

    public final void setTorch(boolean on) {
        try {
            cameraManager.setTorchMode(cameraId, on);
        } catch (CameraAccessException e) {
            // The camera may be busy, e.g. with another app's picture.
            Logger.logError("Util", e);
        }
    }
}
