package dms.pastor.colorrace;

import java.lang.reflect.Field;

import dms.pastor.colorrace.cdo.Player;

/**
 * Test helper: the player is one instance for the life of the process and keeps the context it was
 * first made with, so each test starts without it.
 */
public class Games {

    public static void resetPlayer() throws Exception {
        Field player = Player.class.getDeclaredField("player");
        player.setAccessible(true);
        player.set(null, null);
    }
}
