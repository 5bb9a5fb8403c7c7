package rs.bayer.agrarweather;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.DeviceHost;

/**
 * Runs the app from its launcher on the device stand-in, with the stand-in servers, and reads
 * what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Static fields can outlive a test, so they are reset by hand. Tests also call this mid-test
     * to act as an app restart.
     */
    @Before
    public void newProcess() {
        // a new app process: BayerWeather's static state starts empty
        BayerWeather.xmlWeatherForcastParamObjectResult = new ArrayList<>();
        BayerWeather.offlineMode = false;
        BayerWeather.endIT = false;
        BayerWeather.activity = null;
    }

    /** The first start: the launcher opens Help. */
    static Activity start() throws IOException {
        return DeviceHost.launch();
    }

    /** A start after the first run; with no place saved it opens Search. */
    static Activity laterStart() throws IOException {
        // The first launch opens Help and ends the first run. Only the second launch behaves as a
        // later start.
        DeviceHost.launch();
        return DeviceHost.launch();
    }

    /** Types into a search field and presses the keyboard's search key. */
    static Activity search(Activity screen, int field, String text) {
        TextView view = screen.findViewById(field);
        view.setText(text);
        view.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return DeviceHost.follow(screen);
    }

    static Activity click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return DeviceHost.follow(screen);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The alert in front, or null. */
    static String alert() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // The latest dialog is kept even after it is dismissed, hence the isShowing check.
        return alert != null && alert.isShowing() ? shadowOf(alert).getMessage().toString() : null;
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The next screen started, of this app or another, or null. */
    static Intent nextStarted() {
        // Each call takes the intent off the queue, so a second call returns the one after it.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
