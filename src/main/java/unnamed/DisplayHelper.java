/*
 * Reads the default display's current rotation constant, which CameraPreview multiplies by 90 to
 * get degrees.
 */
package unnamed;

import android.content.Context;
import android.view.WindowManager;

public final class DisplayHelper {
    /** Surface.ROTATION_0 to ROTATION_270: how far the screen is turned from the device's natural orientation. */
    public static int getRotation(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
    }
}
