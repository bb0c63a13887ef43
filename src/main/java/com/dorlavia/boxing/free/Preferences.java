/*
 * Settings screen built in code: share, follow and help items, a colors section, a miscellaneous
 * section with sensitivity, handedness, flash, vibration and sounds, then reset and paid-version
 * items, then consent, ad inspector and about items. onCreate makes a PreferencesHelper and takes
 * its SharedPreferences, and the activity's pause, resume, configuration and destroy callbacks
 * forward to that helper. The ScreenLifecycle hooks initLayout, refreshSettings, pause and destroy
 * build the screen and create, resume, pause and destroy the optional ad manager. Back may show an
 * interstitial before the activity closes.
 */
package com.dorlavia.boxing.free;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.widget.ListView;

import com.dorlavia.android.util.camera.flash.FlashMode;
import com.dorlavia.android.util.gps.AdPlacement;

import unnamed.AdManager;
import unnamed.AdsFactory;
import unnamed.AdsHolder;
import unnamed.BackPressedAction;
import unnamed.CheckPreference;
import unnamed.ColorPreference;
import unnamed.ConsentClickListener;
import unnamed.SoundsPreference;
import unnamed.FlashPreferenceListener;
import unnamed.FlashPrefs;
import unnamed.ItemPreference;
import unnamed.Logger;
import unnamed.PermissionHelper;
import unnamed.Platform;
import unnamed.PrefClickListener;
import unnamed.PrefFactory;
import unnamed.PreferenceSection;
import unnamed.PreferencesHelper;
import unnamed.ScreenLifecycle;
import unnamed.SensitivityPreference;
import unnamed.StyleHelper;
import unnamed.Translator;
import unnamed.TransparentChangeListener;

public class Preferences extends PreferenceActivity implements ScreenLifecycle {

    public ColorPreference colorPref;
    /**
     * transparentPref is null on devices without a camera; flashPref is null for flash-mode
     * ordinal 1.
     */
    public CheckPreference transparentPref, flashPref;

    public PreferencesHelper helper;
    public AdManager adManager;
    public SharedPreferences preferences;

    /**
     * Id last passed to setContentView, which records it here.
     */
    public int layoutResId;

    public Preferences() {
        Logger.register(this.getClass());
    }

    @Override
    public final void initLayout() {
        getLayoutInflater().inflate(layoutResId, null);

        this.buildPreferences();

        // Added after buildPreferences, which sets the screen that addItem appends to, so these
        // items come after all others.
        this.addConsentItems();

        final ListView list = this.getListView();
        list.setCacheColorHint(0);
        // Only when the style defines a title color: a divider fading from transparent through
        // that color to transparent, 2 pixels high.
        if (StyleHelper.getProperties().contains("style.text.title.color")) {
            list.setDivider(new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, new int[]{0,
                    StyleHelper.parseColor("style.text.title.color"), 0
            }));
            list.setDividerHeight(2);
        }


        // The ad manager is created only once; create may yield null, so the next check is
        // separate.
        if (this.adManager == null) {
            AdsHolder.instance.initialize(this);
            adManager = AdsFactory.get().create(false, this);
        }

        if (adManager != null) {
            adManager.addToPreferenceScreen(this.getPreferenceScreen());
        }
    }

    @Override
    public final boolean isFullScreen() {
        return false;
    }

    @Override
    public final void refreshSettings() {
        if (this.adManager != null) {
            this.adManager.resume();
        }
    }

    public final void addConsentItems() {
        // The consent item appears only when consent is needed and the inspector only when
        // available; about is always added.
        if (AdsFactory.get().needsConsent(this)) {
            this.addItem(0, "consent").setOnPreferenceClickListener(new ConsentClickListener(this, 0));
        }

        if (AdsFactory.get().hasAdInspector()) {
            // Ad Inspector
            this.addItem(0, "adinspector").setOnPreferenceClickListener(new ConsentClickListener(this, 1));
        }

        this.addItem(0, "about").setOnPreferenceClickListener(new ConsentClickListener(this, 2));
    }

    @Override
    public final void destroy() {
        if (this.adManager != null) {
            this.adManager.destroy();
            // Nulled so later refreshSettings, pause and destroy calls skip it.
            this.adManager = null;
        }
    }

    public final ItemPreference addItem(final int iconResId, final String resourceKey) {
        final ItemPreference item = new ItemPreference(this);
        // An id of 0 or less means no icon; consent, about and paid.version pass 0.
        if (iconResId > 0) {
            // Icon.
            item.setIcon(iconResId);
        }
        // Title
        item.setTitle(Translator.translate(resourceKey));

        // Appended to the current screen, so buildPreferences must have set one first.
        this.getPreferenceScreen().addPreference(item);

        return item;
    }


    public final void buildPreferences() {
        // A fresh screen replaces any earlier one, so building again does not duplicate items.
        this.setPreferenceScreen(this.getPreferenceManager().createPreferenceScreen(this));

        // Share, follow and help get orders -4, -3 and -2 so they sort before items that keep the
        // order given to them when added.
        int order = -4;

        Preference preference = this.addItem(R.drawable.ic_action_share, "share");
        preference.setOnPreferenceClickListener(new PrefClickListener(this, 1));
        preference.setOrder(order++);

        preference = this.addItem(R.drawable.ic_action_facebook, "follow.us");
        preference.setOnPreferenceClickListener(new PrefClickListener(this, 2));
        preference.setOrder(order++);

        preference = this.addItem(R.drawable.ic_action_help, "help");
        preference.setOnPreferenceClickListener(new PrefClickListener(this, 4));
        preference.setOrder(order++);

        String title = Translator.translateFrom("colors", "android-util");
        PreferenceSection group = new PreferenceSection(this);
        group.setTitle(title);
        this.getPreferenceScreen().addPreference(group);

        this.colorPref = new ColorPreference(this);

        // The transparency choice exists only on devices with a camera; without one the color
        // preference alone sets the background.
        if (this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            this.transparentPref = PrefFactory.createCheckBox(this, "background.transparent", true);
            group.addPreference(this.transparentPref);
        } else {
            this.transparentPref = null;
        }

        group.addPreference(this.colorPref);

        title = Translator.translateFrom("miscellaneous", "android-util");
        group = new PreferenceSection(this);
        group.setTitle(title);
        this.getPreferenceScreen().addPreference(group);

        SensitivityPreference sensPref;
        // Range 6 to 18, default 10 on large devices and 14 otherwise, matching the default
        // MainActivity reads.
        sensPref = new SensitivityPreference(this, "sensitivity", 6, 18, Platform.isLargeDevice(this) ? 10 : 14);
        group.addPreference(sensPref);

        Preference handednessPreference = PrefFactory.createCheckBox(this, "right.handed", true);
        group.addPreference(handednessPreference);

        // No flash preference for the second flash mode
        switch (FlashPrefs.getFlashMode(this.preferences, FlashMode.FLASH).ordinal()) {
            case 0:
            case 2:
                this.flashPref = PrefFactory.createCheckBox(this, "flash", false);
                group.addPreference(this.flashPref);
                // The box is set each time the screen is built, replacing the state shown before.
                this.flashPref.setChecked(false);
                break;
            case 1:
                this.flashPref = null;
                break;
            default:
                this.flashPref = PrefFactory.createCheckBox(this, "flash", true);
                group.addPreference(this.flashPref);
                this.flashPref.setChecked(true);
        }

        Preference vibrationPreference = PrefFactory.createCheckBox(this, "vibrator", true);
        group.addPreference(vibrationPreference);

        SoundsPreference soundsPreference = new SoundsPreference(this);
        group.addPreference(soundsPreference);

        // Reset
        final Preference resetPreference = new ItemPreference(this);
        resetPreference.setTitle(Translator.translateFrom("preference.reset.title", "android-util"));
        resetPreference.setOnPreferenceClickListener(new PrefClickListener(this, 0));
        this.getPreferenceScreen().addPreference(resetPreference);

        if (this.transparentPref != null) {
            this.transparentPref.setOnPreferenceChangeListener(new TransparentChangeListener(this, transparentPref, flashPref));
            boolean isChecked = this.transparentPref.isChecked();
            // The color choice is enabled only while transparency is off.
            this.colorPref.setEnabled(!isChecked);
        }

        // Without camera permission transparency is forced off and the color enabled, and the
        // flash box below is unchecked too.
        if (!PermissionHelper.hasCameraPermission(this)) {
            if (transparentPref != null) {
                transparentPref.setChecked(false);
                this.colorPref.setEnabled(true);
            }
        }
        if (this.flashPref != null) {
            this.flashPref.setOnPreferenceChangeListener(new FlashPreferenceListener(this, flashPref));
        }

        if (!PermissionHelper.hasCameraPermission(this)) {
            if (flashPref != null) {
                flashPref.setChecked(false);
            }
        }
        this.addItem(0, "paid.version").setOnPreferenceClickListener(new PrefClickListener(this, 3));
    }

    @Override
    public final void finish() {
        super.finish();
        PrefFactory.onFinish(this);
    }

    @Override
    public final void onBackPressed() {
        if (adManager != null) {
            // When the interstitial is shown, leaving is handed to BackPressedAction; when it
            // returns false, normal back handling runs now.
            if (!adManager.showInterstitial(this, AdPlacement.PREFERENCE_BACK, new BackPressedAction(this, 18))) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        helper.configurationChanged();
        if (this.adManager != null) {
            this.adManager.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Volume keys adjust the music stream while this screen is shown.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        helper = new PreferencesHelper(this);
        // buildPreferences reads these preferences for the flash mode.
        this.preferences = helper.preferences;
        helper.create();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        final PreferencesHelper helper = this.helper;
        // The screen is destroyed unless the helper is already destroyed or retained.
        if (!helper.destroyed && !helper.retained) {
            helper.screen.destroy();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.helper.pause();
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.helper.resume();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void pause() {
        if (this.adManager != null) {
            this.adManager.pause();
        }
    }

    @Override
    public final void setContentView(final int layoutResID) {
        this.layoutResId = layoutResID;
        super.setContentView(layoutResID);
    }

}
