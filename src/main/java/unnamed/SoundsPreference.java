/*
 * A list setting under "sounds" whose entries are translated names of the two sets, while the
 * stored values stay "sound1" and "sound2".
 */
package unnamed;

import android.content.Context;
import android.preference.ListPreference;
import android.view.View;

/**
 * The sound set "sounds" that Application and MainActivity read: "sound1" or "sound2".
 */
public final class SoundsPreference extends ListPreference {

    public static final String KEY = "sounds";

    public SoundsPreference(Context context) {
        super(context);
        final String[] values = {"sound1", "sound2"};
        setKey(KEY);
        setTitle(Translator.translate(KEY));
        setDialogTitle(getTitle());
        // Entries are what the list shows; the untranslated values are what gets stored.
        setEntries(new String[]{Translator.translate(values[0]), Translator.translate(values[1])});
        setEntryValues(values);
        // "sound1" until the user chooses another.
        setDefaultValue(values[0]);
        // ListPreference puts the chosen entry in place of %s.
        setSummary("%s");
    }

    @Override
    protected final void onBindView(View view) {
        super.onBindView(view);
        StyleHelper.stylePreference(view);
    }
}
