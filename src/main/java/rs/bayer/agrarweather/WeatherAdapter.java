/*
 * Turns a list of weather rows into list items, choosing one of three row layouts for each row
 * from its custom layout ID. ID 1 shows the name and four values as text. ID 2 shows the name and
 * four weather icons from getWeatherImage. ID 3 shows the name with four wind icons from
 * getWindImage and four direction texts from getWindDirectionLetters. Each getView call inflates a
 * new row, fills a view holder matching its layout and stores the holder as the row's tag.
 */
package rs.bayer.agrarweather;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class WeatherAdapter extends BaseAdapter {

    private Context activity;
    private ArrayList<WeatherAdapterObject> weatherAdapterObjects;
    private LayoutInflater inflater = null;

    /**
     * Keeps the caller's list by reference, so getCount and getView read whatever it holds at call
     * time; the inflater is fetched from the context once.
     */
    public WeatherAdapter(
            Context _activity, ArrayList<WeatherAdapterObject> _weatherAdapterObjects) {
        activity = _activity;

        weatherAdapterObjects = _weatherAdapterObjects;

        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The count follows the stored list at each call.
        return weatherAdapterObjects.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the row object; row data is read from
        // weatherAdapterObjects.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Row IDs are positions, so a row's ID changes when rows are inserted or removed before
        // it.
        return position;
    }

    /**
     * Views of a layout-1 row: the name in textView0 and values 1 to 4 in textView1 to textView4.
     */
    public static class TEXT_CUSTOM_LAYOUT_VIEW_HOLDER {
        public TextView textView0, textView1, textView2,
                textView3, textView4;
    }

    /**
     * Views of a layout-2 row: the name text plus one image view for each of the four values.
     */
    public static class IMAGE_CUSTOM_LAYOUT_VIEW_HOLDER {
        public ImageView imageView1, imageView2, imageView3,
                imageView4;
        public TextView textView0;
    }

    /**
     * Views of a layout-3 row: one icon and one direction text for each of the four values, plus
     * the name in textView0.
     */
    public static class IMAGE_AND_TEXT_CUSTOM_LAYOUT_VIEW_HOLDER {
        public ImageView imageView1, imageView2, imageView3,
                imageView4;
        public TextView textView0, textView1,
                textView2, textView3, textView4;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(
            int position,
            View convertView,
            ViewGroup parent) {

        // Starts as the recycled view, but each matched layout replaces it with a fresh inflation;
        // only a layout ID other than 1, 2 or 3 returns convertView unchanged.
        View vi = convertView;

        if (weatherAdapterObjects.get(position).getCustomLayoutID() == 1) {

            TEXT_CUSTOM_LAYOUT_VIEW_HOLDER holderText;

            holderText = new TEXT_CUSTOM_LAYOUT_VIEW_HOLDER();
            // Inflated with a null parent, so the root's layout parameters are not resolved
            // against the list; the lint warning for this is suppressed on the method.
            vi = inflater.inflate(
                    R.layout.custom_weather_list_item_text, null);
            holderText.textView0 = (TextView) vi
                    .findViewById(R.id.textView0);
            holderText.textView1 = (TextView) vi
                    .findViewById(R.id.textView1);
            holderText.textView2 = (TextView) vi
                    .findViewById(R.id.textView2);
            holderText.textView3 = (TextView) vi
                    .findViewById(R.id.textView3);
            holderText.textView4 = (TextView) vi
                    .findViewById(R.id.textView4);

            vi.setTag(holderText);

            holderText.textView0.setText(weatherAdapterObjects.get(
                    position).getName());
            holderText.textView1.setText(weatherAdapterObjects.get(
                    position).getValue1());
            holderText.textView2.setText(weatherAdapterObjects.get(
                    position).getValue2());
            holderText.textView3.setText(weatherAdapterObjects.get(
                    position).getValue3());
            holderText.textView4.setText(weatherAdapterObjects.get(
                    position).getValue4());

        } else if (weatherAdapterObjects.get(position).getCustomLayoutID() == 2) {

            IMAGE_CUSTOM_LAYOUT_VIEW_HOLDER holderImage;

            holderImage = new IMAGE_CUSTOM_LAYOUT_VIEW_HOLDER();

            vi = inflater.inflate(
                    R.layout.custom_weather_list_item_image,
                    null);

            holderImage.textView0 = (TextView) vi
                    .findViewById(R.id.textView0);

            holderImage.imageView1 = (ImageView) vi
                    .findViewById(R.id.imageView1);
            holderImage.imageView2 = (ImageView) vi
                    .findViewById(R.id.imageView2);
            holderImage.imageView3 = (ImageView) vi
                    .findViewById(R.id.imageView3);
            holderImage.imageView4 = (ImageView) vi
                    .findViewById(R.id.imageView4);

            vi.setTag(holderImage);

            holderImage.textView0.setText(weatherAdapterObjects.get(
                    position).getName());

            // Values 1 and 4 pass false, and values 2 and 3 pass true, as getWeatherImage's second
            // argument.
            holderImage.imageView1
                    .setImageResource(BayerWeather.getWeatherImage(
                            weatherAdapterObjects.get(position)
                                    .getValue1(), false));
            holderImage.imageView2
                    .setImageResource(BayerWeather.getWeatherImage(
                            weatherAdapterObjects.get(position)
                                    .getValue2(), true));
            holderImage.imageView3
                    .setImageResource(BayerWeather.getWeatherImage(
                            weatherAdapterObjects.get(position)
                                    .getValue3(), true));
            holderImage.imageView4
                    .setImageResource(BayerWeather.getWeatherImage(
                            weatherAdapterObjects.get(position)
                                    .getValue4(), false));

        } else if (weatherAdapterObjects.get(position).getCustomLayoutID() == 3) {

            IMAGE_AND_TEXT_CUSTOM_LAYOUT_VIEW_HOLDER holderImageAndText;

            holderImageAndText = new IMAGE_AND_TEXT_CUSTOM_LAYOUT_VIEW_HOLDER();

            vi = inflater.inflate(
                    R.layout.custom_weather_list_item_image_and_text,
                    null);

            holderImageAndText.textView0 = (TextView) vi
                    .findViewById(R.id.textView0);
            holderImageAndText.textView1 = (TextView) vi
                    .findViewById(R.id.textView1);
            holderImageAndText.textView2 = (TextView) vi
                    .findViewById(R.id.textView2);
            holderImageAndText.textView3 = (TextView) vi
                    .findViewById(R.id.textView3);
            holderImageAndText.textView4 = (TextView) vi
                    .findViewById(R.id.textView4);

            holderImageAndText.imageView1 = (ImageView) vi
                    .findViewById(R.id.imageView1);
            holderImageAndText.imageView2 = (ImageView) vi
                    .findViewById(R.id.imageView2);
            holderImageAndText.imageView3 = (ImageView) vi
                    .findViewById(R.id.imageView3);
            holderImageAndText.imageView4 = (ImageView) vi
                    .findViewById(R.id.imageView4);

            vi.setTag(holderImageAndText);

            // Each value feeds both a wind icon here and a direction text further down in the same
            // column.
            holderImageAndText.imageView1
                    .setImageResource(BayerWeather.getWindImage(
                            weatherAdapterObjects.get(position)
                                    .getValue1()));
            holderImageAndText.imageView2
                    .setImageResource(BayerWeather.getWindImage(
                            weatherAdapterObjects.get(position)
                                    .getValue2()));
            holderImageAndText.imageView3
                    .setImageResource(BayerWeather.getWindImage(
                            weatherAdapterObjects.get(position)
                                    .getValue3()));
            holderImageAndText.imageView4
                    .setImageResource(BayerWeather.getWindImage(
                            weatherAdapterObjects.get(position)
                                    .getValue4()));

            holderImageAndText.textView0.setText(weatherAdapterObjects.get(
                    position).getName());
            holderImageAndText.textView1
                    .setText(BayerWeather.getWindDirectionLetters(weatherAdapterObjects
                            .get(position).getValue1()));
            holderImageAndText.textView2
                    .setText(BayerWeather.getWindDirectionLetters(weatherAdapterObjects
                            .get(position).getValue2()));
            holderImageAndText.textView3
                    .setText(BayerWeather.getWindDirectionLetters(weatherAdapterObjects
                            .get(position).getValue3()));
            holderImageAndText.textView4
                    .setText(BayerWeather.getWindDirectionLetters(weatherAdapterObjects
                            .get(position).getValue4()));
        }

        return vi;
    }
}
