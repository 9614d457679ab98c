package dms.pastor.colorrace;

import android.graphics.Color;

import dms.pastor.colorrace.cdo.Difficulty;
import dms.pastor.colorrace.cdo.Kolor;

import java.util.ArrayList;

/**
 * Game rules and colours. Times are in milliseconds.
 */
public class Config {

    // Levels in a race
    public static final int LEVELS = 20;

    // 0 for easy, 1 for medium, 2 for hard
    public static final int DEFAULT_DIFFICULTY_LEVEL = 1;

    // Race: every mistake costs this plus the number of mistakes
    public static final int PENALTY_TIME_UNIT = 1000;

    /**
     * Points a level adds to the arcade score; PlayerTest shows mistakes on the level cut this
     * down, never below a total of 0.
     */
    public static final int SCORE_BONUS_EASY = 10;
    public static final int SCORE_BONUS_MEDIUM = 20;
    public static final int SCORE_BONUS_HARD = 45;

    /**
     * The tests expect level n's limit to be this less n reductions. On MEDIUM that is 4400 ms for
     * level 1 and 4300 ms for level 2.
     */
    public static final int LEVEL_TIME_LIMIT_EASY = 6000;
    public static final int LEVEL_TIME_LIMIT_MEDIUM = 4500;
    public static final int LEVEL_TIME_LIMIT_HARD = 3000;

    public static final int LEVEL_TIME_REDUCTION_EASY = 100;
    public static final int LEVEL_TIME_REDUCTION_MEDIUM = 100;
    public static final int LEVEL_TIME_REDUCTION_HARD = 50;

    /**
     * Health lost on a wrong press; ArcadeTest shows a first wrong press on MEDIUM costs exactly
     * 5.
     */
    public static final int MISTAKE_DAMAGE_EASY = 3;
    public static final int MISTAKE_DAMAGE_MEDIUM = 5;
    public static final int MISTAKE_DAMAGE_HARD = 7;

    // Arcade: one health point is lost for each of these spent over a level's time limit
    public static final int TIME_PENALTY_EASY = 1000;
    /**
     * ArcadeTest counts whole units only: 2.5 s over the limit costs 2 health on EASY, 5 on MEDIUM
     * and 10 on HARD.
     */
    public static final int TIME_PENALTY_MEDIUM = 500;
    public static final int TIME_PENALTY_HARD = 250;

    /**
     * Must equal the number of colour buttons in a level (button1 to button36).
     */
    private static final int BUTTONS = 36;

    // Red, green and blue levels mixed into the generated colours of EASY, MEDIUM and HARD; the
    // closer the levels, the harder the colours are to tell apart.
    private static final int[][] SHADES = {
            {0x20, 0x70, 0xC0},
            {0x30, 0x60, 0x90, 0xC0},
            {0x90, 0xA0, 0xB0, 0xC0}};

    /**
     * The colours a player can pick in Options; none of them is among the generated shades.
     */
    public static ArrayList<Kolor> getColors() {
        ArrayList<Kolor> colors = new ArrayList<Kolor>();
        colors.add(new Kolor("YEL", Color.YELLOW));
        colors.add(new Kolor("RED", Color.RED));
        colors.add(new Kolor("GRE", Color.GREEN));
        colors.add(new Kolor("BLU", Color.BLUE));
        colors.add(new Kolor("CYA", Color.CYAN));
        colors.add(new Kolor("MAG", Color.MAGENTA));
        colors.add(new Kolor("ORA", Color.rgb(0xFF, 0x80, 0x00)));
        colors.add(new Kolor("WHI", Color.WHITE));
        colors.add(new Kolor("BLA", Color.BLACK));
        return colors;
    }

    /**
     * The 36 colours of a level: on EASY the colours of getColors() and far apart shades, on
     * MEDIUM and HARD closer shades only.
     */
    public static ArrayList<Kolor> getKolors(Difficulty difficulty) {
        ArrayList<Kolor> kolors = new ArrayList<Kolor>();
        if (difficulty == Difficulty.EASY) {
            kolors.addAll(getColors());
        }
        // diffNumber() indexes SHADES, so it has to stay within 0 to 2.
        int[] shades = SHADES[difficulty.diffNumber()];
        for (int red : shades) {
            for (int green : shades) {
                for (int blue : shades) {
                    // EASY gets 9 named colours plus 3×3×3 = 27 shades, exactly 36. MEDIUM and
                    // HARD mix 4×4×4 = 64 colours and keep the first 36. Red 0xC0 therefore never
                    // appears, and red 0x90 only appears with green 0x30.
                    if (kolors.size() < BUTTONS) {
                        int color = Color.rgb(red, green, blue);
                        // Alpha is masked off, so rgb(0x30, 0x60, 0x90) is named "306090".
                        // Six-character names never clash with the three-letter names of
                        // getColors().
                        kolors.add(new Kolor(String.format("%06X", color & 0xFFFFFF), color));
                    }
                }
            }
        }
        return kolors;
    }
}
