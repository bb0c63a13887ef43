/*
 * Holds the shared state of a touch-driven game scene and reacts to its events. The renderer
 * writes surface size and projection, then updateProjection turns them into view bounds and a
 * viewport scale that touch dispatch uses to map pixels to world y. layoutFrame derives frame
 * sizes from those bounds and resets every target and effect, handleAction routes actions to sound
 * effects for playback, vibration and a brief torch flash, and setState resets the targets'
 * pointer trackers. Targets and effects are added under lock.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Vibrator;

import com.dorlavia.android.util.camera.flash.FlashMode;
import com.dorlavia.boxing.Application;
import com.dorlavia.boxing.engine.Action;
import com.dorlavia.boxing.engine.State;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;

public final class GameEngine
{
    public final Object lock = new Object();
    public final Viewport viewport = new Viewport();
    public final Bounds scaledBounds = new Bounds();
    public final Bounds layoutBounds = new Bounds();
    public final ArrayList<TouchFlingController> targets = new ArrayList<>();
    public final ArrayList<GameEntity> effects = new ArrayList<>();
    public final float[] tempValues = new float[3];
    /**
     * Created by the constructor with this engine as host and placed first in targets.
     */
    public final TouchFlingController touchTarget;
    /**
     * Set by GameSurfaceView.dispatchTouch to the target that took the last down, so later downs
     * go to it first.
     */
    public TouchFlingController hoveredTarget;
    public GameFrame frame;
    public Bounds viewBounds;
    public SoundSet soundSet;
    public State state;
    public int gridSize;

    public int frameCount;
    
    public int sensitivity;
    /**
     * Shared by all engines; case 0 of handleAction draws the primary sound index from it.
     */
    public static final Random random = new Random();
    public boolean rightHanded;
    
    public GameEngine() 
    {
        Logger.logInstance(getClass(), "max ");
        touchTarget = new TouchFlingController(this);
        synchronized (lock) {
            targets.add(touchTarget);
        }
    }

    public final void addEffect(GameEntity effect) { synchronized (lock) { effects.add(effect); } }
    public final void updateViewport()
    {
        // Until updateProjection supplies view bounds there is nothing to scale, and the viewport
        // stays as it was.
        if (viewBounds == null) return;
        Bounds sBounds = scaledBounds;
        sBounds.left = viewBounds.left;
        sBounds.right = viewBounds.right;
        sBounds.top = viewBounds.top;
        sBounds.bottom = viewBounds.bottom;
        float boardHeightInRows = 0 / (float) gridSize;
        float height = (viewBounds.top - viewBounds.bottom) * boardHeightInRows;
        Bounds layout = layoutBounds;
        layout.left = sBounds.left;
        layout.top = sBounds.top - height;
        layout.right = sBounds.right;
        layout.bottom = sBounds.bottom + height;
        // Scale is world height per grid row: with top 1, bottom -1 and gridSize 800 it is -2/800
        // = -0.0025, so touch pixel 0 maps to 1 and pixel 800 to -1. A gridSize of 0 gives a
        // non-finite scale.
        float calculatedScale = (sBounds.bottom - sBounds.top) / gridSize;
        Viewport vp = viewport;
        vp.bounds = sBounds;
        vp.scale = calculatedScale;
        // Once dirty is set, dispatchTouch starts forwarding touches; nothing here clears it.
        vp.dirty = true;
    }
    
    public final void layoutFrame(GameFrame newFrame) 
    {
        // Returns before updateProjection has given view bounds.
        if (scaledBounds == null || viewBounds == null) return;
        Objects.requireNonNull(frame.context);
        Bounds b = frame.engine.scaledBounds;
        // One unit of a 1000-wide, 2500-tall layout, chosen by the tighter axis so both fit:
        // bounds 2 high and 1.2 wide give min(0.0008, 0.0012) = 0.0008, making marginY 1648 ×
        // 0.0008 ≈ 1.32.
        float tileSize = (float) Math.min((b.top - b.bottom) / 2500.0, (b.right - b.left) / 1000.0);
        LayoutParams p = frame.layoutParams;
        // The margins and glove sizes below are layout units times tileSize, so they all scale
        // together with the bounds.
        p.marginX = 448.0f * tileSize;
        p.marginY = 1648.0f * tileSize;
        p.marginZ = 448.0f  * tileSize;
        ScaleConfig s = frame.gloveScale;
        s.length = 1648.0f * tileSize;
        s.width = 512.0f  * tileSize;
        s.gapSize = 152.0f * tileSize;
        s.strokeWidth = 55.0f * tileSize;
        s.padding =  60.0f * tileSize;
        s.rotation = 180.0f * tileSize;
        {
            int i = 0;
            while(i < targets.size())
            {
                TouchFlingController target = targets.get(i);
                // Each target gets the incoming frame and the current one; frame itself is not
                // reassigned here.
                target.reset(this, newFrame, this.frame);
                ++i;
            }
        }
        {
            int i = 0;
            while(i < effects.size())
            {
                GameEntity effect = effects.get(i);
                effect.reset(this, newFrame, this.frame);
                ++i;
            }
        }
    }

    public final void handleAction(Action action, float volume) 
    {
        int i = 0;
        while(i < effects.size())
        {
            GameEntity effect = effects.get(i);
            if(effect instanceof SoundEffect)
            {
                SoundEffect sfx = (SoundEffect) effect;
                // Matches on ordinal, so reordering the Action constants changes which branch
                // runs; other ordinals do nothing.
                switch(action.ordinal())
                {
                    case 0: {
                        // The stream id is kept so case 1 can later change this sound's volume.
                        sfx.activeStreamId = sfx.player.play(soundSet.primaryIds[random.nextInt(1)], volume);
                        break;
                    }
                    case 1: {
                        sfx.player.applyVolume(sfx.activeStreamId, volume);
                        break;
                    }
                    case 2: {
                        int[] ids = soundSet.secondaryIds;
                        SoundPicker picker = sfx.picker;
                        // avoid playing the same sound twice in a row
                        int index = SoundPicker.random.nextInt(4);
                        // The short-circuit bumps the index only on a repeat and wraps past 3:
                        // last 1 and draw 1 give 2, last 3 and draw 3 give 0.
                        if (index == picker.lastIndex && ++index > 3) {
                            index = 0;
                        }
                        picker.lastIndex = index;
                        sfx.secondaryStreamId = sfx.player.play(ids[index], volume);
                        // Vibration stays on unless the "vibrator" preference is stored as false.
                        if (sfx.preferences.getBoolean("vibrator", true)) {
                            Vibrator vibrator = sfx.vibrator;
                            if (vibrator != null) {
                                try {
                                    // An 80 ms pulse.
                                    vibrator.vibrate(80L);
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        Context context = sfx.context;
                        Application app = (Application) context.getApplicationContext();
                        SharedPreferences preferences = app.preferences;
                        FlashMode mode = FlashMode.FLASH;
                        // The torch turns on only in FLASH mode with an available controller;
                        // torchOffTask, posted to run 20 ms later, turns it off.
                        if (FlashPrefs.getFlashMode(preferences, mode) == mode && Util.flashController(app).isAvailable()) {
                            Util.flashController(app).setTorch(true);
                            app.handler.postDelayed(app.torchOffTask, 20L);
                        }
                        break;
                    }
                    case 3: {
                        int streamId = sfx.secondaryStreamId;
                        // The pool is read under the player's monitor, and a null pool skips the
                        // volume change.
                        synchronized (sfx.player) {
                            SoundPool pool = sfx.player.soundPool;
                            if (pool != null) {
                                pool.setVolume(streamId, volume, volume);
                            }
                        }
                        break;
                    }
                }
            }
            ++i;
        }
    }

    /**
     * Does nothing when the state is unchanged; entering NORMAL resets every target's pointer
     * tracker with the handedness flag.
     */
    public final void setState(State newState)
    {
        if (state != newState)
        {
            state = newState;
            int i = 0;
            while (i < targets.size())
            {
                TouchFlingController target = targets.get(i);
                if (newState == State.NORMAL)
                {
                    target.pointerTracker.resetAll(0L, 0.0f, rightHanded);
                }
                ++i;
            }
        }
    }

    // Surface size in pixels and the projection, written by GLRenderer.setupScene under lock.
    public int width;
    public int height;
    public Projection projection;
    public Projection pendingProjection;

    /**
     * The view follows the new projection. gridSize is the height in pixels, so viewport.scale is
     * the world height of one pixel (negative: pixel y grows downward, world y upward).
     */
    public final void updateProjection()
    {
        pendingProjection = projection;
        // setupScene makes a new projection each time, so the view can keep this one.
        viewBounds = projection;
        // Set before updateViewport, which divides by gridSize; since height is in pixels, each
        // row is one pixel.
        gridSize = height;
        updateViewport();
    }
}
