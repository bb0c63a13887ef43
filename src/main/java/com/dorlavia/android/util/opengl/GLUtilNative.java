package com.dorlavia.android.util.opengl;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * copy float buffers from java to native.
 * 
 */
public class GLUtilNative
{

    static {
        // Loaded once when the class is initialized. A missing library makes the first use throw
        // UnsatisfiedLinkError.
        System.loadLibrary("dorlavia-android-util-opengl");
    }

    // Native methods

    private static native void copyFloatJni(float[] source, Buffer target,
            int numElements, int offset);

    private static native void copyShortJni(short[] source, Buffer target,
            int numElements, int offset);

    // Java utilities for buffer pre-allocation and initialization.

    public static void copyToShortBuffer(short[] source, ShortBuffer dest,
            int numElements) {

        // Copies from offset 0, then sets position 0 and limit numElements so GL sees exactly the
        // copied elements. A limit above capacity throws IllegalArgumentException.
        copyShortJni(source, dest, numElements, 0);
        dest.position(0);
        dest.limit(numElements);
    }

    public static ShortBuffer createShortBuffer(short[] source) {

        // 2 bytes per short, in native byte order as GL reads it.
        ByteBuffer mVerticesByteBuffer = ByteBuffer.allocateDirect(source.length * 2);
        mVerticesByteBuffer.order(ByteOrder.nativeOrder());
        ShortBuffer dest = mVerticesByteBuffer.asShortBuffer();

        dest.position(0);
        int numElements = source.length;
        copyToShortBuffer(source, dest, numElements);
        return dest;
    }

    public static void copyToFloatBuffer(float[] source, FloatBuffer dest,
            int numElements) {

        copyFloatJni(source, dest, numElements, 0);
        dest.position(0);
        dest.limit(numElements);
    }

    public static FloatBuffer createFloatBuffer(float[] source) {

        // 4 bytes per float.
        ByteBuffer mVerticesByteBuffer = ByteBuffer.allocateDirect(source.length * 4);
        mVerticesByteBuffer.order(ByteOrder.nativeOrder());
        FloatBuffer dest = mVerticesByteBuffer.asFloatBuffer();

        // Note: while floats are native size already, the buffer may
        // optimize
        // access if it knows that its contents are in the CPU native
        // format.
        dest.position(0);
        int numElements = source.length;
        copyToFloatBuffer(source, dest, numElements);
        return dest;
    }
}
