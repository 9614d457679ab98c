/*
 * Main menu activity: it lays out a portrait screen without a title bar, shows the app version,
 * and sends all three menu buttons through one click handler. For a game, the handler first
 * creates the player with the chosen game type and then starts the matching level screen. The
 * options button only starts the options screen.
 */
package dms.pastor.colorrace;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import dms.pastor.colorrace.cdo.GameType;
import dms.pastor.colorrace.cdo.Player;
import dms.pastor.colorrace.game.level.LevelArcade;
import dms.pastor.colorrace.game.level.LevelRace;
import dms.pastor.colorrace.menu.Options;
import dms.pastor.colorrace.utils.DomUtils;

/**
 * Main menu and launcher: starts an arcade game, a race or the options screen.
 */
public class AppLauncher extends Activity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android throws if a window feature is requested after the content view is set, so this
		// call has to come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.main);

		findViewById(R.id.arcade).setOnClickListener(this);
		findViewById(R.id.race).setOnClickListener(this);
		findViewById(R.id.options).setOnClickListener(this);
		((TextView) findViewById(R.id.version)).setText(DomUtils.getAppVersion(this));
	}

	@Override
	public void onClick(View view) {
		// Ids other than the three menu buttons reach no case and do nothing.
		switch (view.getId()) {
			case R.id.arcade:
				// The level screens read Player.getPlayer(), so a fresh player comes first.
				Player.getPlayer(this, GameType.ARCADE);
				startActivity(new Intent(this, LevelArcade.class));
				break;
			case R.id.race:
				Player.getPlayer(this, GameType.RACE);
				startActivity(new Intent(this, LevelRace.class));
				break;
			case R.id.options:
				startActivity(new Intent(this, Options.class));
				break;
		}
	}
}
