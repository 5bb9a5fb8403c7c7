package rs.bayer.agrarweather;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Xml;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import rs.bayer.agrarweather.weather.on.demand.soap.WeatherForcastParamObjectResult;

/**
 * The app's static state and services: the current place, the places search, the forecast from
 * the weather data service, the widgets' views and the value formats that the screens show.
 */
public class BayerWeather {

	/**
	 * The widget has its own set of keys below, so picking a place for a widget never changes the
	 * app's current place, and the reverse.
	 */
	public static final String SHARED_PREFERENCES_PREF_NAME = "AgrarWeather";
	public static final String SHARED_PREFERENCES_CITY_NAME = "cityName";
	public static final String SHARED_PREFERENCES_CITY_LAT = "cityLat";
	public static final String SHARED_PREFERENCES_CITY_LON = "cityLon";
	public static final String SHARED_PREFERENCES_CITY_POSTAL = "cityPostal";
	public static final String SHARED_PREFERENCES_CITY_REGION = "cityRegion";
	public static final String SHARED_PREFERENCES_CITY_WIDGET_NAME = "widgetCityName";
	public static final String SHARED_PREFERENCES_CITY_WIDGET_LAT = "widgetCityLat";
	public static final String SHARED_PREFERENCES_CITY_WIDGET_LON = "widgetCityLon";
	public static final String SHARED_PREFERENCES_CITY_WIDGET_POSTAL = "widgetCityPostal";
	public static final String SHARED_PREFERENCES_CITY_WIDGET_REGION = "widgetCityRegion";
	// the last forecast that arrived, as the service sent it, shown again offline
	static final String SHARED_PREFERENCES_LAST_FORECAST = "lastForecast";

	// Variables of the weather data service: every field of WeatherForcastParamObjectResult, and
	// those that the widgets show.
	public static final String VARIABLE_LIST_ALL = "Precip,Sunshine_Duration,Temp,Temp_Dew,Wind_Speed,Wind_Direction,Relative_Humidity,Total_Cloud_Cover,Etp,Ray,Weather_Code,Freezing_Hours,Mean_Sea_Level_Pressure,Fog_Prob,Soil_Temperature,Day_Duration";
	/**
	 * updateWidget reads exactly these five variables. Removing one leaves that field null, and
	 * its formatter then throws.
	 */
	public static final String VARIABLE_LIST_WIDGET = "Precip,Temp,Wind_Speed,Wind_Direction,Weather_Code";

	// Addresses of the weather data service (SOAP over HTTP POST) and of the current-weather
	// service; a run points them at the service it uses.
	public static String WEATHER_SERVICE_URL = "http://localhost:8080/WeatherOnDemand";
	public static String CURRENT_WEATHER_URL = "http://api.openweathermap.org";
	static final String SOAP_NAMESPACE = "urn:weather-on-demand";
	/**
	 * With four time slots per day, six days come back as 24 entries.
	 */
	static final String FORECAST_DAYS = "6";

	public static Context context;
	public static Activity activity;
	public static SharedPreferences sharedPreferences;
	public static SharedPreferences.Editor editor;
	public static DatabaseHelper db;
	public static GPSTracker gpsTracker;
	/**
	 * Replaced as a whole by each forecast that arrives, never appended to.
	 */
	public static ArrayList<WeatherForcastParamObjectResult> xmlWeatherForcastParamObjectResult = new ArrayList<WeatherForcastParamObjectResult>();
	public static boolean offlineMode = false;

	public static int widget_ID = AppWidgetManager.INVALID_APPWIDGET_ID;
	public static AppWidgetManager widgetManager;
	// set by the widget configuration's search: once the widget shows its place, the
	// configuration ends
	public static boolean endIT = false;

	/**
	 * Indexed by weather code minus one, so codes run from 1 to 14. The night array below must
	 * keep the same order.
	 */
	static final int[] WEATHER_IMAGES_DAY = { R.drawable.wetter_1, R.drawable.wetter_2, R.drawable.wetter_3,
			R.drawable.wetter_4, R.drawable.wetter_5, R.drawable.wetter_6, R.drawable.wetter_7, R.drawable.wetter_8,
			R.drawable.wetter_9, R.drawable.wetter_10, R.drawable.wetter_11, R.drawable.wetter_12,
			R.drawable.wetter_13, R.drawable.wetter_14 };
	static final int[] WEATHER_IMAGES_NIGHT = { R.drawable.wetter_1_n, R.drawable.wetter_2_n, R.drawable.wetter_3_n,
			R.drawable.wetter_4_n, R.drawable.wetter_5_n, R.drawable.wetter_6_n, R.drawable.wetter_7_n,
			R.drawable.wetter_8_n, R.drawable.wetter_9_n, R.drawable.wetter_10_n, R.drawable.wetter_11_n,
			R.drawable.wetter_12_n, R.drawable.wetter_13_n, R.drawable.wetter_14_n };
	static final int[] WIND_IMAGES = { R.drawable.wind_1, R.drawable.wind_2, R.drawable.wind_3, R.drawable.wind_4,
			R.drawable.wind_5, R.drawable.wind_6, R.drawable.wind_7, R.drawable.wind_8 };
	/**
	 * Same order as WIND_IMAGES. Both are indexed by the sector from getWindDirection minus one.
	 */
	static final String[] WIND_LETTERS = { "N", "NE", "E", "SE", "S", "SW", "W", "NW" };

	// the 4x2 widget's four time slots of today
	static final int[] WIDGET_TIMES = { R.id.tDay0Time0, R.id.tDay0Time1, R.id.tDay0Time2, R.id.tDay0Time3 };
	static final int[] WIDGET_IMAGES = { R.id.tDay0TimeImage0, R.id.tDay0TimeImage1, R.id.tDay0TimeImage2, R.id.tDay0TimeImage3 };
	static final int[] WIDGET_TEMPS = { R.id.tDay0Temp0, R.id.tDay0Temp1, R.id.tDay0Temp2, R.id.tDay0Temp3 };
	static final int[] WIDGET_PRECIPS = { R.id.tDay0Parc0, R.id.tDay0Parc1, R.id.tDay0Parc2, R.id.tDay0Parc3 };
	static final int[] WIDGET_WIND_IMAGES = { R.id.tDay0WindImage0, R.id.tDay0WindImage1, R.id.tDay0WindImage2, R.id.tDay0WindImage3 };
	static final int[] WIDGET_WINDS = { R.id.tDay0Wind0, R.id.tDay0Wind1, R.id.tDay0Wind2, R.id.tDay0Wind3 };

	/**
	 * Looks the place up by name and postal code. One place becomes the current place (the
	 * widget's when isWidget) and its forecast is loaded; several are listed in listViewSearch for
	 * a pick. typed is false only for the GPS search: there the coordinates that isMyLocationOK
	 * stored stand, and the forecast is loaded for them even where the name is not found.
	 */
	public static void checkSearch(String name, String postal, final boolean typed, final boolean isWidget, final int widgetType) {
		// Only typed searches are checked. One character in all is refused: "A" with an empty
		// postal code gives length 1.
		if (typed && (name + postal).length() < 2) {
			showAlertInfo(context.getString(R.string.search_warning_unesite_vise_od_jednog_karaktera_u_pretragu));
			return;
		}
		Cursor cur = db.getCity(name, postal);
		// A null cursor counts as no match.
		int count = cur == null ? 0 : cur.getCount();
		// GPS search with no single match: the coordinates that isMyLocationOK stored still get
		// their forecast.
		if (!typed && count != 1) {
			if (cur != null) cur.close();
			getGridCellIdAllVariables(isWidget ? VARIABLE_LIST_WIDGET : VARIABLE_LIST_ALL, isWidget, widgetType);
			return;
		}
		if (count == 0) {
			showAlertInfo(context.getString(R.string.search_warning_uneli_ste_pogresan_pojam_molimo_proverite));
			return;
		}
		if (count > 1) {
			final ArrayList<String> names = new ArrayList<String>();
			final ArrayList<String> postals = new ArrayList<String>();
			ArrayList<String> rows = new ArrayList<String>();
			// names and postals share the row index, so a tapped position maps back to its place.
			for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
				names.add(cur.getString(1));
				postals.add(cur.getString(3));
				rows.add(cur.getString(1) + " (" + cur.getString(3) + ")");
			}
			cur.close();
			ListView listViewSearch = (ListView) activity.findViewById(R.id.listViewSearch);
			listViewSearch.setAdapter(new ArrayAdapter<String>(activity, R.layout.custom_search_text_item, rows));
			listViewSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The pick runs the search again by name and postal code. A pair that still
					// matches several rows lists them again.
					checkSearch(names.get(position), postals.get(position), typed, isWidget, widgetType);
				}
			});
			return;
		}
		cur.moveToFirst();
		String nameSer = cur.getString(1);
		String postalCode = cur.getString(3);
		editor = sharedPreferences.edit();
		editor.putString(isWidget ? SHARED_PREFERENCES_CITY_WIDGET_NAME : SHARED_PREFERENCES_CITY_NAME, nameSer);
		editor.putString(isWidget ? SHARED_PREFERENCES_CITY_WIDGET_POSTAL : SHARED_PREFERENCES_CITY_POSTAL, postalCode);
		editor.putString(isWidget ? SHARED_PREFERENCES_CITY_WIDGET_REGION : SHARED_PREFERENCES_CITY_REGION, cur.getString(6));
		// Coordinates come from the database only for typed searches. For GPS, the device's own
		// coordinates stay.
		if (typed) {
			editor.putString(isWidget ? SHARED_PREFERENCES_CITY_WIDGET_LAT : SHARED_PREFERENCES_CITY_LAT, cur.getString(4));
			editor.putString(isWidget ? SHARED_PREFERENCES_CITY_WIDGET_LON : SHARED_PREFERENCES_CITY_LON, cur.getString(5));
		}
		// commit() writes synchronously, so the coordinates are stored before the forecast request
		// below reads them.
		editor.commit();
		cur.close();
		if (!isWidget) {
			// The text that addFavoritePlace returns is shown as is.
			Toast.makeText(context, db.addFavoritePlace(nameSer, postalCode), Toast.LENGTH_LONG).show();
		}
		getGridCellIdAllVariables(isWidget ? VARIABLE_LIST_WIDGET : VARIABLE_LIST_ALL, isWidget, widgetType);
	}

	/**
	 * Suggests every place to the search fields of activity, in the forms their editor actions
	 * parse: "Name (postal)" and "postal (Name)".
	 */
	public static void setAutoName() {
		ArrayList<String> names = new ArrayList<String>();
		ArrayList<String> postals = new ArrayList<String>();
		Cursor cur = db.getAll();
		for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
			names.add(cur.getString(1) + " (" + cur.getString(3) + ")");
			postals.add(cur.getString(3) + " (" + cur.getString(1) + ")");
		}
		cur.close();
		((AutoCompleteTextView) activity.findViewById(R.id.searchViewName))
				.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_dropdown_item_1line, names));
		((AutoCompleteTextView) activity.findViewById(R.id.searchViewPostal))
				.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_dropdown_item_1line, postals));
	}

	/**
	 * Stores the device's location, with the city name that the geocoder gives for it, as the
	 * current (or the widget's) place. False where no location can be had.
	 */
	public static boolean isMyLocationOK(boolean isWidget) {
		gpsTracker = new GPSTracker(context);
		Location location = gpsTracker.getLocation();
		if (location == null) {
			return false;
		}
		String cityName = "";
		try {
			// One result at most; only its locality is used as the name.
			List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			if (addresses != null && addresses.size() > 0 && addresses.get(0).getLocality() != null) {
				cityName = addresses.get(0).getLocality();
			}
		} catch (IOException e) {
			// no name: the coordinates alone make the place
		}
		editor = sharedPreferences.edit();
		editor.putString(isWidget ? SHARED_PREFERENCES_CITY_WIDGET_NAME : SHARED_PREFERENCES_CITY_NAME, cityName);
		editor.putString(isWidget ? SHARED_PREFERENCES_CITY_WIDGET_LAT : SHARED_PREFERENCES_CITY_LAT, Double.toString(location.getLatitude()));
		editor.putString(isWidget ? SHARED_PREFERENCES_CITY_WIDGET_LON : SHARED_PREFERENCES_CITY_LON, Double.toString(location.getLongitude()));
		editor.commit();
		return true;
	}

	/**
	 * Asks the weather data service for the grid cell of the current place (the widget's when
	 * isWidget), then for the variables of variableList over six days of four time slots from
	 * today. The app's forecast goes into xmlWeatherForcastParamObjectResult and opens Weather; a
	 * widget's goes into its views (widgetType 41 or 42). With no network the app shows the last
	 * forecast that arrived again.
	 */
	public static void getGridCellIdAllVariables(final String variableList, final boolean isWidget, final int widgetType) {
		if (!isNetworkAvailable(false, "")) {
			String lastForecast = sharedPreferences.getString(SHARED_PREFERENCES_LAST_FORECAST, "");
			// The stored forecast is only ever written for the app's place, so a widget never
			// falls back to it.
			if (isWidget || lastForecast.length() == 0) {
				showAlertInfo(context.getString(R.string.alert_check_your_network_connection));
				return;
			}
			try {
				xmlWeatherForcastParamObjectResult = readForecast(lastForecast);
			} catch (IOException e) {
				showAlertInfo(context.getString(R.string.alert_doslo_je_do_greske_u_prenosu_podataka_molimo_vas_da_u_pretrazi_ponovo_pronadjete_zeljenu_lokaciju_pa_pokusate_ponovo));
				return;
			}
			offlineMode = true;
			openWeather();
			return;
		}
		final String latitude = sharedPreferences.getString(isWidget ? SHARED_PREFERENCES_CITY_WIDGET_LAT : SHARED_PREFERENCES_CITY_LAT, "");
		final String longitude = sharedPreferences.getString(isWidget ? SHARED_PREFERENCES_CITY_WIDGET_LON : SHARED_PREFERENCES_CITY_LON, "");
		// Locale.US keeps the digits ASCII. The start day is today by the device clock.
		final String startDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
		new AsyncTask<Void, Void, ArrayList<WeatherForcastParamObjectResult>>() {
			// Kept so that onPostExecute can store the raw answer for offline use.
			private String answer;

			@Override
			protected ArrayList<WeatherForcastParamObjectResult> doInBackground(Void... params) {
				try {
					// Two calls in order: the grid cell of the coordinates, then the forecast for
					// that cell.
					String gridCellId = readGridCellId(callService("GetGridCellId",
							"<Latitude>" + latitude + "</Latitude><Longitude>" + longitude + "</Longitude>"));
					answer = callService("GetForecastParams", "<GridCellId>" + gridCellId + "</GridCellId><Variables>"
							+ variableList + "</Variables><StartDate>" + startDate + "</StartDate><Days>" + FORECAST_DAYS + "</Days>");
					return readForecast(answer);
				} catch (IOException e) {
					// Any transfer or parse failure becomes null, which onPostExecute reports as a
					// transfer error.
					return null;
				}
			}

			@Override
			protected void onPostExecute(ArrayList<WeatherForcastParamObjectResult> result) {
				// An empty answer is an error only for a widget, which needs four entries. The app
				// opens Weather with an empty list.
				if (result == null || (isWidget && result.isEmpty())) {
					// a widget updated in the background has no screen to tell it on
					if (!isWidget || endIT) {
						showAlertInfo(context.getString(result == null
								? R.string.alert_doslo_je_do_greske_u_prenosu_podataka_molimo_vas_da_u_pretrazi_ponovo_pronadjete_zeljenu_lokaciju_pa_pokusate_ponovo
								: R.string.alert_servis_je_trenutno_nedostupan_za_zeljenu_lokaciju));
					}
					return;
				}
				if (isWidget) {
					updateWidget(widgetType, result);
					return;
				}
				xmlWeatherForcastParamObjectResult = result;
				offlineMode = false;
				// An empty answer never replaces the last forecast that was stored.
				if (result.size() > 0) {
					editor = sharedPreferences.edit();
					editor.putString(SHARED_PREFERENCES_LAST_FORECAST, answer);
					editor.commit();
				}
				openWeather();
			}
		}.execute();
	}

	private static void openWeather() {
		Intent intent = new Intent(context, WeatherActivity.class);
		// Brings an open WeatherActivity to the front instead of stacking a new one.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		context.startActivity(intent);
	}

	/**
	 * Posts one SOAP operation to the weather data service and returns the answer's text.
	 */
	static String callService(String operation, String parameters) throws IOException {
		HttpPost post = new HttpPost(WEATHER_SERVICE_URL);
		post.setHeader("Content-Type", "text/xml; charset=utf-8");
		post.setHeader("SOAPAction", SOAP_NAMESPACE + "/" + operation);
		post.setEntity(new StringEntity("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
				+ "<" + operation + " xmlns=\"" + SOAP_NAMESPACE + "\">" + parameters + "</" + operation + ">"
				+ "</soap:Body></soap:Envelope>", "UTF-8"));
		HttpResponse response = new DefaultHttpClient().execute(post);
		// The body is read before the status check, so a failure carries the service's text as its
		// message.
		String answer = EntityUtils.toString(response.getEntity(), "UTF-8");
		if (response.getStatusLine().getStatusCode() != 200) {
			throw new IOException(answer);
		}
		return answer;
	}

	static String readGridCellId(String xml) throws IOException {
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(xml));
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				// The first GridCellId element anywhere in the answer is taken.
				if (event == XmlPullParser.START_TAG && parser.getName().equals("GridCellId")) {
					return parser.nextText();
				}
			}
		} catch (XmlPullParserException e) {
			throw new IOException(e);
		}
		throw new IOException("no GridCellId");
	}

	/**
	 * The forecast entries of the service's answer, in order; a variable that was not asked for
	 * stays null.
	 */
	static ArrayList<WeatherForcastParamObjectResult> readForecast(String xml) throws IOException {
		ArrayList<WeatherForcastParamObjectResult> entries = new ArrayList<WeatherForcastParamObjectResult>();
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(xml));
			HashMap<String, String> v = null;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				// Each entry element starts a fresh map. Child elements with text go into it; a
				// child with nested elements makes nextText fail, which surfaces as IOException.
				if (event == XmlPullParser.START_TAG && parser.getName().equals("WeatherForcastParamObjectResult")) {
					v = new HashMap<String, String>();
				} else if (event == XmlPullParser.START_TAG && v != null) {
					v.put(parser.getName(), parser.nextText());
				} else if (event == XmlPullParser.END_TAG && parser.getName().equals("WeatherForcastParamObjectResult")) {
					entries.add(new WeatherForcastParamObjectResult(v.get("Date"), v.get("Precip"), v.get("Sunshine_Duration"),
							v.get("Temp"), v.get("Temp_Dew"), v.get("Wind_Speed"), v.get("Wind_Direction"),
							v.get("Relative_Humidity"), v.get("Total_Cloud_Cover"), v.get("Etp"), v.get("Ray"),
							v.get("Weather_Code"), v.get("Freezing_Hours"), v.get("Mean_Sea_Level_Pressure"),
							v.get("Fog_Prob"), v.get("Soil_Temperature"), v.get("Day_Duration")));
					// Reset so that tags after the entry are not collected into it.
					v = null;
				}
			}
		} catch (XmlPullParserException e) {
			throw new IOException(e);
		}
		return entries;
	}

	/**
	 * Shows the widget's place with the current slot's temperature and icon and the date (the 4x2
	 * widget also today's four slots), hands the views to the widget, and ends the widget
	 * configuration that asked for them.
	 */
	private static void updateWidget(int widgetType, ArrayList<WeatherForcastParamObjectResult> entries) {
		RemoteViews views = new RemoteViews(context.getPackageName(), widgetType == 41 ? R.layout.widget_layout_4_1 : R.layout.widget_layout_4_2);
		// the current slot is the last of today's four that has begun
		String now = new SimpleDateFormat("HH:mm", Locale.US).format(new Date());
		int slot = 0;
		// Needs at least four entries, which are taken as today's slots. Zero-padded HH:mm strings
		// compare in time order. Example: with slots at 00:00, 06:00, 12:00 and 18:00 and the time
		// 13:40, slot is 2. Before any slot after the first has begun, slot stays 0.
		for (int i = 1; i < 4; i++) {
			if (getTime(entries.get(i).getDate()).compareTo(now) <= 0) slot = i;
		}
		views.setTextViewText(R.id.textCity, sharedPreferences.getString(SHARED_PREFERENCES_CITY_WIDGET_NAME, ""));
		views.setTextViewText(R.id.textTemp, getTempFormat(entries.get(slot).getTemp()));
		// Slots 1 and 2 get day icons; slots 0 and 3 get night icons.
		views.setImageViewResource(R.id.imageView1, getWeatherImage(entries.get(slot).getWeather_Code(), slot == 1 || slot == 2));
		views.setTextViewText(R.id.textDate, new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(new Date()));
		if (widgetType == 42) {
			for (int i = 0; i < 4; i++) {
				WeatherForcastParamObjectResult entry = entries.get(i);
				views.setTextViewText(WIDGET_TIMES[i], getTime(entry.getDate()));
				views.setImageViewResource(WIDGET_IMAGES[i], getWeatherImage(entry.getWeather_Code(), i == 1 || i == 2));
				views.setTextViewText(WIDGET_TEMPS[i], getTempFormat(entry.getTemp()));
				views.setTextViewText(WIDGET_PRECIPS[i], getPrecipFormat(entry.getPrecip()));
				views.setImageViewResource(WIDGET_WIND_IMAGES[i], getWindImage(getWindDirection(entry.getWind_Direction())));
				views.setTextViewText(WIDGET_WINDS[i], getWindSpeedFormat(entry.getWind_Speed()));
			}
		}
		views.setViewVisibility(R.id.progressBar1, View.GONE);
		views.setViewVisibility(R.id.imageRefresh, View.VISIBLE);
		Intent refresh = new Intent(context, widgetType == 41 ? WidgetService4_1.class : WidgetService4_2.class);
		refresh.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget_ID);
		// The request code is widgetType, so the 4x1 and 4x2 refresh intents stay distinct.
		// FLAG_UPDATE_CURRENT replaces the widget id extra.
		views.setOnClickPendingIntent(R.id.imageRefresh, PendingIntent.getService(context, widgetType, refresh, PendingIntent.FLAG_UPDATE_CURRENT));
		if (widgetType == 41) {
			WidgetWeather4_1.pushWidgetUpdate(context.getApplicationContext(), views);
		} else {
			WidgetWeather4_2.pushWidgetUpdate(context.getApplicationContext(), views);
		}
		if (endIT) {
			// Cleared before finishing, so later background updates do not try to finish the
			// activity again.
			endIT = false;
			Intent result = new Intent();
			result.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget_ID);
			activity.setResult(Activity.RESULT_OK, result);
			activity.finish();
		}
	}

	/**
	 * Whether the device has a connected network; without one, and with showAlert, the message
	 * is shown.
	 */
	public static boolean isNetworkAvailable(boolean showAlert, String message) {
		NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		boolean available = networkInfo != null && networkInfo.isConnected();
		if (!available && showAlert) {
			showAlertInfo(message);
		}
		return available;
	}

	/**
	 * Shown on BayerWeather.context, which every screen sets on resume.
	 */
	public static void showAlertInfo(String message) {
		new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
	}

	public static String getDoubleOneFormat(String value) {
		// Locale.US keeps the dot as decimal separator. A non-number throws, and so does null (a
		// variable that was not asked for).
		return String.format(Locale.US, "%.1f", Double.parseDouble(value));
	}

	public static String getTempFormat(String value) {
		// Math.round rounds half up: "2.5" gives 3°C, "-2.5" gives -2°C.
		return Math.round(Double.parseDouble(value)) + "\u00b0C";
	}

	public static String getPrecipFormat(String value) {
		return getDoubleOneFormat(value) + " mm";
	}

	public static String getWindSpeedFormat(String value) {
		return getDoubleOneFormat(value) + " m/s";
	}

	/** The time of day, HH:mm, of an entry's date (yyyy-MM-ddTHH:mm:ss). */
	public static String getTime(String date) {
		// Characters 11 to 15 of yyyy-MM-ddTHH:mm:ss. A shorter string throws.
		return date.substring(11, 16);
	}

	/** The compass sector, "1" (N) to "8" (NW), of a wind direction in degrees. */
	public static String getWindDirection(String degrees) {
		// Sectors are 45° wide and centred on the compass points. 350° gives 7.78, rounded 8, mod
		// 8 is 0, so "1" (N). 100° gives 2.22, so "3" (E). 360° wraps to "1".
		return Integer.toString((int) (Math.round(Double.parseDouble(degrees) / 45) % 8) + 1);
	}

	public static int getWindImage(String direction) {
		// Accepts "1" to "8" only.
		return WIND_IMAGES[Integer.parseInt(direction) - 1];
	}

	public static String getWindDirectionLetters(String direction) {
		return WIND_LETTERS[Integer.parseInt(direction) - 1];
	}

	/** The wetter_N image of a weather code, wetter_N_n by night. */
	public static int getWeatherImage(String code, boolean isDay) {
		// Parsed as a double, so a code such as "3.0" is accepted and truncated to 3.
		int index = (int) Double.parseDouble(code) - 1;
		return isDay ? WEATHER_IMAGES_DAY[index] : WEATHER_IMAGES_NIGHT[index];
	}
}
