/*
 * Runs the second half of a settings change once the camera permission answer arrives. It does
 * nothing on refusal; otherwise it ticks the box and applies the change for its kind.
 */
package unnamed;

import com.dorlavia.android.util.camera.flash.FlashMode;

/**
 * Finishes a change that waited for the camera permission: kind 0 the transparent background
 * (owner a TransparentChangeListener), kind 1 the flash (owner a FlashPreferenceListener).
 * Refused, the preference keeps its old value.
 */
public final class PermissionCallback {
    public final Object owner;
    public final int kind;

    public PermissionCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public final void onResult(boolean granted) {
        if (!granted) {
            return;
        }
        // A kind other than 0 or 1 does nothing, even when granted.
        switch (kind) {
            case 0: {
                // The owner must match its kind; a mismatched pair fails here with a
                // ClassCastException.
                final TransparentChangeListener listener = (TransparentChangeListener) owner;
                listener.transparentPreference.setChecked(true);
                // The colour choice is switched off while the background is transparent.
                listener.preferences.colorPref.setEnabled(false);
            }
            break;
            case 1: {
                final FlashPreferenceListener listener = (FlashPreferenceListener) owner;
                listener.flashPreference.setChecked(true);
                FlashPrefs.apply(listener.preferences.preferences, FlashMode.FLASH);
            }
            break;
        }
    }
}
