/*
 * Wraps a view in a FrameLayout with 8 dp of padding on every side.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Keeps the bordered video clear of the screen's edges.
 */
public abstract class BorderHelper {

    public static View wrap(View border) {
        final FrameLayout frame = new FrameLayout(border.getContext());
        // Dimens converts with the system density, so this is 16 px at density 2.
        final int margin = Dimens.toPixels(8);
        frame.setPadding(margin, margin, margin, margin);
        frame.addView(border, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        return frame;
    }
}
