/*
 * Remembers the last punch played and shares one random generator.
 */
package unnamed;

import java.util.Random;

/** GameEngine.handleAction picks the punch; lastIndex -1 means none played yet. */
public final class SoundPicker {
    public static final Random random = new Random();
    public int lastIndex = -1;
}
