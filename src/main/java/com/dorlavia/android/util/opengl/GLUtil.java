/*
 * Grows float arrays with spare room and fills direct FloatBuffers through GLUtilNative, reusing a
 * buffer once it exists.
 */
package com.dorlavia.android.util.opengl;

import java.nio.FloatBuffer;

public final class GLUtil
{

    public enum GL_MODE
    {
        GL_2D(2), GL_3D(3);

        public int value;

        GL_MODE(int value) {

            this.value = value;
        }
    }

    /**
     * Returns the same array if it is large enough; otherwise it copies into a new one with 100
     * spare slots. For example, length 50 and size 60 give 160.
     */
    public static float[] growArray(float[] data, int size) {

        int currentSize = data.length;

        if (size <= currentSize) {

            return data;
        }

        float[] r = new float[size + 100];

        System.arraycopy(data, 0, r, 0, currentSize);
        return r;
    }

    /**
     * A null buffer is created from the whole array; an existing one gets its first size floats
     * overwritten.
     */
    public static FloatBuffer updateFloatBuffer(float[] data,
            FloatBuffer buffer, int size) {

        if (buffer == null) {
            buffer = GLUtilNative.createFloatBuffer(data);
        }
        else {
            buffer.position(0);
            GLUtilNative.copyToFloatBuffer(data, buffer, size);
        }
        return buffer;
    }

}
