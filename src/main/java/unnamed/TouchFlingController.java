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
    public static float defaultX = 19.0f;
    public final GameEngine host;
    public float lastMoveFraction;
    public long lastMoveTime;
    public float lastTouchFraction;
    public long lastTouchTime;
    public final PointerTracker pointerTracker;

    public TouchFlingController(GameEngine ex) {
        this.host = ex;
        this.pointerTracker = new PointerTracker(ex, new PointerTracker(12));
    }

    /**
     * Each threshold maps fy to a 0..1 fraction; e.g. touchMin 10, touchMax 14 and fy 12 give
     * (12-10)/4 = 0.5. A new action fires only after the cooldown plus mx ms. In between, only a
     * rising fraction is sent, as MOVING or TOUCHING.
     */
    public final void dispatchTouchActions(GameEngine ex, float fy, float fx, int mx) {
        long now = System.currentTimeMillis();
        if (fy > 5.0f) {
            float tmax = moveMax;
            float range = tmax - 5.0f;
            float f = Math.min(Math.max(fy - 5.0f, 0.0f), range) / range;
            if (now > this.lastMoveTime + 450L + mx) {
                this.lastMoveTime = now;
                ex.handleAction(Action.MOVE, f);
                this.lastMoveFraction = f;
            } else if (f > this.lastMoveFraction) {
                ex.handleAction(Action.MOVING, f);
                this.lastMoveFraction = f;
            }
        }
        float tmin = touchMin;
        if (fy > tmin) {
            float range = touchMax - tmin;
            float f = Math.min(Math.max(fy - tmin, 0.0f), range) / range;
            if (now > this.lastTouchTime + 150L + mx) {
                this.lastTouchTime = now;
                this.pointerTracker.start(now, fx, ex.rightHanded);
                ex.handleAction(Action.TOUCH, f);
                this.lastTouchFraction = f;
            } else if (f > this.lastTouchFraction) {
                ex.handleAction(Action.TOUCHING, f);
                this.lastTouchFraction = f;
            }
        }
    }

    @Override
    public final void update(GameEngine ex) {
        touchMin = ex.sensitivity;
        moveMax = touchMin;
        // touchMax sits 4 above touchMin but is capped at 19.
        touchMax = Math.min(4.0f + touchMin, 19.0f);
        float f = ex.tempValues[0];
        float f2 = ex.tempValues[1];
        float z = ex.tempValues[2];
        // Right-handed, f is kept at or above zero, otherwise at or below zero.
        if (ex.rightHanded && f < 0.0f) {
            f = 0.0f;
        }
        if (!ex.rightHanded) {
            if (f > 0.0f) {
                f = 0.0f;
            }
        }
        // The vector length is reduced by 9.0 before dispatch. With mx 100 the cooldowns become
        // 550 and 250 ms.
        dispatchTouchActions(ex, (float) (Math.sqrt((z * z) + ((f2 * f2) + (f * f))) - 9.0), 0.0f, 100);
        PointerTracker touchPoint = this.pointerTracker;
        long now = System.currentTimeMillis();
        KeyframeAnimation keyDimension = (KeyframeAnimation) touchPoint.animation;
        long dt = now - keyDimension.startTime;
        Vec2 keyDimensionBegin = keyDimension.start;
        Vec2 keyDimensionEnd = keyDimension.current;
        if (dt < 310) {
            // The second half of the animation runs the first half backwards
            if (dt > 155) {
                dt = 155 - (dt - 155);
            }
            Vec2 keyDimensionTarget = keyDimension.middle;
            float t;
            // The first 5 ms ramp x toward the middle point and raise amount up to maxAmount.
            if (dt < 5) {
                t = ((float) dt) / 5.0f;
                keyDimensionEnd.x = ((keyDimensionTarget.x - keyDimensionBegin.x) * t) + keyDimensionBegin.x;
                keyDimension.amount = t * keyDimension.maxAmount;
                return;
            }
            t = ((float) (dt - 5)) / 150.0f;
            // Snap to the end once past 90%.
            if (t > 0.9f) {
                t = 1.0f;
            }
            keyDimension.amount = (1.0f - t) * keyDimension.maxAmount;
            Vec2 keyDimensionRes = keyDimension.end;
            keyDimensionEnd.x = ((keyDimensionRes.x - keyDimensionTarget.x) * t) + keyDimensionTarget.x;
            keyDimensionEnd.y = (t * (keyDimensionRes.y - keyDimensionTarget.y)) + keyDimensionTarget.y;
            return;
        }
        // After 310 ms the keyframe rests at its start and the tracked position returns to its
        // origin.
        keyDimension.amount = 0.0f;
        keyDimensionEnd.x = keyDimensionBegin.x;
        keyDimensionEnd.y = keyDimensionBegin.y;
        PointerTracker touchPoint2 = (PointerTracker) touchPoint.position;
        Vec2 position = (Vec2) touchPoint2.position;
        Vec2 origin = (Vec2) touchPoint2.origin;
        position.x = origin.x;
        position.y = origin.y;
    }

    @Override
    public final void reset(GameEngine ex, GameFrame current, GameFrame last) {
        if (ex.scaledBounds != null) {
            this.pointerTracker.start(0L, 0.0f, ex.rightHanded);
        }
    }
}
