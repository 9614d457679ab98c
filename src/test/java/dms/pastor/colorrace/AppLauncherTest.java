/*
 * Drives the main menu under Robolectric and checks the activity each click starts. For a game it
 * also checks the game type of the shared player. Each level is then built from the captured
 * intent, which shows that it starts with that player in place.
 */
package dms.pastor.colorrace;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dms.pastor.colorrace.cdo.GameType;
import dms.pastor.colorrace.cdo.Player;
import dms.pastor.colorrace.game.level.LevelArcade;
import dms.pastor.colorrace.game.level.LevelRace;
import dms.pastor.colorrace.menu.Options;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppLauncherTest {

    @Before
    public void freshPlayer() throws Exception {
        // The player outlives each test, so it is cleared to keep an earlier test's game type out.
        Games.resetPlayer();
    }

    @Test
    public void menuStartsEachGameWithItsPlayerAndOpensOptions() {
        AppLauncher menu = Robolectric.setupActivity(AppLauncher.class);

        menu.findViewById(R.id.arcade).performClick();
        // Reading the next started activity consumes it, so each later call sees only the intent
        // of the following click.
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(LevelArcade.class.getName(), next.getComponent().getClassName());
        assertEquals(GameType.ARCADE, Player.getPlayer().getGameType());
        Robolectric.buildActivity(LevelArcade.class, next).setup();

        // The race click makes the same shared player report RACE instead of ARCADE.
        menu.findViewById(R.id.race).performClick();
        next = shadowOf(menu).getNextStartedActivity();
        assertEquals(LevelRace.class.getName(), next.getComponent().getClassName());
        assertEquals(GameType.RACE, Player.getPlayer().getGameType());
        Robolectric.buildActivity(LevelRace.class, next).setup();

        menu.findViewById(R.id.options).performClick();
        assertEquals(Options.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
