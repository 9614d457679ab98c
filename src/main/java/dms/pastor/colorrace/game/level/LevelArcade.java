package dms.pastor.colorrace.game.level;

import android.app.Activity;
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
import dms.pastor.colorrace.cdo.GameType;
import dms.pastor.colorrace.cdo.Kolor;
import dms.pastor.colorrace.cdo.Player;
import dms.pastor.colorrace.cdo.Time;
import dms.pastor.colorrace.game.result.ResultArcade;
import dms.pastor.colorrace.utils.DomUtils;
import dms.pastor.colorrace.utils.EEUtils;
import dms.pastor.colorrace.utils.Utils;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class LevelArcade extends Activity implements View.OnClickListener {
	/* CONSTANTS */
	private static final String TAG = "dms.pastor colorRace ARCADE GAME";

	/* GUI */
	private TextView score;
	private TextView level;
	private TextView health;
	private TextView corrects;
	private TextView mistakes;
	private TextView status;
	private TableLayout screen;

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

	private AdView adView;

	/* GAME LOGC */
	private Player player;

	// Vibrate option
	private Vibrator vibrator;
	private SharedPreferences settings;

	// Kolors and answer colors
	private ArrayList<Kolor> kolors;
	private Kolor answerColor;

	// Time measurement of each level
	private Time levelTime;

	// Whether a mistake was made on this level
	private boolean mistake = false;
	// Increase mistake of level
	private int lvlMistake = 0;

	// Needed for backbutton processing
	private boolean wasAlreadyPressed = false;

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.world36_arcade);

		settings = getSharedPreferences("settings", MODE_PRIVATE);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

		/* GET ID's of Views */
		// Player
		player = Player.getPlayer();
		// The list is reshuffled in place of this field on every level.
		kolors = Config.getKolors(player.getDifficulty()); // depending on
															// difficulty
															// level you get
															// different kolors

		// ColorButtons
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

		// Score measurements
		score = (TextView) findViewById(R.id.score_value);
		health = (TextView) findViewById(R.id.health_value);
		status = (TextView) findViewById(R.id.status);
		level = (TextView) findViewById(R.id.level_value);
		corrects = (TextView) findViewById(R.id.correct_value);
		mistakes = (TextView) findViewById(R.id.mistake_value);

		screen = (TableLayout) findViewById(R.id.level_screen);

		adView = (AdView) findViewById(R.id.adView);
		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// Start Game; the timer starts in onResume
		setupLvl();
		player.getGameTime().start();
	}

	@Override
	public void onResume() {
		super.onResume();
		adView.resume();

		myTimer = new Timer();
		// This repeats every 200 ms. It is cancelled in onPause and created again here on resume.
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
		if (myTimer != null) {
			myTimer.cancel();
		}
	}

	@Override
	public void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

	/**
	 * On backbutton return to home if twice pressed
	 */
	@Override
	public void onBackPressed() {
		// Back to home when back pressed twice
		if (wasAlreadyPressed) {
			// wasAlreadyPressed is cleared in setupLvl. A back press, then a level change, then
			// another back press therefore shows the toast again and does not quit.
			DomUtils.goToHome(this, this);
		} else {
			String doubleBackToExitPressedMessage = getResources().getString(
					R.string.back_to_quit);
			Toast.makeText(this, doubleBackToExitPressedMessage,
					Toast.LENGTH_SHORT).show();
			wasAlreadyPressed = true;
		}
	}

	/**
	 * Prepare level with kolors and show on screen kolors
	 */
	private void setupLvl() {
		// shuffle all possible kolors
		kolors = Utils.shuffle(kolors);

		answerColor = getAnswerColor();
		setBackground();
		setColorForButton(answerButton, answerColor);
		// These indexes assume kolors holds at least 36 entries for every difficulty. A shorter
		// list throws IndexOutOfBoundsException here.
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

		mistake = false;
		lvlMistake = 0;
		setEnabled(true); //re-enabling all disabled buttons

		wasAlreadyPressed = false;
		player.addLevel();
		setStatusOnStart();
		// Time measurement for level
		levelTime = new Time();
		levelTime.start();

		// Update GUI levels
		updateUI();
	}

	/**
	 * On start we set some messages to status line
	 */
	private void setStatusOnStart() {
		// The start message is only set on level 1. On later levels the status keeps whatever
		// correct() or wrong() last wrote.
		if (player.getLevel() == 1) {
			status.setText(getString(R.string.start));
			status.setTextColor(getResources().getColor(R.color.separator));
		}

		if (player.getLevel() == 13
				&& player.getGameType() == GameType.ARCADE
				&& !player.getEE()) {
			status.setText(getString(R.string.ee13_clue));
			status.setTextColor(getResources().getColor(R.color.separator));
			// At level 13 in ARCADE without EE, 13 health is lent. On entering level 14 the same
			// 13 is taken back as damage.
			player.addHealth(13);
		}

		if (player.getLevel() == 14
				&& player.getGameType() == GameType.ARCADE
				&& !player.getEE()) {
			// A player left at 13 or less health here dies and the game ends.
			player.damage(13);
			if (player.isDead()) {
				endGame();
			}
		}
	}

	/**
	 * Set background depending on level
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
		}
	}

	/**
	 * Set all colors to the buttons and set OnClickListener to the same
	 * activity
	 * 
	 * @param btn
	 *            Button for which you want to set an color
	 * @param kolor
	 *            The Kolor with definition
	 */
	public void setColorForButton(Button btn, Kolor kolor) {
		btn.setOnClickListener(this);
		btn.setText(kolor.getName());
		btn.setTextColor(kolor.getColor());
		btn.setBackgroundColor(kolor.getColor());
	}

	/**
	 * Get the color on pressed button
	 */
	@Override
	public void onClick(final View view) {
		Button b = (Button) view;

		isCorrectAnswer(b, b.getText().toString()); // check if user has pressed
													// correct answer

		updateUI();
	}

	/**
	 * Update GUI of score, mistakes and corrects
	 */
	public void updateUI() {
		score.setText(String.valueOf(player.getScore()));
		health.setText(String.valueOf(player.getHealth()));
		corrects.setText(String.valueOf(player.getCorrects()));
		mistakes.setText(String.valueOf(player.getMistakes()));
		level.setText(String.valueOf(player.getLevel()));
	}

	/**
	 * Check if pressed color is the correct one
	 * 
	 * @param button
	 *            The button which was pressed
	 * @param answer
	 *            on the button
	 */
	public void isCorrectAnswer(Button button, String answer) {
		if (answer.equalsIgnoreCase(answerColor.getName())) {
			correct();
		} else {
			wrong(button);
		}
	}

	/**
	 * User pressed on correct answer
	 */
	private void correct() {
		status.setText(getString(R.string.correct));
		status.setTextColor(getResources().getColor(R.color.ok));

		levelTime.stop();

		// if level time was to long then add penalty time
		if (levelTime.calcTotalTime() > timeLimitForLevel()) {
			// The excess is recomputed from calcTotalTime() each time. It is the same value only
			// because levelTime was stopped just above.
			player.addPenaltyTime(levelTime.calcTotalTime()
					- timeLimitForLevel());
			calcTimeDamage(levelTime.calcTotalTime() - timeLimitForLevel());
		} else if (levelTime.calcTotalTime() < Math.round(timeLimitForLevel()
				/ 2)) {
			player.addPenaltyTime(-100L);
		}

		// A level counts as correct only when no wrong press happened on it. Bonus points are
		// still awarded below, scaled by lvlMistake.
		if (!mistake) {
			player.addCorrect();
		}

		// Correct: add level bonus points depending on mistakes
		player.addScore(player.calcBonusPoints(lvlMistake));

		// Time damage can kill the player on a correct answer; the game then ends here, once.
		if (player.isDead()) {
			endGame();
		} else {
			// Successful: next round
			nextTurn();

			// successful end of level, restart with new level
			setupLvl();
		}
	}

	/**
	 * Player healed for nextTurn
	 */
	private void nextTurn() {
		player.heal(2);
	}

	/**
	 * Calculates the limit time for the level
	 * 
	 * @return Time in milliseconds
	 */
	private long timeLimitForLevel() {
		// The limit shrinks linearly with the level number. With no floor it can reach zero or go
		// negative at high levels, which makes every answer count as late.
		long maxTime = 0;
		switch (player.getDifficulty()) {
		case EASY:
			maxTime = Config.LEVEL_TIME_LIMIT_EASY
					- Config.LEVEL_TIME_REDUCTION_EASY * player.getLevel();
			break;
		case MEDIUM:
			maxTime = Config.LEVEL_TIME_LIMIT_MEDIUM
					- Config.LEVEL_TIME_REDUCTION_MEDIUM * player.getLevel();
			break;
		case HARD:
			maxTime = Config.LEVEL_TIME_LIMIT_HARD
					- Config.LEVEL_TIME_REDUCTION_HARD * player.getLevel();
			break;
		}

		return maxTime;
	}

	/**
	 * On Game Over actions
	 */
	private void endGame() {
		// Player is dead, game over!
		Log.i(TAG, "Game over");
		player.getGameTime().stop();
		Intent intent = new Intent(this, ResultArcade.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_right,
				R.anim.slide_out_right);
	}

	/**
	 * On wrong user action
	 * 
	 * @param button
	 *            button pressed by user
	 */
	private void wrong(Button button) {
		// Wrong user action
		player.addMistakes();
		mistake = true;

		// Damage to player
		doesDamage();

		// show wrong status
		status.setText(getResources().getString(R.string.wrong));
		status.setTextColor(getResources().getColor(R.color.error));

		String offensive = EEUtils.getMaybeComment();
		// A result of "!" means no extra comment, and the plain "wrong" text stays.
		if (!offensive.equals("!")) {
			status.setText(offensive);
		}

		// The pressed button is marked but stays clickable. Its text becomes " X ", which never
		// matches a colour name, so pressing it again counts as another mistake.
		button.setText(" X ");
		button.setTextColor(getResources().getColor(R.color.error));
		button.setBackgroundColor(getResources().getColor(R.color.black));

		// Sound and vibrate effects
		if (settings.getBoolean("playsound", true)) {
			Utils.playTestTune(this);
		}
		if (vibrator != null) {
			if (settings.getBoolean("vibrate", false)) {
				vibrator.vibrate(100);
			}
		}
		
		// Counted after doesDamage has used the old value, whether or not the egg was claimed.
		lvlMistake++;

		// Checks on Easter Egg ArcadeLevel
		if (!settings.getBoolean("ee13", false)){
			Thirteen();
		}
	}

	/**
	 * Player gets damage depending on difficulty level
	 */
	private void doesDamage() {
		switch (player.getDifficulty()) {
		case EASY:
			player.damage(Config.MISTAKE_DAMAGE_EASY);
			break;
		case MEDIUM:
			// For MEDIUM, damage grows by one for each earlier mistake on this level, because
			// lvlMistake is bumped in wrong() only after doesDamage runs. With a base of 5, for
			// example, the third mistake deals 5 + 2 = 7.
			player.damage(Config.MISTAKE_DAMAGE_MEDIUM + lvlMistake);
			break;
		case HARD:
			// HARD adds a fixed 3 on top of the base and the running mistake count.
			player.damage(Config.MISTAKE_DAMAGE_HARD + lvlMistake + 3);
			break;
		}

		// Dying here does not stop wrong() from continuing. The status text, sound, vibration and
		// Thirteen() still run after endGame has started ResultArcade.
		if (player.isDead()) {
			endGame();
		}
	}

	/**
	 * Player gets damage depending on time needed for level
	 * 
	 * @param timePenalty
	 */
	private void calcTimeDamage(long timePenalty) {
		switch (player.getDifficulty()) {
		case EASY:
			// The division is integer long division, so Math.round has nothing to round. Any
			// excess below the divisor deals 0 damage. With a divisor of 1000, for example, an
			// overrun of 2999 ms deals 2.
			player.damage(Math.round(timePenalty / Config.TIME_PENALTY_EASY));
			break;
		case MEDIUM:
			player.damage(Math.round(timePenalty / Config.TIME_PENALTY_MEDIUM));
			break;
		case HARD:
			player.damage(Math.round(timePenalty / Config.TIME_PENALTY_HARD));
			break;
		}
	}

	// region private void timedUpdate
	/**
	 * Timer to update UI
	 */
	public void TimerMethod() {
		this.runOnUiThread(TimerTicker);
	}

	public Runnable TimerTicker = new Runnable() { //runnable for updating the UI
		public void run() {
			updateUI();
		}
	};
	Timer myTimer;
	// endregion

	/**
	 * Get the color which we want the user to click on
	 * @return answerColor a Kolor
	 */
	public Kolor getAnswerColor() {
		// If the difficulty matches no case, the previous answer colour is kept.
		Kolor answerColor = this.answerColor;

		switch (player.getDifficulty()) {
		case EASY:
			// On EASY the target comes from Utils.getSelectedKolor and is not drawn from the
			// shuffled kolors. If that colour is not among the 36 shown, no button can match it.
			answerColor = Utils.getSelectedKolor(this); // Call specified kolor
			break;
		case MEDIUM:
		case HARD:
			Random rand = new Random();
			// The target is drawn from the whole kolors list. Only indices 0 to 35 are shown, so a
			// list longer than 36 can pick a colour no button carries.
			answerColor = kolors.get(rand.nextInt(kolors.size()));
			break;
		}

		return answerColor;
	}

	/**
	 * Easter_Egg random change of colors and kolor name
	 */
	private void randomChange(){

		// Every button except answer13 is disabled and relabelled. answer13 alone shows the target
		// colour, so it is the only one that can be pressed. Its click listener from
		// setColorForButton remains.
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
		// answer13 is set directly rather than through setColorForButton. It keeps its existing
		// listener and the answer name, so pressing it counts as correct.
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
		
		player.addScore(13);
		player.addHealth(137);
	}

	/**
	 * ArcadeLevel 13 Easter Egg, triggered by the 13th mistake on level 13
	 */
	public void Thirteen() {
		
		if (player.getDifficulty().equals(Difficulty.EASY)){
			if (player.getGameType() == GameType.ARCADE){
				// The egg needs EASY, ARCADE, level 13 and exactly the 13th mistake on that level.
				// Reaching 13 mistakes is possible only if the player survives twelve earlier
				// damages.
				if (player.getLevel() == 13 && lvlMistake == 13){
					//Easter Egg activated
					randomChange ();
					
					SharedPreferences settings = getSharedPreferences ("settings",MODE_PRIVATE); //Easter_Egg activation
					SharedPreferences.Editor preferencesEditor = settings.edit();
					preferencesEditor.putBoolean("ee13",true);
					preferencesEditor.commit();
					
					// restart timer
					levelTime.start();
					player.getGameTime().start();
					
					Toast.makeText(this, getResources().getString(R.string.ee13), Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	/**
	 * Disable a button and give it random colors
	 * @param button The button to change
	 */
	private void randomChange(Button button) {
		button.setEnabled(false);
		button.setText(getString(R.string.ee13_value));
		button.setTextColor(EEUtils.getRandomColor());
		button.setBackgroundColor(EEUtils.getRandomColor());
		setBackground();
		updateUI();
	}

	/**
	 * Set all colour buttons enabled or disabled
	 * @param boo Enabled or disabled
	 */
	private void setEnabled(boolean boo) {
		answer1Button.setEnabled(boo);
		answer2Button.setEnabled(boo);
		answer3Button.setEnabled(boo);
		answer4Button.setEnabled(boo);
		answer5Button.setEnabled(boo);
		answer6Button.setEnabled(boo);
		answer7Button.setEnabled(boo);
		answer8Button.setEnabled(boo);
		answer9Button.setEnabled(boo);
		answer10Button.setEnabled(boo);
		answer11Button.setEnabled(boo);
		answer12Button.setEnabled(boo);
		answer13Button.setEnabled(boo);
		answer14Button.setEnabled(boo);
		answer15Button.setEnabled(boo);
		answer16Button.setEnabled(boo);
		answer17Button.setEnabled(boo);
		answer18Button.setEnabled(boo);
		answer19Button.setEnabled(boo);
		answer20Button.setEnabled(boo);
		answer21Button.setEnabled(boo);
		answer22Button.setEnabled(boo);
		answer23Button.setEnabled(boo);
		answer24Button.setEnabled(boo);
		answer25Button.setEnabled(boo);
		answer26Button.setEnabled(boo);
		answer27Button.setEnabled(boo);
		answer28Button.setEnabled(boo);
		answer29Button.setEnabled(boo);
		answer30Button.setEnabled(boo);
		answer31Button.setEnabled(boo);
		answer32Button.setEnabled(boo);
		answer33Button.setEnabled(boo);
		answer34Button.setEnabled(boo);
		answer35Button.setEnabled(boo);
		answer36Button.setEnabled(boo);
	}
}
