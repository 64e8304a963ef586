/*
 * Shows the splash screen while it starts location updates, then either starts a SplashTimer or
 * loads the default tables. onCreate fixes the city id from the project string resource, resets
 * the city caches and picks the path by Applic.isDataLoaded. finishSplash hands over to
 * MainActivity and marks the hand-over, so onDestroy and onPause can tell a completed splash from
 * an abandoned one. Location fixes received meanwhile are stored on Applic when GeoUtils rates
 * them better.
 */
package com.tordeno;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.location.LocationRequest;
import com.tordeno.common.AppState;
import com.tordeno.core.database.DefaultTablesLoadTask;
import com.tordeno.core.util.AppPreferences;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.geo.GeoUtils;

/**
 * Splash screen shown at startup. It loads the default tables when needed
 * before the main screen is opened.
 */
public class Splash extends android.app.Activity implements GooglePlayServicesClient.ConnectionCallbacks,
		GooglePlayServicesClient.OnConnectionFailedListener, com.google.android.gms.location.LocationListener {

	private LocationRequest locationRequest;
	private com.google.android.gms.location.LocationClient locationClient;

	protected boolean splashDone = false;

	protected int splashDelayMs = 1300;

	/**
	 * Set only by finishSplash and read by onDestroy and onPause.
	 */
	boolean finishRequested = false;

	public TextView loadingText;

	// tasks
	public DefaultTablesLoadTask cityLoadTask;
	public SplashCallback cityLoadListener;

	/**
	 * Clears the loading flag, starts MainActivity with CLEAR_TOP and finishes. finishRequested is
	 * set before finish, so onDestroy records a completed hand-over rather than an abandoned
	 * splash.
	 */
	static void finishSplash(Splash splash) {
		AppState.loading = false;
		Intent intent = new Intent(splash, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		splash.finishRequested = true;
		splash.splashDone = false;
		splash.startActivity(intent);
		splash.finish();
	}

	/**
	 * Connects only when Play services reports success (result 0) and the client is not already
	 * connected; each failure is printed and ignored.
	 */
	private void connectLocation() {
		boolean ok = false;
		try {

			if (com.google.android.gms.common.GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == 0) {
				Log.d("Location Updates", "Google Play services is available.");
				ok = true;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		try {
			if (ok && locationClient != null) {
				if (!locationClient.isConnected()) {
					locationClient.connect();// Connect the client.
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public final void onConnected(Bundle connectionHint) {
		CoreUtils.log(
				LogLevel.INFO, CoreUtils.logTag, "Location Services - Connected");
		try {
			// Uses the request built in onCreate: high accuracy, every 5000 ms, and no faster than
			// every 1000 ms.
			locationClient.requestLocationUpdates(locationRequest, this);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public final void onDisconnected() {
		try {
			CoreUtils.log(LogLevel.INFO, CoreUtils.logTag,
					"Location Services - Disconnected. try re-connect");
			// Reconnecting here lets updates resume after a drop while the splash is alive.
			connectLocation();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public final void onConnectionFailed(ConnectionResult result) {
	}

	@Override
	public final void onLocationChanged(Location location) {
		if (location != null) {
			// The stored fix may still be null on the first update; the new fix replaces it only
			// when judged better.
			if (GeoUtils.isBetterLocation(location, Applic.getInstance()
					.getLastLocation())) {
				Applic.getInstance().setLastLocation(location);
				CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, "-Location Changed111!-");
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Reset so that a new splash starts as not abandoned; onDestroy sets the flag again.
		Applic.splashAbandoned = false;

		// Create the LocationRequest object
		locationRequest = LocationRequest.create();
		locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		locationRequest.setInterval(5000);
		locationRequest.setFastestInterval(1000);

		locationClient = new com.google.android.gms.location.LocationClient(
				this, this, this);

		connectLocation();

		splashDone = true;

		AppPreferences.setSyncWithServer(true);

		// Caches are cleared before the city id changes, so the header reloads state and country
		// for the new id.
		Applic.getInstance().clearCityCaches();

		String s = getString(StringResources.tordeno_project_city_id);
		// Integer.valueOf throws on a non-numeric resource, which would end onCreate here.
		int zid = Integer.valueOf(s);
		Applic.setCityId(zid);

		setContentView(LayoutRes.activity_splash);

		loadingText = (TextView) this.findViewById(ResourceIds.splash_text_loading);
		// show only on the first run
		loadingText.setVisibility(View.GONE);
		if (AppPreferences.isFirstAppRun()) {
			loadingText.setVisibility(View.VISIBLE);
		}

		// preload setup
		ImageView img = (ImageView) findViewById(ResourceIds.splash_image_logo);
		// All three logos start hidden, then the main-city check and the feature flag turn them
		// on; with the feature flag always on, both sub logos always show.
		img.setVisibility(View.GONE);
		img = (ImageView) findViewById(ResourceIds.splash_image_sub_logo);
		img.setVisibility(View.GONE);
		img = (ImageView) findViewById(ResourceIds.splash_image_logo_fellowtrip);
		img.setVisibility(View.GONE);

		if (CityHelper.isMainCity()) {
			img = (ImageView) findViewById(ResourceIds.splash_image_logo);
			img.setVisibility(View.VISIBLE);
		}

		if (CityHelper.isCityFeatureOn()) {
			img = (ImageView) findViewById(ResourceIds.splash_image_sub_logo);
			img.setVisibility(View.VISIBLE);
			img = (ImageView) findViewById(ResourceIds.splash_image_logo_fellowtrip);
			img.setVisibility(View.VISIBLE);
		}

		// When data is already in memory, no load runs. Otherwise any earlier load task is
		// cancelled before a new one starts, so only one load runs at a time.
		if (Applic.getInstance().isDataLoaded()) {
			new SplashTimer(this).start();
		} else {
			cityLoadListener = new SplashCallback(this);
			CoreUtils.cancelTask(cityLoadTask);
			cityLoadTask = new DefaultTablesLoadTask(
					this, cityLoadListener, false);
			cityLoadTask.execute();
		}
	}

	@Override
	protected void onDestroy() {
		try {
			// Only a splash closed before it handed over stops an unzip still running; a later
			// destroy after the hand-over must not cut the city content download short.
			Applic.splashAbandoned = !finishRequested;

			// Updates are removed only from a connected client, while disconnect runs either way.
			if (locationClient != null) {
				if (locationClient.isConnected()) {
					locationClient.removeLocationUpdates(this);// Unregister the listener
				}
			}
			if (locationClient != null) {
				locationClient.disconnect();// Disconnect the client
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Once the hand-over has been requested, leaving the foreground also finishes the splash.
		if (finishRequested) {
			finish();
		}
	}
}
