/*
 * Backs a list of saved places with a PlacesObject list that the caller passes in; each row shows
 * "Name (postal)".
 */
package rs.bayer.agrarweather;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import rs.bayer.agrarweather.weather.on.demand.soap.PlacesObject;

/**
 * One row per saved place, "Name (postal)", in the same row layout as the search results.
 */
public class SavedLocationsAdapter extends BaseAdapter {
    /**
     * Held as passed in, so the caller's list decides the count and the order of the rows.
     */
    private ArrayList<PlacesObject> placesObjects;
    private LayoutInflater inflater;

    public SavedLocationsAdapter(Context context, ArrayList<PlacesObject> placesObjects) {
        this.placesObjects = placesObjects;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return placesObjects.size();
    }

    @Override
    public Object getItem(int position) {
        return placesObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the row position, not a database key.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused; only a new one is inflated, and with no parent, from the
        // single-TextView layout.
        TextView row = (TextView) (convertView == null ? inflater.inflate(R.layout.custom_search_text_item, null) : convertView);
        row.setText(placesObjects.get(position).getNameSer() + " (" + placesObjects.get(position).getPostalCode() + ")");
        return row;
    }
}
