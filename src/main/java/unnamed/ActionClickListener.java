/*
 * Routes a button click by the kind it was built with, starting either the Preferences activity or
 * a view of a URI.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorlavia.boxing.free.Preferences;

/** The game screen's buttons: kind 1 opens the settings, kind 0 the store's list of the maker's apps. */
public final class ActionClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ActionClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 1) {
            activity.startActivity(new Intent(activity, Preferences.class));
        } else {
            // Every kind other than 1 lands here; ACTION_VIEW lets the system pick the app that
            // handles the Uri from makerApps.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Platform.adapter.makerApps(activity)));
        }
    }
}
