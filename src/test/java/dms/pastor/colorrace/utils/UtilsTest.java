/*
 * Checks how stored settings map to a difficulty and colour, and that each difficulty's colour
 * table holds 36 entries with distinct names and distinct colour values.
 */
package dms.pastor.colorrace.utils;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

import dms.pastor.colorrace.Config;
import dms.pastor.colorrace.cdo.Difficulty;
import dms.pastor.colorrace.cdo.Kolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Robolectric supplies a real Context and SharedPreferences, so Utils can be tested on the JVM
 * without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void unknownSettingsFallBackToMediumAndTheFirstColour() {
        assertEquals(Difficulty.EASY, Utils.getDifficultyFromInt(0));
        assertEquals(Difficulty.HARD, Utils.getDifficultyFromInt(2));
        // Any number other than 0 or 2, here 7, gives MEDIUM.
        assertEquals(Difficulty.MEDIUM, Utils.getDifficultyFromInt(7));

        Context context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the next read sees it; lowercase "blu" still resolves
        // to the colour named "BLU".
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("kolor", "blu").commit();
        assertEquals("BLU", Utils.getSelectedKolor(context).getName());
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("kolor", "PIN").commit();
        // A name with no match, "PIN", resolves to the colour named "YEL".
        assertEquals("YEL", Utils.getSelectedKolor(context).getName());
    }

    @Test
    public void everyLevelHas36ColoursThatTellApart() {
        for (Difficulty difficulty : Difficulty.values()) {
            Set<String> names = new HashSet<String>();
            Set<Integer> colours = new HashSet<Integer>();
            for (Kolor kolor : Config.getKolors(difficulty)) {
                names.add(kolor.getName());
                colours.add(kolor.getColor());
            }
            // Sets drop repeats, so any duplicated name or colour value would bring a size below
            // 36.
            assertEquals(36, names.size());
            assertEquals(36, colours.size());
            // Only the easy table must contain every name returned by Config.getColors().
            if (difficulty == Difficulty.EASY) {
                for (Kolor kolor : Config.getColors()) {
                    assertTrue(names.contains(kolor.getName()));
                }
            }
        }
    }
}
