/*
 * Immutable record of two ints and two longs, stored in a file as a fixed 24-byte big-endian
 * layout in the order version, count, time, size, and compared by value.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class FileStamp {
    public final int version;
    public final int count;
    public final long time;
    public final long size;

    public FileStamp(int version, int count, long time, long size) {
        this.version = version;
        this.count = count;
        this.time = time;
        this.size = size;
    }

    /**
     * Reads fields in the same order write() stores them; a file shorter than 24 bytes makes
     * readInt or readLong throw EOFException, and the stream is closed either way.
     */
    public static FileStamp read(File file) throws IOException {
        try (DataInputStream dataIn = new DataInputStream(new FileInputStream(file))) {
            return new FileStamp(dataIn.readInt(), dataIn.readInt(), dataIn.readLong(), dataIn.readLong());
        }
    }

    public final void write(File file) throws IOException {
        // The result of delete() is ignored; if the file then cannot be opened, the
        // FileOutputStream constructor throws an IOException.
        file.delete();
        try (DataOutputStream dataOut = new DataOutputStream(new FileOutputStream(file))) {
            dataOut.writeInt(version);
            dataOut.writeInt(count);
            dataOut.writeLong(time);
            dataOut.writeLong(size);
        }
    }

    /**
     * Equal only when all four fields match, which agrees with hashCode being computed over the
     * same four fields.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || !(o instanceof FileStamp)) {
            return false;
        }
        FileStamp that = (FileStamp) o;
        if (this.count == that.count && this.time == that.time && this.version == that.version && this.size == that.size) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.count, this.time, this.version, this.size);
    }
}
