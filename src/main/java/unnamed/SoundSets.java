/*
 * Lists the two sound sets in the order of the values "sound1" and "sound2", and names the second.
 */
package unnamed;

import com.dorlavia.boxing.free.R;

/** The preference "sounds" picks sets[0] ("sound1") or the alternate set. */
public final class SoundSets {
    /**
     * Order matters: SoundPlayer loads every set, and sets[0] matches "sound1".
     */
    public static final SoundSet[] sets = {
        new SoundSet(new int[]{R.raw.sound1_whoosh},
            new int[]{R.raw.sound1_punch1, R.raw.sound1_punch2, R.raw.sound1_punch3, R.raw.sound1_punch4}),
        new SoundSet(new int[]{R.raw.sound2_whoosh},
            new int[]{R.raw.sound2_punch1, R.raw.sound2_punch2, R.raw.sound2_punch3, R.raw.sound2_punch4})};
    /**
     * The same object as sets[1], not a copy.
     */
    public static final SoundSet alternate = sets[1];
}
