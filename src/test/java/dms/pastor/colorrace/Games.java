package dms.pastor.colorrace;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import dms.pastor.colorrace.cdo.Player;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers for playing the level screens.
 */
public class Games {

    /**
     * The player is one instance for the life of the process and keeps the context it was first
     * made with, so each test starts without it.
     */
    public static void resetPlayer() throws Exception {
        // Reaches the private static field "player" by name, so renaming that field breaks every
        // test.
        Field player = Player.class.getDeclaredField("player");
        player.setAccessible(true);
        player.set(null, null);
    }

    public static void setDifficulty(Context context, int diff) {
        // These are the file and key that Options writes; commit() writes before returning, so the
        // next getPlayer reads the new value.
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putInt("diff", diff).commit();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    public static List<Button> colourButtons(Activity level) {
        List<Button> buttons = new ArrayList<Button>();
        // Ids are looked up by name as button1 to button36, matching the 36 colours of
        // Config.getKolors.
        for (int i = 1; i <= 36; i++) {
            buttons.add((Button) level.findViewById(level.getResources().getIdentifier("button" + i, "id", level.getPackageName())));
        }
        return buttons;
    }

    /**
     * The first of the 36 colour buttons whose name is (or is not) the target's.
     */
    public static Button button(Activity level, boolean matchingTarget) {
        String target = text(level, R.id.answerButton);
        for (Button button : colourButtons(level)) {
            // One loop serves both cases; the result is null when no button fits, e.g. when every
            // button carries the target.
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
        // Moves the private start time of the level timer back by millis, so elapsed time is faked
        // without waiting.
        Field levelTime = level.getClass().getDeclaredField("levelTime");
        levelTime.setAccessible(true);
        Object time = levelTime.get(level);
        Field start = time.getClass().getDeclaredField("start");
        start.setAccessible(true);
        start.setLong(time, Calendar.getInstance().getTimeInMillis() - millis);
    }
}
