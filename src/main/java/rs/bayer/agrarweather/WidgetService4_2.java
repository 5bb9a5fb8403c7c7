/*
 * Counterpart of the 4_1 service for the 4_2 widget layout. It takes the widget ID from the start
 * intent's extras and rebuilds the shared static context, database helper and preferences from
 * this service. If a network is available, it shows the progress bar in place of the refresh icon
 * on every 4_2 widget before starting the widget weather fetch with 42. Otherwise it calls
 * stopSelf.
 */
package rs.bayer.agrarweather;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

public class WidgetService4_2 extends Service {

	Context context;
	private RemoteViews remoteViews;

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		Bundle extras = null;

		if (intent != null) {
			extras = intent.getExtras();
		}

		if (extras != null) {
			// A start intent without extras, as WidgetWeather4_2.onUpdate sends, keeps whatever
			// shared ID an earlier start left.
			BayerWeather.widget_ID = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
					AppWidgetManager.INVALID_APPWIDGET_ID);
		}
        Log.d("DASH ProjectClass.widget_ID 42", Integer.toString(BayerWeather.widget_ID));

		context = this;
		BayerWeather.context = this;

		BayerWeather.db = new DatabaseHelper(context);

		BayerWeather.sharedPreferences = getSharedPreferences(
				BayerWeather.SHARED_PREFERENCES_PREF_NAME, Context.MODE_PRIVATE);

		// Without network the widget is left as it is, no progress bar is shown and the service
		// stops.
		if (BayerWeather.isNetworkAvailable(false, "")) {

			remoteViews = new RemoteViews(context.getPackageName(),
					R.layout.widget_layout_4_2);

			remoteViews.setViewVisibility(R.id.progressBar1, View.VISIBLE);
			remoteViews.setViewVisibility(R.id.imageRefresh, View.GONE);

			// This call also asks for this service to stop; the fetch call below is still made
			// from here.
			WidgetWeather4_2.pushWidgetUpdate(context
					.getApplicationContext(), remoteViews);

			BayerWeather.getGridCellIdAllVariables(BayerWeather.VARIABLE_LIST_WIDGET, true, 42);
		} else {
			stopSelf();
		}

		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
