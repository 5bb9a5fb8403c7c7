/*
 * Provider for the 4_2 widget, matching the 4_1 provider without its logging. Update broadcasts
 * start WidgetService4_2, and pushWidgetUpdate sends one RemoteViews to each 4_2 widget instance
 * and then stops that service.
 */
package rs.bayer.agrarweather;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class WidgetWeather4_2 extends AppWidgetProvider {

	static Intent serviceIntent;

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int appWidgetIds[]) {

		serviceIntent = new Intent(context, WidgetService4_2.class);
		context.startService(serviceIntent);
	}

	public static void pushWidgetUpdate(Context context,
			RemoteViews remoteViews) {

		AppWidgetManager manager = AppWidgetManager.getInstance(context);

		ComponentName comp = new ComponentName(context,
				WidgetWeather4_2.class);

		int[] ids = manager.getAppWidgetIds(comp);

		// Every instance receives the same views object; an empty ID array sends nothing but still
		// stops the service.
		for (int i = 0; i < ids.length; i++) {
			manager.updateAppWidget(ids[i], remoteViews);
		}

		// A new intent for the service, since serviceIntent is null if no onUpdate ran in this
		// process.
		try {
			context.stopService(new Intent(context, WidgetService4_2.class));
		} catch (Exception e) {
		}
	}
}
