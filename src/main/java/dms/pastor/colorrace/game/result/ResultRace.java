/*
 * Shows the race end-of-game summary, where the result is a time and a lower time ranks higher.
 * setup takes the shared player's game-over time and files it into a ten-place best-time table per
 * difficulty, kept in the "highscore" preferences under "timeresult-" keys. It then formats that
 * time and its parts with EEUtils. The two buttons return to the launcher or restart the race
 * level.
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
import android.widget.TableRow;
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
import dms.pastor.colorrace.game.level.LevelRace;
import dms.pastor.colorrace.utils.EEUtils;
import dms.pastor.colorrace.utils.Utils;

public class ResultRace extends Result {

	private final static String TAG = "RESULT RACE";

	private TextView result_score;
	private TextView result_score2;
	private TextView correct_answers_value;
	private TextView mistakes_value;
	private TextView questions_value;
	private TextView result_time;
	private TextView quickness_title;
	private TextView quickness_value;
	private TextView mistakePenaltyTime_value;
	private TextView recordInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.result_race);

		// Any exception while setting up the interstitial is only logged, so the screen still
		// builds.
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
		result_time = (TextView) findViewById(R.id.result_time);
		quickness_title = (TextView) findViewById(R.id.quickness_title);
		quickness_value = (TextView) findViewById(R.id.quickness_value);
		mistakePenaltyTime_value = (TextView) findViewById(R.id.mistakes_penatly_value);
		recordInfo = (TextView) findViewById(R.id.record);
		backToMainMenu = (Button) findViewById(R.id.backToMainMenu);
		backToMainMenu.setOnClickListener(this);
		backToMainMenu.setVisibility(Button.GONE);
		restart = (Button) findViewById(R.id.restartGame);
		restart.setOnClickListener(this);
		restart.setVisibility(Button.GONE);

		TableRow questions_row = (TableRow) findViewById(R.id.questions_row);
		// The questions row is hidden, yet setup still fills its value label.
		questions_row.setVisibility(TableRow.GONE);

		setup();
	}
	
	


	@Override
    protected void onPause(){
        super.onPause();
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
		// This single game-over time is both ranked and shown twice as the headline result.
		long resultTime = player.timeOnGameOver();
		checkBestTime( resultTime );
		result_score.setText(EEUtils.getResultTimeAsString(resultTime));
		result_score2.setText(EEUtils.getResultTimeAsString(resultTime));
		// A positive value is shown as a penalty. Zero or a negative value takes the bonus branch,
		// with the sign moved into the title: -1500 appears as "Q. BONUS: -" followed by 1500
		// formatted.
		long quicknessBonusPenalty = player.getPenaltyTime();
		if (player.getPenaltyTime() > 0) {
			quickness_title.setText("Q. PENALTY:");
			quickness_value.setText(EEUtils.getResultTimeAsString(quicknessBonusPenalty));
		} else {
			quickness_title.setText("Q. BONUS: -");
			quickness_value.setText(EEUtils.getResultTimeAsString(Math.abs(quicknessBonusPenalty)));
		}
		mistakePenaltyTime_value.setText(EEUtils.getResultTimeAsString(player.getMistakePenaltyTime()));
		// The total game time is shown apart from the ranked result time.
		result_time.setText(EEUtils.getResultTimeAsString(player.getGameTime().calcTotalTime()));
		questions_value.setText(String.valueOf(Config.LEVELS));
		correct_answers_value.setText(String.valueOf(player.getCorrects()));
		mistakes_value.setText(String.valueOf(player.getMistakes()));
		}

	/**
	 * Works like the arcade table with the comparison reversed. The first place whose stored time
	 * is strictly greater takes the new time, so a tie goes below the existing entry. Example:
	 * places 1 and 2 hold 40000 and 45000, and 42000 arrives; place 2 wins, 45000 moves to place
	 * 3, each later entry moves down one and the tenth is dropped.
	 */
	private void checkBestTime(long resultTime) {
		// 86400000000L is the value of a place that has no time yet
		for (int place = 1 ; place <= 10 ; place++) {
			String hsPlace = "timeresult-" + player.getDifficulty().toString() + place;
			long record = settings.getLong(hsPlace, 86400000000L);
			if (resultTime < record) {
				long next = 86400000000L;
				SharedPreferences.Editor preferencesEditor = settings.edit();
				for (int x = place; x <= 9; x++) {
					// Reading from settings rather than the editor keeps each source value
					// unchanged while lower places are queued, so the ascending loop order is
					// safe.
					next = settings.getLong("timeresult-" + player.getDifficulty().toString() + x, 86400000000L);
					preferencesEditor.putLong("timeresult-" + player.getDifficulty().toString() + (x + 1), next);
				}
				preferencesEditor.putLong(hsPlace, resultTime);
				// apply updates the in-memory preferences at once and writes to disk in the
				// background, so the record read below already sees the new time.
				preferencesEditor.apply();
				if (place == 1) {
					Toast.makeText(this, getApplicationContext().getResources().getString(R.string.newRecord), Toast.LENGTH_LONG).show();
					Utils.newRecord(this, recordInfo);
				} else {
					Toast.makeText(this, "You are " + place + "place.", Toast.LENGTH_LONG).show();
				}
				break;
				}
			}
		// Shows the current best time after the table is updated.
		recordInfo.setText("RECORD:"+ EEUtils.getResultTimeAsString(settings.getLong("timeresult-" + player.getDifficulty().toString() + "1", 86400000000L)));
		}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.backToMainMenu:
				Intent intent = new Intent(this, AppLauncher.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
				break;
			case R.id.restartGame:
				// Resets the shared player for race mode before starting the race level; CLEAR_TOP
				// clears activities above an existing instance in the stack.
				player.restartAGame(GameType.RACE);
				Intent level = new Intent(this, LevelRace.class);
				level.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(level);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
				break;
		}
	}

}
