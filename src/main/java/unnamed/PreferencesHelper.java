/*
 * Carries an activity's creation, resume, pause and configuration changes to the screen it belongs
 * to. It hides the title and status bar for full-screen screens. It makes sure destroy runs only
 * once when the activity finishes.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;

/**
 * Forwards an activity's life to its ScreenLifecycle methods; the activity is the screen.
 */
public final class PreferencesHelper {
    public final SharedPreferences preferences;
    public final ScreenLifecycle screen;
    public final Activity activity;
    /**
     * destroyed stops later pauses from calling destroy a second time.
     */
    public boolean destroyed, retained;

    /**
     * The type bound makes one object serve as both the activity and its lifecycle, stored under
     * each type.
     */
    public <T extends Activity & ScreenLifecycle> PreferencesHelper(T screen) {
        this.screen = screen;
        this.activity = screen;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(screen);
    }

    public final void create() {
        // The title must go before any content is set.
        if (screen.isFullScreen()) {
            activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        // The full-screen flag goes on before the layout is built.
        configurationChanged();
        screen.initLayout();
    }

    public final void resume() {
        // Read again on every resume, so settings changed on another screen show when this one
        // returns.
        screen.refreshSettings();
    }

    public final void pause() {
        screen.pause();
        // A finishing screen frees its resources at once: its onDestroy may come much later.
        if (activity.isFinishing() && !destroyed) {
            destroyed = true;
            screen.destroy();
        }
    }

    /**
     * A new configuration can bring the status bar back, so a full screen hides it again.
     */
    public final void configurationChanged() {
        if (screen.isFullScreen()) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
