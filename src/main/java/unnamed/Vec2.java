/*
 * Holds a mutable pair of floats; set overwrites both in place, so holders can reuse one instance.
 */
package unnamed;

public final class Vec2 {
    public float x, y;

    public final void set(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
