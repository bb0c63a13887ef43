/*
 * A settings row that stores one of six colours as an int. Tapping it opens a list dialog of
 * translated names, and the summary shows the name of the stored colour.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.preference.Preference;
import android.view.View;

/**
 * The game screen's background colour "background.color" (an int), picked from a short list;
 * white, MainActivity's default, comes first.
 */
public final class ColorPreference extends Preference implements DialogInterface.OnClickListener {

    public static final String KEY = "background.color";
    public static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};

    /**
     * Split by comma and matched to COLORS by index, so the translation needs at least six names
     * in the same order.
     */
    public final String[] names = Translator.translate("background.color.names").split(",");

    public ColorPreference(Context context) {
        super(context);
        setKey(KEY);
        setTitle(Translator.translate(KEY));
    }

    @Override
    public final CharSequence getSummary() {
        final int color = getPersistedInt(Color.WHITE);
        for (int i = 0; i < COLORS.length; i++) {
            if (COLORS[i] == color) {
                return names[i];
            }
        }
        // A stored colour outside COLORS finds no name and leaves the summary null.
        return null;
    }

    @Override
    protected final void onClick() {
        new AlertDialog.Builder(getContext()).setTitle(getTitle()).setItems(names, this).show();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which indexes names, and so COLORS; a change listener returning false leaves the stored
        // colour as it was.
        if (callChangeListener(COLORS[which])) {
            persistInt(COLORS[which]);
            // Redraws the row so the summary shows the new name.
            notifyChanged();
        }
    }

    @Override
    protected final void onBindView(View view) {
        super.onBindView(view);
        StyleHelper.stylePreference(view);
    }
}
