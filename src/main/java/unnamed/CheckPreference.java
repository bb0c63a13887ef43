package unnamed;

import android.content.Context;
import android.preference.CheckBoxPreference;

/**
 * A check box stored under its key; PrefFactory gives it key, default and title.
 */
public final class CheckPreference extends CheckBoxPreference {

    public CheckPreference(Context context) {
        super(context);
    }
}
