/*
 * Tests the app's home-screen weather widgets under Robolectric, from placing a widget to
 * refreshing it. place() gives a widget a new id in the shadow AppWidgetManager and opens the
 * configuration activity with that id, the way a launcher does. Each test then searches or taps
 * GPS in that activity. placed() checks that the activity handed the widget back as configured,
 * and shown() reads texts from the views the manager last received for that id. The network calls
 * go to the local weather server that DeviceHost.services() starts, and background work is waited
 * out with DeviceHost.settle().
 */
package rs.bayer.agrarweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.DeviceHost;

/**
 * Robolectric swaps in PlacesTest.TownGeocoder for the class it shadows in every test of this
 * class.
 */
@Config(shadows = PlacesTest.TownGeocoder.class)
public class WidgetsTest extends AppTestBase {

    static AppWidgetManager manager() {
        return AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /** The device's launcher places a widget and opens its configuration. */
    static Activity place(Class<? extends AppWidgetProvider> provider, int layout) throws Exception {
        // This must run before the activity is built: it points the app's service URLs at the
        // local server and sends AsyncTask work to the pool that settle() waits on.
        DeviceHost.services();
        int id = shadowOf(manager()).createWidget(provider, layout);
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(RuntimeEnvironment.getApplication(), provider);
        // Registering the provider's component lets a lookup of this id's info through the manager
        // find the widget class.
        shadowOf(manager()).putWidgetInfo(id, info);
        // as a launcher does, each update replaces the widget's views
        shadowOf(manager()).setAlwaysRecreateViewsDuringUpdate(true);
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        // setup() takes the activity through create, start and resume, so it is on screen when
        // place() returns.
        return Robolectric.buildActivity(WidgetWeatherConfigurationActivity.class, configure).setup().get();
    }

    static int widgetOf(Activity configuration) {
        // Reads the id back from the configure intent that place() built; -1 means the extra is
        // missing.
        return configuration.getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
    }

    static String shown(Activity configuration, int id) {
        // Throws when no views have been handed to the widget yet, or when the id does not name a
        // TextView.
        return ((TextView) shadowOf(manager()).getViewFor(widgetOf(configuration)).findViewById(id)).getText().toString();
    }

    static void placed(Activity configuration) {
        // A launcher keeps a widget only if its configuration finishes with RESULT_OK and a result
        // that repeats the widget id; each of these asserts checks one part of that.
        assertTrue(configuration.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(configuration).getResultCode());
        assertEquals(widgetOf(configuration), shadowOf(configuration).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
    }

    @Test
    public void a4x1WidgetShowsThePlaceItsConfigurationFinds() throws Exception {
        search(laterStart(), R.id.searchViewName, "Novi Sad");
        Activity configuration = place(WidgetWeather4_1.class, R.layout.widget_layout_4_1);
        search(configuration, R.id.searchViewName, "Subotica");
        placed(configuration);
        assertEquals("Subotica", shown(configuration, R.id.textCity));
        assertTrue(shown(configuration, R.id.textTemp).endsWith("°C"));
        assertEquals(ForecastTest.TODAY, shown(configuration, R.id.textDate));
        assertEquals("Novi Sad", BayerWeather.sharedPreferences.getString(BayerWeather.SHARED_PREFERENCES_CITY_NAME, ""));
    }

    @Test
    public void a4x2WidgetShowsTodaysFourSlots() throws Exception {
        Activity configuration = place(WidgetWeather4_2.class, R.layout.widget_layout_4_2);
        search(configuration, R.id.searchViewPostal, "11080");
        placed(configuration);
        assertEquals("Zemun", shown(configuration, R.id.textCity));
        // This is the grid-cell id whose CSV rows the local server answers with, so each expected
        // value comes from the same data the widget shows.
        ForecastTest.Cell cell = new ForecastTest.Cell("8960408");
        View widget = shadowOf(manager()).getViewFor(widgetOf(configuration));
        for (int slot = 0; slot < 4; slot++) {
            // The four slots of day 0 start at 02, 08, 14 and 20 o'clock.
            assertEquals(new String[] { "02:00", "08:00", "14:00", "20:00" }[slot], shown(configuration, BayerWeather.WIDGET_TIMES[slot]));
            assertEquals(ForecastTest.temp(cell.value(0, slot, "Temp")), shown(configuration, BayerWeather.WIDGET_TEMPS[slot]));
            assertEquals(String.format(Locale.US, "%.1f mm", cell.value(0, slot, "Precip")), shown(configuration, BayerWeather.WIDGET_PRECIPS[slot]));
            assertEquals(String.format(Locale.US, "%.1f m/s", cell.value(0, slot, "Wind_Speed")), shown(configuration, BayerWeather.WIDGET_WINDS[slot]));
            // The direction is split into eight 45° sectors numbered 1 to 8. For 350°, 350/45 =
            // 7.78, which rounds to 8, and 8 % 8 + 1 gives wind_1. For 200°, 4.44 rounds to 4,
            // giving wind_5.
            int sector = (int) (Math.round(cell.value(0, slot, "Wind_Direction") / 45) % 8) + 1;
            // Reflection turns the sector into the drawable's resource id, which is compared with
            // the resource the ImageView's drawable was created from.
            assertEquals(R.drawable.class.getField("wind_" + sector).getInt(null),
                    shadowOf(((ImageView) widget.findViewById(BayerWeather.WIDGET_WIND_IMAGES[slot])).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void a4x2WidgetTakesTheGpsPlace() throws Exception {
        Activity configuration = place(WidgetWeather4_2.class, R.layout.widget_layout_4_2);
        PlacesTest.deviceAt(43.3230, 21.8990, "Niš");
        click(configuration, R.id.tSearchGPS);
        placed(configuration);
        assertEquals("Niš", shown(configuration, R.id.textCity));
        // Choosing the GPS place for the widget leaves the app's stored city latitude empty.
        assertEquals("", BayerWeather.sharedPreferences.getString(BayerWeather.SHARED_PREFERENCES_CITY_LAT, ""));
    }

    @Test
    public void withNoLocationTheSettingsAlertShowsAndNoWidgetIsPlaced() throws Exception {
        Activity configuration = place(WidgetWeather4_2.class, R.layout.widget_layout_4_2);
        click(configuration, R.id.tSearchGPS);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(string(R.string.gps_alert_title), shadowOf(alert).getTitle());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's work is posted, so the looper has to run before the settings
        // intent shows up as started.
        DeviceHost.settle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted().getAction());
        assertFalse(configuration.isFinishing());
        // The result stays RESULT_CANCELED, so a launcher would drop the widget.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(configuration).getResultCode());
    }

    @Test
    public void configurationErrorsLeaveTheWidgetUnplaced() throws Exception {
        Activity configuration = place(WidgetWeather4_1.class, R.layout.widget_layout_4_1);
        // An unknown name and, further down, the lost network each raise an alert, and both leave
        // the activity open.
        search(configuration, R.id.searchViewName, "Xyz");
        assertEquals(string(R.string.search_warning_uneli_ste_pogresan_pojam_molimo_proverite), alert());
        ForecastTest.offline();
        search(configuration, R.id.searchViewName, "Subotica");
        assertEquals(string(R.string.alert_check_your_network_connection), alert());
        assertFalse(configuration.isFinishing());
        // no views were handed to the widget
        assertNull(shadowOf(manager()).getViewFor(widgetOf(configuration)));
    }

    @Test
    public void anUpdateOrARefreshTapRunsTheServiceAndShowsFreshData() throws Exception {
        Activity configuration = place(WidgetWeather4_1.class, R.layout.widget_layout_4_1);
        search(configuration, R.id.searchViewName, "Subotica");
        int id = widgetOf(configuration);
        View widget = shadowOf(manager()).getViewFor(id);
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();

        new WidgetWeather4_1().onUpdate(RuntimeEnvironment.getApplication(), manager(), new int[] { id });
        // The service is built from the intent onUpdate started, as the system would build it;
        // startId 1 is this service's first command.
        Robolectric.buildService(WidgetService4_1.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        widget = shadowOf(manager()).getViewFor(id);
        // Before the background fetch ends, the widget shows the progress bar and its own name in
        // place of the city.
        assertEquals(View.VISIBLE, widget.findViewById(R.id.progressBar1).getVisibility());
        assertEquals(string(R.string.widget_4_1_name), shown(configuration, R.id.textCity));
        DeviceHost.settle();
        widget = shadowOf(manager()).getViewFor(id);
        assertEquals("Subotica", shown(configuration, R.id.textCity));
        assertEquals(View.GONE, widget.findViewById(R.id.progressBar1).getVisibility());

        // A tap on refresh starts the service again for this same widget id.
        widget.findViewById(R.id.imageRefresh).performClick();
        Intent refresh = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(WidgetService4_1.class.getName(), refresh.getComponent().getClassName());
        assertEquals(id, refresh.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));

        ForecastTest.offline();
        Robolectric.buildService(WidgetService4_1.class, refresh).create().startCommand(0, 2);
        DeviceHost.settle();
        // When a refresh fails offline, the progress bar is hidden again and the last city stays
        // shown.
        assertEquals(View.GONE, shadowOf(manager()).getViewFor(id).findViewById(R.id.progressBar1).getVisibility());
        assertEquals("Subotica", shown(configuration, R.id.textCity));
    }
}
