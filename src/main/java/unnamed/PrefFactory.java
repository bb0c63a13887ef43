/*
 * Creates titled check boxes for the settings screen and sets the fade used when that screen
 * closes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Builds the settings screen's check boxes and closes the screen.
 */
public final class PrefFactory {

    public static CheckPreference createCheckBox(Context context, String key, boolean defaultValue) {
        final CheckPreference preference = new CheckPreference(context);
        preference.setKey(key);
        // Shown until the key has a stored value of its own.
        preference.setDefaultValue(defaultValue);
        // The key also serves as the lookup for the translated title.
        preference.setTitle(Translator.translate(key));
        return preference;
    }

    public static void onFinish(Activity activity) {
        // Right after finish() is the only moment the closing transition can be chosen: the
        // settings fade back into the game.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
