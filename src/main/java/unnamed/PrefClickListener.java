/*
 * Handles a tap on one settings item, chosen by kind. It can clear all stored settings and rebuild
 * the screen, share a store link, open the maker's page, open the paid version in the store, or
 * start the help video. Every tap counts as handled.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

import com.dorlavia.boxing.Application;
import com.dorlavia.boxing.free.Preferences;

/**
 * The settings screen's items: 0 reset, 1 share, 2 follow us, 3 paid version, 4 help video.
 */
public final class PrefClickListener implements Preference.OnPreferenceClickListener {
    public final Preferences preferences;
    public final int kind;

    public PrefClickListener(Preferences preferences, int kind) {
        this.preferences = preferences;
        this.kind = kind;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        final Preferences screen = this.preferences;
        final String packageName = screen.getPackageName();
        switch (kind) {
            case 0:
                // apply writes to disk in the background, but the values in memory are already
                // cleared for the rebuild that follows.
                screen.preferences.edit().clear().apply();
                // Built again as at start, so every item reads its default.
                screen.initLayout();
                break;
            case 1:
                final Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, Platform.adapter.shareLink(packageName));
                screen.startActivity(Intent.createChooser(send, preference.getTitle()));
                break;
            case 2:
                // The maker's page carries the publisher's name, the package name's second part.
                screen.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.facebook.com/" + packageName.split("\\.")[1])));
                break;
            case 3:
                screen.startActivity(new Intent(Intent.ACTION_VIEW,
                        Platform.adapter.details(packageName.replace(".free", ".paid"))));
                break;
            case 4:
                Application.startHelpVideo(screen, Preferences.class);
                break;
        }
        // Returning true tells the preference that the click is consumed.
        return true;
    }
}
