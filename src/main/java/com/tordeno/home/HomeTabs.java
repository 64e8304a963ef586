/*
 * Hosts the home screen: a swipeable pager whose action bar tabs show the trips, explore and
 * profile pages. onCreate sets up, in order, the pager and the tab-mode action bar, a connectivity
 * receiver, a high-accuracy location client, the session with its status callback and finally a
 * HomeLoader, which may call setupTabs at once. Location connects through checkPlayServicesAndGps.
 * A failure leads to a resolution activity or an error dialog under request code 9000, and that
 * result returns to onActivityResult to retry. onLocationChanged keeps better fixes in Applic, and
 * onDestroy undoes the registrations and cancels HomeLoader's tasks.
 */
package com.tordeno.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.bugsense.trace.BugSenseHandler;
import com.facebook.Session;
import com.google.android.gms.location.LocationRequest;
import com.tordeno.Applic;
import com.tordeno.CityHelper;
import com.tordeno.DrawableResources;
import com.tordeno.ResourceIds;
import com.tordeno.StringResources;
import com.tordeno.cities.CitiesList;
import com.tordeno.core.facebook.FacebookHelper;
import com.tordeno.core.util.AppPreferences;
import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.EventTracker;
import com.tordeno.core.util.FlingViewPager;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.MenuDestinationsView;
import com.tordeno.core.util.TabItemView;
import com.tordeno.explore.ExploreHomeFragment;
import com.tordeno.geo.GeoUtils;
import com.tordeno.profile.ProfileFragment;
import com.tordeno.trips.TripsHomeFrag;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HomeTabs extends SherlockFragmentActivity implements com.google.android.gms.common.GooglePlayServicesClient.ConnectionCallbacks,
		com.google.android.gms.common.GooglePlayServicesClient.OnConnectionFailedListener, com.google.android.gms.location.LocationListener {

	// Location service
	private LocationRequest locationRequest;
	/**
	 * The client connects through ensureLocationConnected, which leaves it alone while it is
	 * already connected; onConnected then requests updates.
	 */
	private com.google.android.gms.location.LocationClient locationClient;
	// Home items
	public static int CUP_TAB = -1;
	public static int JOURNEY_TAB = -1;
	/**
	 * These page indices must follow the order of the addTab calls in setupTabs: trips 0, explore
	 * 1, profile 2. HomeTabsAdapter picks titles and tracking by them, and onActivityResult finds
	 * the profile page by PROFILE_TAB.
	 */
	public static int ROADMAPS_TAB = 0;
	public static int GUIDE_TAB = 1;
	public static int PROFILE_TAB = 2;
	public static boolean skipStartReset = false;
	// Connectivity
	private ConnectivityReceiver connectivityReceiver;
	/**
	 * Created last in onCreate. onDestroy cancels its task fields, and the reconnect for request
	 * code 5 runs only while it is non-null.
	 */
	private HomeLoader homeTasks;

	/** ViewPager adapter */
	public HomeTabsAdapter tabAdapter;

	/** Facebook */
	private Session.StatusCallback sessionCallback = new NoOpSessionCallback(this);
	/** Pager support */
	private FlingViewPager viewPager;

	/**
	 * Shows the Play services error dialog for errorCode inside an ErrorDialogFragment. Request
	 * code 9000 brings any resolution result back to onActivityResult. A null dialog shows
	 * nothing, and exceptions are only printed.
	 */
	public static void showErrorDialog(int errorCode, final SherlockFragmentActivity activity) {
		try {
			Dialog errorDialog = com.google.android.gms.common.GooglePlayServicesUtil.getErrorDialog(errorCode, activity, 9000);

			if (errorDialog != null) {
				ErrorDialogFragment errorFragment = new ErrorDialogFragment();
				errorFragment.setDialog(errorDialog);
				errorFragment.show(activity.getSupportFragmentManager(), "Location Updates");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Connects only when checkPlayServicesAndGps passes, which with checkGps also needs an enabled
	 * provider, and only when the client is not already connected.
	 */
	private void ensureLocationConnected(boolean checkGps) {
		try {
			boolean servicesConnected = checkPlayServicesAndGps(checkGps, HomeTabs.this);
			if (servicesConnected) {
				if (locationClient != null && !locationClient.isConnected()) {
					locationClient.connect();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * Handles results returned to this Activity by other Activities started with startActivityForResult(), including
	 * the Google Play services connection failure resolution.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

		// Refresh the profile page when it asks for it
		if (resultCode == 99) {
			try {
				// FragmentPagerAdapter tags each page fragment as android:switcher:<pager
				// id>:<position>. This lookup therefore works only because onCreate gives the
				// pager a fixed id.
				Fragment activeFragment = getSupportFragmentManager().findFragmentByTag(
						"android:switcher:" + ResourceIds.act_home_tabs_viewpager + ":" + PROFILE_TAB);

				if (activeFragment != null) {
					if (activeFragment.getView() != null) {
						ProfileFragment profile = (ProfileFragment) activeFragment;
						if (profile.profileController != null) {
							profile.profileController.loadProfileData();
							// Returns early after reloading, so super.onActivityResult is skipped
							// for this result.
							return;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Request code 5 reconnects location without the provider check; the switch below still
		// runs afterwards.
		if (requestCode == 5) {
			if (homeTasks != null) {
				ensureLocationConnected(false);
			}
		}

		// Every path through this switch ends by calling super.onActivityResult.
		switch (requestCode) {
		// Choose what to do based on the request code
		case 9000:
			// If the request code matches the code sent in onConnectionFailed
			switch (resultCode) {
			// User selected the Update option
			case Activity.RESULT_OK: {
				// Try the request again
				ensureLocationConnected(true);
				super.onActivityResult(requestCode, resultCode, intent);
				return;
			}
			// If any other result was returned by Google Play services
			default:
				super.onActivityResult(requestCode, resultCode, intent);
				return;
			}
			// If any other request code was received
		default:
			super.onActivityResult(requestCode, resultCode, intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/* DEBUG KEYHASH */
		try {
			// Logs a Base64 SHA digest of each signing certificate of the named package. A missing
			// package or algorithm is ignored.
			PackageInfo info = getPackageManager().getPackageInfo("com.fellowtrip",
					PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
			}
		} catch (PackageManager.NameNotFoundException e) {

		} catch (NoSuchAlgorithmException e) {

		}

		Applic.splashAbandoned = false;

		try {
			CityHelper.isCityFeatureOn();
			BugSenseHandler.initAndStartSession(this, "YOUR_BUGSENSE_API_KEY");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The pager is built in code and given a fixed id, which the page fragment tags used in
		// onActivityResult depend on.
		viewPager = new FlingViewPager(this);
		viewPager.setFlingAllowed(true);
		viewPager.setId(ResourceIds.act_home_tabs_viewpager);
		// requestWindowFeature must come before setContentView. It enables the indeterminate
		// progress indicator that is hidden below and again in onResume.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

		setContentView(viewPager);

		final ActionBar bar = getSupportActionBar();
		// Tab mode lets the tabs that setupTabs adds show on this bar.
		bar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		bar.setDisplayHomeAsUpEnabled(false);
		bar.setDisplayShowHomeEnabled(true); // app icon
		bar.setDisplayShowTitleEnabled(true); // app title
		// A fully transparent drawable keeps the home area without a visible icon.
		bar.setIcon(new ColorDrawable(0));
		setSupportProgressBarIndeterminateVisibility(false);

		/* Connectivity receiver */
		try {
			// onDestroy unregisters this receiver and clears ConnectivityReceiver.appContext if it
			// still points here.
			connectivityReceiver = new ConnectivityReceiver(this);
			registerConnectivityReceiver();
			ConnectivityReceiver.checkConnectivity(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

		/* Create location service connection */
		try {
			// Asks for high accuracy, updates every 5000 ms and none faster than every 1000 ms;
			// onConnected applies this request.
			locationRequest = LocationRequest.create();
			locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
			locationRequest.setInterval(5000);
			locationRequest.setFastestInterval(1000);

			locationClient = new com.google.android.gms.location.LocationClient(this, this, this);
			ensureLocationConnected(true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (skipStartReset) {
			ProfileFragment.loaded = false;
		}

		try {
			FacebookHelper.openSession(savedInstanceState, this, sessionCallback);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (AppPreferences.isFirstAppRun()) {
			AppPreferences.setFirstAppRun(false);
		}

		// Created last because its constructor may call setupTabs at once, and setupTabs needs the
		// pager and the tab-mode action bar set up above.
		homeTasks = new HomeLoader(this);
	}

	/**
	 * The order of the addTab calls fixes the page indices, so it must match ROADMAPS_TAB,
	 * GUIDE_TAB and PROFILE_TAB. HomeLoader's constructor calls this directly when data is already
	 * loaded.
	 */
	public final void setupTabs() {
		final ActionBar bar = getSupportActionBar();

		// cupTabItem becomes the explore tab and journeyTabItem the profile tab.
		TabItemView cupTabItem = new TabItemView(this);
		cupTabItem.setMenuIco(DrawableResources.ico_menu_guid_rio_selector);
		TabItemView roadmapTabItem = new TabItemView(this);
		roadmapTabItem.setMenuIco(DrawableResources.ico_menu_roadmaps_selector);
		TabItemView journeyTabItem = new TabItemView(this);
		journeyTabItem.setMenuIco(DrawableResources.ico_menu_profile_selector);

		CityHelper.isCityFeatureOn();

		/* Tabs show icons only */
		cupTabItem.setMenuText("");
		roadmapTabItem.setMenuText("");
		journeyTabItem.setMenuText("");

		tabAdapter = new HomeTabsAdapter(this, viewPager);

		tabAdapter.addTab(bar.newTab().setCustomView(roadmapTabItem), TripsHomeFrag.class);
		tabAdapter.addTab(bar.newTab().setCustomView(cupTabItem), ExploreHomeFragment.class);

		ProfileFragment.loaded = false;
		tabAdapter.addTab(bar.newTab().setCustomView(journeyTabItem), ProfileFragment.class);

		bar.setSelectedNavigationItem(ROADMAPS_TAB);
		bar.setTitle(getString(StringResources.home_tabs_menu_item_roadmaps));
	}

	/**
	 * Logs a menu event and opens the city list. Both the destinations action view and
	 * onOptionsItemSelected reach this method.
	 */
	final void openDestinations() {
		EventTracker.trackEvent(this, "Tourapp", "Menu", "Destinos");
		Intent intent = new Intent(HomeTabs.this, CitiesList.class);
		startActivity(intent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		CityHelper.isCityFeatureOn();

		// The custom action view takes the clicks itself, so DestinationsClickListener opens the
		// destinations.
		MenuDestinationsView mp = new MenuDestinationsView(this);
		mp.setTextMenu(getString(StringResources.home_tabs_menu_item_destinations));
		mp.setIconVisible(true);
		mp.setOnClickListener(new DestinationsClickListener(this));

		// The item gets id 2 and the destinations title resource; onOptionsItemSelected matches
		// this item by its title, not its id.
		MenuItem destinationMenu = menu.add(0, 2, 0, StringResources.home_tabs_menu_item_destinations);
		destinationMenu.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		destinationMenu.setActionView(mp);
		return true;
	}

	/* Location services connected */
	@Override
	public void onConnected(Bundle connectionHint) {
		CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, "Location Services - Connected");
		// The updates go to onLocationChanged at the intervals set in onCreate.
		try {
			// Register the listener for location updates
			locationClient.requestLocationUpdates(locationRequest, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// Updates are removed only while connected; the client is then disconnected either way.
		if (locationClient.isConnected()) {
			locationClient.removeLocationUpdates(this);
		}

		locationClient.disconnect();

		if (connectivityReceiver != null) {
			unregisterReceiver(connectivityReceiver);
		}

		// Clears the shared context only while it still points at this activity, so a registration
		// made by another activity since then is kept.
		if (ConnectivityReceiver.appContext == this) {
			ConnectivityReceiver.appContext = null;
		}

		if (homeTasks != null) {
			CoreUtils.cancelTask(homeTasks.profileTask);
			CoreUtils.cancelTask(homeTasks.favoriteTask);
			CoreUtils.cancelTask(homeTasks.guideTask);
			CoreUtils.cancelTask(homeTasks.syncTask);
			CoreUtils.cancelTask(homeTasks.routeTask);
			CoreUtils.cancelTask(homeTasks.settingsTask);
		}

		BugSenseHandler.closeSession(this);

		Applic.getInstance().setTopTrips(null);

		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final int itemId = item.getItemId();
		Toast.makeText(this, "Menu selecionado", Toast.LENGTH_SHORT).show();

		switch (itemId) {
		case android.R.id.home:
			finish();
			break;
		default:
			break;
		}

		// openDestinations runs only when the item's title equals the destinations string exactly.
		if (item.getTitle().equals(Applic.getInstance().getString(StringResources.home_tabs_menu_item_destinations))) {
			openDestinations();
		}

		// Returns true for every item, marking each one as handled.
		return true;
	}

	/* Location services connection failed */
	@Override
	public void onConnectionFailed(com.google.android.gms.common.ConnectionResult connectionResult) {
		// If the result has an error resolution, start a Google Play services activity to resolve it.
		if (connectionResult.hasResolution()) {
			try {
				// The resolution result comes back to onActivityResult under request code 9000,
				// which reconnects on RESULT_OK.
				connectionResult.startResolutionForResult(HomeTabs.this, 9000);
			} catch (IntentSender.SendIntentException e) {
				// Thrown if Google Play services canceled the original PendingIntent
				e.printStackTrace();
			}
		} else {
			// If no resolution is available, display an error dialog
			showErrorDialog(connectionResult.getErrorCode(), HomeTabs.this);
		}
	}

	/* Location changed */
	@Override
	public void onLocationChanged(Location location) {
		if (location != null) {
			// Keeps only fixes that GeoUtils rates better than the stored one. The stored location
			// is what HomeLoader sends with a new session.
			if (GeoUtils.isBetterLocation(location, Applic.getInstance().getLastLocation())) {
				Applic.getInstance().setLastLocation(location);
				CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, "-Location Changed!-");
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			setSupportProgressBarIndeterminateVisibility(false);			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		try {
			// Saves the session into the bundle that onCreate later hands to
			// FacebookHelper.openSession.
			Session.saveSession(FacebookHelper.getOrOpenSession(this), outState);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		try {
			// The status callback is attached while the activity is started; onStop removes it
			// again.
			FacebookHelper.getOrOpenSession(this).addCallback(sessionCallback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		FacebookHelper.getOrOpenSession(this).removeCallback(sessionCallback);
	}

	/* Location services disconnected */
	@Override
	public void onDisconnected() {
		try {
			CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, "Location Services - Disconnected. try re-connect");
			// Reconnects right away with the provider check, which may show its dialogs again.
			ensureLocationConnected(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true only when Play services report 0 (available) and, with checkGps, an enabled GPS
	 * or network provider exists. Example: GPS present but off with network on picks the network
	 * provider and returns true. Neither enabled shows the disabled-location dialog and returns
	 * false. Unavailable services show their error dialog. An exception while reading the
	 * providers returns true without further checks.
	 */
	public static boolean checkPlayServicesAndGps(boolean checkGps, final SherlockFragmentActivity activity) {
		// Check that Google Play services is available
		boolean servicesConnected = false;

		try {
			int responseCode = com.google.android.gms.common.GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
			servicesConnected = responseCode == 0;

			// If Google Play services is available
			if (servicesConnected) {
				// Log the status
				Log.d("Location Updates", "Google Play services is available.");
			} else {
				// Get the error dialog from Google Play services
				showErrorDialog(responseCode, activity);
			}
		} catch (Exception e) {
			servicesConnected = false;
			e.printStackTrace();
		}

		if (servicesConnected && checkGps) {
			String locationProvider = null;
			try {
				LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
				boolean hasGps = GeoUtils.hasProvider(manager, LocationManager.GPS_PROVIDER);
				boolean hasNetwork = GeoUtils.hasProvider(manager, LocationManager.NETWORK_PROVIDER);

				if (hasGps) {
					if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
						// all fine go ahead!
						locationProvider = LocationManager.GPS_PROVIDER;
					}
				}

				if (locationProvider == null) {
					if (hasNetwork) {
						if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
							locationProvider = LocationManager.NETWORK_PROVIDER;
						}
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
				return servicesConnected;
			}

			if (locationProvider == null) {
				try {
					CoreUtils.showSortDialog(activity, StringResources.gps_internet_location_disabled_alert_title,
							StringResources.gps_internet_location_disabled_alert);
					servicesConnected = false;
				} catch (Exception e) {
					try {
						CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
						e.printStackTrace();
					} catch (Exception e2) {
						e2.printStackTrace();
					}
					servicesConnected = false;
				}
			}
		}

		return servicesConnected;
	}

	/**
	 * Listens for the connectivity-change broadcast and sets ConnectivityReceiver.appContext to
	 * this activity.
	 */
	private synchronized void registerConnectivityReceiver() {
		IntentFilter intentfil = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
		registerReceiver(connectivityReceiver, intentfil);
		ConnectivityReceiver.appContext = this;
	}

}
