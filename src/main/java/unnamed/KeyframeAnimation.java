/*
 * Holds a punch's keyframe points, the drawn position and angle, and the start time.
 */
package unnamed;

/**
 * The glove's punch: from start through middle to end and back (TouchFlingController plays it);
 * current is where the glove is drawn and angle its turn.
 */
public final class KeyframeAnimation {
    public final Vec2 start = new Vec2(), middle = new Vec2(), end = new Vec2(), current = new Vec2();
    public float angle, maxAngle;
    public long startTime;
}
