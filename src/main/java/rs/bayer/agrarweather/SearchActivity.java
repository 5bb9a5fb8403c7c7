/*
 * Lets the user find a place by name, by postal code or by the device location; each path ends in
 * checkSearch on the shared static helper. The name and postal fields act on a GO or SEARCH
 * action: they hide the keyboard and split an entry of the form "City (postal)" or "postal (City)"
 * into a name and a postal code. Plain text without parentheses is searched as typed. The GPS
 * button clears the stored city fields, calls isMyLocationOK and then searches by the stored city
 * name when both coordinates are set. onCreate registers the activity as the shared activity, and
 * onResume shows the search form and hides the loader.
 */
package rs.bayer.agrarweather;

import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

public class SearchActivity
        extends MainActivity {

    ListView listViewSearch;
    AutoCompleteTextView searchViewName, searchViewPostal;

    @Override
    protected void onCreate(
            Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inherited menu selection; the saved-places screen sets 2.
        selectedMenu = 1;

        actionBar.setSubtitle(Html
                .fromHtml("<small>"
                        + getString(R.string.subtitle_pretraga) + "</small>"));

        setContentView(R.layout.activity_search);

        // Set on the shared static helper before any listener below is registered, so every search
        // from this screen runs with this activity in place.
        BayerWeather.activity = this;
        listViewSearch = (ListView) findViewById(R.id.listViewSearch);

        searchViewName = (AutoCompleteTextView) findViewById(R.id.searchViewName);
        searchViewName
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(
                            TextView v,
                            int actionId,
                            KeyEvent event) {
                        // Other action IDs skip the search but still reach the return true below.
                        if (actionId == EditorInfo.IME_ACTION_GO
                                || actionId == EditorInfo.IME_ACTION_SEARCH) {
                            InputMethodManager imm = (InputMethodManager)
                                    getSystemService(
                                            INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(
                                    searchViewName.getWindowToken(),
                                    0);

                            try {
                                String _search, _postal = "";

                                _search = searchViewName
                                        .getText()
                                        .toString()
                                        .trim();

                                // Input of the form "City (postal)"
                                try {
                                    // For "Novi Sad (21000)", "(" is at 9 and ")" is at 15, so
                                    // _postal = substring(10, 15) = "21000" and _search =
                                    // substring(0, 8) = "Novi Sad"; the -1 drops the space before
                                    // "(". Text without parentheses gives substring(0, -1), which
                                    // throws; the empty catch then keeps _postal as "" and _search
                                    // as typed.
                                    _postal = _search
                                            .substring(
                                                    _search.indexOf("(")
                                                            + 1,
                                                    _search.indexOf(")"));
                                    _search = _search
                                            .substring(
                                                    0,
                                                    _search.indexOf("(") - 1);
                                } catch (Exception e) {
                                }

                                // The true first flag is what the typed searches pass; the GPS
                                // path passes false.
                                BayerWeather.checkSearch(_search, _postal,
                                        true, false, 0);
                            } catch (Exception e) {
                                // Reached only if the parsing or the first checkSearch call threw;
                                // it repeats the search with the raw trimmed text and no postal
                                // code.
                                BayerWeather.checkSearch(searchViewName
                                                .getText()
                                                .toString()
                                                .trim(),
                                        "",
                                        true, false, 0);
                            }
                        }

                        // Every editor action is reported as handled, including those that did not
                        // start a search.
                        return true;
                    }
                });

        searchViewPostal = (AutoCompleteTextView) findViewById(R.id.searchViewPostal);
        searchViewPostal
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(
                            TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_GO
                                || actionId == EditorInfo.IME_ACTION_SEARCH) {
                            InputMethodManager imm = (InputMethodManager)
                                    getSystemService(
                                            INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(
                                    searchViewPostal
                                            .getWindowToken(),
                                    0);

                            try {
                                String _postal, _search = "";

                                _postal = searchViewPostal.getText()
                                        .toString()
                                        .trim();

                                // Input of the form "postal (City)"
                                try {
                                    // For "21000 (Novi Sad)" _search becomes "Novi Sad" and
                                    // _postal becomes "21000".
                                    _search = _postal
                                            .substring(
                                                    _postal.indexOf("(") + 1,
                                                    _postal.indexOf(")"));
                                    // Drops the space before "(" in the same way as the name
                                    // field. A plain postal code without parentheses throws at the
                                    // first substring, so it is searched unchanged with an empty
                                    // name.
                                    _postal = _postal.substring(0,
                                            _postal.indexOf("(") - 1);
                                } catch (Exception e) {
                                }

                                // _search holds the city name here, so it goes first as the name
                                // argument.
                                BayerWeather.checkSearch(_search, _postal, true,
                                        false, 0);

                            } catch (Exception e) {
                                // Fallback with the raw trimmed postal text and an empty name.
                                BayerWeather.checkSearch("",
                                        searchViewPostal
                                                .getText()
                                                .toString()
                                                .trim(),
                                        true, false, 0);
                            }
                        }
                        return true;
                    }
                });

        findViewById(R.id.tSearchGPS).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        BayerWeather.editor = BayerWeather.sharedPreferences
                                .edit();

                        // Clears all five stored city fields before the location lookup, so values
                        // from an earlier selected place cannot reach the check below.
                        BayerWeather.editor.putString(BayerWeather.SHARED_PREFERENCES_CITY_NAME, "");
                        BayerWeather.editor.putString(BayerWeather.SHARED_PREFERENCES_CITY_LAT, "");
                        BayerWeather.editor.putString(BayerWeather.SHARED_PREFERENCES_CITY_LON, "");
                        BayerWeather.editor.putString(BayerWeather.SHARED_PREFERENCES_CITY_REGION, "");
                        BayerWeather.editor.putString(BayerWeather.SHARED_PREFERENCES_CITY_POSTAL, "");

                        BayerWeather.editor.commit();

                        if (BayerWeather.isMyLocationOK(false)) {

                            // Searches only if both coordinates differ from "0.0", the default
                            // used when a key is absent. The search uses the stored name, an empty
                            // postal code and a false first flag.
                            if (!BayerWeather.sharedPreferences
                                    .getString(
                                            BayerWeather.SHARED_PREFERENCES_CITY_LAT,
                                            "0.0")
                                    .equals("0.0")
                                    && !BayerWeather.sharedPreferences
                                    .getString(
                                            BayerWeather.SHARED_PREFERENCES_CITY_LON,
                                            "0.0")
                                    .equals("0.0")) {

                                BayerWeather.checkSearch(
                                        BayerWeather.sharedPreferences
                                                .getString(
                                                        BayerWeather.SHARED_PREFERENCES_CITY_NAME,
                                                        ""),
                                        "",
                                        false, false, 0);
                            }
                        }
                    }
                });

        BayerWeather.setAutoName();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, whatever state the form and the loader were left in.
        findViewById(R.id.searchLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.loaderLayout).setVisibility(View.GONE);
    }
}
