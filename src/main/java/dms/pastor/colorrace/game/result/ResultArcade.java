/*
 * Shows the arcade end-of-game summary. setup reads the shared player once, adds the extra bonus
 * to the score, and files that total into a ten-place high-score table per difficulty. It then
 * fills the labels. The table lives in the "highscore" preferences under keys made of
 * "scoreresult-", the difficulty name and the place number, with place 1 the best. The
 * interstitial is loaded here and shown through the inherited displayInterstitial on each resume.
 */
package dms.pastor.colorrace.game.result;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import dms.pastor.colorrace.AppLauncher;
import dms.pastor.colorrace.Config;
import dms.pastor.colorrace.R;
import dms.pastor.colorrace.cdo.GameType;
import dms.pastor.colorrace.cdo.Player;
import dms.pastor.colorrace.cdo.abstracts.Result;
import dms.pastor.colorrace.game.level.LevelArcade;
import dms.pastor.colorrace.utils.Utils;

public class ResultArcade extends Result {

	private final static String TAG = "RESULT ARCADE";

	private TextView result_score;
	private TextView result_score2;
	private TextView correct_answers_value;
	private TextView mistakes_value;
	private TextView questions_value;
	private TextView score_value;
	private TextView bonus_value;
	private TextView recordInfo;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.result_arcade);

		// Any exception while setting up the interstitial is only logged, so the result screen
		// still builds.
		try{
			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			interstitial.setAdListener(adl);
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitial.loadAd(adRequest);
		}catch(Exception e){
			Log.w(TAG, "Problem with interstitial");
		}

		settings = getSharedPreferences("highscore", MODE_PRIVATE);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

		result_score = (TextView) findViewById(R.id.result_score);
		result_score2 = (TextView) findViewById(R.id.result_score2);
		correct_answers_value = (TextView) findViewById(R.id.correct_answers_value);
		mistakes_value = (TextView) findViewById(R.id.mistakes_value);
		questions_value = (TextView) findViewById(R.id.questions_value);
		score_value = (TextView) findViewById(R.id.score_value);
		bonus_value = (TextView) findViewById(R.id.bonus_value);
		recordInfo = (TextView) findViewById(R.id.record);		
		backToMainMenu = (Button) findViewById(R.id.backToMainMenu);
		backToMainMenu.setOnClickListener(this);
		backToMainMenu.setVisibility(Button.GONE);
		restart = (Button) findViewById(R.id.restartGame);
		restart.setOnClickListener(this);
		restart.setVisibility(Button.GONE);
		
		// setup runs last because it writes into every label looked up above and needs settings
		// for the high-score table.
		setup();
	}

	@Override
    protected void onPause(){
        super.onPause();
	    if (interstitial != null) {
	    }
    }
	@Override
    public void onResume() {
	    super.onResume();
	    displayInterstitial();
    }

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	    Window window = getWindow();
	    window.setFormat(PixelFormat.RGBA_8888);
	}


	private void setup() {
		player = Player.getPlayer();
		// The total that is shown and ranked is the raw score plus the extra bonus, e.g. 120 plus
		// 30 gives 150; the raw score and the bonus are also shown separately.
		int finalScore = player.getScore() + player.extraBonus();
		checkBestScore( finalScore );
		result_score.setText(String.valueOf(finalScore));
		result_score2.setText(String.valueOf(finalScore));
		score_value.setText(String.valueOf(player.getScore()));
		bonus_value.setText(String.valueOf(player.extraBonus()));
		questions_value.setText(String.valueOf(Config.LEVELS));
		correct_answers_value.setText(String.valueOf(player.getCorrects()));
		mistakes_value.setText(String.valueOf(player.getMistakes()));
		}

	/**
	 * Finds the first place whose stored score is strictly lower, so a tie goes below the existing
	 * entry, and an empty place reads as 0, so a score of 0 never enters. Example: places 1 to 3
	 * hold 50, 40, 30 and the total is 45; place 2 wins, old places 2 to 9 move to 3 to 10, the
	 * old tenth is dropped and 45 is written at place 2.
	 */
	private void checkBestScore(int resultScore) {
		for (int place = 1 ; place <= 10 ; place++) {
			String hsPlace = "scoreresult-" + player.getDifficulty().toString() + place;
			int record = settings.getInt(hsPlace, 0);
			if (resultScore > record) {
				int next = 0;
				SharedPreferences.Editor prefsEditor = settings.edit();
				// shift lower places down by one to make room for the new score
				for (int x = place; x <= 9; x++) {
					// Reads come from settings, not the editor, so each read still sees the old
					// value after a lower place was queued for overwrite; this keeps the ascending
					// loop from copying one value down the whole table.
					next = settings.getInt("scoreresult-" + player.getDifficulty().toString() + x, 0);
					prefsEditor.putInt("scoreresult-" + player.getDifficulty().toString() + (x + 1), next);
				}
				prefsEditor.putInt(hsPlace, resultScore);
				prefsEditor.commit();
				if (place == 1) {
					Toast.makeText(this, getApplicationContext().getResources().getString(R.string.newRecord), Toast.LENGTH_LONG).show();
					Utils.newRecord(this, recordInfo);
				} else {
					Toast.makeText(this, "You are " + place + "place.", Toast.LENGTH_LONG).show();
				}
				break;
			}
		}
		// Shows the current first place, read after the commit so a new record appears at once.
		recordInfo.setText("RECORD:"+ settings.getInt("scoreresult-" + player.getDifficulty().toString() + "1", 0));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.backToMainMenu:
				Intent intent = new Intent(this, AppLauncher.class);
				// CLEAR_TOP finishes any activities above an existing launcher instance instead of
				// stacking a new one.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
				break;
			case R.id.restartGame:
				player.restartAGame(GameType.ARCADE);
				Intent level = new Intent(this, LevelArcade.class);
				level.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(level);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
				break;
		}
	}
		
}
