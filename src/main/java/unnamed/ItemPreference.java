/*
 * A plain Preference row that StyleHelper styles after binding; taps go to its click listener.
 */
package unnamed;

import android.content.Context;
import android.preference.Preference;
import android.view.View;

/**
 * A plain tappable row of the settings screen; its click listener does the work.
 */
public final class ItemPreference extends Preference {

    public ItemPreference(Context context) {
        super(context);
    }

    @Override
    protected final void onBindView(View view) {
        // super runs first, so the row's views exist before they are styled.
        super.onBindView(view);
        StyleHelper.stylePreference(view);
    }
}
