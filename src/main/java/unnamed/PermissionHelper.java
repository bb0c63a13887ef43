/*
 * Keeps one callback per request code from the moment a permission is requested until its answer
 * is handed back, then tells that callback whether every permission asked for was granted.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Runtime permissions: a request keeps its callback until the screen hands the answer back.
 */
public final class PermissionHelper {

    /**
     * Static and shared: a second request under a code still pending replaces the first callback,
     * which then never hears its answer.
     */
    public static final HashMap<Integer, PermissionCallback> pending = new HashMap<>();

    public static boolean hasCameraPermission(Context context) {
        // checkPermission, unlike checkSelfPermission, exists below API 23 (granted at install).
        return context.checkPermission(Manifest.permission.CAMERA, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    public static void request(Activity activity, PermissionCallback callback, int requestCode, ArrayList<String> permissions) {
        // Stored before the request goes out, so the answer always finds its callback.
        pending.put(requestCode, callback);
        activity.requestPermissions(permissions.toArray(new String[0]), requestCode);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Removed, not just read, so each callback runs at most once; an unknown or repeated code
        // is ignored.
        final PermissionCallback callback = pending.remove(requestCode);
        if (callback == null) {
            return;
        }
        // An interrupted request answers with no results: that counts as refused.
        boolean granted = grantResults.length > 0;
        // Every result must be granted: GRANTED then DENIED gives false.
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        callback.onResult(granted);
    }
}
