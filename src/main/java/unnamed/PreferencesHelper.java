package unnamed;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;

/**
 * Forwards an activity's life to its ScreenLifecycle methods; the activity is the screen.
 */
public final class PreferencesHelper {
    public final Object preferences;
    public final Object screen;
    public boolean destroyed, retained;

    public PreferencesHelper(Activity screen) {
        this.screen = screen;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(screen);
    }

    public final void create() {
        // The title must go before any content is set.
        if (((ScreenLifecycle) screen).isFullScreen()) {
            ((Activity) screen).requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        configurationChanged();
        ((ScreenLifecycle) screen).initLayout();
    }

    public final void resume() {
        ((ScreenLifecycle) screen).refreshSettings();
    }

    public final void pause() {
        ((ScreenLifecycle) screen).pause();
        // A finishing screen frees its resources at once: its onDestroy may come much later.
        if (((Activity) screen).isFinishing() && !destroyed) {
            destroyed = true;
            ((ScreenLifecycle) screen).destroy();
        }
    }

    /**
     * A new configuration can bring the status bar back, so a full screen hides it again.
     */
    public final void configurationChanged() {
        if (((ScreenLifecycle) screen).isFullScreen()) {
            ((Activity) screen).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
