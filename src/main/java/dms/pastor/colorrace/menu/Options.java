/*
 * Lets the player change difficulty, sound, vibration and colour, and wipe the high-score tables,
 * saving to preferences as each control is used. Difficulty, sound and vibration sit in the
 * "settings" file under "diff", "playsound" and "vibrate", and the colour under "kolor". The
 * scores are in the separate "highscore" file. updateUI copies the stored state back onto the
 * controls at creation and after each click except the reset box. The banner ad follows the
 * activity lifecycle.
 */
package dms.pastor.colorrace.menu;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import dms.pastor.colorrace.R;
import dms.pastor.colorrace.cdo.Difficulty;
import dms.pastor.colorrace.utils.Utils;

public class Options extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

	private final static String TAG = "OPTIONS";
	private AdView adView;

	SharedPreferences settings;
	SharedPreferences hsSettings;
	RadioGroup difficulty;
	RadioButton easy;
	RadioButton medium;
	RadioButton hard;
	CheckBox resetHighScore;
	CheckBox playSound;
	CheckBox vibrate;
	TableRow colorRow;
	private Spinner colorSpinner;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.options);
		settings = getSharedPreferences("settings", MODE_PRIVATE);

		difficulty = (RadioGroup) findViewById(R.id.radioDifficulty);
		// The group itself also gets this listener; its id has no case in onClick, so a click on
		// it falls to the default branch.
		difficulty.setOnClickListener(this);
		easy = (RadioButton) findViewById(R.id.radioEasy);
		easy.setOnClickListener(this);
		medium = (RadioButton) findViewById(R.id.radioMedium);
		medium.setOnClickListener(this);
		hard = (RadioButton) findViewById(R.id.radioHard);
		hard.setOnClickListener(this);
		colorSpinner = (Spinner) findViewById(R.id.colorSpinner);
		colorSpinner.setOnItemSelectedListener(this);
		resetHighScore = (CheckBox) findViewById(R.id.resetHighScore);
		resetHighScore.setOnClickListener(this);
		playSound = (CheckBox) findViewById(R.id.playsound);
		playSound.setOnClickListener(this);
		vibrate = (CheckBox) findViewById(R.id.vibrate);
		vibrate.setOnClickListener(this);
		colorRow = (TableRow) findViewById(R.id.colorRow);
		adView = (AdView) findViewById(R.id.adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		updateUI();
	}

	@Override
	public void onResume() {
		super.onResume();
		adView.resume();
	}

	@Override
	public void onPause() {
		// The banner is paused before super.onPause, as it is destroyed before super.onDestroy
		// below.
		adView.pause();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

	private void updateUI() {
		// Only EASY enables the colour row and spinner; MEDIUM and HARD disable them. The default
		// branch leaves the radio buttons and colour controls as they were.
		switch (Utils.getDifficulty(this)) {
			case EASY:
				easy.setChecked(true);
				colorRow.setEnabled(true);
				colorSpinner.setEnabled(true);
				break;
			case MEDIUM:
				medium.setChecked(true);
				colorRow.setEnabled(false);
				colorSpinner.setEnabled(false);
				break;
			case HARD:
				hard.setChecked(true);
				colorRow.setEnabled(false);
				colorSpinner.setEnabled(false);
				break;
			default:
				break;
		}
		// Missing keys fall back to sound on and vibration off.
		playSound.setChecked(settings.getBoolean("playsound", true));
		vibrate.setChecked(settings.getBoolean("vibrate", false));
	}

	@Override
	public void onClick(View v) {
		// One editor is opened for every click. The difficulty cases write through setDifficulty's
		// own editor instead, so for them the commit below saves nothing new but still shows the
		// saved toast and refreshes the UI.
		SharedPreferences.Editor preferencesEditor = settings.edit();
		switch (v.getId()) {
			case R.id.colorSpinner:
				Toast.makeText(getApplicationContext(), colorSpinner.getSelectedItem().toString(), Toast.LENGTH_LONG).show();
				break;
			case R.id.radioEasy:
				setDifficulty(Difficulty.EASY);
				break;
			case R.id.radioMedium:
				setDifficulty(Difficulty.MEDIUM);
				break;
			case R.id.radioHard:
				setDifficulty(Difficulty.HARD);
				break;
			case R.id.playsound:
				preferencesEditor.putBoolean("playsound", playSound.isChecked());
				break;
			case R.id.vibrate:
				preferencesEditor.putBoolean("vibrate", vibrate.isChecked());
				break;
			case R.id.resetHighScore:
				// Unticking the box does nothing; either way the return skips the shared commit,
				// the saved toast and updateUI.
				if (resetHighScore.isChecked()) {
					for (int place = 1 ; place <= 10 ; place++) {
						hsSettings = getSharedPreferences("highscore", MODE_PRIVATE);
						SharedPreferences.Editor hsPreferencesEditor = hsSettings.edit();
						hsPreferencesEditor.clear();
						hsPreferencesEditor.commit();
						// These reset values match what the result screens treat as empty: the
						// large default time for race places and 0 for score places.
						hsPreferencesEditor.putLong("timeresult-" + Difficulty.EASY.toString() + place, 86400000000L);
						hsPreferencesEditor.putLong("timeresult-" + Difficulty.MEDIUM.toString() + place, 86400000000L);
						hsPreferencesEditor.putLong("timeresult-" + Difficulty.HARD.toString() + place, 86400000000L);
						hsPreferencesEditor.putInt("scoreresult-" + Difficulty.EASY.toString() + place, 0);
						hsPreferencesEditor.putInt("scoreresult-" + Difficulty.MEDIUM.toString() + place, 0);
						hsPreferencesEditor.putInt("scoreresult-" + Difficulty.HARD.toString() + place, 0);
						boolean r = hsPreferencesEditor.commit();
						if(r) Toast.makeText(this, getString(R.string.hs_reset), Toast.LENGTH_SHORT).show();
						else Toast.makeText(this, getString(R.string.unable_to_reset), Toast.LENGTH_SHORT).show();
					}
				}
				return;
			// Any unmatched view id stores MEDIUM as the difficulty.
			default:
				setDifficulty(Difficulty.MEDIUM);
				break;
				}

		boolean r = preferencesEditor.commit();
		if(r) Toast.makeText(this, getString(R.string.saved), Toast.LENGTH_SHORT).show();
		else Toast.makeText(this, getString(R.string.unable_to_save), Toast.LENGTH_SHORT).show();
		updateUI();
	}
	
	/**
	 * Stores the difficulty's number, not its name, under "diff", committing at once through its
	 * own editor.
	 */
	public void setDifficulty(Difficulty d) {
		SharedPreferences settings = getSharedPreferences("settings", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = settings.edit();
		prefsEditor.putInt("diff", d.diffNumber());
		prefsEditor.commit();
	}

    @Override
	public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
		SharedPreferences settings = getSharedPreferences("settings", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = settings.edit();
		// Saves the first three letters of the chosen item in upper case, so "Green" becomes
		// "GRE". Items must be at least three characters long or substring throws.
		prefsEditor.putString("kolor", parent.getItemAtPosition(position).toString().substring(0, 3).toUpperCase());
		prefsEditor.commit();
		  }

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// Only logs; the stored colour is left as it was.
		Log.d(TAG, getString(R.string.nothing_selected));
	}

}
