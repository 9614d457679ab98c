/*
 * Base screen shown after a game, holding the restart and main-menu buttons, preferences and the
 * player. The ad listener shows the interstitial once it loads and reveals both buttons whether
 * loading succeeds or fails. Back navigation and goToHome return to the launcher.
 */
package dms.pastor.colorrace.cdo.abstracts;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import dms.pastor.colorrace.AppLauncher;
import dms.pastor.colorrace.cdo.Player;

public abstract class Result extends Activity implements View.OnClickListener {

	public static String TAG = "Result";

	public Button restart;
	public Button backToMainMenu;
	public SharedPreferences preferences;
	public SharedPreferences settings;
	public Player player;
	
	public InterstitialAd interstitial = null;

	public AdListener adl = new AdListener() {
		
		@Override
		public void onAdLoaded() {
			displayInterstitial();
			backToMainMenu.setVisibility(View.VISIBLE);
			restart.setVisibility(View.VISIBLE);
		}
		
		@Override
		public void onAdFailedToLoad(int errorCode) {
			backToMainMenu.setVisibility(View.VISIBLE);
			restart.setVisibility(View.VISIBLE);
		}
	};

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		goToHome();
	}

	public void goToHome() {
		Intent inMain = new Intent(this, AppLauncher.class);
		// CLEAR_TOP finishes any activities above an existing launcher instead of stacking a new
		// launcher on top.
		inMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(inMain);
	}
	
	public void displayInterstitial() {
		// If Interstitial Ads are loaded then show else show nothing.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

}
