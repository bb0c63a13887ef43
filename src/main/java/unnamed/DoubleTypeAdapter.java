/*
 * Converts between JSON and Double: a NULL token is consumed and read as null, otherwise the
 * reader's s() value is boxed; writing calls m() for null and r() with the double value otherwise.
 */
package unnamed;

import com.google.gson.stream.JsonToken;

import java.io.IOException;

public class DoubleTypeAdapter extends So {
    @Override
    public final Object b(tf reader) {
        if (reader.B() == JsonToken.NULL) {
            reader.x();
        } else {
            return Double.valueOf(reader.s());
        }
        return null;
    }

    @Override
    public final void d(yf writer, Object value) throws IOException {
        Number number = (Number) value;
        if (number == null) {
            writer.m();
        } else {
            writer.r(number.doubleValue());
        }
    }
}
