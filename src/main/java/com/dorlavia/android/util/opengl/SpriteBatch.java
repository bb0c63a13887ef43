/*
 * Holds one frame's quad geometry in arrays and draws index ranges of it with GLES20, each range
 * under a segment's blend state. SpriteDrawer fills vertices, texCoords, colors and indices and
 * advances coordCount and indexCount. The FloatBuffer and ShortBuffer fields must be set before
 * drawRange, which reads only them, never the arrays.
 */
package com.dorlavia.android.util.opengl;

import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;

import unnamed.BlendState;
import unnamed.ShaderProgram;

/**
 * Quads collected for one frame: per vertex a position (mode.value floats), a texture coordinate
 * (2) and a color (4), and 6 indices per quad. Segments split the indices by blend state.
 */
public final class SpriteBatch {
    // GLRenderer sizes its direct buffers from these arrays on the first frame, so they stay fixed.
    public static final int MAX_QUADS = 8;

    public final ShaderProgram shaderProgram;
    public final GLUtil.GL_MODE mode = GLUtil.GL_MODE.GL_2D;
    /**
     * Two floats per corner and four corners per quad give 8 floats per quad for positions and for
     * texCoords; colors take 16.
     */
    public final float[] vertices = new float[MAX_QUADS * 8];
    public final float[] texCoords = new float[MAX_QUADS * 8];
    public final float[] colors = new float[MAX_QUADS * 16];
    /**
     * Six indices per quad, for two triangles; as shorts they limit vertex indices to 32767, far
     * above 4 × MAX_QUADS.
     */
    public final short[] indices = new short[MAX_QUADS * 6];
    public final ArrayList<Segment> segments = new ArrayList<>();
    public final ArrayList<Segment> freeSegments = new ArrayList<>();
    public FloatBuffer vertexBuffer;
    public FloatBuffer texCoordBuffer;
    public FloatBuffer colorBuffer;
    public ShortBuffer indexBuffer;
    public int coordCount;
    public int indexCount;

    public static final class Segment {
        public BlendState blendState;
        public int start;
    }

    public SpriteBatch(ShaderProgram shaderProgram) {
        this.shaderProgram = shaderProgram;
    }

    /**
     * Draws the indices from start to end with the segment's blend state; an empty range draws
     * nothing.
     */
    public final void drawRange(Segment segment, int start, int end) {
        if (end <= start) {
            return;
        }
        BlendState blendState = segment == null ? null : segment.blendState;
        if (blendState != null) {
            blendState.apply();
        }
        ShaderProgram program = shaderProgram;
        // The shader's sampler reads texture unit 0.
        GLES20.glUniform1i(program.textureLocation, 0);
        attribute(program.positionLocation, mode.value, vertexBuffer);
        attribute(program.texCoordLocation, 2, texCoordBuffer);
        attribute(program.colorLocation, 4, colorBuffer);
        // start counts indices, not bytes; glDrawElements reads from the buffer's current
        // position.
        indexBuffer.position(start);
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, end - start, GLES20.GL_UNSIGNED_SHORT, indexBuffer);
        if (blendState != null) {
            blendState.release();
        }
    }

    private static void attribute(int location, int size, FloatBuffer buffer) {
        // Rewinds the buffer, as glVertexAttribPointer takes the data from its current position.
        buffer.position(0);
        GLES20.glVertexAttribPointer(location, size, GLES20.GL_FLOAT, false, 0, buffer);
        GLES20.glEnableVertexAttribArray(location);
    }
}
