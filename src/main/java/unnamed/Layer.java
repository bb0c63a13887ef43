/*
 * Pairs a renderer layer with the engine and the frame it draws.
 */
package unnamed;

/**
 * What the renderer draws a layer from; initTextures points both at the engine's current frame.
 */
public class Layer {
    public GameEngine engine;
    public GameFrame textureState;
}
