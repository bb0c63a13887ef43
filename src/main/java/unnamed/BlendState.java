/*
 * Brackets a draw with GL state: apply sets it, and release undoes it.
 */
package unnamed;

/**
 * GL state a batch segment draws with: apply before its range, release after.
 */
public abstract class BlendState {
    public abstract void apply();

    public abstract void release();
}
