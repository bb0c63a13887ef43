/*
 * Handles the flash preference being toggled: turning it on without camera permission starts a
 * permission request and rejects the change, otherwise the stored flash mode is set to FLASH or
 * DISABLED and the change is accepted.
 */
package unnamed;

import android.preference.Preference;

import com.dorlavia.android.util.camera.flash.FlashMode;
import com.dorlavia.boxing.free.Preferences;

import java.util.ArrayList;

public final class FlashPreferenceListener implements Preference.OnPreferenceChangeListener {
    public final Preferences preferences;
    public final CheckPreference flashPreference;

    public FlashPreferenceListener(Preferences preferences, CheckPreference flashPreference) {
        this.preferences = preferences;
        this.flashPreference = flashPreference;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        Preferences preferences = this.preferences;
        if (((Boolean) obj).booleanValue() && !PermissionHelper.hasCameraPermission(preferences)) {
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add("android.permission.CAMERA");
            // The request code is (int) Math.random(), which is always 0 because random() lies in
            // [0, 1) and the cast truncates.
            PermissionHelper.request(preferences, new PermissionCallback(this, 1), (int) Math.random(), permissions);
            return false;
        } else if (((Boolean) obj).booleanValue()) {
            FlashPrefs.apply(preferences.preferences, FlashMode.FLASH);
            return true;
        } else {
            FlashPrefs.apply(preferences.preferences, FlashMode.DISABLED);
            return true;
        }
    }
}
