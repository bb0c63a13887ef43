/*
 * Round-trips a FileStamp through a file in a temporary folder, and checks that reading fails on a
 * file too short to hold one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.io.EOFException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileStampTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void writtenStampReadsBackEqual() throws Exception {
        File file = folder.newFile();
        FileStamp stamp = new FileStamp(2, 5, 1234567890123L, 42L);
        stamp.write(file);
        FileStamp read = FileStamp.read(file);
        assertEquals(stamp, read);
        assertEquals(stamp.hashCode(), read.hashCode());
        // Changing only the last argument, 42 to 43, must break equality, so equals takes that
        // field into account.
        assertNotEquals(stamp, new FileStamp(2, 5, 1234567890123L, 43L));
    }

    @Test(expected = EOFException.class)
    public void shortFileFails() throws Exception {
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Eight bytes fall short of what read needs, so it is expected to run out of input
            // with EOFException.
            out.write(new byte[8]);
        }
        FileStamp.read(file);
    }
}
