/*
 * Five calls a screen implements so that PreferencesHelper can drive it through its activity's
 * life.
 */
package unnamed;

/**
 * What a screen does at each step of its activity's life, as PreferencesHelper calls it.
 */
public interface ScreenLifecycle {
    void initLayout();

    void refreshSettings();

    void pause();

    void destroy();

    boolean isFullScreen();
}
