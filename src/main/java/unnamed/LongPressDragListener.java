/*
 * Opens a popup (lh) from a view when a touch drags out of it, then streams the rest of that same
 * gesture into the popup's list. On ACTION_DOWN onTouch posts two Va runnables; up, cancel, or a
 * move beyond the view plus touchSlop removes them, and the move case also calls tryOpenMenu. Once
 * dragging is set, later events are translated from the view's screen position into the list's and
 * forwarded until the list declines one or the gesture ends. The mode field, fixed by the
 * constructors, selects an ActionMenuItemView anchor or a d0 anchor.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.view.menu.ActionMenuItemView;

public final class LongPressDragListener implements View.OnTouchListener, View.OnAttachStateChangeListener {
    /**
     * Both runnables are created lazily on the first ACTION_DOWN and reused; they are posted after
     * longPressTimeout and tapTimeout respectively.
     */
    public Va pendingLongPress;
    public Va pendingTap;
    public View anchor;

    /**
     * Its value before an event decides which branch onTouch takes; it is rewritten at the end of
     * every onTouch call.
     */
    public boolean dragging;
    /**
     * Pointer id captured on ACTION_DOWN and used to locate that pointer in later MOVE events; set
     * to -1 on detach.
     */
    public int pointerId;
    /**
     * Scratch buffer reused by every getLocationOnScreen call.
     */
    public final int[] location;

    public final int longPressTimeout;
    public final int tapTimeout;
    public final float touchSlop;

    public final View view;

    /**
     * 0 for an ActionMenuItemView anchor, 1 for a d0 anchor; only the two anchor constructors
     * assign it.
     */
    public int mode;

    @Override
    public final void onViewAttachedToWindow(View v) {
    }

    /**
     * Clears the drag state and removes the pending tap runnable from the view's queue.
     */
    @Override
    public final void onViewDetachedFromWindow(View v) {
        dragging = false;
        pointerId = -1;
        if (pendingTap != null) {
            view.removeCallbacks(pendingTap);
        }
    }

    /**
     * Mode 0: the item view is both the view receiving touches and the anchor.
     */
    public LongPressDragListener(ActionMenuItemView itemView) {
        this((View) itemView);
        mode = 0;
        anchor = itemView;
    }

    /**
     * Mode 1: touches arrive on view, while anchorButton supplies the N object used to reach and
     * open the popup.
     */
    public LongPressDragListener(d0 anchorButton, d0 view) {
        this((View) view);
        mode = 1;
        anchor = anchorButton;
    }

    public LongPressDragListener(View view) {
        location = new int[2];
        this.view = view;
        // Long-clickable so the view reports long presses; the attach listener lets detaching
        // reset the drag state.
        view.setLongClickable(true);
        view.addOnAttachStateChangeListener(this);
        touchSlop = (float) ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        tapTimeout = ViewConfiguration.getTapTimeout();
        // Midpoint of the system long-press and tap timeouts; for example 400 and 100 ms give (400
        // + 100) / 2 = 250 ms.
        longPressTimeout = (ViewConfiguration.getLongPressTimeout() + tapTimeout) / 2;
    }

    /**
     * Mode 0 reaches the popup through the item's W data, cast to c0, and its a.c0 holder; mode 1
     * goes through the d0 anchor's N.b0. Returns null when W or the holder is null.
     */
    public final lh getActiveMenu() {
        switch (mode) {
            case 0:
                a0 itemData = ((ActionMenuItemView) anchor).W;
                if (itemData == null) {
                    return null;
                }
                nh menu = ((c0) itemData).a.c0;
                return menu == null ? null : menu.a();
            default:
                nh menu2 = ((d0) anchor).N.b0;
                return menu2 == null ? null : menu2.a();
        }
    }

    /**
     * Removing a runnable that is not posted does nothing, so this is called on any up, cancel or
     * slop exit.
     */
    public final void cancelPending() {
        if (pendingLongPress != null) {
            view.removeCallbacks(pendingLongPress);
        }
        if (pendingTap != null) {
            view.removeCallbacks(pendingTap);
        }
    }

    /**
     * Returns whether a drag into the popup should start. Mode 0 needs U to accept R via a() and
     * then a popup whose l() is true; mode 1 calls N.k() and always reports true.
     */
    public final boolean tryOpenMenu() {
        switch (mode) {
            case 0:
                ActionMenuItemView amView = (ActionMenuItemView) anchor;
                hh menuBuilder = amView.U;
                if (menuBuilder != null && menuBuilder.a(amView.R)) {
                    lh popup = getActiveMenu();
                    if (popup != null && popup.l()) {
                        return true;
                    }
                }
                return false;
            default:
                ((d0) anchor).N.k();
                return true;
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The pre-event value picks the branch, and the return value also consumes the event that
        // ends a drag.
        boolean wasDragging = dragging;
        boolean shouldDrag;
        if (wasDragging) {
            shouldDrag = false;
            lh popup = getActiveMenu();
            if (popup != null && popup.l()) {
                T8 list = (T8) popup.f();
                if (list != null && list.isShown()) {
                    // Forward the event into the popup list's coordinates
                    MotionEvent containerEvent = MotionEvent.obtainNoHistory(event);
                    view.getLocationOnScreen(location);
                    // Adding the view's screen origin and then subtracting the list's turns
                    // view-local coordinates into list-local ones; a view at (100,50) and a list
                    // at (80,200) map (10,10) to (30,-140).
                    containerEvent.offsetLocation((float) location[0], (float) location[1]);
                    list.getLocationOnScreen(location);
                    containerEvent.offsetLocation((float) (-location[0]), (float) (-location[1]));
                    boolean handled = list.b(containerEvent, pointerId);
                    // obtainNoHistory returns a pooled copy, which must be recycled once the list
                    // has used it.
                    containerEvent.recycle();
                    int action = event.getActionMasked();
                    // Actions 1 and 3 are ACTION_UP and ACTION_CANCEL, so the drag continues only
                    // while the list handles the event and the gesture is still live.
                    shouldDrag = handled && action != 1 && action != 3;
                }
            }
            // When the list stops taking events, mode 1 keeps dragging if N.d0 is set and
            // otherwise calls N.j() and stops; mode 0 dismisses any popup whose l() is true and
            // always stops.
            if (!shouldDrag) {
                boolean stopped;
                switch (mode) {
                    case 1 :
                        e0 presenter = ((d0) anchor).N;
                        if (presenter.d0 != null) {
                            stopped = false;
                        } else {
                            presenter.j();
                            stopped = true;
                        }
                        break;
                    default :
                        lh popup2 = getActiveMenu();
                        if (popup2 != null && popup2.l()) {
                            popup2.dismiss();
                        }
                        stopped = true;
                        break;
                }
                shouldDrag = !stopped;
            }

        } else {
            shouldDrag = false;
            if (view.isEnabled()) {
                // Masked actions 0, 1, 2 and 3 are DOWN, UP, MOVE and CANCEL.
                switch (event.getActionMasked()) {
                    case 0:
                        pointerId = event.getPointerId(0);
                        if (pendingTap == null) {
                            pendingTap = new Va(this, 0);
                        }
                        view.postDelayed(pendingTap, (long) tapTimeout);
                        if (pendingLongPress == null) {
                            pendingLongPress = new Va(this, 1);
                        }
                        view.postDelayed(pendingLongPress, (long) longPressTimeout);
                        break;
                    case 1:
                    case 3:
                        cancelPending();
                        break;
                    case 2:
                        int index = event.findPointerIndex(pointerId);
                        if (index >= 0) {
                            int left = 0;
                            int top = 0;
                            // Bounds in the view's own coordinates: left and top 0, right and
                            // bottom its width and height.
                            int right = view.getRight() - view.getLeft();
                            int bottom = view.getBottom() - view.getTop();
                            float x = event.getX(index);
                            float y = event.getY(index);
                            // Moves inside the view grown by touchSlop on every side are ignored;
                            // with width 100 and slop 8, x from -8 up to but not including 108
                            // stays inside.
                            if (x >= ((float) left) - touchSlop && y >= ((float) top) - touchSlop && x < ((float) right) + touchSlop && y < ((float) bottom) + touchSlop) {
                                break;
                            }
                            cancelPending();
                            // Stops the parent from intercepting, so the rest of the gesture keeps
                            // reaching this listener.
                            view.getParent().requestDisallowInterceptTouchEvent(true);
                            shouldDrag = tryOpenMenu();
                            break;
                        }
                        break;
                }
            }
            // Starting a drag sends the view a synthetic ACTION_CANCEL (action 3 at 0,0), so it
            // drops its own pressed and click handling for this gesture.
            if (shouldDrag) {
                long now = SystemClock.uptimeMillis();
                MotionEvent cancelEvent = MotionEvent.obtain(now, now, 3, 0.0f, 0.0f, 0);
                view.onTouchEvent(cancelEvent);
                cancelEvent.recycle();
            }

        }
        dragging = shouldDrag;
        return shouldDrag || wasDragging;

    }
}
