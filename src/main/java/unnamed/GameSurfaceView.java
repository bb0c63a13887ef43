package unnamed;

import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.dorlavia.android.util.opengl.engine.GLEvent;
import com.dorlavia.boxing.free.MainActivity;

import java.util.ArrayList;

/**
 * GL ES 2 view drawn above other windows; touches feed both the engine and a gesture detector.
 */
public final class GameSurfaceView extends GLSurfaceView
{
    public final GameEngine engine;
    public final GestureDetector gestureDetector;
    public final GameRenderer renderer;
    public LoadingView loadingView;
    public int currentZoom;
    public final ArrayList<View> loadingViews = new ArrayList<View>();


    public GameSurfaceView(MainActivity activity, GameEngine engine, GameRenderer renderer)
    {
        super(activity);
        Logger.logClass(GameSurfaceView.class);
        setEGLContextClientVersion(2);
        // RGBA at 8 bits each, a 16-bit depth buffer and no stencil; a translucent format lets the
        // surface be transparent.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        setZOrderOnTop(true);
        this.engine = engine;
        this.renderer = renderer;
        // The renderer gets the engine before setRenderer starts the render thread.
        renderer.engine = engine;
        renderer.host = new RendererHost(this, activity, 26, false);
        this.setRenderer(renderer);
        gestureDetector = new GestureDetector(activity, new GestureListener(this, 0));
        // Key events reach only a focused view; onKeyDown needs them for the zoom.
        setFocusableInTouchMode(true);
        requestFocus();
    }

    /**
     * Ignored until updateViewport marks the viewport dirty. Only the mapped y reaches targets, as
     * the punch's height, with tapStrength as its strength. A down goes to the hovered target
     * first, else to the first target with scaled bounds, which becomes hovered.
     */
    public final void dispatchTouch(MotionEvent event, GLEvent glEvent)
    {
        GameEngine game = engine;
        Viewport viewport = game.viewport;
        if (viewport.dirty)
        {
            float y = event.getY() * viewport.scale + viewport.bounds.top;
            TouchFlingController hovered = game.hoveredTarget;

            if (hovered != null)
            {
                GameEngine host = hovered.host;
                if (host.scaledBounds != null)
                {
                    if (glEvent == GLEvent.ACTION_DOWN)
                    {
                        hovered.dispatchTouchActions(host, TouchFlingController.tapStrength, y, 0);
                        return;
                    }
                }
            }

            int i = 0;
            while (i < game.targets.size())
            {
                TouchFlingController target = game.targets.get(i);
                GameEngine host = target.host;
                if (host.scaledBounds != null)
                {
                    if (glEvent == GLEvent.ACTION_DOWN)
                    {
                        target.dispatchTouchActions(host, TouchFlingController.tapStrength, y, 0);
                        game.hoveredTarget = game.targets.get(i);
                        return;
                    }
                }
                ++i;
            }
            // && binds tighter than ||, so UNKNOWN clears the hovered target even when none is
            // set, while ACTION_UP clears only a set one.
            if (game.hoveredTarget != null && glEvent == GLEvent.ACTION_UP || glEvent == GLEvent.UNKNOWN)
            {
                game.hoveredTarget = null;
            }
        }
    }

    @Override
    public final void bringToFront() {
        // Keeps the overlay above this view after it moves to the front.
        super.bringToFront();
        final View view = loadingView;
        if (view != null) {
            view.bringToFront();
        }
    }

    public int getCurrentZoom() {
        return currentZoom;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // When the check passes, the volume keys (down, up) change zoom by 5 from 10 upward and
        // by 1 below, e.g. 10 goes down to 5 and 9 up to 10. Every other case falls through to the
        // default handling.
        if (DeviceCheck.check())
        {
            GameRenderer renderer = this.renderer;
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
            {
                ZoomLevel zoomLevel = renderer.zoomLevel;
                float zoom = zoomLevel.zoom;
                if (zoom >= 10.0f)
                {
                    zoomLevel.zoom = zoom - 5.0f;
                } else
                {
                    zoomLevel.zoom = zoom - 1.0f;
                }
                zoomLevel.apply();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP)
            {
                ZoomLevel zoomLevel = renderer.zoomLevel;
                float zoom = zoomLevel.zoom;
                if (zoom >= 10.0f)
                {
                    zoomLevel.zoom = zoom + 5.0f;
                } else
                {
                    zoomLevel.zoom = zoom + 1.0f;
                }
                zoomLevel.apply();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event)
    {
        GLEvent glEvent;
        // Secondary-pointer down and up map like the first pointer's, whatever the
        // pointer's index; the event is always consumed.
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                glEvent = GLEvent.ACTION_DOWN;
                break;
            case MotionEvent.ACTION_UP:
                glEvent = GLEvent.ACTION_UP;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                glEvent = GLEvent.ACTION_DOWN;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                glEvent = GLEvent.ACTION_UP;
                break;
            case MotionEvent.ACTION_MOVE:
                glEvent = GLEvent.ACTION_MOVE;
                break;
            default:
                glEvent = GLEvent.UNKNOWN;
                break;
        }
        dispatchTouch(event, glEvent);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    public void setCurrentZoom(int zoom) {
        currentZoom = zoom;
    }

    /**
     * Each view is hidden and kept in loadingViews; repeated calls can add the same view again.
     */
    public void setLoadingViewToGones(View... loadingViews) {
        for (int i = 0; i < loadingViews.length; i++) {
            View view = loadingViews[i];
            view.setVisibility(GONE);
            this.loadingViews.add(view);
        }
    }
}
