/*
 * Plays races through the level and result screens and checks how the result time is built. It is
 * the game clock, plus an overrun penalty that grows for a level answered after its limit and
 * shrinks for a quick one, plus a penalty for each mistake. The result screen is checked for its
 * rows, its buttons and a best-ten table saved per difficulty with the lowest time in place 1.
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
import dms.pastor.colorrace.game.level.LevelRace;
import dms.pastor.colorrace.game.result.ResultRace;

import static dms.pastor.colorrace.utils.EEUtils.getResultTimeAsString;
import static dms.pastor.colorrace.Games.started;
import static dms.pastor.colorrace.Games.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RaceTest {

    private Context context;
    /**
     * Best-ten table, one long per place, keyed by "timeresult-", the difficulty and the place.
     */
    private SharedPreferences highscore;

    @Before
    public void freshPlayer() throws Exception {
        Games.resetPlayer();
        context = RuntimeEnvironment.getApplication();
        highscore = context.getSharedPreferences("highscore", Context.MODE_PRIVATE);
    }

    @Test
    public void raceRunsFromMenuThroughAllLevelsToItsResultAndBestTimes() {
        AppLauncher menu = Robolectric.setupActivity(AppLauncher.class);
        menu.findViewById(R.id.race).performClick();
        LevelRace level = Robolectric.buildActivity(LevelRace.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        Player player = Player.getPlayer();
        assertEquals(GameType.RACE, player.getGameType());
        assertEquals("1/" + Config.LEVELS, text(level, R.id.level_value));
        assertTrue(text(level, R.id.time_elasped_value).matches("\\d+:\\d\\d\\.\\d{3}"));

        Button wrong = Games.button(level, false);
        wrong.performClick();
        assertEquals(" X ", wrong.getText().toString());
        // The first level is solved after its mistake; each correct press then moves the counter
        // on, reaching 20/20 after 19 presses, and the next press ends the race.
        for (int solved = 1; solved < Config.LEVELS; solved++) {
            Games.button(level, true).performClick();
            assertEquals((solved + 1) + "/" + Config.LEVELS, text(level, R.id.level_value));
        }
        Games.button(level, true).performClick();

        Intent toResult = shadowOf(level).getNextStartedActivity();
        assertEquals(ResultRace.class.getName(), toResult.getComponent().getClassName());
        long resultTime = player.timeOnGameOver();
        ResultRace result = Robolectric.buildActivity(ResultRace.class, toResult).setup().get();
        assertEquals(getResultTimeAsString(resultTime), text(result, R.id.result_score));
        assertEquals(getResultTimeAsString(player.getGameTime().calcTotalTime()), text(result, R.id.result_time));
        // One mistake costs PENALTY_TIME_UNIT plus the mistake count, 1000 + 1 = 1001 ms; the
        // level with the mistake is not counted, which leaves 19 correct answers.
        assertEquals(getResultTimeAsString(Config.PENALTY_TIME_UNIT + 1), text(result, R.id.mistakes_penatly_value));
        assertEquals(String.valueOf(Config.LEVELS - 1), text(result, R.id.correct_answers_value));
        assertEquals("1", text(result, R.id.mistakes_value));
        assertEquals(View.GONE, result.findViewById(R.id.questions_row).getVisibility());
        assertEquals(resultTime, highscore.getLong("timeresult-MEDIUM1", 0));
        assertEquals("RECORD:" + getResultTimeAsString(resultTime), text(result, R.id.record));
        // A disabled record view marks a new best time, as in arcade.
        assertFalse("new-record banner", result.findViewById(R.id.record).isEnabled());

        shadowOf(Looper.getMainLooper()).idle();
        result.findViewById(R.id.restartGame).performClick();
        assertEquals(LevelRace.class.getName(), started(result));
        assertEquals(0, player.getLevel());
        result.findViewById(R.id.backToMainMenu).performClick();
        assertEquals(AppLauncher.class.getName(), started(result));

        // The level stays open after one back press and finishes on the second.
        level.onBackPressed();
        assertFalse(level.isFinishing());
        level.onBackPressed();
        assertTrue(level.isFinishing());
    }

    @Test
    public void slowAndQuickLevelsAndMistakesMakeTheResultTime() throws Exception {
        Player player = Player.getPlayer(context, GameType.RACE);
        LevelRace level = Robolectric.setupActivity(LevelRace.class);
        // The first level's limit on MEDIUM is 4500 - 100 = 4400 ms.
        long limit = Config.LEVEL_TIME_LIMIT_MEDIUM - Config.LEVEL_TIME_REDUCTION_MEDIUM;

        Games.startLevelEarlier(level, limit + 700);
        Games.button(level, true).performClick();
        long overrun = player.getPenaltyTime();
        // The real time the press takes adds to the 700 ms late, so the overrun is checked as a
        // range.
        assertTrue("overrun " + overrun, overrun >= 700 && overrun < 1000);
        // level 2: three quarters of its limit is neither slow nor quick
        Games.startLevelEarlier(level, (limit - Config.LEVEL_TIME_REDUCTION_MEDIUM) * 3 / 4);
        Games.button(level, true).performClick();
        assertEquals(overrun, player.getPenaltyTime());
        // Level 3 is answered at once, which counts as quick and takes 100 ms off the penalty.
        Games.button(level, true).performClick();
        assertEquals(overrun - 100, player.getPenaltyTime());

        Games.button(level, false).performClick();
        Games.button(level, false).performClick();
        // The clock is stopped so that calcTotalTime here matches what timeOnGameOver adds.
        player.getGameTime().stop();
        // Two mistakes cost 1000 + 2 each, 2004 ms in all.
        long mistakesPenalty = (Config.PENALTY_TIME_UNIT + 2) * 2;
        assertEquals(player.getGameTime().calcTotalTime() + overrun - 100 + mistakesPenalty, player.timeOnGameOver());
        assertEquals(mistakesPenalty, player.getMistakePenaltyTime());
    }

    @Test
    public void aTimeEntersTheBestTenBelowQuickerAndEqualTimes() {
        SharedPreferences.Editor table = highscore.edit();
        for (int place = 1; place <= 10; place++) {
            // Places 1 to 10 hold 1000 to 10000 ms.
            table.putLong("timeresult-MEDIUM" + place, place * 1000L);
        }
        table.commit();
        Player player = Player.getPlayer(context, GameType.RACE);
        player.getGameTime().stop();
        // Sets the penalty so that the stopped clock plus the penalty comes to exactly 5500 ms.
        player.addPenaltyTime(5500 - player.getGameTime().calcTotalTime());

        ResultRace result = Robolectric.setupActivity(ResultRace.class);
        // A second result screen saves the same 5500 below the earlier one, so the two together
        // push 9000 and 10000 out.
        Robolectric.setupActivity(ResultRace.class);

        long[] table10 = {1000, 2000, 3000, 4000, 5000, 5500, 5500, 6000, 7000, 8000};
        for (int place = 1; place <= 10; place++) {
            assertEquals(table10[place - 1], highscore.getLong("timeresult-MEDIUM" + place, 0));
        }
        // Place 1's 1000 ms reads 0:01.000, and the enabled view means there is no new best time.
        assertEquals("RECORD:0:01.000", text(result, R.id.record));
        assertTrue(result.findViewById(R.id.record).isEnabled());
        // With a positive penalty, the quickness row is titled as a penalty.
        assertEquals("Q. PENALTY:", text(result, R.id.quickness_title));
    }
}
