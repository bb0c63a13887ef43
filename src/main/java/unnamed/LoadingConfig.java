/*
 * A global, mutable switch read through isEnabled; setting enabled changes every later read.
 */
package unnamed;

/**
 * Whether the game screen covers its view with the loading view while the renderer loads.
 */
public final class LoadingConfig {
    public static boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }
}
