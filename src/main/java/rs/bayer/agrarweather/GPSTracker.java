package rs.bayer.agrarweather;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * The device's location from its LocationManager, and the alert that leads to the location
 * settings when there is none.
 */
public class GPSTracker {
	private final Context context;

	public GPSTracker(Context context) {
		this.context = context;
	}

	/**
	 * The newest location that an enabled GPS or network provider knows, or null.
	 */
	public Location getLocation() {
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location best = null;
		for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
			// A disabled provider is skipped. With both disabled, or no fixes yet, the result is
			// null.
			if (locationManager.isProviderEnabled(provider)) {
				Location location = locationManager.getLastKnownLocation(provider);
				if (location != null && (best == null || location.getTime() > best.getTime())) {
					best = location;
				}
			}
		}
		return best;
	}

	/**
	 * The context must be able to show a dialog, since the alert is built on it.
	 */
	public void showSettingsAlert() {
		new AlertDialog.Builder(context)
				.setTitle(R.string.gps_alert_title)
				.setMessage(R.string.gps_alert_msg)
				.setPositiveButton(R.string.gps_alert_positive_button, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
					}
				})
				.setNegativeButton(R.string.gps_alert_negative_button, null)
				.show();
	}
}
