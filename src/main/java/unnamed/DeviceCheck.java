/*
 * Returns the logger's debug switch as the answer to whether the volume keys zoom.
 */
package unnamed;

/**
 * Whether the volume keys zoom the game view: only with the debug switch on, so a release build
 * leaves them to the volume.
 */
public final class DeviceCheck {

    public static boolean check() {
        return Logger.isEnabled();
    }
}
