/*
 * Holds the shield's sprite for the renderer.
 */
package unnamed;

/**
 * The shield that the renderer draws at the touch target's tracked position.
 */
public final class ShieldConfig {
    public final Sprite sprite;

    public ShieldConfig(Sprite sprite) {
        this.sprite = sprite;
    }
}
