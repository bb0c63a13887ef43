/*
 * Application object owning the shared game engine, sensor helper, sound effect, handler and
 * preferences that the activities use, and the launcher of the help video. onCreate first runs
 * initPlatform, which performs the framework's onCreate and installs the platform adapter. It then
 * loads the default shared preferences, builds the sensor and sound helpers, registers both as
 * engine effects and picks the engine's sound set.
 */
package com.dorlavia.boxing;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.dorlavia.android.util.video.PHelpVideoActivity;
import com.dorlavia.boxing.free.R;

import unnamed.DelayedRunnable;
import unnamed.GameEngine;
import unnamed.Platform;
import unnamed.PlatformAdapter;
import unnamed.SensorHelper;
import unnamed.SoundEffect;
import unnamed.SoundSet;
import unnamed.SoundSets;

public class Application extends android.app.Application {

    public final GameEngine engine = new GameEngine();
    public SoundEffect soundEffect;
    public SensorHelper sensors;
    public final Handler handler = new Handler();

    /**
     * MainActivity.pause removes any pending run of this task from handler.
     */
    public final DelayedRunnable torchOffTask = new DelayedRunnable(this, 1);
    public SharedPreferences preferences;

    /**
     * Packs every extra PHelpVideoActivity reads: the raw video, border drawable, caller class,
     * optional next activity and a 640 by 360 maximum video size.
     */
    public static void startHelpVideo(final Activity caller, final Class<?> activity2Start) {
        final Intent intent = new Intent(caller, PHelpVideoActivity.class);

        intent.putExtra("RESOURCE_ID", R.raw.help_video);
        intent.putExtra("VIDEO_BORDER", R.drawable.help_video_border);
        intent.putExtra("ACTIVITY_TO_START_CLASS", activity2Start);
        intent.putExtra("ACTIVITY_CALLER", caller.getClass());
        intent.putExtra("VIDEO_WIDTH_MAX", 640);
        intent.putExtra("VIDEO_HEIGHT_MAX", 360);

        caller.startActivity(intent);
    }

    public final void initPlatform() {
        // The framework's onCreate runs here, so onCreate calls initPlatform instead of calling
        // super.onCreate itself.
        super.onCreate();

        Platform.adapter = new PlatformAdapter(0);
    }

    @Override
    public final void onCreate() {
        this.initPlatform();

        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        this.sensors = new SensorHelper(this);
        this.soundEffect = new SoundEffect(this, this.preferences);

        final GameEngine engine = this.engine;
        // The sensor helper goes straight into effects under the engine lock, while the sound
        // effect goes through addEffect.
        synchronized (engine.lock) {
            engine.effects.add(sensors);
        }
        engine.addEffect(this.soundEffect);

        // Sounds
        final SharedPreferences preferences = this.preferences;
        final String sounds = preferences.getString("sounds", "sound1");
        final SoundSet defaultSet = SoundSets.sets[0];
        // Only the stored default "sound1" picks sets[0]; any other value picks
        // SoundSets.alternate.
        engine.soundSet = !"sound1".equals(sounds) ? SoundSets.alternate : defaultSet;
    }
}
