/*
 * Checks the GL buffer helpers. updateFloatBuffer reuses the buffer it is given and limits it to
 * the count, and native short buffers keep their values and signs.
 */
package com.dorlavia.android.util.opengl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GLUtilTest {

    @Test
    public void buffersTakeTheArraysThroughTheNativeCopy() {
        // With a null buffer a new one is made; with count 3 its capacity is 3.
        FloatBuffer floats = GLUtil.updateFloatBuffer(new float[] {1, 2, 3}, null, 3);
        // The second call writes only the first 2 values into the same buffer and sets its limit
        // to 2, so reading it back gives {4, 5} while the capacity stays 3.
        assertSame(floats, GLUtil.updateFloatBuffer(new float[] {4, 5, 6}, floats, 2));
        float[] read = new float[floats.limit()];
        floats.get(read);
        assertArrayEquals(new float[] {4, 5}, read, 0f);
        assertEquals(3, floats.capacity());

        ShortBuffer shorts = GLUtilNative.createShortBuffer(new short[] {7, -8});
        assertEquals(7, shorts.get(0));
        // Reading index 1 back as -8 shows the sign survives the copy.
        assertEquals(-8, shorts.get(1));
    }
}
