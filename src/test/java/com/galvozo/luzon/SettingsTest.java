/*
 * Checks the settings screens and the settings file under Robolectric. Settings keeps its values
 * in public static int fields, so each test copies all of them by reflection first and writes them
 * back afterwards, and Core.UNSAVED_DATA_IN_SETTINGS is reset around each test. The tests toggle
 * an option from the main and the in-game settings screens, save and reload it, check that
 * out-of-range values are reset on load, and check that nothing is written while every setting is
 * at its default.
 */
package com.galvozo.luzon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Each public Settings field with its value before the test; restoreSettings writes them back.
     */
    private final Map<Field, Integer> kept = new HashMap<>();
    private Main main;

    @Before
    public void keepSettings() throws Exception {
        // getInt(null) reads a static field and throws for a non-int type, so every public field
        // of Settings must be a static int.
        for (Field setting : Settings.class.getFields()) kept.put(setting, setting.getInt(null));
        // Game reloads the settings file only while this is below 1, so zero lets the in-game test
        // start from saved values.
        Core.UNSAVED_DATA_IN_SETTINGS = 0;
        Core.LATEST_VERSION = 0;
        main = Robolectric.buildActivity(Main.class).setup().get();
    }

    @After
    public void restoreSettings() throws Exception {
        for (Map.Entry<Field, Integer> setting : kept.entrySet()) setting.getKey().setInt(null, setting.getValue());
        Core.UNSAVED_DATA_IN_SETTINGS = 0;
    }

    @Test
    public void mainSettingsTapChangesSettingSavesAndLoadsIt() {
        SettingsView2 view = Robolectric.buildActivity(SettingsView2.class, MainTest.tap(main, R.id.main_logo)).setup().get();
        assertTrue(MainTest.text(view, R.id.bataanlanding).startsWith("+ Bataan Landing:  ON"));
        view.findViewById(R.id.bataanlanding).performClick();

        // OFF is kept as -123, while ON is 1, as the reload after the second tap shows.
        assertEquals(-123, Settings.bataanlanding);
        assertTrue(MainTest.text(view, R.id.bataanlanding).startsWith("+ Bataan Landing:  OFF"));
        assertTrue(settingsFile(view).exists());
        // Changing the field in memory first proves that the next value comes from the file, not
        // from the field the tap set.
        Settings.bataanlanding = 1;
        Core.SET.loadSettings(view);
        assertEquals(-123, Settings.bataanlanding);

        view.findViewById(R.id.bataanlanding).performClick(); // back to the default: no saved value stays
        Core.SET.loadSettings(view);
        assertEquals(1, Settings.bataanlanding);
    }

    @Test
    public void inGameSettingsTapChangesSettingAndSavesIt() {
        Game game = Robolectric.buildActivity(Game.class, MainTest.tap(main, R.id.main_play)).setup().get();
        Intent settings = MainTest.tapLabel(game, "SETTINGS");
        SettingsView view = Robolectric.buildActivity(SettingsView.class, settings).setup().get();
        view.findViewById(R.id.battledialog).performClick();

        // The battle dialog option's id and the field it changes have different names.
        assertEquals(0, Settings.combat);
        assertTrue(MainTest.text(view, R.id.battledialog).startsWith("+ Battle dialog: OFF"));
        assertTrue(settingsFile(view).exists());
    }

    @Test
    public void outOfRangeValuesAreResetOnLoad() {
        // Three fields are set out of range and saved with the unsaved flag at 1; the save clears
        // the flag to 0.
        Settings.anyViewMinViewTime = 5000;
        Settings.unitshadow = 9;
        Settings.mechFuel = 7;
        Core.UNSAVED_DATA_IN_SETTINGS = 1;
        Core.SET.saveSettings(main, Core.HEXX);
        assertEquals(0, Core.UNSAVED_DATA_IN_SETTINGS);

        // Load puts a valid value back in each of the three fields, and the flag reads 3
        // afterwards.
        Core.SET.loadSettings(main);
        assertEquals(800, Settings.anyViewMinViewTime);
        assertEquals(1, Settings.unitshadow);
        assertEquals(-123, Settings.mechFuel);
        assertEquals(3, Core.UNSAVED_DATA_IN_SETTINGS);
    }

    @Test
    public void nothingIsWrittenWhileEverySettingIsDefault() {
        // The unsaved flag is set as in the range test, yet all-default settings still leave no
        // file.
        Core.UNSAVED_DATA_IN_SETTINGS = 1;
        Core.SET.saveSettings(main, Core.HEXX);
        assertFalse(settingsFile(main).exists());
    }

    /**
     * The app keeps its settings in settings.txt in the files directory.
     */
    private static File settingsFile(Activity activity) {
        return new File(activity.getFilesDir(), "settings.txt");
    }
}
