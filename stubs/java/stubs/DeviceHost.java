package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import rs.bayer.agrarweather.BayerWeather;
import rs.bayer.agrarweather.R;
import rs.bayer.agrarweather.SplashActivity;

/**
 * Stand-in for the device that runs the app: Robolectric hosts it, with the stand-in servers of
 * WeatherServiceStub running and the app's service addresses pointed at them. The launcher is
 * started, each screen that the app opens is opened in turn, and what the screen shows is printed:
 * mvn -q test -Dtest=DeviceHost
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceHost {
    private static WeatherServiceStub services;
    // the app's background work (AsyncTask) runs here; each task counts from its hand-over to its end,
    // so that the host can tell when all of it has ended
    private static final ExecutorService POOL = Executors.newFixedThreadPool(2);
    private static final AtomicInteger RUNNING = new AtomicInteger();
    private static final Executor BACKGROUND = task -> {
        RUNNING.incrementAndGet();
        // Up to two tasks can run at once here, unlike Android's AsyncTask.execute, which runs an
        // app's tasks one after another.
        POOL.execute(() -> {
            try {
                task.run();
            } finally {
                RUNNING.decrementAndGet();
            }
        });
    };

    @Test
    public void start() throws IOException {
        System.out.println(screen(launch()));
    }

    /** Starts the stand-in servers once, and points the app at them. */
    public static WeatherServiceStub services() throws IOException {
        if (services == null) {
            services = new WeatherServiceStub(Paths.get("stubs/weather-data.csv"));
        }
        BayerWeather.WEATHER_SERVICE_URL = services.url() + "/WeatherOnDemand";
        BayerWeather.CURRENT_WEATHER_URL = services.url();
        ShadowPausedAsyncTask.overrideExecutor(BACKGROUND);
        return services;
    }

    /** Starts the launcher, as the device does, and returns the screen in front once the app settles. */
    public static Activity launch() throws IOException {
        services();
        return follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    /** Runs the main looper until the app's background work has ended. */
    public static void settle() {
        long end = System.currentTimeMillis() + 20000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (RUNNING.get() == 0) {
                shadowOf(Looper.getMainLooper()).idle();
                if (RUNNING.get() == 0) return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("the app's background work did not end");
    }

    /**
     * Lets the app settle and opens each of its own screens that it starts; returns the one in
     * front (front itself when it starts none). Screens of other apps stay in the started list.
     */
    public static Activity follow(Activity front) {
        settle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        while (next != null && next.getComponent() != null
                && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            front = open(next);
            settle();
            next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        }
        return front;
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) {
        ComponentName component = intent.getComponent();
        try {
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(component.getClassName());
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen's name and subtitle, the texts on the screen, and the alert in front. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder("[" + activity.getClass().getSimpleName() + "]");
        if (activity.getActionBar() != null && activity.getActionBar().getSubtitle() != null) {
            out.append(' ').append(activity.getActionBar().getSubtitle());
        }
        out.append('\n');
        texts(activity.findViewById(android.R.id.content), out);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        if (alert != null && alert.isShowing()) {
            out.append("[alert] ").append(shadowOf(alert).getMessage()).append('\n');
        }
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE || view.getId() == R.id.left_drawer) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            out.append(((TextView) view).getText().toString().replace('\n', ' ')).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
