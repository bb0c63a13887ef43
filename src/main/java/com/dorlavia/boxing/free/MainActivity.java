/*
 * Main game screen: stacks an optional camera preview, the game surface, a top bar with buttons
 * and an optional loading view over the application's shared engine. initLayout reuses or installs
 * the engine frame and then builds these views in rootLayout. refreshSettings pushes the stored
 * preferences into the engine and frame, starts the orientation and accelerometer listeners and
 * resumes the game surface; it relies on the frame initLayout installs. pause reverses the sensor
 * and surface steps and sets the engine to PAUSE.
 */
package com.dorlavia.boxing.free;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorlavia.android.util.camera.flash.FlashMode;
import com.dorlavia.boxing.Application;
import com.dorlavia.boxing.engine.State;

import unnamed.ActionClickListener;
import unnamed.AdManager;
import unnamed.BaseActivity;
import unnamed.CameraPreview;
import unnamed.Dimens;
import unnamed.DisplayHelper;
import unnamed.GameEngine;
import unnamed.GameFrame;
import unnamed.GameRenderer;
import unnamed.GameSurfaceView;
import unnamed.LoadingConfig;
import unnamed.LoadingView;
import unnamed.Platform;
import unnamed.PropertyFile;
import unnamed.ScaleConfig;
import unnamed.SensorHelper;
import unnamed.SensorListener;
import unnamed.ShieldConfig;
import unnamed.SoundSet;
import unnamed.SoundSets;
import unnamed.SpriteSet;
import unnamed.StyleHelper;
import unnamed.TopBarView;

public class MainActivity extends BaseActivity {

    public FrameLayout rootLayout;
    public GameSurfaceView gameView;
    public LinearLayout buttonBar;
    public TopBarView overlayView;

    @Override
    public final void initLayout() {

        final GameEngine engine = ((Application) this.getApplicationContext()).engine;
        GameFrame frame = engine.frame;

        // A frame of kind 1 already on the engine is reused as is; otherwise a new one is built
        // with sprites, shield and glove scale.
        if (frame == null || frame.kind != 1) {
            frame = new GameFrame(engine);
            frame.context = getApplicationContext();
            frame.kind = 1;

            final SpriteSet sprites = frame.sprites = new SpriteSet();
            frame.shield = new ShieldConfig(sprites.get("shield").value);
            frame.gloveScale = new ScaleConfig(frame.sprites.get("glove").value);
            // Checked again under the lock, so the new frame is installed and the style properties
            // loaded only while the engine still has no frame or one of another kind.
            synchronized (engine.lock) {
                GameFrame previousFrame = engine.frame;
                if (previousFrame == null || previousFrame.kind != frame.kind) {
                    engine.frame = frame;
                    (StyleHelper.properties = new PropertyFile()).load("/style.properties");
                    // layoutFrame receives the replaced frame, which is null when there was none.
                    engine.layoutFrame(previousFrame);
                }
            }
        }

        // Game View
        final GameRenderer renderer = new GameRenderer(this);
        this.gameView = new GameSurfaceView(this, engine, renderer);

        this.rootLayout = new FrameLayout(this);
        this.setContentView(rootLayout);

        final ViewGroup group = this.rootLayout;
        // A camera preview exists only on devices with a camera; index 0 keeps it beneath every
        // view added later.
        if (this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            this.cameraPreview = new CameraPreview(this, this.preferences);
            group.addView(this.cameraPreview, 0);
        }
        this.layoutReady = true;

        // Button bar
        final int padding = Dimens.toPixels(15);
        final int paddingEnd = Dimens.toPixels(15);
        final int iconSize = Dimens.toPixels(30);
        final LinearLayout layout = new LinearLayout(this);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // Width is icon plus padding plus paddingEnd and height is icon plus padding twice; both
        // paddings come from Dimens.toPixels(15), so each button is square, the icon plus two
        // 15-unit paddings per side.
        final int base = iconSize + padding;
        final int buttonWidth = base + paddingEnd;
        final int buttonHeight = base + padding;
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.width = buttonWidth;
        params.height = buttonHeight;
        final ImageView prefButton = new ImageView(this);
        prefButton.setImageResource(R.drawable.ic_action_pref);
        prefButton.setLayoutParams(params);
        prefButton.setOnClickListener(new ActionClickListener(this, 1));
        prefButton.setPadding(padding, padding, paddingEnd, padding);
        layout.addView(prefButton);
        final View spacer = new LinearLayout(this);
        // The weight-1 spacer takes the width left over, pushing the apps button to the end
        // opposite the preferences button.
        spacer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        layout.addView(spacer);
        ImageView appsIcon;
        // The apps button exists only when the package name ends with ".free"; otherwise
        // appsButton is null.
        if (getPackageName().endsWith(".free")) {
            final LinearLayout.LayoutParams appsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            appsParams.width = buttonWidth;
            appsParams.height = buttonHeight;
            appsIcon = new ImageView(this);
            appsIcon.setImageResource(R.drawable.ic_action_apps);
            appsIcon.setLayoutParams(appsParams);
            appsIcon.setOnClickListener(new ActionClickListener(this, 0));
        } else {
            appsIcon = null;
        }
        this.appsButton = appsIcon;
        if (appsIcon != null) {
            // Padding mirrors the preferences button, with paddingEnd on the side facing the
            // spacer.
            appsIcon.setPadding(paddingEnd, padding, padding, padding);
            layout.addView(this.appsButton);
        }
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        buttonBar = layout;
        layout.setGravity(Gravity.TOP);

        this.overlayView = new TopBarView(this);
        overlayView.setTop(buttonBar);

        // The game view is added before the top bar, so the bar draws above it and both above the
        // camera preview.
        this.rootLayout.addView(this.gameView);
        this.rootLayout.addView(this.overlayView);

        // Render
        this.gameView.setLoadingViewToGones(this.overlayView);

        final GameSurfaceView view = this.gameView;
        final ViewGroup loadingGroup = this.rootLayout;
        // The loading view is made once per game view and reused; added last, it sits above the
        // other views.
        if (LoadingConfig.isEnabled()) {
            if (view.loadingView == null) {
                view.loadingView = new LoadingView(view.getContext(), view.renderer, view.engine);
            }
            loadingGroup.addView(view.loadingView);
        }
        this.setCameraEnabled(true);

        final AdManager ads = adManager;
        if (ads != null) {
            ads.attachTo(overlayView);
        }
    }

    @Override
    public final FlashMode getFlashMode() {
        return FlashMode.FLASH;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the window keeps the screen on from the start.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void pause() {
        super.pause();
        // The game surface is paused and the engine set to PAUSE, then the orientation and
        // accelerometer listeners are stopped and a pending torchOffTask dropped; refreshSettings
        // restarts the listeners and the surface.
        this.gameView.onPause();
        final Application app = (Application) this.getApplicationContext();
        app.engine.setState(State.PAUSE);
        final SensorHelper sensors = app.sensors;
        final OrientationEventListener orientationListener = sensors.orientationListener;
        if (orientationListener != null) {
            orientationListener.disable();
        }
        final SensorListener listener = sensors.listener;
        final SensorManager sensorManager = sensors.sensorManager;
        // Only the accelerometer registration made in refreshSettings is undone.
        sensorManager.unregisterListener(listener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
        app.handler.removeCallbacks(app.torchOffTask);
    }

    @Override
    public final void refreshSettings() {
        super.refreshSettings();
        final SharedPreferences preferences = this.preferences;

        // Colors
        if (preferences.getBoolean("background.transparent", true)) {
            this.overlayView.setBackgroundColor(Color.TRANSPARENT);
        } else {
            this.overlayView.setBackgroundColor(this.preferences.getInt("background.color", -1));
        }

        Application app = (Application) this.getApplicationContext();
        final GameEngine engine = app.engine;
        // engine.frame must already be set, which initLayout ensures.
        final GameFrame frame = engine.frame;
        frame.counter = 0;
        final String sounds = app.preferences.getString("sounds", "sound1");
        final SoundSet defaultSet = SoundSets.sets[0];
        engine.soundSet = !"sound1".equals(sounds) ? SoundSets.alternate : defaultSet;
        final int gloveColor = app.preferences.getInt("glove.color", 0);
        frame.gloveScale.color = gloveColor;
        // Defaults to 10 on large devices and 14 otherwise, the same defaults the sensitivity
        // preference offers in its 6 to 18 range.
        engine.sensitivity = app.preferences.getInt("sensitivity", Platform.isLargeDevice(this) ? 10 : 14);
        engine.rightHanded = app.preferences.getBoolean("right.handed", true);

        final SensorHelper sensors = app.sensors;
        final OrientationEventListener orientationListener = sensors.orientationListener;
        if (orientationListener != null) {
            orientationListener.enable();
        }
        // The rotation is read again on each refresh, so a display turned while paused is picked
        // up.
        sensors.rotation = DisplayHelper.getRotation(sensors.context);
        final SensorListener listener = sensors.listener;
        final SensorManager sensorManager = sensors.sensorManager;
        sensorManager.registerListener(listener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);

        this.gameView.onResume();

        // Each call moves a view to the end of its parent's child order, so the last one moved in
        // the same parent ends on top.
        for (View view : new View[]{this.gameView, this.overlayView, this.buttonBar}) {
            view.bringToFront();
        }
    }
}
