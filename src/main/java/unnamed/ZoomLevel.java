/*
 * Turns a zoom value into the renderer's scale on the UI thread. It then queues itself on the GL
 * thread, where run rebuilds the scene with that scale.
 */
package unnamed;

/**
 * The renderer's zoom: 10 shows GLRenderer's default scale 2 (world height 2), and a higher zoom
 * shows less of the world, larger.
 */
public final class ZoomLevel implements Runnable {
    public final GameRenderer renderer;
    public float zoom = 10f;

    public ZoomLevel(GameRenderer renderer) {
        this.renderer = renderer;
    }

    /**
     * Called on the UI thread; the projection is rebuilt on the GL thread, which owns it.
     */
    public final void apply() {
        // Below 1 the world would flip or grow without end.
        zoom = Math.max(zoom, 1f);
        // For example, zoom 10 gives scale 2, zoom 20 gives 1, and a requested zoom of 0.5 is
        // clamped to 1, which gives 20.
        renderer.scale = 20f / zoom;
        GameSurfaceView view = ((RendererHost) renderer.host).view;
        // The view is told the zoom as an int, so a zoom of 12.7 shows as 12.
        view.setCurrentZoom((int) zoom);
        // queueEvent hands this Runnable to the GL thread; between apply and run, renderer.scale
        // is already new while the scene is still the old one.
        view.queueEvent(this);
    }

    @Override
    public final void run() {
        // Before step 0 there is no scene; step 0 builds it with the new scale.
        if (renderer.renderState > 0) {
            renderer.setupScene();
        }
    }
}
