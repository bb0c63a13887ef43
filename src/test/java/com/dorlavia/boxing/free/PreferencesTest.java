/*
 * Tests the settings screen opened from the game's settings button. They check that each item
 * opens its link or dialog, that rows take the style file's look, and that changes are stored and
 * reach the game on resume. They also check that reset restores defaults, and that the camera
 * permission gates the transparent and flash items. Items are found through a depth-first walk and
 * clicked the way the list would click them. Permission answers are delivered by hand through
 * onRequestPermissionsResult.
 */
package com.dorlavia.boxing.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.preference.PreferenceScreen;
import android.view.View;
import android.widget.TextView;

import com.dorlavia.android.util.camera.flash.FlashMode;
import com.dorlavia.boxing.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import unnamed.FlashPrefs;
import unnamed.Platform;
import unnamed.SensitivityPreference;
import unnamed.SoundSets;
import unnamed.Translator;

/** The settings screen, opened from the game screen's settings button. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
    /**
     * The Application subclass holds the preferences, engine and torch handler that the game
     * reads, so tests check results on it.
     */
    final Application app = (Application) RuntimeEnvironment.getApplication();
    MainActivity game;
    Preferences prefs;

    @Before
    public void openSettings() {
        game = AppDriver.startGame();
        // The first child of the button bar is the settings button; its click only records an
        // intent, which is then used to build the activity.
        game.buttonBar.getChildAt(0).performClick();
        prefs = Robolectric.buildActivity(Preferences.class, shadowOf(game).getNextStartedActivity()).setup().get();
    }

    /**
     * The walk is depth-first and adds each group before its children, so section headers are
     * counted along with the items.
     */
    static ArrayList<Preference> items(PreferenceGroup group, ArrayList<Preference> out) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            out.add(group.getPreference(i));
            if (group.getPreference(i) instanceof PreferenceGroup) {
                items((PreferenceGroup) group.getPreference(i), out);
            }
        }
        return out;
    }

    /** Taps the item of that key, or titled with its text, as the list does. */
    Intent tap(String key) {
        final PreferenceScreen screen = prefs.getPreferenceScreen();
        for (Preference p : items(screen, new ArrayList<>())) {
            final String title = String.valueOf(p.getTitle());
            // An item matches by its key, or by a title equal to the key's text in the "app" or
            // "android-util" bundle. Every match is clicked, so a key that appears twice is
            // clicked twice.
            if (key.equals(p.getKey()) || title.equals(Translator.translate(key))
                    || title.equals(Translator.translateFrom(key, "android-util"))) {
                p.performClick(screen);
            }
        }
        // Clicks may post work or start dialogs, so the looper is idled first; the return value is
        // the started intent, or null when a dialog opened instead.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(prefs).getNextStartedActivity();
    }

    void answerPermission(int result) {
        // The last request must be for the camera; this also fails with a null pointer when
        // nothing was requested.
        assertEquals(Manifest.permission.CAMERA, shadowOf(prefs).getLastRequestedPermission().requestedPermissions[0]);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // For a grant, the permission is granted before the result is delivered, so a check
            // made by the callback sees it; for a denial it stays ungranted.
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        }
        prefs.onRequestPermissionsResult(shadowOf(prefs).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{result});
    }

    @Test
    public void everyItemIsTitledAndStartsItsLinkOrDialogAndBackLeaves() {
        final ArrayList<Preference> all = items(prefs.getPreferenceScreen(), new ArrayList<>());
        // share, follow, help, 2 sections, 2 colours, 6 miscellaneous, reset, paid, about: no consent items
        assertEquals(15, all.size());
        for (Preference p : all) {
            // a missing text would show its lower-case key
            assertTrue(p.getTitle().toString(), Character.isUpperCase(p.getTitle().charAt(0)));
        }
        final Intent share = tap("share");
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        final Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share intent is wrapped in a chooser, so the text is read from the inner intent in
        // EXTRA_INTENT; it must be the share link for the free package.
        assertEquals(Platform.adapter.shareLink("com.dorlavia.boxing.free"), send.getStringExtra(Intent.EXTRA_TEXT));
        // The follow item must open a fixed web page address.
        assertEquals("https://www.facebook.com/dorlavia", tap("follow.us").getDataString());
        // The paid item opens the store details of the paid package, built by the same adapter the
        // app uses.
        assertEquals(Platform.adapter.details("com.dorlavia.boxing.paid"), tap("paid.version").getData());
        tap("about");
        final String about = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // The about dialog's message must contain both the app name and the build's version name.
        assertTrue(about, about.contains(prefs.getString(R.string.app_name)) && about.contains(BuildConfig.VERSION_NAME));
        prefs.onBackPressed();
        assertTrue(prefs.isFinishing());
    }

    @Test
    public void everyRowTakesTheTitleSummaryAndIconStyle() {
        final float dp = prefs.getResources().getDisplayMetrics().density;
        for (Preference p : items(prefs.getPreferenceScreen(), new ArrayList<>())) {
            if (p instanceof PreferenceGroup) {
                // Only leaf rows are checked for style, so headers are skipped.
                continue; // section headers keep the platform's look
            }
            // getView builds the row as the list would, so the style checks run on real title,
            // summary and icon views.
            final View row = p.getView(null, prefs.getListView());
            final TextView title = row.findViewById(android.R.id.title);
            final TextView summary = row.findViewById(android.R.id.summary);
            // style.properties: titles 18 dp in 33,33,33, summaries 14 dp in 97,97,97
            assertEquals(p.getTitle().toString(), 18 * dp, title.getTextSize(), 0.01f);
            assertEquals(p.getTitle().toString(), Color.rgb(33, 33, 33), title.getCurrentTextColor());
            assertEquals(p.getTitle().toString(), 14 * dp, summary.getTextSize(), 0.01f);
            assertEquals(p.getTitle().toString(), Color.rgb(97, 97, 97), summary.getCurrentTextColor());
            if (p.getIcon() != null) {
                final View icon = row.findViewById(android.R.id.icon);
                // For example, at density 1.5 the icon is 54 px wide and 54 px high.
                assertEquals(Math.round(36 * dp), icon.getLayoutParams().width);
                assertEquals(Math.round(36 * dp), icon.getLayoutParams().height);
            }
        }
    }

    @Test
    public void changedSettingsAreStoredAndShowOnTheGameAfterResume() {
        // Tapping the colour item opens a list dialog; the item at index 2 stores Color.RED under
        // "background.color".
        tap("background.color");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals(Color.RED, prefs.preferences.getInt("background.color", 0));
        tap("sensitivity");
        ((SensitivityPreference) prefs.findPreference("sensitivity")).seekBar.setProgress(2);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("8", prefs.findPreference("sensitivity").getSummary());
        tap("sounds");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // right.handed starts checked, so one tap turns it off.
        tap("right.handed");

        prefs.finish();
        // Pausing and resuming the game is what makes it re-read the stored settings; without it
        // the game keeps its old values.
        new Instrumentation().callActivityOnPause(game);
        new Instrumentation().callActivityOnResume(game);
        assertEquals(Color.RED, ((ColorDrawable) game.overlayView.getBackground()).getColor());
        assertEquals(8, app.engine.sensitivity);
        // Picking index 1 in the sounds dialog selects the alternate sound set.
        assertSame(SoundSets.alternate, app.engine.soundSet);
        assertFalse(app.engine.rightHanded);
    }

    @Test
    public void resetRestoresEveryDefaultAndRebuildsTheScreen() {
        tap("right.handed");
        // Setting flash to NONE before the reset means the flash item is missing and has to come
        // back after the reset.
        FlashPrefs.apply(prefs.preferences, FlashMode.NONE);
        final PreferenceScreen before = prefs.getPreferenceScreen();
        tap("preference.reset.title");
        // Reset builds a new preference screen object instead of updating the old one.
        assertNotSame(before, prefs.getPreferenceScreen());
        assertTrue(prefs.preferences.getBoolean("right.handed", false));
        assertEquals(FlashMode.FLASH, FlashPrefs.getFlashMode(prefs.preferences, FlashMode.FLASH));
        assertTrue(((CheckBoxPreference) prefs.findPreference("right.handed")).isChecked());
        // flashPref must point at the rebuilt flash item, not at one from the old screen.
        assertSame(prefs.flashPref, prefs.findPreference("flash"));
        // Flash mode FLASH brings the flash item back, so the count is 15 again.
        assertEquals(15, items(prefs.getPreferenceScreen(), new ArrayList<>()).size());
    }

    @Test
    public void refusedPermissionKeepsTransparentAndFlashOff() {
        // without the permission both start off, and the colour can be chosen
        assertFalse(prefs.transparentPref.isChecked());
        assertTrue(prefs.colorPref.isEnabled());
        tap("background.transparent");
        answerPermission(PackageManager.PERMISSION_DENIED);
        // The default true in this read shows the value is really stored as false, not just
        // missing.
        assertFalse(prefs.preferences.getBoolean("background.transparent", true));
        assertTrue(prefs.colorPref.isEnabled());
        tap("flash");
        answerPermission(PackageManager.PERMISSION_DENIED);
        assertFalse(prefs.flashPref.isChecked());
        // The flash item behaves the same way: a denial leaves it unchecked and stored as false.
        assertFalse(prefs.preferences.getBoolean("flash", true));
    }

    @Test
    public void grantedPermissionTurnsOnAndTransparentDisablesTheColour() {
        tap("background.transparent");
        // After the grant the change is tried again and stored; with transparent on, the colour
        // item is disabled.
        answerPermission(PackageManager.PERMISSION_GRANTED);
        assertTrue(prefs.preferences.getBoolean("background.transparent", false));
        assertFalse(prefs.colorPref.isEnabled());
        // A second tap turns transparent off without a permission request, which enables the
        // colour again.
        tap("background.transparent");
        assertTrue(prefs.colorPref.isEnabled());
        FlashPrefs.apply(prefs.preferences, FlashMode.OFF);
        tap("flash");
        answerPermission(PackageManager.PERMISSION_GRANTED);
        assertTrue(prefs.flashPref.isChecked());
        // The grant turns flash on, stored as mode FLASH, and the OFF default passed here shows
        // the value really is stored.
        assertEquals(FlashMode.FLASH, FlashPrefs.getFlashMode(prefs.preferences, FlashMode.OFF));
        tap("flash");
        // Unchecking stores DISABLED, not OFF; the FLASH default shows it is stored.
        assertEquals(FlashMode.DISABLED, FlashPrefs.getFlashMode(prefs.preferences, FlashMode.FLASH));
    }

    @Test
    public void flashModeDecidesTheFlashItem() {
        // The permission is granted up front, so each rebuild shows the mode alone and no
        // permission state.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        final FlashMode[] modes = {FlashMode.DISABLED, FlashMode.NONE, FlashMode.OFF, FlashMode.FLASH};
        for (FlashMode mode : modes) {
            FlashPrefs.apply(prefs.preferences, mode);
            prefs.buildPreferences();
            // Only NONE removes the flash item; DISABLED and OFF keep it but leave it unchecked.
            assertEquals(mode.name(), mode != FlashMode.NONE, prefs.findPreference("flash") != null);
            assertEquals(mode.name(), mode == FlashMode.FLASH, prefs.flashPref != null && prefs.flashPref.isChecked());
        }
    }
}
