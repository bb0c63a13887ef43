/*
 * Holds what a swing needs to play sounds, vibrate and use the torch: the sound pool, a picker,
 * the settings and the vibrator. It takes part in the engine's entity calls but does nothing on
 * them.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;

/**
 * What a swing feels like: GameEngine.handleAction finds this effect and plays its sounds,
 * vibration and torch.
 */
public final class SoundEffect extends GameEntity {
    public final SoundPlayer player;
    public final SoundPicker picker = new SoundPicker();
    public final SharedPreferences preferences;
    public final Vibrator vibrator;
    public final Context context;
    /**
     * Ids of playing streams; these are 0 until a sound has played, and SoundPlayer.play also
     * returns 0 when a play fails.
     */
    public int activeStreamId;
    public int secondaryStreamId;

    public SoundEffect(Context app, SharedPreferences prefs) {
        this.context = app;
        this.preferences = prefs;
        // Loads every sound of every set at once.
        this.player = new SoundPlayer(app);
        this.vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public final void update(GameEngine engine) {
        // Sounds follow the actions of handleAction, not the frames.
    }

    @Override
    public final void reset(GameEngine engine, GameFrame current, GameFrame last) {
        // Nothing of the sounds depends on the layout.
    }
}
