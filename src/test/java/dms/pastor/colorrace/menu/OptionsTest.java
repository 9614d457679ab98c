/*
 * Checks that choices made in the options screen, all saved in the "settings" preferences, change
 * the next arcade game. It also checks how a wrong press gives feedback by sound or vibration.
 * Every media player the app creates is collected through a Robolectric creation hook, so its data
 * source and state can be checked. The last test covers clearing both high-score tables from the
 * options screen.
 */
package dms.pastor.colorrace.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import dms.pastor.colorrace.AppLauncher;
import dms.pastor.colorrace.Games;
import dms.pastor.colorrace.R;
import dms.pastor.colorrace.cdo.Difficulty;
import dms.pastor.colorrace.cdo.GameType;
import dms.pastor.colorrace.cdo.Player;
import dms.pastor.colorrace.game.level.LevelArcade;
import dms.pastor.colorrace.game.result.ResultArcade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

    private Context context;
    private SharedPreferences settings;
    /**
     * Shadows of the media players created during the current test, in creation order.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();

    @Before
    public void setUp() throws Exception {
        Games.resetPlayer();
        context = RuntimeEnvironment.getApplication();
        settings = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        // Registered before each test so that every media player the game makes is caught from its
        // creation.
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                // A device throws on a call made in the wrong state.
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
                players.add(shadow);
            }
        });
    }

    @After
    public void tearDown() {
        // The hook is static, so it is cleared to keep it from reaching other tests.
        ShadowMediaPlayer.setCreateListener(null);
    }

    private boolean vibrating() {
        return shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
    }

    @Test
    public void optionsTakeEffectOnTheNextGame() {
        AppLauncher menu = Robolectric.setupActivity(AppLauncher.class);
        menu.findViewById(R.id.options).performClick();
        Options options = Robolectric.buildActivity(Options.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        Spinner colours = options.findViewById(R.id.colorSpinner);
        // Defaults on a fresh install: MEDIUM, sound on, vibration off and the colour choice
        // disabled.
        assertTrue(((RadioButton) options.findViewById(R.id.radioMedium)).isChecked());
        assertFalse(colours.isEnabled());
        assertTrue(((CheckBox) options.findViewById(R.id.playsound)).isChecked());
        assertFalse(((CheckBox) options.findViewById(R.id.vibrate)).isChecked());

        options.findViewById(R.id.radioEasy).performClick();
        assertEquals(Difficulty.EASY.diffNumber(), settings.getInt("diff", -1));
        // Choosing EASY saves difficulty 0 and enables the colour choice, since only EASY levels
        // use the colours of getColors().
        assertTrue(colours.isEnabled());
        colours.setSelection(3);
        // The spinner's selection is delivered on the main looper, so the looper is idled before
        // the saved colour is read; position 3 of getColors() is "BLU".
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("BLU", settings.getString("kolor", null));
        options.findViewById(R.id.playsound).performClick();
        // These two clicks turn sound off and vibration on.
        options.findViewById(R.id.vibrate).performClick();

        menu.findViewById(R.id.arcade).performClick();
        LevelArcade level = Robolectric.buildActivity(LevelArcade.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        assertEquals(Difficulty.EASY, Player.getPlayer().getDifficulty());
        // On EASY the chosen colour is the target in each of two rounds, and exactly one of the 36
        // buttons carries it.
        for (int round = 1; round <= 2; round++) {
            assertEquals("BLU", Games.text(level, R.id.answerButton));
            int carriers = 0;
            for (Button button : Games.colourButtons(level)) {
                carriers += button.getText().toString().equals("BLU") ? 1 : 0;
            }
            assertEquals(1, carriers);
            Games.button(level, true).performClick();
        }
        Games.button(level, false).performClick();
        assertTrue(vibrating());
        // Sound is off, so no media player is created for the wrong press.
        assertTrue(players.isEmpty());
    }

    @Test
    public void aWrongPressPlaysTheWrongAnswerSoundWhenSoundIsOn() {
        // Resource URI of the wrong-answer sound; registering media info for it, with a 300 ms
        // duration, lets the shadow player open it.
        Uri sound = Uri.parse("android.resource://dms.pastor.colorrace/" + R.raw.wrong);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, sound), new ShadowMediaPlayer.MediaInfo(300, 0));
        Player.getPlayer(context, GameType.ARCADE);
        Games.button(Robolectric.setupActivity(LevelArcade.class), false).performClick();

        assertEquals(1, players.size());
        assertEquals(DataSource.toDataSource(context, sound), players.get(0).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // Vibration is off by default, so only the sound plays.
        assertFalse(vibrating());
    }

    @Test
    public void aSoundThatCannotBeOpenedIsReleasedAndTheGameGoesOn() {
        // No media info is registered here, so the player cannot open the sound; the test expects
        // it released (END) while the mistake still counts.
        Player.getPlayer(context, GameType.ARCADE);
        Games.button(Robolectric.setupActivity(LevelArcade.class), false).performClick();

        assertEquals(1, Player.getPlayer().getMistakes());
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    @Test
    public void resetEmptiesBothTablesOnlyWhenChecked() {
        SharedPreferences highscore = context.getSharedPreferences("highscore", Context.MODE_PRIVATE);
        highscore.edit().putInt("scoreresult-MEDIUM1", 50).putLong("timeresult-HARD1", 1000L).commit();
        Options options = Robolectric.setupActivity(Options.class);

        // The first click checks the reset control, which clears both the arcade score table and
        // the race time table.
        options.findViewById(R.id.resetHighScore).performClick();
        assertEquals(0, highscore.getInt("scoreresult-MEDIUM1", 0));
        // The default comes back, which shows the race entry is gone.
        assertEquals(86400000000L, highscore.getLong("timeresult-HARD1", 86400000000L));
        Player.getPlayer(context, GameType.ARCADE);
        ResultArcade result = Robolectric.setupActivity(ResultArcade.class);
        assertEquals("RECORD:0", Games.text(result, R.id.record));

        highscore.edit().putInt("scoreresult-MEDIUM1", 50).commit();
        // The second click unchecks the control, and the score saved in between stays.
        options.findViewById(R.id.resetHighScore).performClick();
        assertEquals(50, highscore.getInt("scoreresult-MEDIUM1", 0));
    }
}
