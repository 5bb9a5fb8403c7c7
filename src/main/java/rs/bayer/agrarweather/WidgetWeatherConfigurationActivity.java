/*
 * Configuration screen that a home-screen widget opens so the user can pick the widget's location.
 * onCreate marks the result as cancelled, fills the shared static fields of BayerWeather (context,
 * activity, database helper, preferences, widget id, widget manager), and derives widgetType from
 * the widget provider's class name. Each of the three entry points (name field, postal field, GPS
 * button) sets BayerWeather.endIT to true and hands off to BayerWeather.checkSearch with
 * widgetType. The listeners read those static fields, so onCreate must finish filling them before
 * any search can run.
 */
package rs.bayer.agrarweather;

import android.app.ActionBar;
import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Activity for widget configuration
 */
public class WidgetWeatherConfigurationActivity extends Activity {
    Context context;                    // context
    /**
     * Set once in onCreate: 41 when the provider name's last digit is 1, otherwise 42; passed to
     * every checkSearch call.
     */
    int widgetType;                     // widget type, 41 or 42
    AutoCompleteTextView searchViewName, searchViewPostal; // autocomplete fields
    ListView listViewSearch;            // list of search results
    LinearLayout searchLayout;          // main layout
    SharedPreferences.Editor editor;    // Editor for saving in shared preferences

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getActionBar();
        actionBar.setTitle(Html.fromHtml("<small>" + getString(R.string.widget_config_titile_agro_prognoza) + "</small>"));
        actionBar.setSubtitle(Html.fromHtml("<small>" + getString(R.string.subtitle_widget) + "</small>"));
        setContentView(R.layout.activity_search);
        // Set before anything else, so leaving the screen without finishing a search reports the
        // configuration as cancelled to the widget host.
        this.setResult(RESULT_CANCELED);
        context = this;
        BayerWeather.endIT = false;
        BayerWeather.context = this;
        BayerWeather.activity = this;

        BayerWeather.db = new DatabaseHelper(context);
        BayerWeather.sharedPreferences = context.getSharedPreferences(BayerWeather.SHARED_PREFERENCES_PREF_NAME, Context.MODE_PRIVATE);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without extras, widget_ID keeps whatever value the static field already held.
            BayerWeather.widget_ID = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        BayerWeather.widgetManager = AppWidgetManager.getInstance(context);
        // ComponentName.toString ends with a closing brace, so the character just before it is the
        // last character of the provider class name; a provider ending in "1" yields 41.
        String provider = BayerWeather.widgetManager.getAppWidgetInfo(BayerWeather.widget_ID).provider.toString();

        // the digit at the end of the provider class name selects the widget type
        if (Integer.parseInt(provider.substring(provider.length() - 2, provider.length() - 1)) == 1)
            widgetType = 41;
        else
            widgetType = 42;
        Log.d("DASH BIG", BayerWeather.widgetManager.getAppWidgetInfo(BayerWeather.widget_ID).provider.toString());
        searchLayout = (LinearLayout) findViewById(R.id.searchLayout);
        listViewSearch = (ListView) findViewById(R.id.listViewSearch);

        searchViewName = (AutoCompleteTextView) findViewById(R.id.searchViewName);
        searchViewName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the GO and SEARCH keyboard actions start a search, but the listener returns
                // true for every action.
                if ((actionId == EditorInfo.IME_ACTION_GO) || (actionId == EditorInfo.IME_ACTION_SEARCH)) {
                    BayerWeather.endIT = true;
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchViewName.getWindowToken(), 0);
                    String cityName = searchViewName.getText().toString().trim();
                    String cityPostal = "";
                    try {
                        // Splits autocomplete text of the form "Name (Postal)". With "Alpha
                        // (12345)" this gives "12345" as the postal code and "Alpha" as the name,
                        // since the cut at "(" - 1 drops the space. Text without parentheses makes
                        // the first substring throw. The catch then leaves the postal code empty
                        // and the whole trimmed text as the name.
                        cityPostal = cityName.substring(cityName.indexOf("(") + 1, cityName.indexOf(")"));
                        cityName = cityName.substring(0, cityName.indexOf("(") - 1);
                    } catch (Exception e) {
                    }
                    BayerWeather.checkSearch(cityName, cityPostal, true, true, widgetType);
                }
                return true;
            }
        });
        searchViewPostal = (AutoCompleteTextView) findViewById(R.id.searchViewPostal);
        searchViewPostal.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((actionId == EditorInfo.IME_ACTION_GO) || (actionId == EditorInfo.IME_ACTION_SEARCH)) {
                    BayerWeather.endIT = true;
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchViewPostal.getWindowToken(), 0);
                    String postalCode = searchViewPostal.getText().toString().trim();
                    String cityName = "";
                    try {
                        // Same split as the name field, but in reverse order "Postal (Name)".
                        // "12345 (Alpha)" gives the name "Alpha" and the postal code "12345".
                        cityName = postalCode.substring(postalCode.indexOf("(") + 1, postalCode.indexOf(")"));
                        postalCode = postalCode.substring(0, postalCode.indexOf("(") - 1);
                    } catch (Exception e) {
                    }
                    BayerWeather.checkSearch(cityName, postalCode, true, true, widgetType);

                }
                return true;
            }
        });
        findViewById(R.id.tSearchGPS).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BayerWeather.endIT = true;
                // Clears the stored widget city, coordinates, region and postal code with a
                // synchronous commit, so the check below reads the cleared values.
                editor = BayerWeather.sharedPreferences.edit();
                editor.putString(BayerWeather.SHARED_PREFERENCES_CITY_WIDGET_NAME, "");
                editor.putString(BayerWeather.SHARED_PREFERENCES_CITY_WIDGET_LAT, "");
                editor.putString(BayerWeather.SHARED_PREFERENCES_CITY_WIDGET_LON, "");
                editor.putString(BayerWeather.SHARED_PREFERENCES_CITY_WIDGET_REGION, "");
                editor.putString(BayerWeather.SHARED_PREFERENCES_CITY_WIDGET_POSTAL, "");
                editor.commit();
                // The search runs only when isMyLocationOK(true) succeeds and the stored latitude
                // and longitude both differ from "0.0". After the clear above they are empty
                // strings unless isMyLocationOK stored new ones. Otherwise the GPS settings alert
                // is shown.
                if (BayerWeather.isMyLocationOK(true) && !BayerWeather.sharedPreferences.getString(BayerWeather.SHARED_PREFERENCES_CITY_WIDGET_LAT, "0.0").equals("0.0") && !BayerWeather.sharedPreferences.getString(BayerWeather.SHARED_PREFERENCES_CITY_WIDGET_LON, "0.0").equals("0.0"))
                    BayerWeather.checkSearch(BayerWeather.sharedPreferences.getString(BayerWeather.SHARED_PREFERENCES_CITY_WIDGET_NAME, ""), "", false, true, widgetType);
                else
                    BayerWeather.gpsTracker.showSettingsAlert();
            }
        });
        BayerWeather.setAutoName();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetches the preferences and shows the search form again with the loader hidden, so
        // returning to this screen starts from the input state.
        BayerWeather.sharedPreferences = context.getSharedPreferences(BayerWeather.SHARED_PREFERENCES_PREF_NAME, Context.MODE_PRIVATE);
        searchLayout.setVisibility(View.VISIBLE);
        findViewById(R.id.loaderLayout).setVisibility(View.GONE);
    }
}
