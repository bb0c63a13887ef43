/*
 * Pairs one set's whoosh resources with its punch resources.
 */
package unnamed;

/** Raw sound resources of one set: primaryIds the whoosh of a swing, secondaryIds the punches. */
public final class SoundSet {
    public final int[] primaryIds, secondaryIds;

    /**
     * The arrays are kept as passed, so later changes to them show here.
     */
    public SoundSet(int[] primaryIds, int[] secondaryIds) {
        this.primaryIds = primaryIds;
        this.secondaryIds = secondaryIds;
    }
}
