/*
 * Runs one timed colour-matching race as an Android screen: a target colour name is shown, and the
 * player taps the matching button among 36 coloured buttons over a fixed number of levels.
 * onCreate binds the views and calls setupLvl, which shuffles the colours, picks the target,
 * paints the grid, advances the level and starts a per-level clock. Each tap goes through onClick
 * to isCorrectAnswer, which calls either correct (adjusts penalty time, then starts the next level
 * or ends the game) or wrong (counts a mistake, marks the button, and may trigger a level-13
 * special reveal). The shared Player holds level, score and clocks, and a Timer started in
 * onResume refreshes the counters on the UI thread.
 */
package dms.pastor.colorrace.game.level;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import dms.pastor.colorrace.Config;
import dms.pastor.colorrace.R;
import dms.pastor.colorrace.cdo.Difficulty;
import dms.pastor.colorrace.cdo.Kolor;
import dms.pastor.colorrace.cdo.Player;
import dms.pastor.colorrace.cdo.Time;
import dms.pastor.colorrace.game.result.ResultRace;
import dms.pastor.colorrace.utils.EEUtils;
import dms.pastor.colorrace.utils.Utils;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class LevelRace extends Activity implements View.OnClickListener {

    /**
     * Log tag used by endGame.
     */
    private static final String TAG = "dms.pastor colorRace ARCADE GAME";
    /**
     * Clock for the current level only; setupLvl replaces it each level, and correct compares its
     * total with timeLimitForLevel.
     */
    private Time levelTime;
    private TextView corrects;
    private TextView mistakes;
    private TextView timeElapsed;
    private TextView level;
    private TextView status;
    private Button answerButton;
    private Button answer1Button;
    private Button answer2Button;
    private Button answer3Button;
    private Button answer4Button;
    private Button answer5Button;
    private Button answer6Button;
    private Button answer7Button;
    private Button answer8Button;
    private Button answer9Button;
    private Button answer10Button;
    private Button answer11Button;
    private Button answer12Button;
    private Button answer13Button;
    private Button answer14Button;
    private Button answer15Button;
    private Button answer16Button;
    private Button answer17Button;
    private Button answer18Button;
    private Button answer19Button;
    private Button answer20Button;
    private Button answer21Button;
    private Button answer22Button;
    private Button answer23Button;
    private Button answer24Button;
    private Button answer25Button;
    private Button answer26Button;
    private Button answer27Button;
    private Button answer28Button;
    private Button answer29Button;
    private Button answer30Button;
    private Button answer31Button;
    private Button answer32Button;
    private Button answer33Button;
    private Button answer34Button;
    private Button answer35Button;
    private Button answer36Button;
    /**
     * Colour pool for the chosen difficulty; setupLvl reads indices 0 to 35, so it must hold at
     * least 36 entries.
     */
    private ArrayList<Kolor> kolors;
    /**
     * Target colour for the current level; a tap is right when the button text equals its name,
     * ignoring case.
     */
    private Kolor answerColor;
    private Timer myTimer;
    private AdView adView;
    private Vibrator vibrator;
    private SharedPreferences settings;
    private TableLayout screen;
    /**
     * Set by the first wrong tap in a level so that a later right tap still moves on but no longer
     * counts as a correct.
     */
    private boolean mistake = false;
    /**
     * Wrong taps in the current level, counted by Thirteen and reset to 0 by setupLvl.
     */
    private int lvlMistake = 0;
    /**
     * Shared game state read and updated here: level number, corrects, mistakes, penalty time and
     * the overall game clock.
     */
    private Player player;
    /**
     * First back press only shows a hint and sets this; a second press leaves. setupLvl clears it,
     * so the two presses must fall in the same level.
     */
    private boolean wasAlreadyPressed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.world36_race);


        // Stores the sound, vibration and ee13 flags that wrong reads.
        settings = getSharedPreferences("settings", MODE_PRIVATE);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        player = Player.getPlayer();

        // Pool depends on difficulty; it is shuffled afresh in each setupLvl.
        kolors = Config.getKolors(player.getDifficulty());

        answerButton = (Button) findViewById(R.id.answerButton);

        answer1Button = (Button) findViewById(R.id.button1);
        answer2Button = (Button) findViewById(R.id.button2);
        answer3Button = (Button) findViewById(R.id.button3);
        answer4Button = (Button) findViewById(R.id.button4);
        answer5Button = (Button) findViewById(R.id.button5);
        answer6Button = (Button) findViewById(R.id.button6);
        answer7Button = (Button) findViewById(R.id.button7);
        answer8Button = (Button) findViewById(R.id.button8);
        answer9Button = (Button) findViewById(R.id.button9);
        answer10Button = (Button) findViewById(R.id.button10);

        answer11Button = (Button) findViewById(R.id.button11);
        answer12Button = (Button) findViewById(R.id.button12);
        answer13Button = (Button) findViewById(R.id.button13);
        answer14Button = (Button) findViewById(R.id.button14);
        answer15Button = (Button) findViewById(R.id.button15);
        answer16Button = (Button) findViewById(R.id.button16);
        answer17Button = (Button) findViewById(R.id.button17);
        answer18Button = (Button) findViewById(R.id.button18);
        answer19Button = (Button) findViewById(R.id.button19);
        answer20Button = (Button) findViewById(R.id.button20);

        answer21Button = (Button) findViewById(R.id.button21);
        answer22Button = (Button) findViewById(R.id.button22);
        answer23Button = (Button) findViewById(R.id.button23);
        answer24Button = (Button) findViewById(R.id.button24);
        answer25Button = (Button) findViewById(R.id.button25);
        answer26Button = (Button) findViewById(R.id.button26);
        answer27Button = (Button) findViewById(R.id.button27);
        answer28Button = (Button) findViewById(R.id.button28);
        answer29Button = (Button) findViewById(R.id.button29);
        answer30Button = (Button) findViewById(R.id.button30);

        answer31Button = (Button) findViewById(R.id.button31);
        answer32Button = (Button) findViewById(R.id.button32);
        answer33Button = (Button) findViewById(R.id.button33);
        answer34Button = (Button) findViewById(R.id.button34);
        answer35Button = (Button) findViewById(R.id.button35);
        answer36Button = (Button) findViewById(R.id.button36);

        status = (TextView) findViewById(R.id.status);
        level = (TextView) findViewById(R.id.level_value);
        corrects = (TextView) findViewById(R.id.correct_value);
        mistakes = (TextView) findViewById(R.id.mistake_value);
        timeElapsed = (TextView) findViewById(R.id.time_elasped_value);

        screen = (TableLayout) findViewById(R.id.level_screen);

        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The first level is set up before the game clock starts, so setup time is not counted in
        // the game time.
        setupLvl();
        player.getGameTime().start();
    }

    @Override
    public void onResume() {
        super.onResume();
        adView.resume();

        // The timer is created on every resume, runs on its own thread and only refreshes the
        // displayed counters every 200 ms; it does not drive game logic.
        myTimer = new Timer();
        myTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                TimerMethod();

            }

        }, 0, 200);
    }

    @Override
    public void onPause() {
        adView.pause();
        super.onPause();
        if (vibrator != null) {
            vibrator.cancel();
        }
        // Stops the periodic refresh while the screen is not visible; onResume schedules it again.
        if (myTimer != null) {
            myTimer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the ad view before the activity itself is torn down.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        if (wasAlreadyPressed) {
            // Ends this screen on the second press; the first press falls to the else branch.
            finish();
            super.onBackPressed();

        } else {
            String message = this.getResources().getString(R.string.back_to_quit);
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            wasAlreadyPressed = true;
        }
    }

    /**
     * Prepares one level. Order matters: the list is shuffled before the target is picked, so on
     * MEDIUM and HARD the random target is one of the 36 colours about to be painted. Buttons are
     * re-enabled because the level-13 reveal disables them, and the level counter is advanced
     * before setStatusOnStart and the clock so that both see the new level number.
     */
    private void setupLvl() {
        kolors = Utils.shuffle(kolors);
        answerColor = getAnswerColor();

        setBackground();

        // Text and background use the same colour, so the name blends into its own background.
        answerButton.setText(answerColor.getName());
        answerButton.setTextColor(answerColor.getColor());
        answerButton.setBackgroundColor(answerColor.getColor());

        setColorForButton(answer1Button, kolors.get(0));
        setColorForButton(answer2Button, kolors.get(1));
        setColorForButton(answer3Button, kolors.get(2));
        setColorForButton(answer4Button, kolors.get(3));
        setColorForButton(answer5Button, kolors.get(4));
        setColorForButton(answer6Button, kolors.get(5));
        setColorForButton(answer7Button, kolors.get(6));
        setColorForButton(answer8Button, kolors.get(7));
        setColorForButton(answer9Button, kolors.get(8));
        setColorForButton(answer10Button, kolors.get(9));

        setColorForButton(answer11Button, kolors.get(10));
        setColorForButton(answer12Button, kolors.get(11));
        setColorForButton(answer13Button, kolors.get(12));
        setColorForButton(answer14Button, kolors.get(13));
        setColorForButton(answer15Button, kolors.get(14));
        setColorForButton(answer16Button, kolors.get(15));
        setColorForButton(answer17Button, kolors.get(16));
        setColorForButton(answer18Button, kolors.get(17));
        setColorForButton(answer19Button, kolors.get(18));
        setColorForButton(answer20Button, kolors.get(19));

        setColorForButton(answer21Button, kolors.get(20));
        setColorForButton(answer22Button, kolors.get(21));
        setColorForButton(answer23Button, kolors.get(22));
        setColorForButton(answer24Button, kolors.get(23));
        setColorForButton(answer25Button, kolors.get(24));
        setColorForButton(answer26Button, kolors.get(25));
        setColorForButton(answer27Button, kolors.get(26));
        setColorForButton(answer28Button, kolors.get(27));
        setColorForButton(answer29Button, kolors.get(28));
        setColorForButton(answer30Button, kolors.get(29));

        setColorForButton(answer31Button, kolors.get(30));
        setColorForButton(answer32Button, kolors.get(31));
        setColorForButton(answer33Button, kolors.get(32));
        setColorForButton(answer34Button, kolors.get(33));
        setColorForButton(answer35Button, kolors.get(34));
        setColorForButton(answer36Button, kolors.get(35));

        // Per-level state reset; a new level begins with no mistakes and all buttons usable.
        mistake = false;
        lvlMistake = 0;
        setEnabled(true);
        wasAlreadyPressed = false;
        // After this call getLevel is the number of the level being played, which
        // timeLimitForLevel and isLastLevel rely on.
        player.addLevel();

        setStatusOnStart();
        levelTime = new Time();
        levelTime.start();
        updateUI();
    }


    /**
     * Only levels 1 and 13 get a start message; at other levels the status keeps the text from the
     * previous tap, such as the correct message.
     */
    private void setStatusOnStart() {
        if (player.getLevel() == 1) {
            status.setText(getString(R.string.start));
            status.setTextColor(getResources().getColor(R.color.separator));
        }
        if (player.getLevel() == 13) {
            status.setText(getString(R.string.ee13_clue));
            status.setTextColor(getResources().getColor(R.color.separator));
        }
    }


    /**
     * EASY and MEDIUM use any random colour, HARD only a random grey; other difficulties keep the
     * current background.
     */
    private void setBackground() {
        switch (player.getDifficulty()) {
            case EASY:
            case MEDIUM:
                screen.setBackgroundColor(EEUtils.getRandomColor());
                break;
            case HARD:
                screen.setBackgroundColor(Utils.getRandomGreyColor());
                break;
            default:
                break;
        }
    }

    /**
     * Also registers this activity as the click listener, so every painted grid button ends up in
     * onClick.
     */
    public void setColorForButton(Button button, Kolor kolor) {
        button.setOnClickListener(this);
        button.setText(kolor.getName());
        button.setTextColor(kolor.getColor());
        button.setBackgroundColor(kolor.getColor());
    }

    @Override
    public void onClick(View v) {
        Button b = (Button) v;
        // The button text is the answer, so a button already turned into " X " by wrong can never
        // match the target again.
        isCorrectAnswer(b, b.getText().toString());
        updateUI();
    }

    public void updateUI() {
        corrects.setText(String.valueOf(player.getCorrects()));
        mistakes.setText(String.valueOf(player.getMistakes()));
        // Shows progress as current level over the total, for example "4/" followed by
        // Config.LEVELS.
        level.setText(String.valueOf(player.getLevel()) + "/" + Config.LEVELS);
        timeElapsed.setText(player.getCurrentTime());

    }

    public void isCorrectAnswer(Button button, String answer) {
        // Matches by name, not by button, so any button carrying the target name counts as right.
        if (answer.equalsIgnoreCase(answerColor.getName())) {
            correct();
        } else {
            wrong(button);
        }
    }


    private void correct() {
        status.setText(getString(R.string.correct));
        status.setTextColor(getResources().getColor(R.color.ok));
        // The level clock is stopped before its total is read for the penalty check.
        levelTime.stop();
        // Over the limit adds the overrun as penalty; finishing in under half the limit takes 100
        // off. Say the limit is 3000: a 3500 total adds 500, and a 1200 total is below round(3000
        // / 2) = 1500, so -100 is added. A total from 1500 to 3000 leaves the penalty unchanged.
        if (levelTime.calcTotalTime() > timeLimitForLevel()) {
            player.addPenaltyTime(levelTime.calcTotalTime() - timeLimitForLevel());
        } else if (levelTime.calcTotalTime() < Math.round(timeLimitForLevel() / 2)) {
            player.addPenaltyTime(-100);
        }
        // A level counts as correct only when no wrong tap came first.
        if (!mistake) {
            player.addCorrect();
        }
        // The level check runs after scoring so the last level is scored before the result screen
        // opens.
        if (isLastLevel()) {
            endGame();
        } else {
            setupLvl();
        }
    }


    /**
     * Limit shrinks linearly with level: base limit minus reduction times level. With, say, a base
     * of 5000 and a reduction of 100, level 3 gets 5000 - 300 = 4700. A difficulty outside the
     * three cases returns 0, so any positive level time counts wholly as overrun.
     */
    private long timeLimitForLevel() {
        long timeLimit = 0;
        switch (player.getDifficulty()) {
            case EASY:
                timeLimit = Config.LEVEL_TIME_LIMIT_EASY - (Config.LEVEL_TIME_REDUCTION_EASY * player.getLevel());
                break;
            case MEDIUM:
                timeLimit = Config.LEVEL_TIME_LIMIT_MEDIUM - (Config.LEVEL_TIME_REDUCTION_MEDIUM * player.getLevel());
                break;
            case HARD:
                timeLimit = Config.LEVEL_TIME_LIMIT_HARD - (Config.LEVEL_TIME_REDUCTION_HARD * player.getLevel());
                break;
            default:
                break;
        }
        return timeLimit;
    }

    private void endGame() {
        Log.i(TAG, "Game over");
        // Game clock stops here, before the result screen is opened.
        player.getGameTime().stop();

        Intent intent = new Intent(this, ResultRace.class);
        // Clears any activities above an existing ResultRace in the task and shows the result
        // screen with a slide transition.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

    }

    private void wrong(Button button) {
        // The mistake counts toward the player's total every time, while the flag only blocks the
        // level's correct point.
        player.addMistakes();
        mistake = true;

        status.setText(getResources().getString(R.string.wrong));
        status.setTextColor(getResources().getColor(R.color.error));
        String message = EEUtils.getMaybeComment();
        // EEUtils.getMaybeComment returns "!" when there is no extra comment, in which case the
        // standard wrong text stays.
        if (!message.equals("!")) {
            status.setText(message);
        }
        // Marks the tapped button so it shows as used; its new text no longer matches any colour
        // name.
        button.setText(" X ");
        button.setTextColor(getResources().getColor(R.color.error));
        button.setBackgroundColor(getResources().getColor(R.color.black));
        // Sound defaults to on and vibration to off when the settings have no stored value.
        if (settings.getBoolean("playsound", true)) {
            Utils.playTestTune(this);
        }
        if (vibrator != null) {
            if (settings.getBoolean("vibrate", false)) {
                vibrator.vibrate(100);
            }
        }
        // The level-13 check runs only until the ee13 flag has been stored once; after that, wrong
        // taps skip it.
        if (!settings.getBoolean("ee13", false)) {
            Thirteen();
        }
    }


    /**
     * Posted by TimerMethod from the Timer thread through runOnUiThread, since views may only be
     * changed on the UI thread.
     */
    public Runnable TimerTicker = new Runnable() {
        @Override
        public void run() {
            updateUI();

        }
    };

    public void TimerMethod() {
        runOnUiThread(TimerTicker);
    }

    /**
     * Uses >= against the level count advanced in setupLvl, so the level numbered Config.LEVELS is
     * the last one played.
     */
    public boolean isLastLevel() {
        return player.getLevel() >= Config.LEVELS;
    }

    /**
     * EASY takes its target from Utils.getSelectedKolor; MEDIUM and HARD pick a random entry from
     * the freshly shuffled pool, so it is on one of the buttons. Any other difficulty keeps the
     * previous target.
     */
    public Kolor getAnswerColor() {
        Kolor newAnswer = null;
        switch (player.getDifficulty()) {
            case EASY:
                newAnswer = Utils.getSelectedKolor(this);
                break;
            case MEDIUM:
            case HARD:
                newAnswer = kolors.get(new Random().nextInt(kolors.size()));
                break;
            default:
                newAnswer = answerColor;
                break;
        }
        return newAnswer;

    }


    /**
     * Covers every grid button except button 13, which instead shows the target name in its own
     * colour. Because setupLvl enabled all buttons and only the others are disabled here, button
     * 13 becomes the one tap left and it is a right answer.
     */
    private void randomChange() {
        randomChange(answer1Button);
        randomChange(answer2Button);
        randomChange(answer3Button);
        randomChange(answer4Button);
        randomChange(answer5Button);
        randomChange(answer6Button);
        randomChange(answer7Button);
        randomChange(answer8Button);
        randomChange(answer9Button);
        randomChange(answer10Button);
        randomChange(answer11Button);
        randomChange(answer12Button);
        answer13Button.setText(answerColor.getName());
        answer13Button.setTextColor(answerColor.getColor());
        answer13Button.setBackgroundColor(answerColor.getColor());
        randomChange(answer14Button);

        randomChange(answer15Button);
        randomChange(answer16Button);
        randomChange(answer17Button);
        randomChange(answer18Button);
        randomChange(answer19Button);
        randomChange(answer20Button);
        randomChange(answer21Button);
        randomChange(answer22Button);
        randomChange(answer23Button);

        randomChange(answer24Button);
        randomChange(answer25Button);
        randomChange(answer26Button);
        randomChange(answer27Button);
        randomChange(answer28Button);
        randomChange(answer29Button);

        randomChange(answer30Button);
        randomChange(answer31Button);
        randomChange(answer32Button);

        randomChange(answer33Button);
        randomChange(answer34Button);
        randomChange(answer35Button);
        randomChange(answer36Button);
    }

    /**
     * Counts wrong taps in the level and fires once on EASY at level 13 with exactly 13 wrong
     * taps. It then reveals the answer, stores the ee13 flag so wrong stops calling this, restarts
     * the level and game clocks, and shows a long toast.
     */
    public void Thirteen() {
        lvlMistake++;

        if (player.getDifficulty().equals(Difficulty.EASY) && player.getLevel() == 13 && lvlMistake == 13) {
            randomChange();

            // A local editor writes the flag; commit writes it synchronously before the toast.
            SharedPreferences settings = getSharedPreferences("settings", MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = settings.edit();
            prefsEditor.putBoolean("ee13", true);
            prefsEditor.commit();

            levelTime.start();
            player.getGameTime().start();
            Toast.makeText(this, this.getResources().getString(R.string.ee13), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Each call also repaints the screen background and refreshes the counters, so the background
     * seen at the end comes from the last of the 35 calls.
     */
    private void randomChange(Button button) {
        button.setEnabled(false);
        button.setText("13");
        button.setTextColor(EEUtils.getRandomColor());
        button.setBackgroundColor(EEUtils.getRandomColor());
        setBackground();
        updateUI();
    }

    /**
     * Applies the same enabled state to all 36 grid buttons; the target button at the top is not
     * touched.
     */
    private void setEnabled(boolean enable) {

        answer1Button.setEnabled(enable);
        answer2Button.setEnabled(enable);
        answer3Button.setEnabled(enable);
        answer4Button.setEnabled(enable);
        answer5Button.setEnabled(enable);
        answer6Button.setEnabled(enable);
        answer7Button.setEnabled(enable);
        answer8Button.setEnabled(enable);
        answer9Button.setEnabled(enable);
        answer10Button.setEnabled(enable);
        answer11Button.setEnabled(enable);
        answer12Button.setEnabled(enable);
        answer13Button.setEnabled(enable);
        answer14Button.setEnabled(enable);
        answer15Button.setEnabled(enable);
        answer16Button.setEnabled(enable);
        answer17Button.setEnabled(enable);
        answer18Button.setEnabled(enable);
        answer19Button.setEnabled(enable);
        answer20Button.setEnabled(enable);
        answer21Button.setEnabled(enable);
        answer22Button.setEnabled(enable);
        answer23Button.setEnabled(enable);
        answer24Button.setEnabled(enable);
        answer25Button.setEnabled(enable);
        answer26Button.setEnabled(enable);
        answer27Button.setEnabled(enable);
        answer28Button.setEnabled(enable);
        answer29Button.setEnabled(enable);
        answer30Button.setEnabled(enable);
        answer31Button.setEnabled(enable);
        answer32Button.setEnabled(enable);
        answer33Button.setEnabled(enable);
        answer34Button.setEnabled(enable);
        answer35Button.setEnabled(enable);
        answer36Button.setEnabled(enable);
    }
}
