/*
 * Shows a multi-day forecast as seven horizontally paged screens: an overview page (index 0) and
 * six per-day pages (1 to 6). Each page is wrapped in a SwipeRefreshLayout and matched to an entry
 * in a tappable menu strip whose underline and centering follow the current page. Forecast data
 * comes from the shared list BayerWeather.xmlWeatherForcastParamObjectResult, read in groups of
 * four consecutive records per day, so page k is fed from record offset 4 * (k - 1). onResume
 * refills every page from that list each time the activity comes to the front. It also starts an
 * AsyncTask that fetches the current temperature from OpenWeatherMap for the saved coordinates and
 * writes it into the header.
 */
package rs.bayer.agrarweather;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds on MainActivity, from which it uses actionBar, context, selectedMenu and
 * showAlertAndGoToSearch. Positions in menuTexts, menuLines, menuTextLayouts and swipeViews all
 * refer to the same page, 0 to 6. listViews is one shorter and starts at page 1.
 */
public class WeatherActivity extends MainActivity {

    /**
     * Header widgets of the six per-day pages; suffix n belongs to page n and is filled by
     * setListViewPages from the record group starting at 4 * (n - 1).
     */
    TextView tDayDuration1;
    TextView tDayDuration2;
    TextView tDayDuration3;
    TextView tDayDuration4;
    TextView tDayDuration5;
    TextView tDayDuration6;
    /**
     * Sunshine duration per day page, taken only from the first record of that day's group of
     * four.
     */
    TextView tSunshineDuration1;
    TextView tSunshineDuration2;
    TextView tSunshineDuration3;
    TextView tSunshineDuration4;
    TextView tSunshineDuration5;
    TextView tSunshineDuration6;
    /**
     * Lowest and highest of the four temperatures in day n's group, computed and written by
     * setListViewPages.
     */
    TextView tDay1High;
    TextView tDay1Low;
    TextView tDay2High;
    TextView tDay2Low;
    TextView tDay3High;
    TextView tDay3Low;
    TextView tDay4High;
    TextView tDay4Low;
    TextView tDay5High;
    TextView tDay5Low;
    TextView tDay6High;
    TextView tDay6Low;

    /**
     * Menu strip that setUnderline scrolls so the selected entry moves toward its horizontal
     * middle.
     */
    HorizontalScrollView horizontalScrollViewMenu;
    TextView mTextView0;
    TextView mTextView1;
    TextView mTextView2;
    TextView mTextView3;
    TextView mTextView4;
    TextView mTextView5;
    TextView mTextView6;
    /**
     * Menu labels for pages 0 to 6; the array index equals the page index, and onCreate fills them
     * through setDay(i, false).
     */
    TextView[] menuTexts;

    View mLine0;
    View mLine1;
    View mLine2;
    View mLine3;
    View mLine4;
    View mLine5;
    View mLine6;
    /**
     * Underline views, one per menu entry; setUnderline hides all of them and then shows only the
     * one at the current page.
     */
    View[] menuLines;

    LinearLayout lMenu0;
    LinearLayout lMenu1;
    LinearLayout lMenu2;
    LinearLayout lMenu3;
    LinearLayout lMenu4;
    LinearLayout lMenu5;
    LinearLayout lMenu6;
    /**
     * Tap targets around each menu label; tapping one moves mScrollView to that page index.
     */
    LinearLayout[] menuTextLayouts;

    /**
     * City name read from shared preferences in onResume; tapping it opens SavedLocationsActivity.
     */
    TextView tCityName;
    /**
     * Current temperature, written only when the OpenWeatherMap request in getCurrentTemp
     * succeeds; otherwise it keeps its previous text.
     */
    TextView tTempNow;

    SwipeRefreshLayout swipeView0;
    SwipeRefreshLayout swipeView1;
    SwipeRefreshLayout swipeView2;
    SwipeRefreshLayout swipeView3;
    SwipeRefreshLayout swipeView4;
    SwipeRefreshLayout swipeView5;
    SwipeRefreshLayout swipeView6;
    /**
     * Pull-to-refresh wrappers for pages 0 to 6, in the same order as the menu arrays. All start
     * disabled. setUnderline toggles index 0, and the list scroll listeners toggle indices 1 to 6.
     */
    ArrayList<SwipeRefreshLayout> swipeViews;

    ListView listView1;
    ListView listView2;
    ListView listView3;
    ListView listView4;
    ListView listView5;
    ListView listView6;
    /**
     * Per-day lists for pages 1 to 6, so listViews.get(j) pairs with swipeViews.get(j + 1); the
     * scroll listeners rely on this offset of one.
     */
    ArrayList<ListView> listViews;

    /**
     * Paging container whose getPosition value is used as the current page index; its
     * scroll-changed callback drives setUnderline.
     */
    LockingHorizontalScrollView mScrollView;

    /**
     * Row kind tags passed as the last WeatherAdapterObject argument in setListViewPages; each of
     * the thirteen rows carries one of them.
     */
    int TEXT_CUSTOM_LAYOUT = 1;
    int IMAGE_CUSTOM_LAYOUT = 2;
    int IMAGE_AND_TEXT_CUSTOM_LAYOUT = 3;

    boolean canSwipe = false;

    /**
     * Binds every widget, groups them into page-indexed arrays, and wires the refresh, scroll and
     * click listeners. No forecast data is shown yet; that happens in onResume, which runs after
     * this.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedMenu = 0;
        // Html.fromHtml turns the small tag into a smaller-text span, so the subtitle is drawn in
        // reduced size.
        actionBar.setSubtitle(Html.fromHtml("<small>" + getString(R.string.subtitle_prognoza) + "</small>"));
        // Must come before the findViewById calls below, which would otherwise return null because
        // no layout is attached yet.
        setContentView(R.layout.activity_weather);

        tDayDuration1 = (TextView) findViewById(R.id.tDayDuration1);
        tDayDuration2 = (TextView) findViewById(R.id.tDayDuration2);
        tDayDuration3 = (TextView) findViewById(R.id.tDayDuration3);
        tDayDuration4 = (TextView) findViewById(R.id.tDayDuration4);
        tDayDuration5 = (TextView) findViewById(R.id.tDayDuration5);
        tDayDuration6 = (TextView) findViewById(R.id.tDayDuration6);

        tSunshineDuration1 = (TextView) findViewById(R.id.tSunshineDuration1);
        tSunshineDuration2 = (TextView) findViewById(R.id.tSunshineDuration2);
        tSunshineDuration3 = (TextView) findViewById(R.id.tSunshineDuration3);
        tSunshineDuration4 = (TextView) findViewById(R.id.tSunshineDuration4);
        tSunshineDuration5 = (TextView) findViewById(R.id.tSunshineDuration5);
        tSunshineDuration6 = (TextView) findViewById(R.id.tSunshineDuration6);

        tDay1High = (TextView) findViewById(R.id.tDay1High);
        tDay2High = (TextView) findViewById(R.id.tDay2High);
        tDay3High = (TextView) findViewById(R.id.tDay3High);
        tDay4High = (TextView) findViewById(R.id.tDay4High);
        tDay5High = (TextView) findViewById(R.id.tDay5High);
        tDay6High = (TextView) findViewById(R.id.tDay6High);

        tDay1Low = (TextView) findViewById(R.id.tDay1Low);
        tDay2Low = (TextView) findViewById(R.id.tDay2Low);
        tDay3Low = (TextView) findViewById(R.id.tDay3Low);
        tDay4Low = (TextView) findViewById(R.id.tDay4Low);
        tDay5Low = (TextView) findViewById(R.id.tDay5Low);
        tDay6Low = (TextView) findViewById(R.id.tDay6Low);

        horizontalScrollViewMenu = (HorizontalScrollView) findViewById(R.id.horizontalScrollViewMenu);
        mTextView0 = (TextView) findViewById(R.id.mTextView0);
        mTextView1 = (TextView) findViewById(R.id.mTextView1);
        mTextView2 = (TextView) findViewById(R.id.mTextView2);
        mTextView3 = (TextView) findViewById(R.id.mTextView3);
        mTextView4 = (TextView) findViewById(R.id.mTextView4);
        mTextView5 = (TextView) findViewById(R.id.mTextView5);
        mTextView6 = (TextView) findViewById(R.id.mTextView6);
        menuTexts = new TextView[]{mTextView0, mTextView1, mTextView2, mTextView3, mTextView4, mTextView5, mTextView6};

        mLine0 = findViewById(R.id.mLine0);
        mLine1 = findViewById(R.id.mLine1);
        mLine2 = findViewById(R.id.mLine2);
        mLine3 = findViewById(R.id.mLine3);
        mLine4 = findViewById(R.id.mLine4);
        mLine5 = findViewById(R.id.mLine5);
        mLine6 = findViewById(R.id.mLine6);
        menuLines = new View[]{mLine0, mLine1, mLine2, mLine3, mLine4, mLine5, mLine6};

        lMenu0 = (LinearLayout) findViewById(R.id.lMenu0);
        lMenu1 = (LinearLayout) findViewById(R.id.lMenu1);
        lMenu2 = (LinearLayout) findViewById(R.id.lMenu2);
        lMenu3 = (LinearLayout) findViewById(R.id.lMenu3);
        lMenu4 = (LinearLayout) findViewById(R.id.lMenu4);
        lMenu5 = (LinearLayout) findViewById(R.id.lMenu5);
        lMenu6 = (LinearLayout) findViewById(R.id.lMenu6);
        menuTextLayouts = new LinearLayout[]{lMenu0, lMenu1, lMenu2, lMenu3, lMenu4, lMenu5, lMenu6};

        tCityName = (TextView) findViewById(R.id.tCityName);
        tTempNow = (TextView) findViewById(R.id.tTempNow);

        swipeView0 = (SwipeRefreshLayout) findViewById(R.id.swipe0);
        swipeView1 = (SwipeRefreshLayout) findViewById(R.id.swipe1);
        swipeView2 = (SwipeRefreshLayout) findViewById(R.id.swipe2);
        swipeView3 = (SwipeRefreshLayout) findViewById(R.id.swipe3);
        swipeView4 = (SwipeRefreshLayout) findViewById(R.id.swipe4);
        swipeView5 = (SwipeRefreshLayout) findViewById(R.id.swipe5);
        swipeView6 = (SwipeRefreshLayout) findViewById(R.id.swipe6);
        swipeViews = new ArrayList<SwipeRefreshLayout>();
        swipeViews.add(swipeView0);
        swipeViews.add(swipeView1);
        swipeViews.add(swipeView2);
        swipeViews.add(swipeView3);
        swipeViews.add(swipeView4);
        swipeViews.add(swipeView5);
        swipeViews.add(swipeView6);

        // Starting disabled means no refresh can fire until setUnderline or a list scroll listener
        // enables that page. j is a final copy of i so the anonymous listener can capture it.
        for (int i = 0; i < swipeViews.size(); i++) {
            final int j = i;
            swipeViews.get(j).setEnabled(false);
            swipeViews.get(j).setColorSchemeResources(
                    R.color.green, R.color.white,
                    R.color.green, R.color.white);
            swipeViews.get(j).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Shows this page's spinner and the loader view, then asks BayerWeather for
                    // all variables. The loader stays visible until onResume hides it again.
                    swipeViews.get(j).setRefreshing(true);
                    findViewById(R.id.loaderLayout).setVisibility(View.VISIBLE);
                    BayerWeather.getGridCellIdAllVariables(BayerWeather.VARIABLE_LIST_ALL, false, 0);
                    // The Handler is created on the UI thread inside onRefresh, so the runnable
                    // runs on the main looper. After 3000 ms the spinner stops and this page's
                    // refresh is disabled whether or not the request has finished, until a scroll
                    // or setUnderline enables it again.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            swipeViews.get(j).setEnabled(false);
                            swipeViews.get(j).setRefreshing(false);
                        }
                    }, 3000);

                }
            });
        }

        listView1 = (ListView) findViewById(R.id.listView1);
        listView2 = (ListView) findViewById(R.id.listView2);
        listView3 = (ListView) findViewById(R.id.listView3);
        listView4 = (ListView) findViewById(R.id.listView4);
        listView5 = (ListView) findViewById(R.id.listView5);
        listView6 = (ListView) findViewById(R.id.listView6);

        listViews = new ArrayList<ListView>();
        listViews.add(listView1);
        listViews.add(listView2);
        listViews.add(listView3);
        listViews.add(listView4);
        listViews.add(listView5);
        listViews.add(listView6);

        // pull-to-refresh on a day page is only allowed while its list is scrolled to the top
        for (int i = 0; i < listViews.size(); i++) {
            final int j = i;
            listViews.get(j).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {

                }

                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    Log.d("DASH ListV:" + Integer.toString(j), "firstVisibleItem " + Integer.toString(firstVisibleItem) + "|visibleItemCount " + Integer.toString(visibleItemCount));
                    // visibleItemCount > 0 keeps refresh off for an empty list or one not yet laid
                    // out; j + 1 maps list index 0 to page 1, list index 5 to page 6.
                    if (firstVisibleItem == 0 && visibleItemCount > 0) {
                        swipeViews.get(j + 1).setEnabled(true);
                    } else {
                        swipeViews.get(j + 1).setEnabled(false);
                    }
                }
            });
        }

        // Opens the saved locations screen; when the user comes back, onResume reloads the city
        // name and all forecast pages.
        tCityName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent savedLocationsIntent = new Intent(WeatherActivity.this, SavedLocationsActivity.class);
                startActivity(savedLocationsIntent);
            }
        });

        mScrollView = (LockingHorizontalScrollView) findViewById(R.id.scrollview);
        // Each scroll change re-highlights the menu entry for the page reported by getPosition. As
        // a side effect it toggles page 0's refresh and recenters the menu strip.
        mScrollView.setOnScrollChangedListener(new LockingHorizontalScrollView.ScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                setUnderline(mScrollView.getPosition());
            }
        });

        // Menu labels use setDay without dates: index 0 gets the overview text, 1 today, 2
        // tomorrow, and 3 to 6 weekday names.
        for (int i = 0; i < menuTexts.length; i++) {
            menuTexts[i].setText(setDay(i, false));
        }
        // position is a final copy of i for the listener. Only the scroll view is moved here; the
        // underline is updated by the scroll-changed listener above when the view scrolls.
        for (int i = 0; i < menuTextLayouts.length; i++) {
            final int position = i;
            menuTextLayouts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mScrollView.setPosition(position);
                }
            });
        }
        // Overview rows jump straight to day pages 1 to 6 with fixed indices rather than through
        // the menu arrays.
        View rowDay1 = findViewById(R.id.rowDay1);
        rowDay1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScrollView.setPosition(1);
            }
        });
        View rowDay2 = findViewById(R.id.rowDay2);
        rowDay2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScrollView.setPosition(2);
            }
        });
        View rowDay3 = findViewById(R.id.rowDay3);
        rowDay3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScrollView.setPosition(3);
            }
        });
        View rowDay4 = findViewById(R.id.rowDay4);
        rowDay4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScrollView.setPosition(4);
            }
        });
        View rowDay5 = findViewById(R.id.rowDay5);
        rowDay5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScrollView.setPosition(5);
            }
        });
        View rowDay6 = findViewById(R.id.rowDay6);
        rowDay6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScrollView.setPosition(6);
            }
        });
    }

    /**
     * Marks page position in the menu. Only its underline is shown, and pull-to-refresh on the
     * overview is enabled only while position is 0. The menu strip is then scrolled toward that
     * entry. position must be 0 to 6, since it indexes menuLines and menuTextLayouts directly.
     */
    protected void setUnderline(int position) {
        for (int i = 0; i < menuLines.length; i++) {
            menuLines[i].setVisibility(View.INVISIBLE);
        }
        menuLines[position].setVisibility(View.VISIBLE);
        if (position == 0) {
            swipeViews.get(0).setEnabled(true);
        } else {
            swipeViews.get(0).setEnabled(false);
        }
        // Example: scrollX 100 and width 600 give a strip center of 400. An entry with left 700
        // and width 200 has center 800, so scrollBy(400) moves scrollX to 500 and the visible
        // center to 800. HorizontalScrollView clamps scrolling to its content, so entries near
        // either end may stay off-center.
        int scrollViewCenter = horizontalScrollViewMenu.getScrollX() + (horizontalScrollViewMenu.getWidth() / 2);
        LinearLayout v = menuTextLayouts[position];
        int viewStart = v.getLeft();
        int viewWidth = v.getWidth();
        int viewCenter = viewStart + (viewWidth / 2);
        int toScrollBy = viewCenter - scrollViewCenter;
        horizontalScrollViewMenu.scrollBy(toScrollBy, 0);
    }

    /**
     * Returns the label for page or day index i: 0 gives the overview string, 1 today, 2 tomorrow,
     * and 3 or more the weekday name of today plus i - 1 days. With date true it appends a line
     * break and that same day's date.
     */
    protected String setDay(int i, boolean date) {
        String day = "";
        // Locale.US keeps the dd.MM.yyyy digits in Western form whatever the device locale.
        SimpleDateFormat time = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
        Calendar calendar = Calendar.getInstance();
        // Indices 0 and 1 both keep today's date; from 2 on the offset is i - 1. Example: i = 4 on
        // a Monday adds 3 days, giving Thursday's name and Thursday's date.
        if (i > 1) {
            calendar.add(Calendar.DATE, i - 1);
        }
        // The weekday name is computed for every i and then overwritten for 0, 1 and 2 below.
        // Their date suffix still comes from calendar.
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                day = getString(R.string.ponedeljak);
                break;
            case Calendar.TUESDAY:
                day = getString(R.string.utorak);
                break;
            case Calendar.WEDNESDAY:
                day = getString(R.string.sreda);
                break;
            case Calendar.THURSDAY:
                day = getString(R.string.cetvrtak);
                break;
            case Calendar.FRIDAY:
                day = getString(R.string.petak);
                break;
            case Calendar.SATURDAY:
                day = getString(R.string.subota);
                break;
            case Calendar.SUNDAY:
                day = getString(R.string.nedelja);
                break;
        }
        if (i == 0) {
            day = getString(R.string.pregled);
        }
        if (i == 1) {
            day = getString(R.string.danas);
        }
        if (i == 2) {
            day = getString(R.string.sutra);
        }
        if (date) {
            day = day + ",\n" + time.format(calendar.getTime());
        }
        return day;
    }

    /**
     * Fills every page from the shared forecast list: the overview first, then day pages at
     * offsets 0, 4, 8, 12, 16 and 20, that is 4 * (page - 1). setListViewPages reads records up to
     * offset + 3, so page 6 reads up to index 23. An empty list instead calls
     * showAlertAndGoToSearch with the unavailable-service message.
     */
    private void setXmlParamObjectsValues() {
        if (BayerWeather.xmlWeatherForcastParamObjectResult.size() > 0) {
            setFirstPage();
            setListViewPages(listView1, 0);
            setListViewPages(listView2, 4);
            setListViewPages(listView3, 8);
            setListViewPages(listView4, 12);
            setListViewPages(listView5, 16);
            setListViewPages(listView6, 20);
        } else {
            showAlertAndGoToSearch(getString(R.string.alert_servis_je_trenutno_nedostupan_za_zeljenu_lokaciju));
        }
    }

    /**
     * Fills one day page for record offset i. First the header: date label, day length, sunshine,
     * and the min/max of the four temperatures. Then a thirteen-row adapter whose four columns are
     * records i to i + 3. Only offsets 0, 4, 8, 12, 16 and 20 have a header case; any other offset
     * would build rows only.
     */
    private void setListViewPages(ListView listView, int i) {
        double minTemp = 0;
        double maxTemp = 0;
        switch (i) {
            // Page 1 header; setDay(1, true) labels it as today with today's date. Day and
            // sunshine duration come from the group's first record only, formatted by
            // getDoubleOneFormat with an h suffix.
            case 0:
                TextView tDayDate1 = (TextView) findViewById(R.id.tDayDate1);
                tDayDate1.setText(setDay(1, true));

                tDayDuration1.setText(getString(R.string.weather_text_trajanje_dana_) + BayerWeather.getDoubleOneFormat(BayerWeather.xmlWeatherForcastParamObjectResult.get(i).getDay_Duration()) + "h");
                tSunshineDuration1.setText(getString(R.string.weather_text_osuncavanje_) + BayerWeather.getDoubleOneFormat(BayerWeather.xmlWeatherForcastParamObjectResult.get(i).getSunshine_Duration()) + "h");

                // The first record seeds both extremes; later ones replace them only when lower or
                // higher. Example: temperatures 3.5, 7.0, 12.2 and 9.1 give low 3.5 and high 12.2.
                // Double.parseDouble throws NumberFormatException on text it cannot parse, and
                // nothing in this method catches it.
                for (int j = 0; j < 4; j++) {
                    int index = i + j;
                    if (j == 0) {
                        minTemp = Double.parseDouble(BayerWeather.xmlWeatherForcastParamObjectResult.get(index).getTemp());
                        maxTemp = Double.parseDouble(BayerWeather.xmlWeatherForcastParamObjectResult.get(index).getTemp());
                    } else {
                        if (minTemp > Double.parseDouble(BayerWeather.xmlWeatherForcastParamObjectResult.get(index).getTemp())) {
                            minTemp = Double.parseDouble(BayerWeather.xmlWeatherForcastParamObjectResult.get(index).getTemp());
                        }
                        if (maxTemp < Double.parseDouble(BayerWeather.xmlWeatherForcastParamObjectResult.get(index).getTemp())) {
                            maxTemp = Double.parseDouble(BayerWeather.xmlWeatherForcastParamObjectResult.get(index).getTemp());
                        }
                    }
                }
                // The doubles go back to text through Double.toString before getTempFormat, so
                // 12.2 is passed on as 12.2 and a whole 7 as 7.0.
                tDay1Low.setText(BayerWeather.getTempFormat(Double.toString(minTemp)));
                tDay1High.setText(BayerWeather.getTempFormat(Double.toString(maxTemp)));
                break;
            // Same steps as page 1, for page 2 at offset 4; setDay(2, true) labels it as tomorrow
            // with tomorrow's date.
            case 4:
                TextView tDayDate2 = (TextView) findViewById(R.id.tDayDate2);
                tDayDate2.setText(setDay(2, true));

                tDayDuration2.setText(getString(R.string.weather_text_trajanje_dana_) + BayerWeather.getDoubleOneFormat(BayerWeather.xmlWeatherForcastParamObjectResult.get(i).getDay_Duration()) + "h");
                tSunshineDuration2.setText(getString(R.string.weather_text_osuncavanje_) + BayerWeather.getDoubleOneFormat(BayerWeather.xmlWeatherForcastParamObjectResult.get(i).getSunshine_Duration()) + "h");

                for (int j = 0; j < 4; j++) {
                    int index = i + j;
                    if (j == 0) {
                        minTemp = Double.parseDouble(BayerWeather.xmlWeatherForcastParamObjectResult.get(index).getTemp());
                        maxTemp = Double.parseDouble(BayerWeather.xmlWeatherForcastParamObjectResult.get(index).getTemp());
                    } else {
                        if (minTemp > Double.parseDouble(BayerWeather.xmlWeatherForcastParamObjectResult.get(index).getTemp())) {
                            minTemp = Double.parseDouble(BayerWeather.xmlWeatherForcastParamObjectResult.get(index).getTemp());
                        }
                        if (maxTemp < Double.parseDouble(BayerWeather.xmlWeatherForcastParamObjectResult.get(index).getTemp())) {
                            maxTemp = Double.parseDouble(BayerWeather.xmlWeatherForcastParamObjectResult.get(index).getTemp());
                        }
                    }
                }
                tDay2Low.setText(BayerWeather.getTempFormat(Double.toString(minTemp)));
                tDay2High.setText(BayerWeather.getTempFormat(Double.toString(maxTemp)));
                break;
            // Page 3 at offset 8; setDay(3, true) gives the weekday name and date two days ahead.
            case 8:
                TextView tDayDate3 = (TextView) findViewById(R.id.tDayDate3);
                tDayDate3.setText(setDay(3, true));

                tDayDuration3.setText(getString(R.string.weather_text_trajanje_dana_) + BayerWeather.getDoubleOneFormat(BayerWeather.xmlWeatherForcastParamObjectResult.get(i).getDay_Duration()) + "h");
                tSunshineDuration3.setText(getString(R.string.weather_text_osuncavanje_) + BayerWeather.getDoubleOneFormat(BayerWeather.xmlWeatherForcastParamObjectResult.get(i).getSunshine_Duration()) + "h");

                for (int j = 0; j < 4; j++) {
                    int index = i + j;
                    if (j == 0) {
                        minTemp = Double.parseDouble(BayerWeather.xmlWeatherForcastParamObjectResult.get(index).getTemp());
                        maxTemp = Double.parseDouble(BayerWeather.xmlWeatherForcastParamObjectResult.get(index).getTemp());
                    } else {
                        if (minTemp > Double.parseDouble(BayerWeather.xmlWeatherForcastParamObjectResult.get(index).getTemp())) {
                            minTemp = Double.parseDouble(BayerWeather.xmlWeatherForcastParamObjectResult.get(index).getTemp());
                        }
                        if (maxTemp < Double.parseDouble(BayerWeather.xmlWeatherForcastParamObjectResult.get(index).getTemp())) {
                            maxTemp = Double.parseDouble(BayerWeather.xmlWeatherForcastParamObjectResult.get(index).getTemp());
                        }
                    }
                }
                tDay3Low.setText(BayerWeather.getTempFormat(Double.toString(minTemp)));
                tDay3High.setText(BayerWeather.getTempFormat(Double.toString(maxTemp)));
                break;
            // Page 4 at offset 12; setDay(4, true) gives the day three days ahead.
            case 12:
                TextView tDayDate4 = (TextView) findViewById(R.id.tDayDate4);
                tDayDate4.setText(setDay(4, true));

                tDayDuration4.setText(getString(R.string.weather_text_trajanje_dana_) + BayerWeather.getDoubleOneFormat(BayerWeather.xmlWeatherForcastParamObjectResult.get(i).getDay_Duration()) + "h");
                tSunshineDuration4.setText(getString(R.string.weather_text_osuncavanje_) + BayerWeather.getDoubleOneFormat(BayerWeather.xmlWeatherForcastParamObjectResult.get(i).getSunshine_Duration()) + "h");

                for (int j = 0; j < 4; j++) {
                    int index = i + j;
                    if (j == 0) {
                        minTemp = Double.parseDouble(BayerWeather.xmlWeatherForcastParamObjectResult.get(index).getTemp());
                        maxTemp = Double.parseDouble(BayerWeather.xmlWeatherForcastParamObjectResult.get(index).getTemp());
                    } else {
                        if (minTemp > Double.parseDouble(BayerWeather.xmlWeatherForcastParamObjectResult.get(index).getTemp())) {
                            minTemp = Double.parseDouble(BayerWeather.xmlWeatherForcastParamObjectResult.get(index).getTemp());
                        }
                        if (maxTemp < Double.parseDouble(BayerWeather.xmlWeatherForcastParamObjectResult.get(index).getTemp())) {
                            maxTemp = Double.parseDouble(BayerWeather.xmlWeatherForcastParamObjectResult.get(index).getTemp());
                        }
                    }
                }
                tDay4Low.setText(BayerWeather.getTempFormat(Double.toString(minTemp)));
                tDay4High.setText(BayerWeather.getTempFormat(Double.toString(maxTemp)));
                break;
            // Page 5 at offset 16; setDay(5, true) gives the day four days ahead.
            case 16:
                TextView tDayDate5 = (TextView) findViewById(R.id.tDayDate5);
                tDayDate5.setText(setDay(5, true));

                tDayDuration5.setText(getString(R.string.weather_text_trajanje_dana_) + BayerWeather.getDoubleOneFormat(BayerWeather.xmlWeatherForcastParamObjectResult.get(i).getDay_Duration()) + "h");
                tSunshineDuration5.setText(getString(R.string.weather_text_osuncavanje_) + BayerWeather.getDoubleOneFormat(BayerWeather.xmlWeatherForcastParamObjectResult.get(i).getSunshine_Duration()) + "h");

                for (int j = 0; j < 4; j++) {
                    int index = i + j;
                    if (j == 0) {
                        minTemp = Double.parseDouble(BayerWeather.xmlWeatherForcastParamObjectResult.get(index).getTemp());
                        maxTemp = Double.parseDouble(BayerWeather.xmlWeatherForcastParamObjectResult.get(index).getTemp());
                    } else {
                        if (minTemp > Double.parseDouble(BayerWeather.xmlWeatherForcastParamObjectResult.get(index).getTemp())) {
                            minTemp = Double.parseDouble(BayerWeather.xmlWeatherForcastParamObjectResult.get(index).getTemp());
                        }
                        if (maxTemp < Double.parseDouble(BayerWeather.xmlWeatherForcastParamObjectResult.get(index).getTemp())) {
                            maxTemp = Double.parseDouble(BayerWeather.xmlWeatherForcastParamObjectResult.get(index).getTemp());
                        }
                    }
                }
                tDay5Low.setText(BayerWeather.getTempFormat(Double.toString(minTemp)));
                tDay5High.setText(BayerWeather.getTempFormat(Double.toString(maxTemp)));
                break;
            // Page 6 at offset 20, five days ahead; it reads records 20 to 23, the highest indices
            // any page uses.
            case 20:
                TextView tDayDate6 = (TextView) findViewById(R.id.tDayDate6);
                tDayDate6.setText(setDay(6, true));

                tDayDuration6.setText(getString(R.string.weather_text_trajanje_dana_) + BayerWeather.getDoubleOneFormat(BayerWeather.xmlWeatherForcastParamObjectResult.get(i).getDay_Duration()) + "h");
                tSunshineDuration6.setText(getString(R.string.weather_text_osuncavanje_) + BayerWeather.getDoubleOneFormat(BayerWeather.xmlWeatherForcastParamObjectResult.get(i).getSunshine_Duration()) + "h");

                for (int j = 0; j < 4; j++) {
                    int index = i + j;
                    if (j == 0) {
                        minTemp = Double.parseDouble(BayerWeather.xmlWeatherForcastParamObjectResult.get(index).getTemp());
                        maxTemp = Double.parseDouble(BayerWeather.xmlWeatherForcastParamObjectResult.get(index).getTemp());
                    } else {
                        if (minTemp > Double.parseDouble(BayerWeather.xmlWeatherForcastParamObjectResult.get(index).getTemp())) {
                            minTemp = Double.parseDouble(BayerWeather.xmlWeatherForcastParamObjectResult.get(index).getTemp());
                        }
                        if (maxTemp < Double.parseDouble(BayerWeather.xmlWeatherForcastParamObjectResult.get(index).getTemp())) {
                            maxTemp = Double.parseDouble(BayerWeather.xmlWeatherForcastParamObjectResult.get(index).getTemp());
                        }
                    }
                }
                tDay6Low.setText(BayerWeather.getTempFormat(Double.toString(minTemp)));
                tDay6High.setText(BayerWeather.getTempFormat(Double.toString(maxTemp)));
                break;
        }

        WeatherAdapter adapter;
        // Rows are built in display order. The list is final because the item click listener reads
        // it to find each row's tooltip.
        final ArrayList<WeatherAdapterObject> weatherAdapterObjects = new ArrayList<WeatherAdapterObject>();

        // Each row holds a label, four values for records i to i + 3, a tooltip shown on tap, and
        // a layout tag. This first row holds the times of the four records via
        // BayerWeather.getTime.
        weatherAdapterObjects.add(new WeatherAdapterObject(
                getString(R.string.weather_text_vreme),
                BayerWeather.getTime(BayerWeather.xmlWeatherForcastParamObjectResult.get(i).getDate()),
                BayerWeather.getTime(BayerWeather.xmlWeatherForcastParamObjectResult.get(i + 1).getDate()),
                BayerWeather.getTime(BayerWeather.xmlWeatherForcastParamObjectResult.get(i + 2).getDate()),
                BayerWeather.getTime(BayerWeather.xmlWeatherForcastParamObjectResult.get(i + 3).getDate()),
                getString(R.string.weather_text_vreme),
                TEXT_CUSTOM_LAYOUT));
        // Weather codes go in as raw strings, without a formatter, and are tagged with the image
        // kind instead of the text kind.
        weatherAdapterObjects.add(new WeatherAdapterObject(
                getString(R.string.subtitle_prognoza),
                BayerWeather.xmlWeatherForcastParamObjectResult.get(i).getWeather_Code(),
                BayerWeather.xmlWeatherForcastParamObjectResult.get(i + 1).getWeather_Code(),
                BayerWeather.xmlWeatherForcastParamObjectResult.get(i + 2).getWeather_Code(),
                BayerWeather.xmlWeatherForcastParamObjectResult.get(i + 3).getWeather_Code(),
                getString(R.string.subtitle_prognoza),
                IMAGE_CUSTOM_LAYOUT));

        // Air temperature, soil temperature and dew point share getTempFormat. Precipitation and
        // wind speed use their own formatters below.
        weatherAdapterObjects.add(new WeatherAdapterObject(
                getString(R.string.weather_text_temperatura),
                BayerWeather.getTempFormat(BayerWeather.xmlWeatherForcastParamObjectResult.get(i).getTemp()),
                BayerWeather.getTempFormat(BayerWeather.xmlWeatherForcastParamObjectResult.get(i + 1).getTemp()),
                BayerWeather.getTempFormat(BayerWeather.xmlWeatherForcastParamObjectResult.get(i + 2).getTemp()),
                BayerWeather.getTempFormat(BayerWeather.xmlWeatherForcastParamObjectResult.get(i + 3).getTemp()),
                getString(R.string.weather_text_temperatura),
                TEXT_CUSTOM_LAYOUT));
        weatherAdapterObjects.add(new WeatherAdapterObject(
                getString(R.string.weather_text_kolicina_padavina),
                BayerWeather.getPrecipFormat(BayerWeather.xmlWeatherForcastParamObjectResult.get(i).getPrecip()),
                BayerWeather.getPrecipFormat(BayerWeather.xmlWeatherForcastParamObjectResult.get(i + 1).getPrecip()),
                BayerWeather.getPrecipFormat(BayerWeather.xmlWeatherForcastParamObjectResult.get(i + 2).getPrecip()),
                BayerWeather.getPrecipFormat(BayerWeather.xmlWeatherForcastParamObjectResult.get(i + 3).getPrecip()),
                getString(R.string.weather_text_kolicina_padavina),
                TEXT_CUSTOM_LAYOUT));
        // Wind direction is the only row tagged IMAGE_AND_TEXT_CUSTOM_LAYOUT; its values come from
        // BayerWeather.getWindDirection.
        weatherAdapterObjects.add(new WeatherAdapterObject(
                getString(R.string.weather_text_pravac_vetra),
                BayerWeather.getWindDirection(BayerWeather.xmlWeatherForcastParamObjectResult.get(i).getWind_Direction()),
                BayerWeather.getWindDirection(BayerWeather.xmlWeatherForcastParamObjectResult.get(i + 1).getWind_Direction()),
                BayerWeather.getWindDirection(BayerWeather.xmlWeatherForcastParamObjectResult.get(i + 2).getWind_Direction()),
                BayerWeather.getWindDirection(BayerWeather.xmlWeatherForcastParamObjectResult.get(i + 3).getWind_Direction()),
                getString(R.string.weather_text_pravac_vetra),
                IMAGE_AND_TEXT_CUSTOM_LAYOUT));
        weatherAdapterObjects.add(new WeatherAdapterObject(
                getString(R.string.weather_text_brzina_vetra),
                BayerWeather.getWindSpeedFormat(BayerWeather.xmlWeatherForcastParamObjectResult.get(i).getWind_Speed()),
                BayerWeather.getWindSpeedFormat(BayerWeather.xmlWeatherForcastParamObjectResult.get(i + 1).getWind_Speed()),
                BayerWeather.getWindSpeedFormat(BayerWeather.xmlWeatherForcastParamObjectResult.get(i + 2).getWind_Speed()),
                BayerWeather.getWindSpeedFormat(BayerWeather.xmlWeatherForcastParamObjectResult.get(i + 3).getWind_Speed()),
                getString(R.string.weather_text_brzina_vetra),
                TEXT_CUSTOM_LAYOUT));
        // Humidity, fog probability and cloud cover get a % appended to the value as it arrives,
        // without a format helper.
        weatherAdapterObjects.add(new WeatherAdapterObject(
                getString(R.string.weather_text_relativna_vlaznost),
                BayerWeather.xmlWeatherForcastParamObjectResult.get(i).getRelative_Humidity() + "%",
                BayerWeather.xmlWeatherForcastParamObjectResult.get(i + 1).getRelative_Humidity() + "%",
                BayerWeather.xmlWeatherForcastParamObjectResult.get(i + 2).getRelative_Humidity() + "%",
                BayerWeather.xmlWeatherForcastParamObjectResult.get(i + 3).getRelative_Humidity() + "%",
                getString(R.string.weather_text_relativna_vlaznost),
                TEXT_CUSTOM_LAYOUT));
        weatherAdapterObjects.add(new WeatherAdapterObject(
                getString(R.string.weather_text_temp_zemljista),
                BayerWeather.getTempFormat(BayerWeather.xmlWeatherForcastParamObjectResult.get(i).getSoil_Temperature()),
                BayerWeather.getTempFormat(BayerWeather.xmlWeatherForcastParamObjectResult.get(i + 1).getSoil_Temperature()),
                BayerWeather.getTempFormat(BayerWeather.xmlWeatherForcastParamObjectResult.get(i + 2).getSoil_Temperature()),
                BayerWeather.getTempFormat(BayerWeather.xmlWeatherForcastParamObjectResult.get(i + 3).getSoil_Temperature()),
                getString(R.string.weather_text_temp_zemljista),
                TEXT_CUSTOM_LAYOUT));
        weatherAdapterObjects.add(new WeatherAdapterObject(
                getString(R.string.weather_text_verovatnoca_pojave_magle),
                BayerWeather.xmlWeatherForcastParamObjectResult.get(i).getFog_Prob() + "%",
                BayerWeather.xmlWeatherForcastParamObjectResult.get(i + 1).getFog_Prob() + "%",
                BayerWeather.xmlWeatherForcastParamObjectResult.get(i + 2).getFog_Prob() + "%",
                BayerWeather.xmlWeatherForcastParamObjectResult.get(i + 3).getFog_Prob() + "%",
                getString(R.string.weather_text_verovatnoca_pojave_magle),
                TEXT_CUSTOM_LAYOUT));
        // Freezing hours, evapotranspiration and dew point use separate _info strings as their
        // tooltips; every other row repeats its own label as tooltip.
        weatherAdapterObjects.add(new WeatherAdapterObject(
                getString(R.string.weather_text_period_kad_mrzne),
                BayerWeather.getDoubleOneFormat(BayerWeather.xmlWeatherForcastParamObjectResult.get(i).getFreezing_Hours()),
                BayerWeather.getDoubleOneFormat(BayerWeather.xmlWeatherForcastParamObjectResult.get(i + 1).getFreezing_Hours()),
                BayerWeather.getDoubleOneFormat(BayerWeather.xmlWeatherForcastParamObjectResult.get(i + 2).getFreezing_Hours()),
                BayerWeather.getDoubleOneFormat(BayerWeather.xmlWeatherForcastParamObjectResult.get(i + 3).getFreezing_Hours()),
                getString(R.string.weather_text_period_kad_mrzne_info),
                TEXT_CUSTOM_LAYOUT));
        weatherAdapterObjects.add(new WeatherAdapterObject(
                getString(R.string.weather_text_potencijalna_evapotranspiracija),
                BayerWeather.getDoubleOneFormat(BayerWeather.xmlWeatherForcastParamObjectResult.get(i).getEtp()),
                BayerWeather.getDoubleOneFormat(BayerWeather.xmlWeatherForcastParamObjectResult.get(i + 1).getEtp()),
                BayerWeather.getDoubleOneFormat(BayerWeather.xmlWeatherForcastParamObjectResult.get(i + 2).getEtp()),
                BayerWeather.getDoubleOneFormat(BayerWeather.xmlWeatherForcastParamObjectResult.get(i + 3).getEtp()),
                getString(R.string.weather_text_potencijalna_evapotranspiracija_info),
                TEXT_CUSTOM_LAYOUT));
        weatherAdapterObjects.add(new WeatherAdapterObject(
                getString(R.string.weather_text_ukupna_oblacnost),
                BayerWeather.xmlWeatherForcastParamObjectResult.get(i).getTotal_Cloud_Cover() + "%",
                BayerWeather.xmlWeatherForcastParamObjectResult.get(i + 1).getTotal_Cloud_Cover() + "%",
                BayerWeather.xmlWeatherForcastParamObjectResult.get(i + 2).getTotal_Cloud_Cover() + "%",
                BayerWeather.xmlWeatherForcastParamObjectResult.get(i + 3).getTotal_Cloud_Cover() + "%",
                getString(R.string.weather_text_ukupna_oblacnost),
                TEXT_CUSTOM_LAYOUT));
        weatherAdapterObjects.add(new WeatherAdapterObject(
                getString(R.string.weather_text_tacka_rose),
                BayerWeather.getTempFormat(BayerWeather.xmlWeatherForcastParamObjectResult.get(i).getTemp_Dew()),
                BayerWeather.getTempFormat(BayerWeather.xmlWeatherForcastParamObjectResult.get(i + 1).getTemp_Dew()),
                BayerWeather.getTempFormat(BayerWeather.xmlWeatherForcastParamObjectResult.get(i + 2).getTemp_Dew()),
                BayerWeather.getTempFormat(BayerWeather.xmlWeatherForcastParamObjectResult.get(i + 3).getTemp_Dew()),
                getString(R.string.weather_text_tacka_rose_info),
                TEXT_CUSTOM_LAYOUT));

        // context comes from MainActivity. A new adapter and a new click listener replace the
        // previous ones each time onResume refills the page.
        adapter = new WeatherAdapter(context, weatherAdapterObjects);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i here is the tapped row position, shadowing the offset parameter. It indexes
                // the same list the adapter shows, so row and tooltip always match.
                Toast.makeText(context, weatherAdapterObjects.get(i).getTooltip(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fills the overview page: the date header, today's four slots from records 0 to 3, and a
     * five-row outlook for the following days from record 4 onward in groups of four. When not in
     * offline mode it also stores the header date in shared preferences as lastUpdate, which
     * getCurrentTemp shows in offline mode.
     */
    private void setFirstPage() {
        TextView tDayDate0 = (TextView) findViewById(R.id.tDayDate0);

        TextView tDay0Time0 = (TextView) findViewById(R.id.tDay0Time0);
        TextView tDay0Time1 = (TextView) findViewById(R.id.tDay0Time1);
        TextView tDay0Time2 = (TextView) findViewById(R.id.tDay0Time2);
        TextView tDay0Time3 = (TextView) findViewById(R.id.tDay0Time3);
        TextView[] tDay0Times = new TextView[4];
        tDay0Times[0] = tDay0Time0;
        tDay0Times[1] = tDay0Time1;
        tDay0Times[2] = tDay0Time2;
        tDay0Times[3] = tDay0Time3;

        TextView tDay0Temp0 = (TextView) findViewById(R.id.tDay0Temp0);
        TextView tDay0Temp1 = (TextView) findViewById(R.id.tDay0Temp1);
        TextView tDay0Temp2 = (TextView) findViewById(R.id.tDay0Temp2);
        TextView tDay0Temp3 = (TextView) findViewById(R.id.tDay0Temp3);
        TextView[] tDay0Temps = new TextView[4];
        tDay0Temps[0] = tDay0Temp0;
        tDay0Temps[1] = tDay0Temp1;
        tDay0Temps[2] = tDay0Temp2;
        tDay0Temps[3] = tDay0Temp3;

        TextView tDay0Parc0 = (TextView) findViewById(R.id.tDay0Parc0);
        TextView tDay0Parc1 = (TextView) findViewById(R.id.tDay0Parc1);
        TextView tDay0Parc2 = (TextView) findViewById(R.id.tDay0Parc2);
        TextView tDay0Parc3 = (TextView) findViewById(R.id.tDay0Parc3);
        TextView[] tDay0Parcs = new TextView[4];
        tDay0Parcs[0] = tDay0Parc0;
        tDay0Parcs[1] = tDay0Parc1;
        tDay0Parcs[2] = tDay0Parc2;
        tDay0Parcs[3] = tDay0Parc3;

        ImageView tDay0TimeImage0 = (ImageView) findViewById(R.id.tDay0TimeImage0);
        ImageView tDay0TimeImage1 = (ImageView) findViewById(R.id.tDay0TimeImage1);
        ImageView tDay0TimeImage2 = (ImageView) findViewById(R.id.tDay0TimeImage2);
        ImageView tDay0TimeImage3 = (ImageView) findViewById(R.id.tDay0TimeImage3);
        ImageView[] tDay0TimeImages = new ImageView[4];
        tDay0TimeImages[0] = tDay0TimeImage0;
        tDay0TimeImages[1] = tDay0TimeImage1;
        tDay0TimeImages[2] = tDay0TimeImage2;
        tDay0TimeImages[3] = tDay0TimeImage3;

        tDayDate0.setText(setDay(0, true));
        if (!BayerWeather.offlineMode) {
            BayerWeather.editor = BayerWeather.sharedPreferences.edit();
            // The literal text Pregled, is removed from the header, so when the header starts with
            // it, only the line break and the date are saved. commit writes synchronously on the
            // UI thread before the method goes on.
            String lastUpdate = tDayDate0.getText().toString().replace("Pregled,","");
            BayerWeather.editor.putString("lastUpdate", lastUpdate);
            BayerWeather.editor.commit();
        }

        boolean isDay = false;

        // isDay is true only for slots 1 and 2, so slots 0 and 3 get getWeatherImage's non-day
        // variant for the same weather code.
        for (int i = 0; i < 4; i++) {
            if (i == 1 || i == 2) isDay = true; else isDay = false;
            tDay0TimeImages[i].setImageResource(BayerWeather.getWeatherImage(BayerWeather.xmlWeatherForcastParamObjectResult.get(i).getWeather_Code(), isDay));
            tDay0Times[i].setText(BayerWeather.getTime(BayerWeather.xmlWeatherForcastParamObjectResult.get(i).getDate()));
            tDay0Parcs[i].setText(BayerWeather.getPrecipFormat(BayerWeather.xmlWeatherForcastParamObjectResult.get(i).getPrecip()));
            tDay0Temps[i].setText(BayerWeather.getTempFormat(BayerWeather.xmlWeatherForcastParamObjectResult.get(i).getTemp()));
        }

        TextView tDay0Day0Day = (TextView) findViewById(R.id.tDay0Day0Day);
        TextView tDay0Day1Day = (TextView) findViewById(R.id.tDay0Day1Day);
        TextView tDay0Day2Day = (TextView) findViewById(R.id.tDay0Day2Day);
        TextView tDay0Day3Day = (TextView) findViewById(R.id.tDay0Day3Day);
        TextView tDay0Day4Day = (TextView) findViewById(R.id.tDay0Day4Day);
        TextView[] tDay0Day0Days = new TextView[]{tDay0Day0Day, tDay0Day1Day, tDay0Day2Day, tDay0Day3Day, tDay0Day4Day};

        // Outlook row l is labelled setDay(l + 2, true): row 0 is tomorrow and row 4 is five days
        // ahead. This matches the data offsets 4 * (l + 1) used below, the same groups that feed
        // day pages 2 to 6.
        for (int i = 0; i < tDay0Day0Days.length; i++) {
            tDay0Day0Days[i].setText(setDay(i + 2, true));
        }

        TextView tDay0Day0High = (TextView) findViewById(R.id.tDay0Day0High);
        TextView tDay0Day1High = (TextView) findViewById(R.id.tDay0Day1High);
        TextView tDay0Day2High = (TextView) findViewById(R.id.tDay0Day2High);
        TextView tDay0Day3High = (TextView) findViewById(R.id.tDay0Day3High);
        TextView tDay0Day4High = (TextView) findViewById(R.id.tDay0Day4High);
        TextView[] tDay0Day0Highs = new TextView[]{tDay0Day0High, tDay0Day1High, tDay0Day2High, tDay0Day3High, tDay0Day4High};

        TextView tDay0Day0Low = (TextView) findViewById(R.id.tDay0Day0Low);
        TextView tDay0Day1Low = (TextView) findViewById(R.id.tDay0Day1Low);
        TextView tDay0Day2Low = (TextView) findViewById(R.id.tDay0Day2Low);
        TextView tDay0Day3Low = (TextView) findViewById(R.id.tDay0Day3Low);
        TextView tDay0Day4Low = (TextView) findViewById(R.id.tDay0Day4Low);
        TextView[] tDay0Day0Lows = new TextView[]{tDay0Day0Low, tDay0Day1Low, tDay0Day2Low, tDay0Day3Low, tDay0Day4Low};

        TextView tDay0Day0Perc = (TextView) findViewById(R.id.tDay0Day0Perc);
        TextView tDay0Day1Perc = (TextView) findViewById(R.id.tDay0Day1Perc);
        TextView tDay0Day2Perc = (TextView) findViewById(R.id.tDay0Day2Perc);
        TextView tDay0Day3Perc = (TextView) findViewById(R.id.tDay0Day3Perc);
        TextView tDay0Day4Perc = (TextView) findViewById(R.id.tDay0Day4Perc);
        TextView[] tDay0Day0Percs = new TextView[]{tDay0Day0Perc, tDay0Day1Perc, tDay0Day2Perc, tDay0Day3Perc, tDay0Day4Perc};

        ImageView tDay0Day0Image = (ImageView) findViewById(R.id.tDay0Day0Image);
        ImageView tDay0Day1Image = (ImageView) findViewById(R.id.tDay0Day1Image);
        ImageView tDay0Day2Image = (ImageView) findViewById(R.id.tDay0Day2Image);
        ImageView tDay0Day3Image = (ImageView) findViewById(R.id.tDay0Day3Image);
        ImageView tDay0Day4Image = (ImageView) findViewById(R.id.tDay0Day4Image);
        ImageView[] tDay0Day0Images = new ImageView[]{tDay0Day0Image, tDay0Day1Image, tDay0Day2Image, tDay0Day3Image, tDay0Day4Image};

        // l counts outlook rows while i walks group starts 4, 8 and so on. The bound size - 3
        // keeps i + 3 a valid index. With 24 records, i takes 4, 8, 12, 16 and 20 and fills rows 0
        // to 4.
        int l = 0;
        for (int i = 4; i < BayerWeather.xmlWeatherForcastParamObjectResult.size() - 3; i += 4) {
            double minTemp = 0;
            double maxTemp = 0;
            double maxPerc = 0;
            // Low of the group, found the same way as on the day pages; the high is found by a
            // separate pass below.
            for (int j = 0; j < 4; j++) {
                int index = i + j;
                if (j == 0) {
                    minTemp = Double.parseDouble(BayerWeather.xmlWeatherForcastParamObjectResult.get(index).getTemp());
                } else {
                    if (minTemp > Double.parseDouble(BayerWeather.xmlWeatherForcastParamObjectResult.get(index).getTemp()))
                        minTemp = Double.parseDouble(BayerWeather.xmlWeatherForcastParamObjectResult.get(index).getTemp());
                }
            }
            tDay0Day0Lows[l].setText(BayerWeather.getTempFormat(Double.toString(minTemp)));

            // The outlook image uses only the group's first record and always the day variant.
            tDay0Day0Images[l].setImageResource(BayerWeather.getWeatherImage(BayerWeather.xmlWeatherForcastParamObjectResult.get(i).getWeather_Code(), true));

            for (int j = 0; j < 4; j++) {
                int index = i + j;
                if (j == 0) {
                    maxTemp = Double.parseDouble(BayerWeather.xmlWeatherForcastParamObjectResult.get(index).getTemp());
                } else {
                    if (maxTemp < Double.parseDouble(BayerWeather.xmlWeatherForcastParamObjectResult.get(index).getTemp()))
                        maxTemp = Double.parseDouble(BayerWeather.xmlWeatherForcastParamObjectResult.get(index).getTemp());
                }
            }
            tDay0Day0Highs[l].setText(BayerWeather.getTempFormat(Double.toString(maxTemp)));

            // Precipitation shows the largest of the four values, not their sum. Example: 0.0,
            // 1.2, 0.4 and 0.0 give 1.2, then pass through Double.toString and getPrecipFormat.
            for (int j = 0; j < 4; j++) {
                int index = i + j;
                if (j == 0) {
                    maxPerc = Double.parseDouble(BayerWeather.xmlWeatherForcastParamObjectResult.get(index).getPrecip());
                } else {
                    if (maxPerc < Double.parseDouble(BayerWeather.xmlWeatherForcastParamObjectResult.get(index).getPrecip()))
                        maxPerc = Double.parseDouble(BayerWeather.xmlWeatherForcastParamObjectResult.get(index).getPrecip());
                }
            }
            tDay0Day0Percs[l].setText(BayerWeather.getPrecipFormat(Double.toString(maxPerc)));
            l++;
        }
    }

    /**
     * Runs after onCreate and on every return to this screen, so all data-driven work is redone
     * here. The loader left by a refresh is hidden, and the city name and all pages are reloaded
     * from BayerWeather. The highlight resets to menu entry 0, and a new current-temperature
     * request starts.
     */
    @Override
    protected void onResume() {
        super.onResume();
        findViewById(R.id.loaderLayout).setVisibility(View.GONE);
        tCityName.setText(BayerWeather.sharedPreferences.getString(BayerWeather.SHARED_PREFERENCES_CITY_NAME, ""));
        setXmlParamObjectsValues();
        setUnderline(0);
        getCurrentTemp();
    }

    /**
     * Starts one AsyncTask per call that fetches current weather from OpenWeatherMap for the saved
     * latitude and longitude in metric units, then puts main.temp into tTempNow. The task runs
     * only if BayerWeather.isNetworkAvailable, given a warning string, returns true. In offline
     * mode an info alert also shows the stored lastUpdate, whether or not the task ran.
     */
    private void getCurrentTemp() {
        HttpParams httpParameters = new BasicHttpParams();
        AsyncTask<String, Void, String> currentTempTask = new AsyncTask<String, Void, String>() {
            // Set on the worker thread in doInBackground and read on the UI thread in
            // onPostExecute; mainObjectOpenWeather stays null when the request or JSON parsing
            // fails.
            private String responseBodyOpenWeather;
            private JSONObject mainObjectOpenWeather;

            @Override
            protected String doInBackground(String... strings) {
                // Every exception is swallowed, so a failure shows up only as
                // mainObjectOpenWeather staying null. The returned empty string is not used by
                // onPostExecute.
                try {
                    String url = BayerWeather.CURRENT_WEATHER_URL + "/data/2.5/weather?lat="
                            + BayerWeather.sharedPreferences.getString(BayerWeather.SHARED_PREFERENCES_CITY_LAT, "")
                            + "&lon="
                            + BayerWeather.sharedPreferences.getString(BayerWeather.SHARED_PREFERENCES_CITY_LON, "")
                            + "&units=metric&appid=YOUR_OPENWEATHERMAP_APP_ID";
                    HttpGet get = new HttpGet(url);
                    // the app id is left out of the log
                    Log.d("DASH url()", url.substring(0, url.indexOf("&appid=")));
                    HttpClient client = new DefaultHttpClient(httpParameters);
                    HttpResponse response = client.execute(get);
                    // EntityUtils.toString reads the whole response body as text before it is
                    // logged and parsed into a JSONObject.
                    responseBodyOpenWeather = EntityUtils.toString(response.getEntity());
                    Log.d("DASH openweathermap", responseBodyOpenWeather);
                    mainObjectOpenWeather = new JSONObject(responseBodyOpenWeather);
                } catch (JSONException je) {

                } catch (IOException e) {

                } catch (Exception e) {

                }
                return "";
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                try {
                    // If the request failed, mainObjectOpenWeather is null and length() throws
                    // NullPointerException, which the outer catch absorbs, so tTempNow keeps its
                    // earlier text. An empty JSON object skips the update as well.
                    if (mainObjectOpenWeather.length() > 0) {
                        try {
                            // main is read as a string and parsed again into an object to reach
                            // temp. Example: a body {"main":{"temp":21.3}} yields 21.3 as text,
                            // then getTempFormat formats it. A missing key throws JSONException,
                            // which is printed and leaves the view unchanged.
                            String tempNow = new JSONObject(mainObjectOpenWeather.getString("main")).getString("temp");
                            tTempNow.setText(BayerWeather.getTempFormat(tempNow));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                }
            }
        };
        // execute runs doInBackground on AsyncTask's background executor and then onPostExecute on
        // the UI thread.
        if (BayerWeather.isNetworkAvailable(true,getString(R.string.weather_warning_trenutna_temperatura_ne_e_biti_prikazana))){
            currentTempTask.execute("");
        }

        // lastUpdate is written only by setFirstPage when not in offline mode, so this alert shows
        // the date of the last online load. It does not depend on the network check above.
        if (BayerWeather.offlineMode) BayerWeather.showAlertInfo(getString(R.string.weather_warning_prikazujemo_podatke_preuzete_dana_) + BayerWeather.sharedPreferences.getString("lastUpdate", ""));
    }
}
