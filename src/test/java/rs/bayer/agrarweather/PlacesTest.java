/*
 * Checks how places are found, made current, saved and deleted: name and postal searches, picking
 * from a list of matches, GPS searches, and the saved places list with long-press delete. current
 * reads the current place back from the app's shared preferences, where a missing key reads as an
 * empty string. TownGeocoder replaces the device geocoder for this class and answers with the one
 * town that deviceAt sets, while deviceAt also feeds a GPS fix to the location manager. rows and
 * longPress work on list views directly, so the tests see what the screen lists.
 */
package rs.bayer.agrarweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import stubs.DeviceHost;

/**
 * Installs TownGeocoder in place of Geocoder for every test of this class.
 */
@Config(shadows = PlacesTest.TownGeocoder.class)
public class PlacesTest extends AppTestBase {

    /** The device's geocoder: the town that the test names, or none. */
    @Implements(Geocoder.class)
    public static class TownGeocoder {
        /**
         * null makes getFromLocation return an empty list, as if nothing were found.
         */
        static String town;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            List<Address> addresses = new ArrayList<>();
            if (town != null) {
                Address address = new Address(Locale.getDefault());
                address.setLocality(town);
                addresses.add(address);
            }
            return addresses;
        }
    }

    static String current(String key) {
        return BayerWeather.sharedPreferences.getString(key, "");
    }

    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // A null adapter, as before any search result, reads as no rows; each row view is cast to
        // a TextView, so a row must be a single text view.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            rows.add(((android.widget.TextView) adapter.getView(i, null, list)).getText().toString());
        }
        return rows;
    }

    static void deviceAt(double latitude, double longitude, String town) {
        LocationManager locationManager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // The GPS provider is enabled and given a fix stamped with the current time.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(location);
        TownGeocoder.town = town;
    }

    /** Holds a finger on a row past the long-press time, then lifts it. */
    static void longPress(ListView list, int row) {
        // getChildAt counts from the first visible row, so the adapter position is shifted by
        // getFirstVisiblePosition, and the row must already be laid out.
        View child = list.getChildAt(row - list.getFirstVisiblePosition());
        float x = child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // Idling the main looper for twice the long-press timeout lets the long-press callback run
        // before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2 * ViewConfiguration.getLongPressTimeout()));
        // UP keeps the DOWN time as its downTime, so both events form one gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void searchByNameInPlainSpellingMakesThePlaceCurrentSavesItAndOpensItsForecast() throws Exception {
        // cacak without diacritics is expected to find Čačak, whose postal code, region and
        // coordinates are then held as strings.
        Activity weather = search(laterStart(), R.id.searchViewName, "cacak");
        assertTrue(weather instanceof WeatherActivity);
        assertEquals("Čačak", text(weather, R.id.tCityName));
        assertEquals("32000", current(BayerWeather.SHARED_PREFERENCES_CITY_POSTAL));
        assertEquals("Šumadija i Zapadna Srbija", current(BayerWeather.SHARED_PREFERENCES_CITY_REGION));
        assertEquals("43.8914", current(BayerWeather.SHARED_PREFERENCES_CITY_LAT));
        assertEquals("20.3497", current(BayerWeather.SHARED_PREFERENCES_CITY_LON));
        assertEquals("Čačak je dodato u Moja mesta.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickedSuggestionsOfBothFieldsFindTheirPlace() throws Exception {
        Activity search = laterStart();
        ListAdapter names = ((AutoCompleteTextView) search.findViewById(R.id.searchViewName)).getAdapter();
        ListAdapter postals = ((AutoCompleteTextView) search.findViewById(R.id.searchViewPostal)).getAdapter();
        // Name suggestions read name then postal code in brackets; the postal field shows the same
        // place the other way round.
        assertEquals(18, names.getCount());
        assertEquals("Beograd (11000)", names.getItem(0));
        assertEquals("11000 (Beograd)", postals.getItem(0));

        String subotica = null;
        // Takes the Subotica suggestion by its prefix, so its postal code is not written into the
        // test.
        for (int i = 0; i < names.getCount(); i++) {
            if (names.getItem(i).toString().startsWith("Subotica")) subotica = names.getItem(i).toString();
        }
        Activity weather = search(search, R.id.searchViewName, subotica);
        assertEquals("Subotica", text(weather, R.id.tCityName));

        // A postal suggestion with the name in brackets selects the 11030 Beograd and its
        // coordinates.
        weather = search(click(weather, R.id.lSearch), R.id.searchViewPostal, "11030 (Beograd)");
        assertEquals("Beograd", text(weather, R.id.tCityName));
        assertEquals("44.7833", current(BayerWeather.SHARED_PREFERENCES_CITY_LAT));
    }

    @Test
    public void searchByPostalCode() throws Exception {
        Activity weather = search(laterStart(), R.id.searchViewPostal, "24000");
        assertEquals("Subotica", text(weather, R.id.tCityName));
        assertEquals("46.1005", current(BayerWeather.SHARED_PREFERENCES_CITY_LAT));
    }

    @Test
    public void severalMatchesAreListedAndTheOnePickedIsTaken() throws Exception {
        // Two places share the name, so search stays and lists both; clicking row 1 takes the
        // 11030 one.
        Activity search = search(laterStart(), R.id.searchViewName, "Beograd");
        assertTrue(search instanceof SearchActivity);
        ListView list = search.findViewById(R.id.listViewSearch);
        assertEquals(List.of("Beograd (11000)", "Beograd (11030)"), rows(list));

        list.performItemClick(null, 1, 1);
        Activity weather = DeviceHost.follow(search);
        assertTrue(weather instanceof WeatherActivity);
        assertEquals("11030", current(BayerWeather.SHARED_PREFERENCES_CITY_POSTAL));
    }

    @Test
    public void shortInputAndUnknownNamesAreWarnedOf() throws Exception {
        // A single character, an unknown postal code and a name with another place's postal code
        // are each rejected, and no place becomes current.
        Activity search = search(laterStart(), R.id.searchViewName, "N");
        assertEquals(string(R.string.search_warning_unesite_vise_od_jednog_karaktera_u_pretragu), alert());
        search = search(search, R.id.searchViewPostal, "99999");
        assertEquals(string(R.string.search_warning_uneli_ste_pogresan_pojam_molimo_proverite), alert());
        search = search(search, R.id.searchViewName, "Novi Sad (11000)");
        assertEquals(string(R.string.search_warning_uneli_ste_pogresan_pojam_molimo_proverite), alert());
        assertTrue(search instanceof SearchActivity);
        assertEquals("", current(BayerWeather.SHARED_PREFERENCES_CITY_NAME));
    }

    @Test
    public void gpsSearchTakesTheGeocodedPlaceAtTheDevicesCoordinates() throws Exception {
        Activity search = laterStart();
        deviceAt(43.3230, 21.8990, "Niš");
        // The geocoded town name is matched to the places database, which supplies the postal
        // code.
        Activity weather = click(search, R.id.tSearchGPS);
        assertEquals("Niš", text(weather, R.id.tCityName));
        assertEquals("18000", current(BayerWeather.SHARED_PREFERENCES_CITY_POSTAL));
        assertEquals("43.323", current(BayerWeather.SHARED_PREFERENCES_CITY_LAT));
    }

    @Test
    public void gpsSearchKeepsTheCoordinatesOfAPlaceThatTheDatabaseLacks() throws Exception {
        Activity search = laterStart();
        // The geocoder names a town that the database lacks: no postal code is saved, the device's
        // coordinates are kept as doubles, so 20.3400 reads as 20.34, and the forecast still
        // loads.
        deviceAt(43.8990, 20.3400, "Preljina");
        Activity weather = click(search, R.id.tSearchGPS);
        assertTrue(weather instanceof WeatherActivity);
        assertEquals("Preljina", text(weather, R.id.tCityName));
        assertEquals("", current(BayerWeather.SHARED_PREFERENCES_CITY_POSTAL));
        assertEquals("20.34", current(BayerWeather.SHARED_PREFERENCES_CITY_LON));
        assertEquals(24, BayerWeather.xmlWeatherForcastParamObjectResult.size());
    }

    @Test
    public void gpsSearchWithNoLocationRunsNoSearch() throws Exception {
        Activity search = laterStart();
        // Without a simulated fix nothing starts, no alert shows and no coordinates are saved.
        assertTrue(click(search, R.id.tSearchGPS) instanceof SearchActivity);
        assertNull(nextStarted());
        assertNull(alert());
        assertEquals("", current(BayerWeather.SHARED_PREFERENCES_CITY_LAT));
    }

    @Test
    public void savedPlacesAreListedPickedAndDeleted() throws Exception {
        Activity weather = search(laterStart(), R.id.searchViewName, "Subotica");
        weather = search(click(weather, R.id.lSearch), R.id.searchViewName, "Novi Sad");
        SavedLocationsActivity saved = (SavedLocationsActivity) click(weather, R.id.lSavedLocations);
        ListView list = saved.findViewById(R.id.listViewSaved);
        assertEquals(List.of("Novi Sad (21000)", "Subotica (24000)"), rows(list));

        // A long press deletes the row with no confirmation and the screen stays; the current
        // place keeps its name although its saved entry is gone.
        longPress(list, 0);
        assertEquals(List.of("Subotica (24000)"), rows(list));
        assertSame(saved, DeviceHost.follow(saved));
        assertEquals("Novi Sad", current(BayerWeather.SHARED_PREFERENCES_CITY_NAME));

        // A tap shows the loader, then opens that place's forecast and makes it current.
        list.performItemClick(null, 0, 0);
        assertEquals(View.VISIBLE, saved.findViewById(R.id.loaderLayout).getVisibility());
        weather = DeviceHost.follow(saved);
        assertEquals("Subotica", text(weather, R.id.tCityName));
        assertEquals("46.1005", current(BayerWeather.SHARED_PREFERENCES_CITY_LAT));

        // Deleting the last entry shows the empty warning and leaves the favorites table empty.
        longPress(list, 0);
        assertEquals(View.VISIBLE, saved.findViewById(R.id.textViewSavedWarning).getVisibility());
        assertEquals(0, BayerWeather.db.getAllFavorites().getCount());
    }

    @Test
    public void withNoSavedPlaceTheWarningShowsUntilOneIsSaved() throws Exception {
        Activity saved = click(laterStart(), R.id.lSavedLocations);
        assertEquals(View.VISIBLE, saved.findViewById(R.id.textViewSavedWarning).getVisibility());
        assertEquals(View.INVISIBLE, saved.findViewById(R.id.listViewSaved).getVisibility());

        // Pause and resume are driven by hand around the search, so the saved screen is checked as
        // its resume leaves it.
        new Instrumentation().callActivityOnPause(saved);
        search(click(saved, R.id.lSearch), R.id.searchViewName, "Subotica");
        new Instrumentation().callActivityOnResume(saved); // back to the saved places
        assertEquals(View.GONE, saved.findViewById(R.id.textViewSavedWarning).getVisibility());
        assertEquals(View.VISIBLE, saved.findViewById(R.id.listViewSaved).getVisibility());
        assertEquals(List.of("Subotica (24000)"), rows(saved.findViewById(R.id.listViewSaved)));
    }
}
