package dms.pastor.colorrace;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;

import java.lang.reflect.Field;
import java.util.Calendar;

import dms.pastor.colorrace.cdo.Player;

/**
 * Test helpers for playing the level screens.
 */
public class Games {

    /**
     * The player is one instance for the life of the process and keeps the context it was first
     * made with, so each test starts without it.
     */
    public static void resetPlayer() throws Exception {
        Field player = Player.class.getDeclaredField("player");
        player.setAccessible(true);
        player.set(null, null);
    }

    public static void setDifficulty(Context context, int diff) {
        context.getSharedPreferences("settings", 0).edit().putInt("diff", diff).commit();
    }

    /**
     * The first of the 36 colour buttons whose name is (or is not) the target's.
     */
    public static Button button(Activity level, boolean matchingTarget) {
        String target = ((Button) level.findViewById(R.id.answerButton)).getText().toString();
        for (int i = 1; i <= 36; i++) {
            Button button = level.findViewById(level.getResources().getIdentifier("button" + i, "id", level.getPackageName()));
            if (button.getText().toString().equals(target) == matchingTarget) {
                return button;
            }
        }
        return null;
    }

    /**
     * Makes the level in play look as if it had started the given time ago.
     */
    public static void startLevelEarlier(Activity level, long millis) throws Exception {
        Field levelTime = level.getClass().getDeclaredField("levelTime");
        levelTime.setAccessible(true);
        Object time = levelTime.get(level);
        Field start = time.getClass().getDeclaredField("start");
        start.setAccessible(true);
        start.setLong(time, Calendar.getInstance().getTimeInMillis() - millis);
    }
}
