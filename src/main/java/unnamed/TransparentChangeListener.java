/*
 * Vets the transparent-background checkbox before its new value is stored. Turning it on without
 * the camera permission starts a permission request and vetoes the change. Every other change is
 * accepted and sets the colour preference to enabled exactly when transparent is off.
 */
package unnamed;

import android.preference.Preference;

import com.dorlavia.boxing.free.Preferences;

import java.util.ArrayList;

/**
 * The transparent background shows the camera picture, so turning it on needs the camera
 * permission. While it is on, the colour preference is disabled.
 */
public final class TransparentChangeListener implements Preference.OnPreferenceChangeListener {
    public final Preferences preferences;
    public final CheckPreference transparentPreference, flashPreference;

    public TransparentChangeListener(Preferences preferences, CheckPreference transparentPreference, CheckPreference flashPreference) {
        this.preferences = preferences;
        this.transparentPreference = transparentPreference;
        this.flashPreference = flashPreference;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // The checkbox preference delivers its new state as a Boolean, so the cast holds for this
        // listener only.
        final boolean checked = (Boolean) newValue;
        if (checked && !PermissionHelper.hasCameraPermission(preferences)) {
            // Refused now; PermissionCallback checks it once the permission is granted.
            final ArrayList<String> permissions = new ArrayList<>();
            permissions.add("android.permission.CAMERA");
            // This listener and request code 0 go to PermissionCallback, so once the permission is
            // granted the change can be tried again through this same listener.
            PermissionHelper.request(preferences, new PermissionCallback(this, 0), 0, permissions);
            return false;
        }
        // Unchecking never needs the permission, so turning transparent off always reaches here
        // and enables the colour again.
        preferences.colorPref.setEnabled(!checked);
        return true;
    }
}
