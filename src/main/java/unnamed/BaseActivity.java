/*
 * Passes its lifecycle callbacks to a PreferencesHelper built on this activity. It implements the
 * ScreenLifecycle methods by resuming, pausing or destroying the ad manager. It also reads the
 * saved flash mode and shows or hides the camera preview.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.dorlavia.android.util.camera.flash.FlashMode;

/**
 * An activity that is its own ScreenLifecycle, driven through a PreferencesHelper, with the ad
 * manager that the screen shows.
 */
public abstract class BaseActivity extends Activity implements ScreenLifecycle {
    public SharedPreferences preferences;
    public CameraPreview cameraPreview;
    public boolean layoutReady;
    public View appsButton;
    public AdManager adManager;
    public PreferencesHelper helper;

    @Override
    public abstract void initLayout();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper must exist first: preferences comes from it, and every later callback goes
        // through it.
        helper = new PreferencesHelper(this);
        preferences = helper.preferences;
        // Made before the layout, which may attach it.
        adManager = AdsFactory.get().create(true, this);
        helper.create();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        helper.configurationChanged();
        if (adManager != null) {
            adManager.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        helper.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        helper.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ads are torn down here only if the helper has neither destroyed the screen already nor
        // retained it.
        if (!helper.destroyed && !helper.retained) {
            destroy();
        }
    }

    @Override
    public void refreshSettings() {
        // adManager is null after destroy, so each of these calls is skipped from then on.
        if (adManager != null) {
            adManager.resume();
        }
    }

    @Override
    public void pause() {
        if (adManager != null) {
            adManager.pause();
        }
    }

    @Override
    public void destroy() {
        if (adManager != null) {
            adManager.destroy();
            adManager = null;
        }
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    public FlashMode getFlashMode() {
        // DISABLED is returned while no mode has been saved.
        return FlashPrefs.getFlashMode(preferences, FlashMode.DISABLED);
    }

    public void setCameraEnabled(boolean enabled) {
        if (cameraPreview != null) {
            // GONE rather than INVISIBLE, so the preview also gives up its space in the layout;
            // with no preview this does nothing.
            cameraPreview.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }
}
