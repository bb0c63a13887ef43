/*
 * Stacks its children top to bottom, and setTop inserts the given bar at index 0, so it sits above
 * every child added before it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/** Covers the game screen: the button bar at its top, its background the chosen background colour. */
public final class TopBarView extends LinearLayout {
    public TopBarView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public final void setTop(View bar) {
        addView(bar, 0);
    }
}
