/*
 * Plays arcade games through the level and result screens and checks the rules they apply to the
 * shared player. A correct press advances the level, scores and heals; a wrong press marks the
 * button and costs health; time over the limit also costs health, and death opens the result
 * screen. Results go into a top-ten table saved per difficulty and place. Each test clears the
 * player first and plays on MEDIUM unless it saves another difficulty.
 */
package dms.pastor.colorrace.game;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dms.pastor.colorrace.AppLauncher;
import dms.pastor.colorrace.Config;
import dms.pastor.colorrace.Games;
import dms.pastor.colorrace.R;
import dms.pastor.colorrace.cdo.GameType;
import dms.pastor.colorrace.cdo.Player;
import dms.pastor.colorrace.game.level.LevelArcade;
import dms.pastor.colorrace.game.result.ResultArcade;

import static dms.pastor.colorrace.Games.started;
import static dms.pastor.colorrace.Games.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArcadeTest {

    private Context context;
    /**
     * Top-ten table that result screens read and write, one int per place, keyed by
     * "scoreresult-", the difficulty and the place.
     */
    private SharedPreferences highscore;

    @Before
    public void freshPlayer() throws Exception {
        Games.resetPlayer();
        context = RuntimeEnvironment.getApplication();
        highscore = context.getSharedPreferences("highscore", Context.MODE_PRIVATE);
    }

    private LevelArcade startArcade() {
        Player.getPlayer(context, GameType.ARCADE);
        return Robolectric.setupActivity(LevelArcade.class);
    }

    @Test
    public void arcadeGameRunsFromMenuToItsResultAndTopTen() {
        AppLauncher menu = Robolectric.setupActivity(AppLauncher.class);
        menu.findViewById(R.id.arcade).performClick();
        LevelArcade level = Robolectric.buildActivity(LevelArcade.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        Player player = Player.getPlayer();
        assertEquals("100", text(level, R.id.health_value));

        // On MEDIUM a clean correct press moves to level 2, scores the MEDIUM bonus of 20 and
        // heals 2, from 100 to 102.
        Games.button(level, true).performClick();
        assertEquals("2", text(level, R.id.level_value));
        assertEquals(String.valueOf(Config.SCORE_BONUS_MEDIUM), text(level, R.id.score_value));
        assertEquals("102", text(level, R.id.health_value));
        assertEquals("1", text(level, R.id.correct_value));

        Button wrong = Games.button(level, false);
        wrong.performClick();
        assertEquals(" X ", wrong.getText().toString());
        assertEquals("1", text(level, R.id.mistake_value));
        assertEquals(102 - Config.MISTAKE_DAMAGE_MEDIUM, player.getHealth());
        // The struck button still counts a mistake on each press, so pressing it until health runs
        // out ends the game.
        while (!player.isDead()) {
            wrong.performClick();
        }

        Intent toResult = shadowOf(level).getNextStartedActivity();
        assertEquals(ResultArcade.class.getName(), toResult.getComponent().getClassName());
        // Computed before the result screen is built as the level score plus extraBonus; with an
        // empty table it lands in place 1.
        int finalScore = player.getScore() + player.extraBonus();
        ResultArcade result = Robolectric.buildActivity(ResultArcade.class, toResult).setup().get();
        assertEquals(String.valueOf(finalScore), text(result, R.id.result_score));
        assertEquals(String.valueOf(player.getMistakes()), text(result, R.id.mistakes_value));
        assertEquals(finalScore, highscore.getInt("scoreresult-MEDIUM1", 0));
        assertEquals("RECORD:" + finalScore, text(result, R.id.record));
        // A disabled record view marks a new record; the last test sees it enabled when the best
        // score stands.
        assertFalse("new-record banner", result.findViewById(R.id.record).isEnabled());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, result.findViewById(R.id.restartGame).getVisibility());
        result.findViewById(R.id.restartGame).performClick();
        assertEquals(LevelArcade.class.getName(), started(result));
        // Restart resets the same player instance to 100 health and a score of 0.
        assertEquals(100, player.getHealth());
        assertEquals(0, player.getScore());
        result.findViewById(R.id.backToMainMenu).performClick();
        assertEquals(AppLauncher.class.getName(), started(result));

        // The first back press starts nothing; the second returns to the menu.
        level.onBackPressed();
        assertNull(shadowOf(level).getNextStartedActivity());
        level.onBackPressed();
        assertEquals(AppLauncher.class.getName(), started(level));
    }

    @Test
    public void mistakesAndSlowAnswersCostHealthAndBonusByDifficulty() throws Exception {
        // difficulty, health after two wrong presses, then after a correct press 2.5 s over the
        // limit (time damage, then healing 2), score for a level with two mistakes
        int[][] expected = {{0, 94, 94, 8}, {1, 89, 86, 12}, {2, 79, 71, 27}};
        for (int[] row : expected) {
            Games.setDifficulty(context, row[0]);
            // Each row restarts through startArcade without clearing the player, so
            // getPlayer(context, ARCADE) must reset health and take up the difficulty just saved.
            LevelArcade level = startArcade();
            Player player = Player.getPlayer();
            Button wrong = Games.button(level, false);
            wrong.performClick();
            wrong.performClick();
            assertEquals(row[1], player.getHealth());

            // Being 2500 ms over costs 2500 / 1000 = 2, 2500 / 500 = 5 and 2500 / 250 = 10 points
            // on EASY, MEDIUM and HARD; with the heal of 2 that gives 94, 86 and 71.
            Games.startLevelEarlier(level, limit(row[0]) + 2500);
            Games.button(level, true).performClick();
            assertEquals(row[2], player.getHealth());
            assertEquals(row[3], player.getScore());
            // A level with mistakes does not count as a correct answer.
            assertEquals(0, player.getCorrects());
        }
    }

    /**
     * The first level's limit is the base limit less one reduction, e.g. 4500 - 100 = 4400 on
     * MEDIUM.
     */
    private static long limit(int difficulty) {
        long[] limits = {Config.LEVEL_TIME_LIMIT_EASY - Config.LEVEL_TIME_REDUCTION_EASY,
                Config.LEVEL_TIME_LIMIT_MEDIUM - Config.LEVEL_TIME_REDUCTION_MEDIUM,
                Config.LEVEL_TIME_LIMIT_HARD - Config.LEVEL_TIME_REDUCTION_HARD};
        return limits[difficulty];
    }

    @Test
    public void timeDamageThatKillsOnACorrectAnswerEndsTheGameOnce() throws Exception {
        LevelArcade level = startArcade();
        Player player = Player.getPlayer();
        player.damage(player.getHealth() - 1);
        // 60000 - 4400 = 55600 ms over, at one point per 500 ms, is 111 points, far more than the
        // one point left plus the heal.
        Games.startLevelEarlier(level, 60000);

        Games.button(level, true).performClick();

        assertTrue(player.isDead());
        assertEquals(ResultArcade.class.getName(), started(level));
        assertNull(shadowOf(level).getNextStartedActivity());
    }

    @Test
    public void aScoreEntersTheTopTenBelowHigherAndEqualScores() {
        SharedPreferences.Editor table = highscore.edit();
        for (int place = 1; place <= 10; place++) {
            table.putInt("scoreresult-MEDIUM" + place, 110 - place * 10);
        }
        table.commit();
        Player.getPlayer(context, GameType.ARCADE).addScore(55);

        ResultArcade result = Robolectric.setupActivity(ResultArcade.class);
        // A second result screen saves the same 55 again below the earlier one, so the two
        // together push 20 and 10 out.
        Robolectric.setupActivity(ResultArcade.class);

        int[] table10 = {100, 90, 80, 70, 60, 55, 55, 50, 40, 30};
        for (int place = 1; place <= 10; place++) {
            assertEquals(table10[place - 1], highscore.getInt("scoreresult-MEDIUM" + place, 0));
        }
        assertEquals("RECORD:100", text(result, R.id.record));
        // The best score, 100, still stands, so the record view stays enabled.
        assertTrue(result.findViewById(R.id.record).isEnabled());
    }
}
