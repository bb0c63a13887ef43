/*
 * Shows a dialog with a seek bar shifted by min and saves the chosen int only when the dialog is
 * confirmed. The stored value is shown as the summary.
 */
package unnamed;

import android.content.Context;
import android.preference.DialogPreference;
import android.view.View;
import android.widget.SeekBar;

/**
 * An int setting from min to max, chosen with a seek bar; the summary shows the stored value.
 */
public final class SensitivityPreference extends DialogPreference {

    public final int min, max, defaultValue;
    public SeekBar seekBar;

    public SensitivityPreference(Context context, String key, int min, int max, int defaultValue) {
        // No XML attributes: the key, title and range all come from this constructor.
        super(context, null);
        this.min = min;
        this.max = max;
        this.defaultValue = defaultValue;
        setKey(key);
        setTitle(Translator.translate(key));
        setDialogTitle(getTitle());
    }

    @Override
    public final CharSequence getSummary() {
        return String.valueOf(getPersistedInt(defaultValue));
    }

    @Override
    protected final View onCreateDialogView() {
        seekBar = new SeekBar(getContext());
        // A seek bar starts at 0, so the range is shifted: min 5 and max 20 give a bar of 0..15,
        // and a stored 12 starts at 7.
        seekBar.setMax(max - min);
        seekBar.setProgress(getPersistedInt(defaultValue) - min);
        return seekBar;
    }

    @Override
    protected final void onDialogClosed(boolean positiveResult) {
        // Undoes the shift: progress 7 with min 5 stores 12.
        final int value = seekBar.getProgress() + min;
        // A cancelled dialog, or a change listener that refuses the value, leaves the old value
        // stored.
        if (positiveResult && callChangeListener(value)) {
            persistInt(value);
            // Refreshes the shown summary to the new value.
            notifyChanged();
        }
    }

    @Override
    protected final void onBindView(View view) {
        super.onBindView(view);
        StyleHelper.stylePreference(view);
    }
}
