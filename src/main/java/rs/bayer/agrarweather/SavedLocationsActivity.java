/*
 * Shows the saved places from the local database as a list: a tap selects a place and a long press
 * deletes it. onResume resets which of the warning and the list is visible, then calls fillList.
 * fillList reloads every favourite into placesObjects and a new adapter, or shows the warning when
 * there are none. A tap copies the place's coordinates, name, postal code and region into the
 * shared preferences and starts the weather fetch. A long press deletes the place by name and
 * postal code and rebuilds the list.
 */
package rs.bayer.agrarweather;

import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import rs.bayer.agrarweather.weather.on.demand.soap.PlacesObject;

public class SavedLocationsActivity
        extends MainActivity {

    ListView listViewSaved;
    /**
     * Rows behind the current adapter, replaced on every fillList; both click handlers look up
     * places here by position.
     */
    ArrayList<PlacesObject> placesObjects;

    @Override
    protected void onCreate(
            Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inherited menu selection; the search screen sets 1.
        selectedMenu = 2;

        actionBar.setSubtitle(Html
                .fromHtml("<small>"
                        + getString(R.string.subtitle_moja_mesta)
                        + "</small>"));

        setContentView(R.layout.activity_saved);

        listViewSaved = (ListView) findViewById(R.id.listViewSaved);

        listViewSaved.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(
                    AdapterView<?> parent,
                    View view,
                    final int position,
                    long id) {
                // The loader stays visible until a later fillList or onResume hides it.
                findViewById(R.id.loaderLayout).setVisibility(View.VISIBLE);

                BayerWeather.editor = BayerWeather.sharedPreferences
                        .edit();

                BayerWeather.editor.putString(BayerWeather.SHARED_PREFERENCES_CITY_LAT,
                        placesObjects.get(position)
                                .getLatitude());

                BayerWeather.editor.putString(BayerWeather.SHARED_PREFERENCES_CITY_LON,
                        placesObjects.get(position)
                                .getLongitude());

                BayerWeather.editor.putString(BayerWeather.SHARED_PREFERENCES_CITY_NAME,
                        placesObjects.get(position)
                                .getNameSer());

                BayerWeather.editor.putString(BayerWeather.SHARED_PREFERENCES_CITY_POSTAL,
                        placesObjects.get(position)
                                .getPostalCode());

                BayerWeather.editor.putString(BayerWeather.SHARED_PREFERENCES_CITY_REGION,
                        placesObjects.get(position)
                                .getRegion());

                // commit writes synchronously, so all five values are stored before the fetch
                // below starts.
                BayerWeather.editor.commit();

                // Fetches all variables for the place just stored; the widget services make the
                // same call with true and 41 or 42 instead of false and 0.
                BayerWeather.getGridCellIdAllVariables(BayerWeather.VARIABLE_LIST_ALL, false, 0);
            }
        });

        listViewSaved.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(
                    AdapterView<?> parent,
                    View view,
                    final int position, long id) {

                // Deletes by name and postal code rather than by list position, then reloads the
                // list from the database.
                BayerWeather.db.deleteFavoritePlace(placesObjects
                                .get(position)
                                .getNameSer(),
                        placesObjects
                                .get(position)
                                .getPostalCode());
                fillList();

                // Consumed, so that no item click follows on the rebuilt list.
                return true;
            }
        });
    }

    private void fillList() {

        // A fresh list on each call, so click positions match the adapter built from it below.
        placesObjects = new ArrayList<PlacesObject>();

        Cursor cur = BayerWeather.db.getAllFavorites();

        // With no favourites the list is hidden behind the warning text.
        if (cur.getCount() != 0) {

            cur.moveToFirst();

            while (!cur.isAfterLast()) {
                // Columns 1, 4, 5, 3 and 6 feed the constructor in that order, after an empty
                // first argument; changing either order moves values into other fields.
                placesObjects.add(new PlacesObject("",
                        cur.getString(1),
                        cur.getString(4),
                        cur.getString(5),
                        cur.getString(3),
                        cur.getString(6)));

                cur.moveToNext();
            }

            SavedLocationsAdapter adapter = new SavedLocationsAdapter(
                    context, placesObjects);

            listViewSaved.setAdapter(null);

            listViewSaved
                    .setAdapter(adapter);
        } else {
            findViewById(R.id.textViewSavedWarning).setVisibility(View.VISIBLE);
            listViewSaved.setVisibility(View.INVISIBLE);
        }
        cur.close();

        // Runs in both branches, so the loader shown by a tap is gone once the list is rebuilt.
        findViewById(R.id.loaderLayout).setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resets the warning and the list each time, since fillList only ever shows the one and
        // hides the other.
        findViewById(R.id.textViewSavedWarning).setVisibility(View.GONE);
        listViewSaved.setVisibility(View.VISIBLE);
        findViewById(R.id.loaderLayout).setVisibility(View.GONE);

        fillList();
    }
}
