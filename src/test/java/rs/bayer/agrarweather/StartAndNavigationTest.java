/*
 * Checks the launch flow and moving between screens and pages. A first start opens Help with eight
 * pages, whose last header leads to search, while Help opened later has seven and Legal has three.
 * Pages sit in a LockingHorizontalScrollView under a row of headers with underlines, and tapHeader
 * taps one, then checks the scroll position and that only its underline shows. The last tests turn
 * a page by a slow drag and check what each drawer entry and action bar item opens.
 */
package rs.bayer.agrarweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;

import stubs.DeviceHost;

public class StartAndNavigationTest extends AppTestBase {

    /**
     * Header and underline ids by page index; callers pass a count so screens with fewer pages
     * check only that many.
     */
    private static final int[] HEADERS = { R.id.lMenu0, R.id.lMenu1, R.id.lMenu2, R.id.lMenu3, R.id.lMenu4, R.id.lMenu5, R.id.lMenu6, R.id.lMenu7 };
    private static final int[] LINES = { R.id.mLine0, R.id.mLine1, R.id.mLine2, R.id.mLine3, R.id.mLine4, R.id.mLine5, R.id.mLine6, R.id.mLine7 };

    /**
     * Each page is one child of the wide row.
     */
    private static int pages(Activity screen) {
        return ((ViewGroup) screen.findViewById(R.id.wideLL)).getChildCount();
    }

    private static int position(Activity screen) {
        return ((LockingHorizontalScrollView) screen.findViewById(R.id.scrollview)).getPosition();
    }

    /** Taps header i and checks that page i and only its underline show. */
    private static void tapHeader(Activity screen, int i, int count) {
        click(screen, HEADERS[i]);
        assertEquals(i, position(screen));
        for (int k = 0; k < count; k++) {
            assertEquals("underline " + k, k == i ? View.VISIBLE : View.INVISIBLE, screen.findViewById(LINES[k]).getVisibility());
        }
    }

    @Test
    public void firstStartOpensHelpWithEightPagesAndLaterStartsOpenSearch() throws Exception {
        Activity help = start();
        assertTrue(help instanceof HelpActivity);
        assertEquals(8, pages(help));
        ViewGroup firstPage = (ViewGroup) ((ViewGroup) help.findViewById(R.id.wideLL)).getChildAt(0);
        assertEquals(string(R.string.help_text0), ((TextView) firstPage.getChildAt(0)).getText().toString());

        // The first launch marks the first run done, so the next launch opens search.
        assertTrue(DeviceHost.launch() instanceof SearchActivity);
    }

    @Test
    public void helpHeadersMovePagesAndTheLastPageOfTheFirstRunOpensSearch() throws Exception {
        Activity help = start();
        tapHeader(help, 3, 8);
        tapHeader(help, 0, 8);

        // Header 7 exists only on the first run's Help; tapping it finishes Help and opens search.
        Activity search = click(help, R.id.lMenu7);
        assertTrue(help.isFinishing());
        assertTrue(search instanceof SearchActivity);
        assertTrue(search(search, R.id.searchViewName, "Novi Sad") instanceof WeatherActivity);
    }

    @Test
    public void helpOfLaterRunsHasSevenPagesAndHeaders() throws Exception {
        Activity help = click(laterStart(), R.id.lHelp);
        assertTrue(help instanceof HelpActivity);
        assertEquals(7, pages(help));
        // The header holder has one child per header, matching the seven pages.
        assertEquals(7, ((ViewGroup) help.findViewById(R.id.linearMenuHolder)).getChildCount());
        tapHeader(help, 6, 7);
        assertFalse(help.isFinishing());
    }

    @Test
    public void aSlowDragTowardTheNextHelpPageTurnsToIt() throws Exception {
        Activity help = click(laterStart(), R.id.lHelp);
        LockingHorizontalScrollView pages = help.findViewById(R.id.scrollview);
        float y = pages.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // leftward, 8 px every 250 ms, and released still: no fling
        pages.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 200, y, 0));
        // Fifteen moves from 192 to 80 take the finger 120 px left of the DOWN point, and the long
        // gaps leave almost no speed at release, so the page turns by distance alone.
        for (int x = 192; x >= 80; x -= 8) {
            pages.dispatchTouchEvent(MotionEvent.obtain(time, time += 250, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pages.dispatchTouchEvent(MotionEvent.obtain(time, time + 250, MotionEvent.ACTION_UP, 80, y, 0));
        // The settling scroll runs on the main looper; a second of idle time, then computeScroll,
        // bring it to its end before the position is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pages.computeScroll();
        assertEquals(1, pages.getPosition());
    }

    @Test
    public void legalShowsThreePagesWithTheirTexts() throws Exception {
        Activity legal = click(laterStart(), R.id.lLegal);
        assertTrue(legal instanceof LegalActivity);
        assertEquals(3, pages(legal));
        assertTrue(text(legal, R.id.textLegal1).contains("Opšti uslovi upotrebe"));
        assertTrue(text(legal, R.id.textLegal2).contains("Izjava privatnosti"));
        assertTrue(text(legal, R.id.textLegal3).contains("Izdavač"));
        tapHeader(legal, 2, 3);
        tapHeader(legal, 1, 3);
    }

    @Test
    public void drawerEntriesAndActionBarItemsOpenTheirScreens() throws Exception {
        Activity search = laterStart();
        int[] entries = { R.id.lWeather, R.id.lSavedLocations, R.id.lSearch, R.id.lConsultants, R.id.lLegal, R.id.lHelp };
        Class<?>[] screens = { WeatherActivity.class, SavedLocationsActivity.class, SearchActivity.class,
                ConsultantsActivity.class, LegalActivity.class, HelpActivity.class };
        for (int i = 0; i < entries.length; i++) {
            // Each drawer click is checked by the intent it starts without following it, so search
            // stays in front for the next entry.
            search.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }

        // The saved places item opens its screen, whose new item leads to search.
        shadowOf(search).clickMenuItem(R.id.action_saved_locations);
        Activity saved = DeviceHost.follow(search);
        assertTrue(saved instanceof SavedLocationsActivity);
        shadowOf(saved).clickMenuItem(R.id.action_new);
        assertTrue(DeviceHost.follow(saved) instanceof SearchActivity);
    }
}
