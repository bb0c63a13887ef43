package unnamed;

import com.dorlavia.boxing.engine.Action;

/**
 * Turns the length of three tempValues into MOVE and TOUCH actions and drives a 310 ms keyframe
 * bounce.
 */
public final class TouchFlingController extends GameEntity {
    public static float moveMax;
    public static float touchMin;
    public static float touchMax = 19.0f;
    // A tap is a full punch: GameSurfaceView hands it as the swing strength.
    public static float tapStrength = 19.0f;
    public final GameEngine host;
    public float lastMoveFraction;
    public long lastMoveTime;
    public float lastTouchFraction;
    public long lastTouchTime;
    public final PointerTracker pointerTracker;

    public TouchFlingController(GameEngine engine) {
        this.host = engine;
        this.pointerTracker = new PointerTracker(engine, new PointerTracker(12));
    }

    /**
     * Each threshold maps strength to a 0..1 fraction; e.g. touchMin 10, touchMax 14 and strength
     * 12 give (12-10)/4 = 0.5. A new action fires only after the cooldown plus extraDelay ms. In
     * between, only a rising fraction is sent, as MOVING or TOUCHING. A touch punches at height.
     */
    public final void dispatchTouchActions(GameEngine engine, float strength, float height, int extraDelay) {
        long now = System.currentTimeMillis();
        if (strength > 5.0f) {
            float range = moveMax - 5.0f;
            float fraction = Math.min(Math.max(strength - 5.0f, 0.0f), range) / range;
            if (now > this.lastMoveTime + 450L + extraDelay) {
                this.lastMoveTime = now;
                engine.handleAction(Action.MOVE, fraction);
                this.lastMoveFraction = fraction;
            } else if (fraction > this.lastMoveFraction) {
                engine.handleAction(Action.MOVING, fraction);
                this.lastMoveFraction = fraction;
            }
        }
        float tmin = touchMin;
        if (strength > tmin) {
            float range = touchMax - tmin;
            float fraction = Math.min(Math.max(strength - tmin, 0.0f), range) / range;
            if (now > this.lastTouchTime + 150L + extraDelay) {
                this.lastTouchTime = now;
                this.pointerTracker.start(now, height, engine.rightHanded);
                engine.handleAction(Action.TOUCH, fraction);
                this.lastTouchFraction = fraction;
            } else if (fraction > this.lastTouchFraction) {
                engine.handleAction(Action.TOUCHING, fraction);
                this.lastTouchFraction = fraction;
            }
        }
    }

    @Override
    public final void update(GameEngine engine) {
        touchMin = engine.sensitivity;
        moveMax = touchMin;
        // touchMax sits 4 above touchMin but is capped at 19.
        touchMax = Math.min(4.0f + touchMin, 19.0f);
        float x = engine.tempValues[0];
        float y = engine.tempValues[1];
        float z = engine.tempValues[2];
        // Right-handed, x is kept at or above zero, otherwise at or below zero.
        if (engine.rightHanded && x < 0.0f) {
            x = 0.0f;
        }
        if (!engine.rightHanded) {
            if (x > 0.0f) {
                x = 0.0f;
            }
        }
        // The vector length is reduced by 9.0 before dispatch. With extraDelay 100 the cooldowns
        // become 550 and 250 ms.
        dispatchTouchActions(engine, (float) (Math.sqrt((z * z) + ((y * y) + (x * x))) - 9.0), 0.0f, 100);
        PointerTracker tracker = this.pointerTracker;
        long now = System.currentTimeMillis();
        KeyframeAnimation animation = tracker.animation;
        long dt = now - animation.startTime;
        Vec2 start = animation.start;
        Vec2 current = animation.current;
        if (dt < 310) {
            // The second half of the animation runs the first half backwards
            if (dt > 155) {
                dt = 155 - (dt - 155);
            }
            Vec2 middle = animation.middle;
            float t;
            // The first 5 ms ramp x toward the middle point and raise angle up to maxAngle.
            if (dt < 5) {
                t = ((float) dt) / 5.0f;
                current.x = ((middle.x - start.x) * t) + start.x;
                animation.angle = t * animation.maxAngle;
                return;
            }
            t = ((float) (dt - 5)) / 150.0f;
            // Snap to the end once past 90%.
            if (t > 0.9f) {
                t = 1.0f;
            }
            animation.angle = (1.0f - t) * animation.maxAngle;
            Vec2 end = animation.end;
            current.x = ((end.x - middle.x) * t) + middle.x;
            current.y = (t * (end.y - middle.y)) + middle.y;
            return;
        }
        // After 310 ms the keyframe rests at its start and the tracked position returns to its
        // origin.
        animation.angle = 0.0f;
        current.x = start.x;
        current.y = start.y;
        PointerTracker shield = (PointerTracker) tracker.position;
        Vec2 position = (Vec2) shield.position;
        Vec2 origin = shield.origin;
        position.x = origin.x;
        position.y = origin.y;
    }

    @Override
    public final void reset(GameEngine engine, GameFrame current, GameFrame last) {
        if (engine.scaledBounds != null) {
            this.pointerTracker.start(0L, 0.0f, engine.rightHanded);
        }
    }
}
