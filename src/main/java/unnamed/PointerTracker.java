/*
 * Lays out one punch as keyframes that run from the glove's rest point, through a midpoint, to the
 * target. At the same moment it pushes the shield back by its recoil. The outer tracker, built
 * with the engine, owns the animation and reaches the shield through position. The shield's own
 * tracker holds only a point and a recoil, so only the outer tracker can call start and resetAll.
 */
package unnamed;

/**
 * The outer tracker moves the glove (animation, origin = rest point) and holds the inner one as
 * its position; the inner tracker is the shield, at position, that recoils from its origin.
 */
public final class PointerTracker {
    public final GameEngine engine;
    public final int recoil;
    public KeyframeAnimation animation;
    public Object position;
    public Vec2 origin = new Vec2();

    public PointerTracker(GameEngine engine, PointerTracker shield) {
        this.engine = engine;
        this.recoil = 0;
        this.animation = new KeyframeAnimation();
        this.position = shield;
    }

    /** recoil: how far a punch pushes the shield, in hundredths of the half height of the view. */
    public PointerTracker(int recoil) {
        this.engine = null;
        this.recoil = recoil;
        this.position = new Vec2();
    }

    /**
     * Lays out a punch starting at now: the glove rests low on the hand's side and punches to the
     * centre at height (world units: x -ratio..ratio, y -1..1).
     */
    public final void start(long now, float height, boolean rightHanded) {
        final Bounds b = engine.scaledBounds;
        // abs keeps both half sizes positive whichever way the bounds run: left -1.5, right 1.5,
        // top 1 and bottom -1 give w 1.5 and h 1.
        final float w = Math.abs(b.right - b.left) / 2, h = Math.abs(b.top - b.bottom) / 2;
        final float side = rightHanded ? 1.0f : -1.0f;
        final KeyframeAnimation a = animation;
        // With those numbers a right hand rests at (0.75, -0.6) and passes through (0.375, -0.3);
        // a left hand mirrors the x values.
        origin.set(side * 0.5f * w, -0.6f * h);
        a.start.set(origin.x, origin.y);
        a.middle.set(side * 0.25f * w, -0.3f * h);
        a.end.set(0.0f, height);
        // Mirrored like the sprite, so both gloves turn toward the centre.
        a.maxAngle = side * 0.5f;
        a.startTime = now;
        final PointerTracker shield = (PointerTracker) position;
        final Vec2 p = (Vec2) shield.position;
        // The shield is pushed away from the hand: recoil 20 with h 1 puts it 0.2 left of its
        // origin for a right hand.
        p.set(shield.origin.x - side * shield.recoil * h / 100.0f, shield.origin.y);
    }

    /** As start, with the glove and the shield already back at rest. */
    public final void resetAll(long now, float height, boolean rightHanded) {
        start(now, height, rightHanded);
        final KeyframeAnimation a = animation;
        // Overwriting after start puts the glove at its rest point with no tilt, instead of where
        // the last punch left it.
        a.current.set(a.start.x, a.start.y);
        a.angle = 0.0f;
        final PointerTracker shield = (PointerTracker) position;
        ((Vec2) shield.position).set(shield.origin.x, shield.origin.y);
    }
}
