/*
 * Launches the real app through AppDriver and checks the game view's renderer frame by frame:
 * loading and its views, the glove quad's place and mirroring, touch punches, volume-key zoom, the
 * loading steps and their restart after a lost surface, surface-size checks with the projection,
 * and the texture's decode size. The tests read package fields of the renderer, batch, engine and
 * view directly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.dorlavia.boxing.engine.State;
import com.dorlavia.boxing.free.AppDriver;
import com.dorlavia.boxing.free.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The game view's renderer, from the start of the program with the test as its GL thread. */
@RunWith(RobolectricTestRunner.class)
public class GameRendererTest {

    static GameEngine engine(MainActivity activity) {
        return activity.gameView.engine;
    }

    /** Offset of the glove quad's first corner from the keyframe position, which is its centre. */
    static float gloveCornerOffset(MainActivity activity) {
        float[] v = activity.gameView.renderer.batch.vertices;
        // GL draws from the native buffer that the frame copied the vertices into.
        assertEquals(v[0], activity.gameView.renderer.batch.vertexBuffer.get(0), 0f);
        KeyframeAnimation keyframe = (KeyframeAnimation) engine(activity).touchTarget.pointerTracker.animation;
        // The first quad's x and y are read as pairs at indices 0 to 7; the mean of its four
        // corners must be the keyframe point within 1e-4.
        assertEquals(keyframe.current.x, (v[0] + v[2] + v[4] + v[6]) / 4, 1e-4f);
        assertEquals(keyframe.current.y, (v[1] + v[3] + v[5] + v[7]) / 4, 1e-4f);
        // Positive when the first corner lies right of the centre; the left-hand glove flips the
        // sign.
        return v[0] - keyframe.current.x;
    }

    @Test
    public void loadingShowsTheLoadingViewThenBringsBackTheBar() {
        MainActivity activity = AppDriver.startGame();
        // After one frame loading is still running: the loading view shows, the overlay bar is
        // gone and the engine is not yet NORMAL.
        AppDriver.renderFrames(activity, 1);
        assertEquals(View.VISIBLE, activity.gameView.loadingView.getVisibility());
        assertEquals(View.GONE, activity.overlayView.getVisibility());
        assertNotEquals(State.NORMAL, engine(activity).state);
        AppDriver.renderFrames(activity, 9);
        assertEquals(View.GONE, activity.gameView.loadingView.getVisibility());
        assertEquals(View.VISIBLE, activity.overlayView.getVisibility());
        assertEquals(State.NORMAL, engine(activity).state);
    }

    @Test
    public void gloveIsDrawnAtItsKeyframeAndMirroredForTheLeftHand() {
        MainActivity activity = AppDriver.startGame();
        AppDriver.renderFrames(activity, 8);
        // At rest the glove stands upright, so its width across the screen is its width.
        float halfWidth = engine(activity).frame.gloveScale.width / 2;
        assertEquals(halfWidth, gloveCornerOffset(activity), 1e-4f);
        // commit writes synchronously, so refreshSettings already sees the left hand; one more
        // frame redraws the quad half a glove width to the other side.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("right.handed", false).commit();
        activity.refreshSettings();
        AppDriver.renderFrames(activity, 1);
        assertEquals(-halfWidth, gloveCornerOffset(activity), 1e-4f);
    }

    @Test
    public void touchDownPunchesAndTheGloveMoves() {
        MainActivity activity = AppDriver.startGame();
        AppDriver.renderFrames(activity, 8);
        KeyframeAnimation keyframe = (KeyframeAnimation) engine(activity).touchTarget.pointerTracker.animation;
        float restY = keyframe.current.y;
        // The player of the last SoundEffect among the engine's effects owns the SoundPool whose
        // shadow counts the punch sounds.
        SoundPlayer player = null;
        for (GameEntity effect : engine(activity).effects) {
            if (effect instanceof SoundEffect) {
                player = ((SoundEffect) effect).player;
            }
        }
        long now = SystemClock.uptimeMillis();
        activity.gameView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // A second finger down, past the 150 ms touch cooldown, punches too.
        engine(activity).touchTarget.lastTouchTime -= 160;
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        fingers[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        // ACTION_POINTER_DOWN (5) with pointer index 1 shifted by ACTION_POINTER_INDEX_SHIFT (8)
        // gives 261: the second finger, id 1, goes down; both pointers' coordinates stay at zero.
        activity.gameView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_POINTER_DOWN
                | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
        int punches = 0;
        // Playbacks are summed over all secondary ids because the punch sound is picked among
        // them; one punch per finger gives 2.
        for (int id : engine(activity).soundSet.secondaryIds) {
            punches += shadowOf(player.soundPool).getResourcePlaybacks(id).size();
        }
        assertEquals(2, punches);
        // The 310 ms bounce runs on the wall clock: draw until it lifts the glove.
        boolean moved = false;
        // Stops as soon as the glove rises more than 0.01 above its rest height, or after 300 ms
        // of wall time.
        for (long end = System.currentTimeMillis() + 300; !moved && System.currentTimeMillis() < end; ) {
            AppDriver.renderFrames(activity, 1);
            moved = keyframe.current.y > restY + 0.01f;
        }
        assertTrue(moved);
        // Called only for its assertions: the drawn quad must still be centred on the moved
        // keyframe.
        gloveCornerOffset(activity);
    }

    @Test
    public void volumeKeysZoomOnlyWhenTheCheckPasses() throws InterruptedException {
        MainActivity activity = AppDriver.startGame();
        AppDriver.renderFrames(activity, 8);
        GameRenderer renderer = activity.gameView.renderer;
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        // After the first volume-up press, with Logger.debug off, the renderer's zoom must still
        // read 10.
        activity.dispatchKeyEvent(up);
        assertEquals(10f, renderer.zoomLevel.zoom, 0f);
        // Logger.debug is on for the second press only and reset in finally, so a failed press
        // cannot leave it on for later tests.
        Logger.debug = true;
        try {
            activity.dispatchKeyEvent(up);
        } finally {
            Logger.debug = false;
        }
        // 15 against the 10 above is a ratio of 1.5, and the rebuilt projection's top is expected
        // at 1 / 1.5, about 0.667.
        assertEquals(15, activity.gameView.getCurrentZoom());
        // The projection is rebuilt on the GL thread: wait for it.
        CountDownLatch done = new CountDownLatch(1);
        // The latch task is queued behind the projection rebuild, so it counts down once that
        // earlier queued work has run; await fails the test after five seconds.
        activity.gameView.queueEvent(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(1f / 1.5f, engine(activity).pendingProjection.top, 1e-5f);
    }

    @Test
    public void loadingRunsOneStepAFrameAndRestartsAfterALostSurface() throws InterruptedException {
        MainActivity activity = AppDriver.startGame();
        GameRenderer renderer = activity.gameView.renderer;
        AppDriver.renderFrames(activity, 0);
        // Each frame moves renderState up by exactly one, 0 then 1 then 2, leaving it at 3.
        for (int step = 0; step < 3; step++) {
            assertEquals(step, renderer.renderState);
            AppDriver.renderFrames(activity, 1);
        }
        // Step 3 waits for the clock to pass step 1's time.
        Thread.sleep(2);
        // Two frames take it from 3 to 5, the state the size test below also expects once loading
        // is done.
        AppDriver.renderFrames(activity, 2);
        assertEquals(5, renderer.renderState);
        int width = renderer.viewportWidth;
        int height = renderer.viewportHeight;
        // Recreating the surface without a new size leaves renderState at -1 even after three
        // frames.
        renderer.onSurfaceCreated(null, null);
        AppDriver.renderFrames(activity, 3);
        assertEquals(-1, renderer.renderState);
        // The same size is taken again after a lost surface.
        renderer.onSurfaceChanged(null, width, height);
        AppDriver.renderFrames(activity, 1);
        // One frame after the size comes back, loading runs again and its view shows.
        assertEquals(View.VISIBLE, activity.gameView.loadingView.getVisibility());
    }

    @Test
    public void surfaceSizeMustMatchTheDisplaysShapeAndSetsTheProjection() {
        MainActivity activity = AppDriver.startGame();
        GameRenderer renderer = activity.gameView.renderer;
        AppDriver.renderFrames(activity, 8);
        int width = renderer.viewportWidth;
        int height = renderer.viewportHeight;
        // The display is portrait: a landscape size is skipped.
        renderer.onSurfaceChanged(null, height, width);
        assertEquals(width, renderer.viewportWidth);
        // A width by 2 × width surface is portrait and taken: with bottom at -1 the half-height is
        // 1, so the half-width is width / (2 × width) = 0.5.
        renderer.onSurfaceChanged(null, width, width * 2);
        GameEngine engine = engine(activity);
        assertEquals(0.5f, engine.projection.right, 0f);
        assertEquals(-1f, engine.projection.bottom, 0f);
        // A touch at the bottom pixel row maps to the bottom of the world.
        assertEquals(-1f, width * 2 * engine.viewport.scale + engine.viewport.bounds.top, 1e-5f);
        assertEquals(5, renderer.renderState);
    }

    @Test
    public void textureIsDecodedSmallerForASmallViewport() {
        MainActivity activity = AppDriver.startGame();
        GameRenderer renderer = activity.gameView.renderer;
        AppDriver.renderFrames(activity, 8);
        Sprite glove = (Sprite) engine(activity).frame.sprites.get("glove").value;
        // Regions are pulled in by half a texel of the texture as decoded: the sheet is 64 px.
        assertEquals(0.5f / 64, glove.region[0] - glove.bounds[0], 1e-6f);
        renderer.onSurfaceCreated(null, null);
        // The same glove Sprite is updated in place: after a fresh 20 by 30 portrait surface and
        // three frames of reloading, the sheet is expected decoded at 32 px, doubling the inset.
        renderer.onSurfaceChanged(null, 20, 30);
        AppDriver.renderFrames(activity, 3);
        assertEquals(0.5f / 32, glove.region[0] - glove.bounds[0], 1e-6f);
    }
}
