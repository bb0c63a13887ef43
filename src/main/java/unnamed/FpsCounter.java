/*
 * Holds frame-rate bookkeeping fields and a listener to tell of changes; it computes nothing
 * itself.
 */
package unnamed;

/**
 * Frame rate measured by GLRenderer once getFpsCounter has made one; maxFps under 60 throttles.
 */
public final class FpsCounter {
    public long windowStart;
    public long lastFrameNanos;
    public int frames;
    public int frameCount;
    public float fps;
    public float maxFps = 60f;
    public Listener listener;

    public interface Listener {
        void onFpsChanged();
    }
}
