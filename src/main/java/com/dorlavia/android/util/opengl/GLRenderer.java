/*
 * Drives an OpenGL ES 2.0 view through a staged start-up and then a per-frame draw of glove and
 * shield sprites. onSurfaceCreated marks the surface as lost. onSurfaceChanged accepts a size only
 * if it matches the display's orientation. onDrawFrame then moves renderState from 0 to 4 through
 * scene setup, loading, texture upload and a UI-thread notice, before putting the engine in the
 * NORMAL state. From state 5 on, each frame may throttle and count frames, updates the engine's
 * targets and effects under engine.lock, reloads textures when the engine's frame changes, and
 * fills and draws the SpriteBatch.
 */
package com.dorlavia.android.util.opengl;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.dorlavia.boxing.engine.State;

import java.nio.ShortBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import unnamed.BlendState;
import unnamed.FpsCounter;
import unnamed.GameEngine;
import unnamed.GameFrame;
import unnamed.KeyframeAnimation;
import unnamed.Layer;
import unnamed.LoadingFinished;
import unnamed.LoadingStarted;
import unnamed.Logger;
import unnamed.PointerTracker;
import unnamed.Projection;
import unnamed.RendererHost;
import unnamed.ScaleConfig;
import unnamed.ShaderProgram;
import unnamed.Sprite;
import unnamed.SpriteLayer;
import unnamed.TextureInfo;
import unnamed.TextureLoader;
import unnamed.Vec2;

/**
 * The engine field is not set by the constructor and must be assigned before the first
 * onDrawFrame, because clearScreen reads engine.frame already at start-up step 0.
 */
public class GLRenderer<ENGINE extends GameEngine> implements GLSurfaceView.Renderer
{
    public final String TAG = Logger.createTag(getClass(), "");

    public final Context context;

    /**
     * Final and set to FIXED_HEIGHT by the constructor, so setupScene always takes its
     * FIXED_HEIGHT branch.
     */
    public final ScreenMode screenMode;

    /**
     * drawSprites casts every entry to SpriteLayer. initTextures hands each entry the engine and
     * its current frame.
     */
    public final Layer[] layers;

    public final ShaderProgram shaderProgram;

    public final Display display;

    /**
     * Replaced on every initTextures call; the previous loader's GL textures are deleted first.
     */
    public TextureLoader textureLoader;

    public SpriteBatch batch;

    /**
     * Frame whose textures were last uploaded; from state 5 on its id is compared with the
     * engine's frame id on every frame. It stays null until start-up step 2 runs.
     */
    public GameFrame lastTextureState;

    /**
     * Both are reset to -1 on surface creation, so the next onSurfaceChanged always sees a size
     * change.
     */
    public int viewportWidth;
    public int viewportHeight;

    /**
     * Half of this is the visible half-height in world units; with 2, setupScene gives top 1 and
     * bottom -1.
     */
    public float scale = 2f;

    /**
     * -1 means the surface is lost and frames are skipped, 0 to 4 are start-up steps, and 5 or
     * more means normal drawing.
     */
    public int renderState = 0;

    public RendererCallback host;
    public FpsCounter fpsCounter;

    /**
     * Written at start-up step 1 and compared at step 3.
     */
    public long lastFrameTime;

    public ENGINE engine;

    public BlendState createBlendState() {
        throw null;
    }

    public void load() {
        throw null;
    }

    public static enum ScreenMode {

        /**
         * pas de correction de l'aspect ratio
         */
        FIXED,

        /**
         * largeur fixe, hauteur corrigée selon l'aspect ratio
         */
        FIXED_WIDTH,

        /**
         * hauteur fixe, largeur corrigée selon l'aspect ratio
         */
        FIXED_HEIGHT,
    }

    public interface RendererCallback {
    }

    /**
     * The default display is kept so onSurfaceChanged can compare the surface's orientation with
     * the screen's.
     */
    public GLRenderer(Context context, Layer[] layers) {

        this.context = context;
        this.layers = layers;
        screenMode = ScreenMode.FIXED_HEIGHT;
        shaderProgram = new ShaderProgram();
        display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    /**
     * Created lazily; onDrawFrame reads the field directly, so frame counting and throttling only
     * happen once this has been called.
     */
    public final FpsCounter getFpsCounter() {

        if (fpsCounter == null) {
            fpsCounter = new FpsCounter();
        }
        return fpsCounter;
    }

    public final void log(String message) {

        if (Logger.debug) {
            Log.i(TAG, message);
        }
    }

    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {

        log("onSurfaceCreated");
        // Blocks drawing until a size arrives. onSurfaceChanged then sees renderState below 0 and
        // restarts the whole start-up sequence at step 0.
        this.renderState = -1;
        this.viewportWidth = this.viewportHeight = -1;
    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {

        // The new size is accepted only if it differs and matches the display's orientation. A
        // landscape display needs width >= height, and a portrait one needs height >= width. For
        // example, 1080x1920 on a 1920x1080 display is skipped. On a square display neither test
        // holds, so every size is skipped.
        if ((this.viewportWidth != width || this.viewportHeight != height)
            && (display.getWidth() > display.getHeight() && width >= height || display.getHeight() > display.getWidth() && height >= width)) {

            log("onSurfaceChanged(" + width + "," + height + ")");
            this.viewportWidth = width;
            this.viewportHeight = height;
            // After surface creation, step 0 will run setupScene on the next frame. Otherwise the
            // scene is rebuilt for the new size right away.
            if (renderState < 0) {
                this.renderState = 0;
            }
            else {
                setupScene();
            }
        }
        else {
            log("onSurfaceChanged(" + width + "," + height + ") skipped");
        }
    }

    @Override
    public final void onDrawFrame(GL10 gl) {

        if (renderState < 0) {

            // gestion de la surface perdue
            return;
        }

        // Each call runs one start-up step and then advances, so the steps take successive frames.
        if (renderState < 5) {

            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            clearScreen();

            switch (renderState) {

                // Tells the UI thread that loading has started, then builds the projection and
                // shaders for the current viewport.
                case 0:
                    log("initializing");
                    RendererHost startingHost = (RendererHost) host;
                    startingHost.activity.runOnUiThread(new LoadingStarted(startingHost));
                    setupScene();
                    break;

                case 1:
                    log("preLoading");
                    lastFrameTime = System.currentTimeMillis();
                    log("loading");
                    load();
                    break;

                case 2:
                    log("initTexture");
                    initTextures();
                    break;

                case 3:
                    // Returning skips the increment, so the sequence stays at step 3 until at
                    // least one millisecond has passed since step 1.
                    if (System.currentTimeMillis() - lastFrameTime <= 0) {
                        return;
                    }
                    break;

                case 4:
                    log("postLoading");

                    log("preDraw");
                    RendererHost finishedHost = (RendererHost) host;
                    finishedHost.activity.runOnUiThread(new LoadingFinished(finishedHost));

                    // Advances by itself and returns, so the shared increment below is skipped.
                    // After this, renderState is 5 and drawing takes over.
                    renderState++;

                    engine.setState(State.NORMAL);
                    return;

            }
            renderState++;

        }
        else {
            FpsCounter fpsCounter = this.fpsCounter;
            if (fpsCounter != null) {
                long now = System.nanoTime();
                long windowStart = fpsCounter.windowStart;
                // Once more than one second has passed since windowStart, fps is recomputed from
                // the frames counted in that window. The listener is told only when the value
                // changed, and a new window begins.
                if (now - windowStart > 1000000000L) {
                    // setupScene sets frameCount to -1; it is brought back to 0 here when the
                    // window closes.
                    if (fpsCounter.frameCount < 0) {
                        fpsCounter.frameCount = 0;
                    }
                    float fps = fpsCounter.frames / ((float) now - windowStart) * 1E09F;
                    FpsCounter.Listener listener = fpsCounter.listener;
                    if (listener != null && fpsCounter.fps != fps) {
                        fpsCounter.fps = fps;
                        listener.onFpsChanged();
                    }
                    fpsCounter.fps = fps;
                    fpsCounter.windowStart = now;
                    fpsCounter.frames = 0;
                }
                fpsCounter.frames++;
                fpsCounter.frameCount++;
                float maxFps = fpsCounter.maxFps;
                // Throttling applies only below 60. With maxFps 30, frameDuration is 33,333,333
                // ns; if 20 ms have elapsed, the wait is 13 ms after integer division, and any gap
                // under 1 ms is not waited for.
                if (maxFps < 60.0F) {
                    long elapsed = now - fpsCounter.lastFrameNanos;
                    long frameDuration = (long) (1E09F / maxFps);
                    if (elapsed < frameDuration) {
                        // limite le nombre d'images par seconde
                        synchronized (fpsCounter) {
                            try {
                                long waitMillis = (frameDuration - elapsed) / 1000000L;
                                if (waitMillis > 0L) {
                                    fpsCounter.wait(waitMillis);
                                }
                            }
                            catch (InterruptedException e) {
                                Logger.logError(TAG, e);
                            }
                        }
                    }
                    // Taken after any wait, so the next frame measures from the end of this one.
                    fpsCounter.lastFrameNanos = System.nanoTime();
                }
            }
            // setupScene writes width, height and projection under the same lock, so these updates
            // and the draw never interleave with them. The loops re-read size on every pass.
            synchronized (this.engine.lock) {
                int i = 0;
                ENGINE engine = this.engine;
                while (i < engine.targets.size()) {
                    engine.targets.get(i++).update(engine);
                }
                i = 0;
                while (i < engine.effects.size()) {
                    engine.effects.get(i++).update(engine);
                }
                // The engine's pending projection is uploaded each frame, replacing the one set by
                // setupScene.
                applyProjection(this.engine.pendingProjection);
                // A frame with a different id than the one last uploaded triggers a texture reload
                // before drawing.
                if (lastTextureState.id != this.engine.frame.id) {
                    log("initTexture");
                    initTextures();
                }
                clearScreen();

                drawSprites();
            }
        }
    }

    /**
     * The eye sits at z=1 looking at the origin, and near is 1, so the z=0 plane lies on the near
     * plane. There, left, right, bottom and top map straight to the clip edges. glUniform writes
     * to the program currently in use.
     */
    public final void applyProjection(Projection projection) {

        Matrix.frustumM(projectionMatrix, 0, projection.left, projection.right, projection.bottom, projection.top, 1, 9);
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, viewMatrix, 0);
        GLES20.glUniformMatrix4fv(shaderProgram.transformLocation, 1, false, mvpMatrix, 0);
    }

    /**
     * The ARGB int is split into 0..1 floats; for example, a red byte of 0x33 (51) gives 0.2.
     * Dithering is turned off only for the clear.
     */
    public final void clearScreen() {

        int backgroundColor = engine.frame.backgroundColor;
        GLES20.glClearColor(
            Color.red(backgroundColor) / 255f,
            Color.green(backgroundColor) / 255f,
            Color.blue(backgroundColor) / 255f,
            Color.alpha(backgroundColor) / 255f);

        GLES20.glDisable(GL10.GL_DITHER);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glEnable(GL10.GL_DITHER);
    }

    /**
     * Deletes the old textures, selects the program, decodes the frame's image sized against the
     * viewport, uploads it with its regions, then builds a fresh SpriteBatch and rebinds the
     * layers.
     */
    public final void initTextures() {

        GameFrame textureState = engine.frame;

        // The previous loader's textures are deleted before the new loader takes their place.
        if (textureLoader != null) {
            for (int i = 0; i < textureLoader.textureIds.size(); i++) {
                GLES20.glDeleteTextures(1, new int[]{textureLoader.textureIds.valueAt(i)}, 0);
            }
        }
        textureLoader = new TextureLoader();
        TextureInfo info = engine.frame.info;
        int program = shaderProgram.program;
        if (ShaderProgram.currentProgram != program) {
            ShaderProgram.currentProgram = program;
            GLES20.glUseProgram(program);
        }
        ArrayList<Sprite> regions = engine.frame.regions;
        // The largest allowed size is a multiple of the viewport; a factor of 0 makes the size not
        // positive and skips resizing.
        int maxWidth = info.widthFactor * viewportWidth;
        int maxHeight = info.heightFactor * viewportHeight;
        int resourceId = info.resourceId;
        int imageWidth = info.width;
        int imageHeight = info.height;
        if (resourceId != 0) {
            if (Logger.isEnabled()) {
                Log.i(TextureLoader.TAG, "texture max size max:" + maxWidth + "x" + maxHeight + " img:" + imageWidth + "x" + imageHeight);
            }
            Bitmap bitmap;
            if (maxWidth > 0 && maxHeight > 0) {
                float width = imageWidth;
                float height = imageHeight;
                // The fit ratio keeps the aspect. For a 4096x2048 image with a 1080x1920 maximum,
                // the ratio is min(0.264, 0.9375) and the target is 1080x540.
                float ratio = Math.min(maxWidth / width, maxHeight / height);
                int scaledWidth = (int) (width * ratio);
                int scaledHeight = (int) (height * ratio);
                // A ratio of 1 or more means the image already fits, so it is decoded as is and
                // never enlarged.
                if (ratio >= 1.0F) {
                    Resources resources = context.getResources();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inDither = true;
                    // Density scaling is turned off so the decoded pixels match info.width and
                    // info.height.
                    options.inScaled = false;
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    bitmap = BitmapFactory.decodeResource(resources, resourceId, options);
                    if (Logger.isEnabled()) {
                        Log.i(TextureLoader.TAG, "no rescale " + ratio + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
                    }
                }
                else {
                    Resources resources = context.getResources();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inDither = true;
                    options.inScaled = false;
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    // sous-échantillonnage par puissance de 2, limité à 2
                    int sampleSize;
                    // Doubles powerOfTwo while half the image is still at least the target on
                    // either axis, then caps the result at 2. For 4096x2048 to 1080x540, the
                    // halves are 2048x1024, the loop stops at 2, and the decode is 2048x1024.
                    if (imageHeight > scaledHeight || imageWidth > scaledWidth) {
                        int halfHeight = imageHeight / 2;
                        int halfWidth = imageWidth / 2;
                        int powerOfTwo = 1;
                        while (halfHeight / powerOfTwo >= scaledHeight || halfWidth / powerOfTwo >= scaledWidth) {
                            powerOfTwo *= 2;
                        }
                        sampleSize = 2;
                        if (powerOfTwo <= 2) {
                            sampleSize = powerOfTwo;
                        }
                    }
                    else {
                        sampleSize = 1;
                    }
                    options.inSampleSize = sampleSize;
                    bitmap = BitmapFactory.decodeResource(resources, resourceId, options);
                    if (Logger.isEnabled()) {
                        Log.i(TextureLoader.TAG,
                            "rescale to " + ratio + " Img orign size " + imageWidth + "x" + imageHeight + " Img scale size " + scaledWidth + "x"
                                + scaledHeight + " Img dest size " + bitmap.getWidth() + "x" + bitmap.getHeight());
                    }
                }
            }
            else {
                Resources resources = context.getResources();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inDither = true;
                options.inScaled = false;
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                bitmap = BitmapFactory.decodeResource(resources, resourceId, options);
            }
            textureLoader.load(context, bitmap, resourceId, regions);
        }

        // A new batch is built on each reload and bound to the current shader program.
        batch = new SpriteBatch(shaderProgram);
        for (Layer layer : layers) {
            layer.engine = engine;
            layer.textureState = layer.engine.frame;
        }

        this.lastTextureState = textureState;
    }

    /**
     * Selects the program if it is not already current, then binds the frame's texture to unit 0.
     * Resource id 0 binds nothing.
     */
    public final void bindTexture() {

        int program = shaderProgram.program;
        if (ShaderProgram.currentProgram != program) {
            ShaderProgram.currentProgram = program;
            GLES20.glUseProgram(program);
        }
        int resourceId = engine.frame.info.resourceId;
        if (resourceId != 0) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureLoader.textureIds.get(resourceId));
        }
    }

    /**
     * For straight alpha, the source colour is multiplied by its alpha.
     */
    public final BlendState normalBlend = new BlendState() {

        @Override
        public void apply() {

            bindTexture();
            GLES20.glEnable(GL10.GL_BLEND);
            GLES20.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        }

        @Override
        public void release() {

            GLES20.glDisable(GL10.GL_BLEND);
        }
    };

    /**
     * For premultiplied alpha, the source is taken as is. This matches the blend used during
     * start-up.
     */
    public final BlendState premultipliedBlend = new BlendState() {

        @Override
        public void apply() {

            bindTexture();
            GLES20.glEnable(GL10.GL_BLEND);
            GLES20.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
        }

        @Override
        public void release() {

            GLES20.glDisable(GL10.GL_BLEND);
        }
    };

    /**
     * Opens one segment covering the whole frame, reusing a free one when available. It then
     * queues the sprites of each layer, copies the arrays into direct buffers, draws each
     * segment's index range and recycles the segments.
     */
    public final void drawSprites() {

        SpriteBatch batch = this.batch;
        BlendState blendState = createBlendState();
        SpriteBatch.Segment segment;
        if (batch.freeSegments.size() > 0) {
            segment = batch.freeSegments.remove(0);
        }
        else {
            segment = new SpriteBatch.Segment();
        }
        segment.blendState = blendState;
        segment.start = batch.indexCount;
        batch.segments.add(segment);

        for (Layer w : layers) {

            // Every layer is cast to SpriteLayer; anything else throws ClassCastException. Type 0
            // draws the glove at the touch target's keyframe, and any other type draws the shield
            // at the target's tracked position.
            SpriteLayer layer = (SpriteLayer) w;
            float direction = 1.0F;
            switch (layer.type) {

                case 0: {
                    GameEngine boxingEngine = layer.engine;
                    if (boxingEngine.state != State.PAUSE) {
                        ScaleConfig glove = layer.textureState.gloveScale;
                        KeyframeAnimation animation = boxingEngine.touchTarget.pointerTracker.animation;
                        SpriteDrawer drawer = SpriteDrawer.INSTANCE;
                        drawer.region = glove.region;
                        drawer.setSize(glove.length, glove.width);
                        Vec2 position = animation.current;
                        drawer.x = position.x;
                        drawer.y = position.y;
                        if (!layer.engine.rightHanded) {
                            direction = -1.0F;
                        }
                        // A value of -1 mirrors the glove for left-handed play.
                        drawer.mirror = direction;
                        drawer.scale = glove.scale;
                        // 1.5707964 is pi/2 in float, a quarter turn added to the punch's angle.
                        drawer.rotation = animation.angle + 1.5707964F;
                        drawer.draw(batch);
                    }
                    break;
                }

                default: {
                    GameEngine boxingEngine = layer.engine;
                    if (boxingEngine.state != State.PAUSE) {
                        Sprite sprite = layer.textureState.shield.sprite;
                        PointerTracker shield = (PointerTracker) boxingEngine.touchTarget.pointerTracker.position;
                        SpriteDrawer drawer = SpriteDrawer.INSTANCE;
                        drawer.region = sprite.region;
                        drawer.setSize(sprite.width, sprite.height);
                        Vec2 position = (Vec2) shield.position;
                        drawer.x = position.x;
                        drawer.y = position.y;
                        if (!layer.engine.rightHanded) {
                            direction = -1.0F;
                        }
                        // A value of -1 flips the shield horizontally for left-handed play.
                        drawer.flipX = direction;
                        drawer.draw(batch);
                    }
                    break;
                }
            }
        }

        // coordCount / mode.value is used as the vertex count. In 2D with a coordCount of 8, the
        // vertex and texture buffers get 8 floats and the colour buffer gets 16.
        batch.vertexBuffer = GLUtil.updateFloatBuffer(batch.vertices, batch.vertexBuffer, batch.coordCount / batch.mode.value * 2);
        batch.texCoordBuffer = GLUtil.updateFloatBuffer(batch.texCoords, batch.texCoordBuffer, batch.coordCount / batch.mode.value * 2);
        batch.colorBuffer = GLUtil.updateFloatBuffer(batch.colors, batch.colorBuffer, batch.coordCount / batch.mode.value * 4);

        short[] indices = batch.indices;
        ShortBuffer indexBuffer = batch.indexBuffer;
        int indexCount = batch.indexCount;
        // The first call sizes the buffer to the whole indices array; later calls overwrite the
        // first indexCount shorts in place.
        if (indexBuffer == null) {
            indexBuffer = GLUtilNative.createShortBuffer(indices);
        }
        else {
            indexBuffer.position(0);
            GLUtilNative.copyToShortBuffer(indices, indexBuffer, indexCount);
        }
        batch.indexBuffer = indexBuffer;

        // chaque segment est dessiné jusqu'au début du suivant
        int size = batch.segments.size();
        if (size != 0) {
            // Indices before the first segment are drawn with no blend state; each segment then
            // runs up to the next one's start, and the last up to indexCount.
            batch.drawRange(null, 0, batch.segments.get(0).start);
            for (int index = 0; index < size - 1; index++) {
                SpriteBatch.Segment current = batch.segments.get(index);
                SpriteBatch.Segment next = batch.segments.get(index + 1);
                batch.drawRange(current, current.start, next.start);
            }
            SpriteBatch.Segment last = batch.segments.get(size - 1);
            batch.drawRange(last, last.start, batch.indexCount);
        }
        else {
            batch.drawRange(null, 0, batch.indexCount);
        }

        // Segments go back to the free list and the counters are reset, so the next frame refills
        // the batch from zero.
        for (int index = 0; index < batch.segments.size(); index++) {
            batch.freeSegments.add(batch.segments.get(index));
        }
        batch.segments.clear();
        batch.indexCount = 0;
        batch.coordCount = 0;
    }

    /**
     * Builds the world-space bounds from scale and the viewport, shares them with the engine, sets
     * the viewport and the camera, and recompiles and links the shader program before uploading
     * the projection.
     */
    public final void setupScene() {

        float h = scale / 2;
        float top = h;
        float bottom, left, right;
        switch (screenMode) {

            case FIXED_HEIGHT:
                // For 1920x1080, the ratio rounds to 1.777778, giving left -1.777778, right
                // 1.777778, top 1 and bottom -1 with a scale of 2.
                float ratio = (float) viewportWidth / viewportHeight;
                ratio = Math.round(ratio * 1000000) / 1000000f;
                bottom = -h;
                left = -ratio * h;
                right = ratio * h;
                break;

            case FIXED_WIDTH:
                ratio = (float) viewportHeight / viewportWidth;
                ratio = Math.round(ratio * 1000000) / 1000000f;
                left = -h;
                bottom = -ratio * h;
                right = h;
                top = ratio * h;
                break;

            // FIXED uses a square of -h..h on both axes, whatever the viewport's shape.
            default:
                bottom = -h;
                left = bottom;
                right = h;
                break;
        }

        Projection projection = new Projection();
        projection.set(left, top, right, bottom);

        ENGINE engine = this.engine;
        int width = viewportWidth;
        int height = viewportHeight;
        synchronized (engine.lock) {
            engine.width = width;
            engine.height = height;
            engine.projection = projection;
            engine.updateProjection();
            GameFrame textureState = engine.frame;
            if (textureState != null) {
                engine.layoutFrame(textureState);
            }
        }

        GLES20.glViewport(0, 0, viewportWidth, viewportHeight);

        Matrix.setLookAtM(viewMatrix, 0,
            0, 0, 1, // eye
            0, 0, 0, // center
            0, 1f, 0); // view up

        ShaderProgram shaderProgram = this.shaderProgram;
        // Shaders are compiled and a new program is created on every call, which means on every
        // accepted size change. The previous program goes first, before anything new is created.
        GLES20.glDeleteProgram(shaderProgram.program);
        int vertexShader = ShaderProgram.compileShader(GLES20.GL_VERTEX_SHADER, "default.glslv", shaderProgram.loadSource("default.glslv"));
        int fragmentShader = ShaderProgram.compileShader(GLES20.GL_FRAGMENT_SHADER, "default.glslf", shaderProgram.loadSource("default.glslf"));
        int program = GLES20.glCreateProgram();
        shaderProgram.program = program;
        // A program id of 0 means creation failed; a failed link later leaves the stored id at 0.
        if (program == 0) {
            throw new RuntimeException("Error creating program.");
        }
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(shaderProgram.program, fragmentShader);
        GLES20.glLinkProgram(shaderProgram.program);
        // Attached shaders are only flagged here; they go with the program.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(shaderProgram.program, GLES20.GL_LINK_STATUS, linkStatus, 0);
        if (linkStatus[0] == 0) {
            GLES20.glDeleteProgram(shaderProgram.program);
            shaderProgram.program = 0;
        }

        shaderProgram.positionLocation = GLES20.glGetAttribLocation(shaderProgram.program, "a_Position");

        shaderProgram.texCoordLocation = GLES20.glGetAttribLocation(shaderProgram.program, "a_TexCoordinate");

        shaderProgram.colorLocation = GLES20.glGetAttribLocation(shaderProgram.program, "a_Color");

        shaderProgram.textureLocation = GLES20.glGetUniformLocation(shaderProgram.program, "u_Texture");

        shaderProgram.transformLocation = GLES20.glGetUniformLocation(shaderProgram.program, "u_Transform");

        GLES20.glUseProgram(shaderProgram.program);

        applyProjection(projection);

        // Marks the counter so the next closed window resets frameCount to 0.
        if (fpsCounter != null) {
            fpsCounter.frameCount = -1;
        }
    }

    public float[] mvpMatrix = new float[16];

    public final float[] viewMatrix = new float[16];

    public final float[] projectionMatrix = new float[16];
}
