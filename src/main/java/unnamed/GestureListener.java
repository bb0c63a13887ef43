/*
 * Turns a single tap detected on the game view into performClick, which runs the view's click
 * listener and sends its accessibility event.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * The game view consumes every touch in onTouchEvent, so a tap reaches click handling and
 * accessibility only through this listener.
 */
public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public final GameSurfaceView view;

    // The game view makes one kind (0), so kind selects nothing.
    public GestureListener(GameSurfaceView view, int kind) {
        this.view = view;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        // Returns true when a click listener ran, which marks the tap as consumed.
        return view.performClick();
    }
}
