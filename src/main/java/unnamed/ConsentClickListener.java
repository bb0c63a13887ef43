/*
 * Handles taps on the settings screen's plain rows by kind. Only kind 2 does anything here: it
 * shows an about dialog titled with the tapped row's title.
 */
package unnamed;

import android.app.AlertDialog;
import android.preference.Preference;

import com.dorlavia.boxing.free.BuildConfig;
import com.dorlavia.boxing.free.Preferences;
import com.dorlavia.boxing.free.R;

/**
 * Items without icons: 0 consent and 1 ad inspector belong to the ad service, which is not
 * rebuilt (its stand-in never adds them); 2 about shows the app's name and version.
 */
public final class ConsentClickListener implements Preference.OnPreferenceClickListener {
    public final Preferences preferences;
    public final int kind;

    public ConsentClickListener(Preferences preferences, int kind) {
        this.preferences = preferences;
        this.kind = kind;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        if (kind == 2) {
            new AlertDialog.Builder(preferences).setTitle(preference.getTitle())
                    .setMessage(preferences.getString(R.string.app_name) + " " + BuildConfig.VERSION_NAME)
                    .setPositiveButton(android.R.string.ok, null).show();
        }
        // True for every kind, so the tap counts as handled and the preference does nothing
        // further with it.
        return true;
    }
}
