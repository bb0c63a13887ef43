/*
 * Checks that two DisplayCutoutCompat wrappers built around null are equal and hash alike, so a
 * no-cutout value can be compared or used as a map key.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DisplayCutoutCompatTest {

    @Test
    public void wrappersAroundNoCutoutAreEqualAndHashAlike() {
        DisplayCutoutCompat none = new DisplayCutoutCompat(null);
        assertEquals(none, new DisplayCutoutCompat(null));
        assertEquals(none.hashCode(), new DisplayCutoutCompat(null).hashCode());
    }
}
