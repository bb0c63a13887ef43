/*
 * Base for engine effects: update runs each frame, and reset gets the new frame and the previous
 * one.
 */
package unnamed;

/**
 * An effect of the engine: updated each frame under the engine lock, reset when the frame's layout
 * changes.
 */
public abstract class GameEntity {
    public abstract void update(GameEngine engine);

    public abstract void reset(GameEngine engine, GameFrame current, GameFrame last);
}
