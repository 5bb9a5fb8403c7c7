/*
 * Screens that extend this class pass their own layout to setContentView, and the override nests
 * it inside activity_main's drawer. The drawer toggle built there is then used by onPostCreate,
 * onConfigurationChanged and onOptionsItemSelected, so a screen has to call setContentView in its
 * onCreate. onResume makes the screen in front the one that BayerWeather's alerts and screen
 * launches use, and the refresh action asks BayerWeather to load the current place's forecast
 * again.
 */
package rs.bayer.agrarweather;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Base of the app's screens: puts each screen's layout into the drawer of activity_main, whose
 * entries open the screens, and holds the shared action-bar menu that selectedMenu indexes
 * (0 weather, 1 search, 2 saved places; any other value has no items).
 */
public class MainActivity extends Activity {

	Context context;
	ActionBar actionBar;
	/**
	 * -1 selects no screen menu, so onCreateOptionsMenu inflates empty_ab_menu until a screen sets
	 * its own index.
	 */
	int selectedMenu = -1;

	DrawerLayout drawerLayout;
	ActionBarDrawerToggle drawerToggle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The click listeners and dialogs below use this field to start screens.
		context = this;
		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Alerts and screens that BayerWeather opens belong to the screen in front.
		BayerWeather.context = this;
	}

	/**
	 * Shows the screen's layout inside the drawer's content frame and wires the drawer entries.
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(R.layout.activity_main);
		// The screen's views end up under content_frame, so a screen's findViewById calls still
		// find them in the combined layout.
		getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.content_frame));
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// drawerToggle exists only after this runs; onPostCreate and the other overrides call it
		// without a null check.
		drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.drawable.ic_drawer_dark, R.string.ac_open, R.string.ac_close);
		drawerLayout.setDrawerListener(drawerToggle);

		// entries and screens are parallel arrays: entries[i] opens screens[i], so both must keep
		// the same length and order.
		int[] entries = { R.id.lWeather, R.id.lSavedLocations, R.id.lSearch, R.id.lConsultants, R.id.lLegal, R.id.lHelp };
		final Class<?>[] screens = { WeatherActivity.class, SavedLocationsActivity.class, SearchActivity.class,
				ConsultantsActivity.class, LegalActivity.class, HelpActivity.class };
		for (int i = 0; i < entries.length; i++) {
			// A final copy for the anonymous listener to capture; the loop counter cannot be
			// captured.
			final Class<?> screen = screens[i];
			findViewById(entries[i]).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					drawerLayout.closeDrawers();
					startActivity(new Intent(context, screen));
				}
			});
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// After any state restore, this makes the drawer indicator match whether the drawer is
		// open.
		drawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		int[] menus = { R.menu.weather_ab_menu, R.menu.search_ab_menu, R.menu.saved_ab_menu };
		// For example, selectedMenu 1 inflates search_ab_menu, while 3 or -1 falls through to
		// empty_ab_menu.
		getMenuInflater().inflate(selectedMenu >= 0 && selectedMenu < menus.length ? menus[selectedMenu] : R.menu.empty_ab_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Taps on the home button open or close the drawer here and never reach the switch.
		if (drawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		switch (item.getItemId()) {
		case R.id.action_search:
		case R.id.action_new:
			startActivity(new Intent(context, SearchActivity.class));
			return true;
		case R.id.action_saved_locations:
			startActivity(new Intent(context, SavedLocationsActivity.class));
			return true;
		case R.id.action_refresh:
			// The loader shows while the forecast for the app's current place (not a widget's,
			// hence false and 0) is fetched again.
			findViewById(R.id.loaderLayout).setVisibility(View.VISIBLE);
			BayerWeather.getGridCellIdAllVariables(BayerWeather.VARIABLE_LIST_ALL, false, 0);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * The asset's text, read as UTF-8, or null when it cannot be read.
	 */
	public String loadJSONFromAsset(String fileName) {
		try {
			InputStream in = getAssets().open(fileName);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			// read returns -1 at the end of the stream, which ends the loop.
			while ((read = in.read(buffer)) > 0) {
				out.write(buffer, 0, read);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * An alert with the message whose OK opens Search.
	 */
	public void showAlertAndGoToSearch(String message) {
		new AlertDialog.Builder(context)
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						startActivity(new Intent(context, SearchActivity.class));
					}
				}).show();
	}
}
