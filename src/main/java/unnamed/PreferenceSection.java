/*
 * A settings category built in code from a context alone, used for titled groups of preferences.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceCategory;

/**
 * A titled group of the settings screen.
 */
public final class PreferenceSection extends PreferenceCategory {

    public PreferenceSection(Context context) {
        super(context);
    }
}
