// Stand-in for Google Play services' com.google.android.gms.location.LocationClient (not on Maven Central).
// It hands on fixes from Android's LocationManager: connecting always succeeds (the callback is
// posted to the main thread), and each registered listener gets the fixes of the enabled providers
// that the request's priority allows.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.GooglePlayServicesClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationClient implements GooglePlayServicesClient {

	private final Context context;
	private final ConnectionCallbacks callbacks;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<LocationListener, android.location.LocationListener> registered =
			new HashMap<LocationListener, android.location.LocationListener>();
	private boolean connected = false;

	/**
	 * The failure listener is ignored and never called in this stub, whereas the Play services
	 * client reports failed connections to it.
	 */
	public LocationClient(Context context, ConnectionCallbacks callbacks,
			OnConnectionFailedListener failedListener) {
		this.context = context;
		this.callbacks = callbacks;
	}

	private LocationManager manager() {
		return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void connect() {
		if (connected) {
			return;
		}
		connected = true;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (connected && callbacks != null) {
					callbacks.onConnected(null);
				}
			}
		});
	}

	public void disconnect() {
		for (LocationListener listener : new ArrayList<LocationListener>(registered.keySet())) {
			removeLocationUpdates(listener);
		}
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	public void requestLocationUpdates(LocationRequest request, final LocationListener listener) {
		if (!connected) {
			throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
		}
		LocationManager manager = manager();
		if (manager == null || listener == null) {
			return;
		}
		removeLocationUpdates(listener);
		android.location.LocationListener bridge = new android.location.LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				listener.onLocationChanged(location);
			}

			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {
			}

			@Override
			public void onProviderEnabled(String provider) {
			}

			@Override
			public void onProviderDisabled(String provider) {
			}
		};
		List<String> providers = new ArrayList<String>();
		if (request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY) {
			providers.add(LocationManager.GPS_PROVIDER);
		}
		if (request.getPriority() != LocationRequest.PRIORITY_NO_POWER) {
			providers.add(LocationManager.NETWORK_PROVIDER);
		}
		providers.add(LocationManager.PASSIVE_PROVIDER);
		List<String> all = manager.getAllProviders();
		for (String provider : providers) {
			if (!all.contains(provider)) {
				continue;
			}
			try {
				// Fixes come from the platform LocationManager at the request's fastest interval
				// here, unlike Play services, which delivers fused-provider fixes.
				manager.requestLocationUpdates(provider, request.getFastestInterval(), 0f, bridge,
						Looper.getMainLooper());
			} catch (SecurityException e) {
				// no permission for this provider
			} catch (IllegalArgumentException e) {
				// provider not available on this device
			}
		}
		registered.put(listener, bridge);
	}

	public void removeLocationUpdates(LocationListener listener) {
		android.location.LocationListener bridge = registered.remove(listener);
		LocationManager manager = manager();
		if (bridge != null && manager != null) {
			manager.removeUpdates(bridge);
		}
	}
}
