/*
 * A CheckBoxPreference whose row view StyleHelper restyles each time it is bound.
 */
package unnamed;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.view.View;

/**
 * A check box stored under its key; PrefFactory gives it key, default and title.
 */
public final class CheckPreference extends CheckBoxPreference {

    public CheckPreference(Context context) {
        super(context);
    }

    @Override
    protected final void onBindView(View view) {
        super.onBindView(view);
        // Comes after super, so the row already holds its title and box when it is styled.
        StyleHelper.stylePreference(view);
    }
}
