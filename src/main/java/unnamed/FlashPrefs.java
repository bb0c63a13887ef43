/*
 * Reads and writes the FlashMode under "flash.mode" as its enum name.
 */
package unnamed;

import android.content.SharedPreferences;

import com.dorlavia.android.util.camera.flash.FlashMode;

/**
 * Stores the flash mode by name, apart from the flash check box's own boolean "flash".
 */
public final class FlashPrefs {

    public static final String KEY = "flash.mode";

    public static FlashMode getFlashMode(SharedPreferences preferences, FlashMode defaultMode) {
        final String name = preferences.getString(KEY, null);
        // valueOf throws IllegalArgumentException when the stored name matches no constant, as
        // after a rename.
        return name == null ? defaultMode : FlashMode.valueOf(name);
    }

    public static void apply(SharedPreferences preferences, FlashMode mode) {
        // apply() writes to disk in the background, but the in-memory value changes at once.
        preferences.edit().putString(KEY, mode.name()).apply();
    }
}
