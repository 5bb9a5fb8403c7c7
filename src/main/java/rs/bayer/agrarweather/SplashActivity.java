package rs.bayer.agrarweather;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The app's start: sets up BayerWeather's state, then opens Help on the first run, later the
 * current place's forecast or, with no place, Search.
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		BayerWeather.context = this;
		// BayerWeather's preferences and database must be set before any of its calls below use
		// them.
		BayerWeather.sharedPreferences = getSharedPreferences(BayerWeather.SHARED_PREFERENCES_PREF_NAME, MODE_PRIVATE);
		BayerWeather.db = new DatabaseHelper(this);

		// "firstTime" defaults to true, so Help opens until that flag is stored as false.
		if (BayerWeather.sharedPreferences.getBoolean("firstTime", true)) {
			startActivity(new Intent(this, HelpActivity.class));
		} else if (BayerWeather.sharedPreferences.getString(BayerWeather.SHARED_PREFERENCES_CITY_LAT, "").length() > 0) {
			BayerWeather.getGridCellIdAllVariables(BayerWeather.VARIABLE_LIST_ALL, false, 0);
		} else {
			startActivity(new Intent(this, SearchActivity.class));
		}
	}
}
