/*
 * Checks arcade scoring and health on HARD: a player with three levels and two correct answers is
 * scored, then damaged to death and healed.
 */
package dms.pastor.colorrace.cdo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dms.pastor.colorrace.Config;
import dms.pastor.colorrace.Games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    @Before
    public void freshPlayer() throws Exception {
        Games.resetPlayer();
    }

    @Test
    public void arcadeScoreAndHealthRules() {
        // The difficulty is saved before the player is made so that the player is on HARD, as the
        // bonus check expects.
        Games.setDifficulty(RuntimeEnvironment.getApplication(), 2);
        Player player = Player.getPlayer(RuntimeEnvironment.getApplication(), GameType.ARCADE);
        player.addLevel();
        player.addLevel();
        player.addLevel();
        player.addCorrect();
        player.addCorrect();

        // six mistakes cost more than a HARD level's bonus, and the score stays at 0
        player.addScore(player.calcBonusPoints(6));
        assertEquals(0, player.getScore());
        player.addScore(player.calcBonusPoints(0));
        assertEquals(Config.SCORE_BONUS_HARD, player.getScore());
        // Extra bonus with three levels and two correct answers: (3 + 2) * 7 = 35.
        assertEquals((3 + 2) * 7, player.extraBonus());

        // Health starts at 100, so 99 damage leaves 1 and one more point kills; healing a dead
        // player still reports true.
        player.damage(99);
        assertFalse(player.isDead());
        player.damage(1);
        assertTrue(player.isDead());
        assertTrue(player.heal(1));
    }
}
