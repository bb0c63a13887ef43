/*
 * A drawing layer whose type tells the renderer which sprite it draws.
 */
package unnamed;

/**
 * Type 0 draws the glove at the touch target's keyframe, any other type the shield at its position.
 */
public final class SpriteLayer extends Layer {
    public final int type;

    public SpriteLayer(int type) {
        this.type = type;
    }
}
