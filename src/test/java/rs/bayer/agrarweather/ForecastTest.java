/*
 * Checks the forecast screen against the grid cell's rows in the data file that the test reads
 * itself, so expected values follow the file rather than fixed numbers. Cell keeps one cell's rows
 * in file order, four slots per day, and derives daily minima and maxima. temp formats a value as
 * the screen does, and weatherImage turns a weather code into its drawable id by field name. Other
 * tests cover refreshing, offline starts with and without a kept forecast, a place with no
 * forecast, a failed transfer and a later start that reopens the saved place.
 */
package rs.bayer.agrarweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubs.DeviceHost;

public class ForecastTest extends AppTestBase {

    /**
     * Rows of this cell begin with this id followed by a comma.
     */
    static final String NOVI_SAD_CELL = "9050396";
    /**
     * Today's date in the dd.MM.yyyy form that the day headers end with, taken once when the class
     * loads.
     */
    static final String TODAY = new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(new Date());

    /** The stand-in's data of a grid cell, a row per slot: day, hour and the variables by name. */
    static class Cell {
        final List<String> columns;
        final List<String[]> rows = new ArrayList<>();

        /**
         * Lines starting with # are dropped first, so the first remaining line is the header that
         * names the columns.
         */
        Cell(String cell) throws Exception {
            List<String> lines = new ArrayList<>();
            for (String line : Files.readAllLines(Paths.get("stubs/weather-data.csv"))) {
                if (!line.startsWith("#")) lines.add(line);
            }
            columns = Arrays.asList(lines.get(0).split(","));
            // Only lines starting with the id and a comma are kept, so an id that is a prefix of a
            // longer one, such as 905 and 9050396, does not match.
            for (String line : lines) {
                if (line.startsWith(cell + ",")) rows.add(line.split(","));
            }
        }

        /**
         * Rows count four per day in file order, so day 2, slot 1 is row 9; the column is found by
         * its header name, so the file's column order may change.
         */
        double value(int day, int slot, String variable) {
            return Double.parseDouble(rows.get(day * 4 + slot)[columns.indexOf(variable)]);
        }

        double min(int day, String variable) {
            double min = Double.MAX_VALUE;
            for (int slot = 0; slot < 4; slot++) min = Math.min(min, value(day, slot, variable));
            return min;
        }

        double max(int day, String variable) {
            // Starts from -Double.MAX_VALUE, not Double.MIN_VALUE, which is the smallest positive
            // double and would beat every negative value.
            double max = -Double.MAX_VALUE;
            for (int slot = 0; slot < 4; slot++) max = Math.max(max, value(day, slot, variable));
            return max;
        }
    }

    /**
     * Math.round rounds half up: 21.5 gives 22°C and -0.5 gives 0°C.
     */
    static String temp(double value) {
        return Math.round(value) + "°C";
    }

    /**
     * Compares the resource id that Robolectric records as the drawable's source.
     */
    static int image(Activity screen, int id) {
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * The field name is the weather code plus an optional _n night suffix, so code 3 at night
     * reads wetter_3_n; a missing drawable throws and fails the test.
     */
    static int weatherImage(Cell cell, int day, int slot, String night) throws Exception {
        return R.drawable.class.getField("wetter_" + (int) cell.value(day, slot, "Weather_Code") + night).getInt(null);
    }

    static Activity noviSad() throws Exception {
        return search(laterStart(), R.id.searchViewName, "Novi Sad");
    }

    /** The device loses its network. */
    static void offline() {
        // Clearing the active network info makes the app's connectivity check see no network.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    @Test
    public void overviewShowsTodaysSlotsAndTheNextFiveDays() throws Exception {
        Activity weather = noviSad();
        Cell cell = new Cell(NOVI_SAD_CELL);
        // Page 0 is the overview, headed by its label and today's date on a second line.
        assertEquals("Pregled,\n" + TODAY, text(weather, R.id.tDayDate0));
        int[] times = { R.id.tDay0Time0, R.id.tDay0Time1, R.id.tDay0Time2, R.id.tDay0Time3 };
        int[] temps = { R.id.tDay0Temp0, R.id.tDay0Temp1, R.id.tDay0Temp2, R.id.tDay0Temp3 };
        int[] precips = { R.id.tDay0Parc0, R.id.tDay0Parc1, R.id.tDay0Parc2, R.id.tDay0Parc3 };
        int[] images = { R.id.tDay0TimeImage0, R.id.tDay0TimeImage1, R.id.tDay0TimeImage2, R.id.tDay0TimeImage3 };
        String[] hours = { "02:00", "08:00", "14:00", "20:00" };
        for (int slot = 0; slot < 4; slot++) {
            assertEquals(hours[slot], text(weather, times[slot]));
            assertEquals(temp(cell.value(0, slot, "Temp")), text(weather, temps[slot]));
            // Precipitation is shown with one decimal and a dot, hence Locale.US.
            assertEquals(String.format(Locale.US, "%.1f mm", cell.value(0, slot, "Precip")), text(weather, precips[slot]));
            // night icons for the first and last slot
            assertEquals(weatherImage(cell, 0, slot, slot == 0 || slot == 3 ? "_n" : ""), image(weather, images[slot]));
        }
        // The first and fifth day summaries map to data days 1 and 5, so the summaries start with
        // tomorrow and only the ends of the range are checked.
        int[][] days = { { R.id.tDay0Day0Low, R.id.tDay0Day0High, R.id.tDay0Day0Perc, R.id.tDay0Day0Image },
                { R.id.tDay0Day4Low, R.id.tDay0Day4High, R.id.tDay0Day4Perc, R.id.tDay0Day4Image } };
        int[] dayOf = { 1, 5 };
        for (int k = 0; k < days.length; k++) {
            assertEquals(temp(cell.min(dayOf[k], "Temp")), text(weather, days[k][0]));
            assertEquals(temp(cell.max(dayOf[k], "Temp")), text(weather, days[k][1]));
            // A day's shown precipitation is its largest slot value, not the sum, and its icon is
            // slot 0's daytime one.
            assertEquals(String.format(Locale.US, "%.1f mm", cell.max(dayOf[k], "Precip")), text(weather, days[k][2]));
            assertEquals(weatherImage(cell, dayOf[k], 0, ""), image(weather, days[k][3]));
        }
        // Only the label is checked, the 7 characters up to and including the line break, since
        // the date follows.
        assertEquals("Sutra,\n", text(weather, R.id.tDay0Day0Day).substring(0, 7));
    }

    @Test
    public void dayPagesTabsAndRows() throws Exception {
        Activity weather = noviSad();
        Cell cell = new Cell(NOVI_SAD_CELL);
        // Page 1 is today, so data day d is on page d+1: day 5's sunshine sits in the field
        // numbered 6 and day 2's range in tDay3.
        assertEquals("Danas,\n" + TODAY, text(weather, R.id.tDayDate1));
        assertEquals(String.format(Locale.US, "Trajanje dana: %.1fh", cell.value(0, 0, "Day_Duration")), text(weather, R.id.tDayDuration1));
        assertEquals(String.format(Locale.US, "Osunčavanje: %.1fh", cell.value(5, 0, "Sunshine_Duration")), text(weather, R.id.tSunshineDuration6));
        assertEquals(temp(cell.min(2, "Temp")), text(weather, R.id.tDay3Low));
        assertEquals(temp(cell.max(2, "Temp")), text(weather, R.id.tDay3High));

        ListView day1 = weather.findViewById(R.id.listView1);
        // A day page lists 13 rows; row 4 is the wind row, and a click on row 9 shows the toast
        // checked below.
        assertEquals(13, day1.getAdapter().getCount());
        View windRow = day1.getAdapter().getView(4, null, day1);
        String[] letters = { "N", "NE", "E", "SE", "S", "SW", "W", "NW" };
        // Degrees are rounded to the nearest 45° sector and wrapped by % 8: 350° gives round(7.78)
        // = 8, 8 % 8 = 0, N; 100° gives round(2.22) = 2, E.
        assertEquals(letters[(int) (Math.round(cell.value(0, 0, "Wind_Direction") / 45) % 8)], ((TextView) windRow.findViewById(R.id.textView1)).getText());
        // No view is needed, since the click listener is given the position.
        day1.performItemClick(null, 9, 9);
        assertEquals(string(R.string.weather_text_period_kad_mrzne_info), ShadowToast.getTextOfLatestToast());

        assertEquals(List.of("Pregled", "Danas", "Sutra"), List.of(text(weather, R.id.mTextView0), text(weather, R.id.mTextView1), text(weather, R.id.mTextView2)));
        // Header 2 scrolls to page 2 and moves the underline there.
        click(weather, R.id.lMenu2);
        assertEquals(2, ((LockingHorizontalScrollView) weather.findViewById(R.id.scrollview)).getPosition());
        assertEquals(View.VISIBLE, weather.findViewById(R.id.mLine2).getVisibility());
        assertEquals(View.INVISIBLE, weather.findViewById(R.id.mLine0).getVisibility());

        assertTrue(click(weather, R.id.tCityName) instanceof SavedLocationsActivity);
    }

    @Test
    public void currentTemperatureShows() throws Exception {
        Activity weather = noviSad();
        Cell cell = new Cell(NOVI_SAD_CELL);
        int slot = 0;
        // Keeps the last of slots 1 to 3 whose hour, column 2 of the row, is not after the current
        // hour, else slot 0; with hours 2, 8, 14 and 20 at 15:10, slot 2 is chosen.
        for (int s = 1; s < 4; s++) {
            if (Integer.parseInt(cell.rows.get(s)[2]) <= LocalTime.now().getHour()) slot = s;
        }
        assertEquals(temp(cell.value(0, slot, "Temp")), text(weather, R.id.tTempNow));
    }

    @Test
    public void pullToRefreshAndTheRefreshItemLoadTheForecastAgain() throws Exception {
        Activity weather = noviSad();
        // The list is emptied first, so the later size check proves the refresh filled it again
        // with 24 entries, four slots for each of days 0 to 5.
        BayerWeather.xmlWeatherForcastParamObjectResult = new ArrayList<>();
        // The refresh listener is taken from SwipeRefreshLayout's private mListener field and
        // called directly, in place of a pull gesture.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(weather.findViewById(R.id.swipe0), "mListener");
        pull.onRefresh();
        assertEquals(View.VISIBLE, weather.findViewById(R.id.loaderLayout).getVisibility());
        // The refresh starts a new forecast screen, which is followed; its loader is gone once the
        // data has loaded.
        Activity again = DeviceHost.follow(weather);
        assertTrue(again != weather && again instanceof WeatherActivity);
        assertEquals(24, BayerWeather.xmlWeatherForcastParamObjectResult.size());
        assertEquals(View.GONE, again.findViewById(R.id.loaderLayout).getVisibility());

        BayerWeather.xmlWeatherForcastParamObjectResult = new ArrayList<>();
        // The action bar's refresh item is expected to take the same path.
        shadowOf(again).clickMenuItem(R.id.action_refresh);
        assertTrue(DeviceHost.follow(again) instanceof WeatherActivity);
        assertEquals(24, BayerWeather.xmlWeatherForcastParamObjectResult.size());
    }

    @Test
    public void offlineTheKeptForecastShowsWithItsDownloadDate() throws Exception {
        // Saves Novi Sad and keeps its forecast; newProcess then wipes the static state, so the
        // offline launch can only show what the device kept.
        noviSad();
        offline();
        newProcess();
        Activity weather = DeviceHost.launch();
        assertTrue(weather instanceof WeatherActivity);
        assertTrue(BayerWeather.offlineMode);
        assertEquals(24, BayerWeather.xmlWeatherForcastParamObjectResult.size());
        assertTrue(text(weather, R.id.tDay0Temp0).endsWith("°C"));
        // The alert gives the download date, today here because the forecast was just fetched.
        assertEquals(string(R.string.weather_warning_prikazujemo_podatke_preuzete_dana_) + "\n" + TODAY, alert());
    }

    @Test
    public void offlineWithNothingKeptTheNetworkAlertShows() throws Exception {
        Activity search = laterStart();
        offline();
        // Offline with nothing kept, the search stays on the search screen.
        assertTrue(search(search, R.id.searchViewName, "Novi Sad") instanceof SearchActivity);
        assertEquals(string(R.string.alert_check_your_network_connection), alert());
    }

    @Test
    public void aPlaceWithNoForecastLeadsBackToSearch() throws Exception {
        // For this place the weather screen opens, alerts that the service is unavailable, and its
        // OK button leads back to search.
        Activity weather = search(laterStart(), R.id.searchViewName, "Vršac");
        assertTrue(weather instanceof WeatherActivity);
        assertEquals(string(R.string.alert_servis_je_trenutno_nedostupan_za_zeljenu_lokaciju), alert());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(DeviceHost.follow(weather) instanceof SearchActivity);
    }

    @Test
    public void aFailedTransferIsAlerted() throws Exception {
        Activity search = laterStart();
        // Points the weather service at a path of the local services where the transfer is
        // expected to fail, so the search stays put with the transfer alert.
        BayerWeather.WEATHER_SERVICE_URL = DeviceHost.services().url() + "/none";
        assertTrue(search(search, R.id.searchViewName, "Novi Sad") instanceof SearchActivity);
        assertEquals(string(R.string.alert_doslo_je_do_greske_u_prenosu_podataka_molimo_vas_da_u_pretrazi_ponovo_pronadjete_zeljenu_lokaciju_pa_pokusate_ponovo), alert());
    }

    @Test
    public void aLaterStartOpensTheSavedPlacesForecast() throws Exception {
        // With a place saved and online, a new process launches straight into its forecast and
        // loads it again, not the offline copy.
        noviSad();
        newProcess();
        Activity weather = DeviceHost.launch();
        assertTrue(weather instanceof WeatherActivity);
        assertEquals("Novi Sad", text(weather, R.id.tCityName));
        assertEquals(24, BayerWeather.xmlWeatherForcastParamObjectResult.size());
        assertFalse(BayerWeather.offlineMode);
    }
}
