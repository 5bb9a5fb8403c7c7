/*
 * Provider for the 4_1 widget. Each update broadcast starts WidgetWeather4_1's service, and
 * pushWidgetUpdate, which that service calls, applies one RemoteViews to every 4_1 widget instance
 * and then stops the service.
 */
package rs.bayer.agrarweather;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

public class WidgetWeather4_1 extends AppWidgetProvider {

    static Intent serviceIntent;

    @Override
    public void onUpdate(
            Context context,
            AppWidgetManager appWidgetManager,
            int appWidgetIds[]) {

        Log.d("DASH 41", "onUpdate");

        // appWidgetIds is not used; pushWidgetUpdate later covers every instance of this provider.
        serviceIntent = new Intent(context, WidgetService4_1.class);
        context.startService(serviceIntent);
    }

    @Override
    public void onReceive(
            Context context,
            Intent intent) {

        Log.d("DASH 41", "rec");
        // The base class dispatches the broadcast to onUpdate and the other widget callbacks.
        super.onReceive(context, intent);
    }

    public static void pushWidgetUpdate(
            Context context,
            RemoteViews remoteViews) {

        AppWidgetManager manager = AppWidgetManager.getInstance(context);

        ComponentName comp = new ComponentName(context,
                WidgetWeather4_1.class);

        int[] ids = manager.getAppWidgetIds(comp);

        Log.d("DASH 41", "push");

        for (int i = 0; i < ids.length; i++) {
            Log.d("DASH 41 push", Integer.toString(ids[i]));
            manager.updateAppWidget(ids[i], remoteViews);
        }

        // A new intent for the service, since serviceIntent is null if no onUpdate ran in this
        // process.
        try {
            context.stopService(new Intent(context, WidgetService4_1.class));
        } catch (Exception e) {
        }
    }
}
