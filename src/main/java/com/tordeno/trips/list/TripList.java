/*
 * Runs the itinerary screen around the app-wide current trip: onCreate adopts a trip from the
 * intent if none is set, picks a Google map or the fallback container, and builds a TripController
 * that the listeners and callbacks in this package reach through the activity's fields. Menu
 * actions go through handleMenuItem, which opens TripNameDialog; the typed name comes back to
 * onResult, which either replans the trip on the server or saves it locally and then remotely.
 * Sharing flows through handleShare, shareOnFacebook and shareTrip, with a Facebook login in
 * between when no session is open and pendingShare carrying the request across it. Lifecycle
 * methods forward to the map controller and Facebook's UiLifecycleHelper, and onDestroy cancels
 * the controller's tasks and clears app-wide trip state.
 */
package com.tordeno.trips.list;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.LoginButton;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.mobeta.android.dslv.DragSortListView;
import com.tordeno.Applic;
import com.tordeno.CityHelper;
import com.tordeno.R;
import com.tordeno.core.facebook.FacebookHelper;
import com.tordeno.core.task.ReplanTripTask;
import com.tordeno.core.task.SaveTripTask;
import com.tordeno.core.util.AppPreferences;
import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.TripNameDialog;
import com.tordeno.core.util.EventTracker;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.MenuDestinationsView;
import com.tordeno.core.util.ResultCallback;
import com.tordeno.maps.TripMap;
import com.tordeno.map.TripStop;
import com.tordeno.map.Trip;
import com.tordeno.map.TripDay;
import com.tordeno.places.PlacesList;
import com.tordeno.resources.City;
import com.tordeno.resources.CityDao;
import com.tordeno.resources.Place;
import com.tordeno.resources.TripDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Trip itinerary screen: shows the current trip's days, a map and save, replan and share actions.
 * The trip itself lives in Applic's current trip, not in this activity.
 */
public class TripList extends SherlockFragmentActivity implements ResultCallback {

	public Menu optionsMenu;
	public LinearLayout topBar;
	public DragSortListView screenplayList;
	public TextView dayOfTitle, dayCount, creatingText;
	public Button leftArrowButton;
	public Button rightArrowButton;
	public RelativeLayout mapLayout;
	public RelativeLayout osmContainer;
	/**
	 * Wraps whichever map is used: built from the Google MapView in setupMap, or from osmContainer
	 * when Applic.isNotLocal() is false; it stays null if Google Play services fail.
	 */
	public TripMap mapController;

	// Trip and map state
	public boolean loadedTrip = false, loadedTripNoUser = false, mapAvailable = false;

	// Facebook

	private LoginButton loginButton;
	/**
	 * Forwards activity lifecycle calls and results to the Facebook SDK; shareTrip replaces it
	 * with a fresh instance before presenting the share dialog, so it is not a fixed reference.
	 */
	private UiLifecycleHelper lifecycleHelper;
	
	/**
	 * Attached to the session opened in onCreate, then added in onStart and removed again in
	 * onStop.
	 */
	private Session.StatusCallback sessionCallback = new SessionRefreshCallback(this);
	/**
	 * Given to every UiLifecycleHelper created here; SessionStateCallback resumes a pending share
	 * when the session opens.
	 */
	private Session.StatusCallback sessionLifecycleCallback = new SessionStateCallback(this);
	/**
	 * Holds the trip being shown and its background tasks; the click, map and Facebook callbacks
	 * in this package reach it through this field, so it has to be set before they fire.
	 */
	TripController presenter;
	GoogleMap googleMap;
	MapView mapView;
	/**
	 * Set when a share had to wait for a Facebook login; shareOnFacebook clears it, and
	 * SessionStateCallback checks it once the session opens.
	 */
	boolean pendingShare = false;
	/**
	 * True when a save was asked for as part of sharing, false for a plain save from the menu.
	 */
	boolean shareRequested = false;
	/**
	 * Set by UserInfoCallback after a user fetch, or directly by checkFacebookSession when no
	 * fetch is needed.
	 */
	boolean userLoaded = false;
	/**
	 * Shown while the Facebook user is fetched; it is closed only through dismissProgress, which
	 * runs DismissDialogTask on the UI thread.
	 */
	ProgressDialog progressDialog = null;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		lifecycleHelper = new UiLifecycleHelper(this, sessionLifecycleCallback);
		lifecycleHelper.onCreate(savedInstanceState);

		CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag,
				"--------OnCreate--------");
		// Window features must be requested before setContentView, so this call has to come before
		// the layout is set below.
		requestWindowFeature((long) Window.FEATURE_INDETERMINATE_PROGRESS);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		setSupportProgressBarIndeterminateVisibility(false);
		getSupportActionBar().setTitle("");

		setContentView(R.layout.activity_trip_list);
		topBar = (LinearLayout) findViewById(R.id.act_trip_list_linear_top_bar);
		screenplayList = (DragSortListView) findViewById(R.id.act_trip_list_listview_screenplay);
		leftArrowButton = (Button) findViewById(R.id.widget_top_bar_arrow_button_left_arrow);
		rightArrowButton = (Button) findViewById(R.id.widget_top_bar_arrow_button_right_arrow);
		dayOfTitle = (TextView) findViewById(R.id.widget_top_bar_arrow_text_day_of_title);
		dayCount = (TextView) findViewById(R.id.widget_top_bar_arrow_text_day_count);
		creatingText = (TextView) findViewById(R.id.act_trip_list_text_creating);
		mapLayout = (RelativeLayout) findViewById(R.id.act_trip_list_linear_map);
		osmContainer = (RelativeLayout) findViewById(R.id.act_trip_list_linear_osm_container);

		screenplayList.setVisibility(View.GONE);
		creatingText.setVisibility(View.VISIBLE);

		leftArrowButton.setVisibility(View.VISIBLE);
		leftArrowButton
				.setBackgroundResource(R.drawable.button_left_arrow_clicked);
		leftArrowButton.setClickable(false);
		leftArrowButton.setFocusable(false);

		CityHelper.isCityFeatureOn();
		CoreUtils.applyFont(this, dayCount, "Roboto-Medium.ttf");
		CoreUtils.applyFont(this, dayOfTitle, "Roboto-Light.ttf");

		// The extras may carry a trip, but it is only adopted when no current trip is set yet, so a
		// trip already in memory wins over the intent.
		if (getIntent() != null && getIntent().getExtras() != null) {
			try {
				loadedTrip = getIntent().getExtras().getBoolean(
						"key_loaded_trip_extra", false);
				loadedTripNoUser = getIntent().getExtras().getBoolean(
						"KEY_LOADED_TRIP_NO_USER_EXTRA", false);
				if (Applic.getInstance().getCurrentTrip() == null) {
					Object trip = getIntent().getExtras().get(
							"KEY_XML_TRIP_VO_EXTRA");
					if (trip != null) {
						Trip mapData = (Trip) trip;
						Applic.getInstance().setCurrentTrip(mapData);
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		// With no trip from memory or from the extras, the home tabs open and this activity
		// finishes.
		if (Applic.getInstance().getCurrentTrip() == null) {
			CoreUtils.openHomeTabs(this);
			finish();
		}

		ConnectivityReceiver.checkConnectivity(this);

		mapAvailable = false;
		// isNotLocal picks Google Maps, which may turn out unavailable and leave mapAvailable
		// false; the fallback map in osmContainer is always counted as available.
		if (Applic.isNotLocal()) {
			mapAvailable = setupMap(savedInstanceState);
		} else {
			osmContainer.setVisibility(View.VISIBLE);
			mapController = new TripMap(this, osmContainer, true, true);
			mapAvailable = true;
		}

		// MapReadyCallback and MapButtonClickListener read tripList.presenter only when they fire,
		// so attaching them after this line means presenter is already set for them.
		presenter = new TripController(this);
		// googleMap is only set when setupMap succeeded, so both Google listeners are skipped
		// otherwise.
		if (googleMap != null) {
			googleMap.setOnMapLoadedCallback(new MapReadyCallback(this));
			googleMap.setOnMapClickListener(new MapButtonClickListener(this));
		}
		if (mapController != null && mapController.mapView != null) {
			mapController.mapView.setOnClickListener(new MapButtonClickListener(this));
		}

		// The login button is never put in the layout; shareOnFacebook calls performClick on it to
		// start a Facebook login with the read permissions set here.
		loginButton = new LoginButton(this);
		loginButton.setOnErrorListener(new LoginErrorListener(this));
		loginButton.setReadPermissions(Arrays.asList("basic_info", "email"));
		loginButton
				.setSessionStatusCallback(new SessionStatusListener(this));
		// savedInstanceState is passed on, which is the bundle where onSaveInstanceState stored
		// the session.
		FacebookHelper.openSession(savedInstanceState, this, sessionCallback);
	}

	/**
	 * Returns false and hides the map layout when Google Play services are missing or initialising
	 * throws; gotResults is true on exactly those paths. Otherwise the MapView gets the saved
	 * state through onCreate, since a MapView needs its host to forward lifecycle calls, and the
	 * Google map is wrapped in a new TripMap.
	 */
	private boolean setupMap(final Bundle savedInstanceState) {
		boolean mapAvailable = true;
		osmContainer.setVisibility(View.GONE);
		boolean gotResults = false;
		try {
			if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
				// Gets to GoogleMap from this context, initialize it if
				// necessary
				MapsInitializer.initialize(this);

				// MapsInitializer can throw Exceptions
				gotResults = false;
			} else {
				Toast.makeText(this, getString(R.string.error_googleplay_services_not_available), Toast.LENGTH_LONG).show();
				gotResults = true;
			}
		} catch (final Exception e) {
			Toast.makeText(this, getString(R.string.error_googleplay_services_not_available), Toast.LENGTH_LONG).show();
			gotResults = true;
		}
		if (gotResults) {
			mapLayout.setVisibility(View.GONE);
			mapAvailable = false;
		} else {
			mapView = (MapView) findViewById(R.id.act_trip_list_map_mapview);
			mapView.setVisibility(View.VISIBLE);
			mapView.onCreate(savedInstanceState);

			googleMap = ((MapView) findViewById(R.id.act_trip_list_map_mapview))
					.getMap();
			mapController = new TripMap(this, mapView, googleMap, true, true);
		}
		return mapAvailable;
	}

	/**
	 * Both branches add an item with id 2 whose action view is a MenuDestinationsView; trips
	 * loaded without a user get only Replan, all others get Save plus a Facebook Share item.
	 * optionsMenu is kept because the Replan path in handleMenuItem does nothing while it is null.
	 */
	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		
		CityHelper.isCityFeatureOn();
		if (loadedTripNoUser) {
			MenuDestinationsView mdv = new MenuDestinationsView(this);
			mdv.setTextMenu(getString(R.string.trip_list_text_button_replan));
			mdv.setIconVisible(false);
			mdv.setOnClickListener(new ReplanClickListener(this));

			MenuItem item = menu.add(0, 2, 0, R.string.trip_list_text_button_replan);

			item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			item.setActionView(mdv);
		} else {
			MenuDestinationsView mdv = new MenuDestinationsView(this);
			mdv.setTextMenu(getString(R.string.trip_list_text_button_save));
			mdv.setIconVisible(false);
			mdv.setOnClickListener(new SaveClickListener(this));

			MenuItem item = menu.add(0, 2, 0, R.string.trip_list_text_button_save);

			item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			item.setActionView(mdv);
			
			// Share has no action view, so its taps arrive through onOptionsItemSelected and are
			// matched there by title.
			MenuItem share =  menu.add(Applic.getInstance().getString(R.string.places_details_text_share));
			share.setVisible(true)
			.setTitle(Applic.getInstance().getString(R.string.places_details_text_share))
			.setIcon(R.drawable.bt_facebook)
			.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}

		optionsMenu = menu;
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		} else {
			handleMenuItem(item, 0);
		}
		return true;
	}

	/**
	 * Dispatches by comparing the item's title with string resources, so menu titles must stay
	 * equal to those strings. When item is null, id is compared with the same resources' ids
	 * instead, which lets callers without a MenuItem pass R.string ids. A title matching none of
	 * them is ignored.
	 */
	void handleMenuItem(final MenuItem item, int id) {
		if ((item != null && item.getTitle().equals(Applic.getInstance().getString(R.string.trip_list_text_button_save)))
				|| (item == null && id == R.string.trip_list_text_button_save)) {
			shareRequested = false;
			showSaveDialog(false);
		} else if ((item != null && item.getTitle().equals(Applic.getInstance().getString(R.string.trip_list_text_button_replan)))
				|| (item == null && id == R.string.trip_list_text_button_replan)) {
			if (optionsMenu != null) {
				CityHelper.isCityFeatureOn();
				TripNameDialog.setInitialName(null);
				TripNameDialog etnd = new TripNameDialog(this);
				etnd.show();
			}
		} else if ((item != null && item.getTitle().equals(Applic.getInstance().getString(R.string.places_details_text_share)))
				|| (item == null && id == R.string.places_details_text_share)) {
			// A trip already saved in this session, or opened as loaded, is shared at once;
			// otherwise the save dialog opens with share text, and shareRequested marks the share
			// as waiting on that save.
			if (presenter != null && presenter.trip != null) {
				if (presenter.saveSuccess || loadedTrip) {
					handleShare();
				} else {
					shareRequested = true;
					showSaveDialog(true);
				}
			}
		} else if ((item != null && item.getTitle().equals(Applic.getInstance().getString(R.string.trip_list_text_button_book_hotel)))
				|| (item == null && id == R.string.trip_list_text_button_book_hotel)) {
			if (presenter != null && presenter.trip != null) {
				CoreUtils.openPlacesListForDates(TripList.this, presenter.trip.getStartDate(), presenter.trip.getEndDate());
			}
		}

	}

	/**
	 * Does nothing without a presenter. A new trip never saved locally starts with an empty name;
	 * otherwise the dialog is prefilled with the trip's current name. Both values are static on
	 * TripNameDialog, so they are set right before the dialog is constructed.
	 */
	private void showSaveDialog(boolean withShare) {
		if (presenter != null) {
			CityHelper.isCityFeatureOn();
			if (!loadedTrip && !presenter.savedLocally) {
				TripNameDialog.setInitialName(null);
			} else {
				TripNameDialog.setInitialName(presenter.trip.getName());
			}

			TripNameDialog.showShareText = withShare;

			TripNameDialog etnd = new TripNameDialog(TripList.this);
			etnd.show();
		}
	}

	/**
	 * Stores the Facebook session in the bundle that onCreate later passes to
	 * FacebookHelper.openSession; failures are only printed.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		try {
			Session.saveSession(FacebookHelper.getOrOpenSession(this),
					outState);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag,
				"--------OnResume--------");

		super.onResume();
		if (mapController != null) {
			mapController.onResume();
		}
		try {
			setSupportProgressBarIndeterminateVisibility(false);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (lifecycleHelper != null) {
			lifecycleHelper.onResume();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mapController != null) {
			mapController.onPause();
		}

		if (lifecycleHelper != null) {
			lifecycleHelper.onPause();
		}
	}

	/**
	 * Resets app-wide state tied to this screen (the fast-trip flag, the itinerary days and the
	 * picked places), cancels the controller's four background tasks and clears the map before
	 * super.onDestroy; the Facebook helper is destroyed last.
	 */
	@Override
	protected void onDestroy() {
		CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag,
				"--------OnDestroy--------");
		Applic.fastTripCreated = false;
		Applic.getInstance().setItineraryDays(null);
		Applic.getInstance().setPickedPlaces(null);

		if (presenter != null) {
			CoreUtils.cancelTask(presenter.saveTripTask);
			CoreUtils.cancelTask(presenter.commitTask);
			CoreUtils.cancelTask(presenter.replanTask);
			CoreUtils.cancelTask(presenter.publicFlagTask);
		}

		if (mapController != null) {
			mapController.clearMap();
		}

		super.onDestroy();

		if (lifecycleHelper != null) {
			lifecycleHelper.onDestroy();
		}
	}

	@Override
	public void onLowMemory() {
		// Clears both the memory cache and the disk cache of the image loader, not just memory.
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
		super.onLowMemory();
	}

	@Override
	protected void onStart() {
		CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag,
				"--------OnStart--------");

		if (presenter != null) {
			// The selected day is redrawn before super.onStart, and the tutorial is checked after
			// it.
			presenter.showDay(presenter.selectedDay);
		}

		super.onStart();
		if (presenter != null) {
			presenter.checkTutorial();
		}

		// The callback added here is removed in onStop, so it stays registered only between start
		// and stop.
		FacebookHelper.getOrOpenSession(this).addCallback(sessionCallback);
	}

	@Override
	public void onStop() {
		super.onStop();
		FacebookHelper.getOrOpenSession(this).removeCallback(sessionCallback);
	}

	/**
	 * Receives the name typed in TripNameDialog. A null name does nothing. Trips without a
	 * user are replanned on the server; all others are saved.
	 */
	@Override
	public void onResult(Object result) {
		String s = (String) result;
		if (s != null && presenter != null) {
			if (loadedTripNoUser) {
				TripController controller = presenter;
				// Replanning needs both connectivity checks to pass, and any earlier replan task
				// is cancelled first so only one runs. Without a connection the lost-connection
				// alert is shown and the typed name is not used.
				if (ConnectivityReceiver.isConnected()) {
					CoreUtils.cancelTask(controller.replanTask);
					if (ConnectivityReceiver.checkConnectivity(controller.tripList)) {
						TripXmlCallback listener = new TripXmlCallback(controller);
						// ReplanTripTask gets the current user's id, the trip id and the new name;
						// TripXmlCallback receives its result.
						controller.replanTask = new ReplanTripTask(controller.tripList, listener,
								Applic.getInstance().getCurrentUser().getId(), controller.trip.getId(), s);
						controller.replanTask.execute();
					}
				} else {
					ConnectivityReceiver.showLostConnectionAlert(controller.tripList);
				}
			} else {
				TripController controller = presenter;
				CityHelper.isCityFeatureOn();
				CityDao.getInstance();
				City city = CityDao.getCurrentCity();
				// Tracking only happens when the current city and its name are known; the event
				// label depends on whether the trip was created through the fast flow.
				if (city != null && city.getName() != null) {
					if (Applic.fastTripCreated) {
						EventTracker.trackEvent(controller.tripList, "Criacao-roteiro-rapido-" + city.getName(),
								"Detalhes-do-roteiro", "Salvar");
					} else {
						EventTracker.trackEvent(controller.tripList, "Criacao-roteiro-completo-" + city.getName(),
								"Detalhes-do-roteiro", "Salvar");
					}
				}
				// The stored copy with this id is deleted first; the renamed, non-temporary trip
				// is then saved again below.
				TripDao.getInstance().deleteTrip(controller.trip.getId().intValue());
				controller.trip.setTemporary(false);
				controller.trip.setName(s);
				controller.trip.markUpdated();
				controller.tripList.getSupportActionBar().setTitle(s);
				// Trips not opened as loaded get every day's sync status set to 1 before this
				// save.
				if (!controller.tripList.loadedTrip) {
					for (TripDay day : controller.trip.getDays()) {
						day.setSyncStatus(1);
					}
				}
				// savedLocally also decides showSaveDialog's prefilled name. The server save runs
				// only after a successful local save and with a connection; in every other case
				// showSaveResult reports straight away. Any running save task is cancelled before
				// a new one starts.
				controller.savedLocally = TripDao.getInstance().saveTrip(controller.trip);
				if (controller.savedLocally) {
					if (ConnectivityReceiver.isConnected()) {
						SaveTripNameCallback listener = new SaveTripNameCallback(controller);
						CoreUtils.cancelTask(controller.saveTripTask);
						int userId = Applic.getInstance().getCurrentUser().getId();
						CityDao.getInstance();
						// With no current city stored, the city data's id is used instead.
						City currentCity = CityDao.getCurrentCity();
						int cityId = (currentCity != null) ? currentCity.getId() : Applic.getCityId();
						int tripId = controller.trip.getId();
						String name = controller.trip.getName();
						controller.saveTripTask = new SaveTripTask(controller.tripList, listener, userId, cityId, tripId, name);
						controller.saveTripTask.execute();
					} else {
						controller.showSaveResult();
					}
				} else {
					controller.showSaveResult();
				}
			}
		}
	}
	
	/**
	 * Shares right away when the trip is already public; otherwise the controller's
	 * updatePublicFlag runs. PublicFlagListener, on a response containing OK, sets published and
	 * calls shareOnFacebook.
	 */
	public final void handleShare() {
		if (presenter != null) {
			if (presenter.published) {
				shareOnFacebook();
			} else {
				presenter.updatePublicFlag();
			}
		}
	}
	
	/**
	 * pendingShare is cleared first, so a later session opening does not trigger this share again.
	 * With an open session the native share dialog is tried, and if that throws, the web feed
	 * dialog is used. With no open session, the hidden login button starts a login, and
	 * SessionStateCallback resumes the share through handleShare once the session opens.
	 */
	public final void shareOnFacebook() {
		String slug = presenter.trip.getSlug();
		String name = presenter.trip.getName();
		pendingShare = false;
		if (FacebookHelper.getOrOpenSession(this) != null
				&& FacebookHelper.getOrOpenSession(this).isOpened()) {
			try {
				shareTrip(true, slug, name);
			} catch (Exception ex) {
				ex.printStackTrace();
				try {
					shareTrip(false, slug, name);
				} catch (Exception ex2) {
					ex2.printStackTrace();
				}
			}
		} else {
			pendingShare = true;
			loginButton.performClick();
		}
	}
	
	/**
	 * Passed to FacebookHelper.fetchMe in checkFacebookSession.
	 */
	Request.GraphUserCallback userCallback = new UserInfoCallback(this);

	/**
	 * The city comes from Applic's cached cityInfo; on first use that cache is filled from
	 * CityDao. Nothing is shown when no city name is known or no link can be built. allowApp picks
	 * the native share dialog, which also needs lifecycleHelper, over the feed dialog.
	 */
	private void shareTrip(boolean allowApp, String slug, String name) {
		City city = null;
		if (Applic.getInstance().cityInfo == null) {
			CityDao.getInstance();
			city = CityDao.getCurrentCity();
			Applic.getInstance().cityInfo = city;
		} else {
			city = Applic.getInstance().cityInfo;
		}
		String cityName = (city != null) ? city.getName() : "";
		String shareMessageTitle = Applic
				.getInstance()
				.getString(
						R.string.facebook_share_message_title,
						cityName);
		String shareMessageContent = Applic
				.getInstance()
				.getString(
						R.string.facebook_share_message_content,
						cityName);
		// City id 3 uses its own content text.
		if (city != null && city.getId() == 3) {
			shareMessageContent = Applic
					.getInstance()
					.getString(
							R.string.facebook_share_message_content_rio,
							cityName);
		}
		String link = CoreUtils.buildItineraryUrl(slug, name);
		String photo = presenter.getFirstPlaceImage();
		if (photo == null) {
			photo = "";
		}
		if (!"".equals(cityName) && link != null) {
			if (allowApp) {
				if (lifecycleHelper != null) {
					FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(
							this).setName(name).setCaption(shareMessageTitle)
							.setDescription(shareMessageContent)
							.setLink(link).setPicture(photo).build();

					// The current helper is paused and destroyed, and a fresh one is created with
					// no saved state and resumed. The dialog call is then tracked by the same
					// helper that onActivityResult later uses.
					lifecycleHelper.onPause();
					lifecycleHelper.onDestroy();
					lifecycleHelper = new UiLifecycleHelper(this,
							sessionLifecycleCallback);
					lifecycleHelper.onCreate(null);
					lifecycleHelper.onResume();
					lifecycleHelper.trackPendingDialogCall(shareDialog
							.present());
				}
			} else {
				FacebookHelper.showFeedDialog(this, cityName,
						shareMessageTitle, shareMessageContent,
						link, photo);
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every OK or cancelled result is handed to the Facebook session first, whatever the
		// request code.
		if (resultCode == Activity.RESULT_OK
				|| resultCode == Activity.RESULT_CANCELED) {
			try {
				FacebookHelper.getOrOpenSession(this).onActivityResult(
						this, requestCode, resultCode, data);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// For place picking, result 1 replaces the place of the activity being edited, and result
		// 2 appends all picked places to the selected day.
		if (requestCode == PlacesList.PICK_PLACE_REQUEST) {
			if (resultCode == 1) {
				if (Applic.getInstance().getSelectedPlace() != null
						&& presenter.trip != null) {
					try {
						TripController controller = presenter;
						TripStop editing = presenter.selectedActivity;
						Place place = Applic.getInstance().getSelectedPlace();
						// The match is by id, not by reference, so the list entry with the edited
						// activity's id is updated; an entry with a null id never matches.
						if (editing != null) {
							try {
								// Give the chosen place to the edited activity of the current day
								List<TripStop> activities = controller.trip.getDays().get(controller.selectedDay).getActivities();
								TripStop match = null;
								for (TripStop activity : activities) {
									if (activity.getId() != null && activity.getId().equals(editing.getId())) {
										match = activity;
										break;
									}
								}
								// The day is marked changed only when a match is found; without a
								// match the adapter is still refreshed below.
								if (match != null) {
									controller.markDayChanged();
									match.setPlaceId(Integer.valueOf(place.getId()));
									match.setPlace(place);
									TripController.insertActivity(activities, match, activities.indexOf(match), true);
								}
							} catch (Exception e) {
								CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag,
										e.getMessage(), e);
								e.printStackTrace();
							}
						}
						presenter.refreshAdapter();
					} catch (Exception e) {
						CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag,
								e.getMessage(), e);
					}
				}
			} else if (resultCode == 2 && Applic.getInstance().getPickedPlaces() != null) {
				TripController controller = presenter;
				List<Place> places = Applic.getInstance().getPickedPlaces();
				controller.markDayChanged();
				// size starts as the selected day's activity count, so the picked places are
				// appended after its current last activity.
				int size = controller.trip.getDays().get(controller.selectedDay).getActivities().size();
				if (size >= 0) {
					CityHelper.isCityFeatureOn();
					CityDao.getInstance();
					City city = CityDao.getCurrentCity();
					for (Place place : places) {
						try {
							CityHelper.isCityFeatureOn();
							if (city != null && city.getName() != null && place != null && place.getName() != null
									&& Applic.fastTripCreated) {
								EventTracker.trackEvent(controller.tripList, "Criacao-roteiro-rapido-" + city.getName(),
										"Detalhes-do-roteiro", "Lugar-" + place.getName());
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						TripStop activity = null;
						// Null entries in the picked list create no activity and are skipped.
						if (place != null) {
							activity = new TripStop();
							activity.setId(Integer.valueOf(TripController.randomId()));
							activity.setPlace(place);
							activity.setPlaceId(Integer.valueOf(place.getId()));
							activity.setCompleted(false);
							activity.setType("VisitarRecurso");
							// Duration follows the trip pace: 1 takes the minimum, 3 the maximum
							// and 2 their integer mean, so a minimum of 45 and a maximum of 60
							// give 52. Any other pace gives 0.
							switch (controller.trip.getPace()) {
								case 1:
									activity.setDuration(Integer.valueOf(place.getMinDuration()));
									break;
								case 2: {
									int max = place.getMaxDuration();
									activity.setDuration(Integer.valueOf((place.getMinDuration() + max) / 2));
									break;
								}
								case 3:
									activity.setDuration(Integer.valueOf(place.getMaxDuration()));
									break;
								default:
									activity.setDuration(Integer.valueOf(0));
									break;
							}
						}
						if (activity != null) {
							TripController.insertActivity(controller.trip.getDays().get(controller.selectedDay).getActivities(),
									activity, size, false);
							// Each insert moves the next insert point forward by 2. This assumes
							// insertActivity adds a second entry next to each activity.
							size += 2;
						}
					}
					controller.refreshAdapter();
					try {
						// Posting hands the scroll to the list's UI queue, so it runs on a later
						// pass instead of inside this call.
						controller.tripList.screenplayList.post(new ScrollToEndRunnable(controller));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} else if (requestCode == 11 && resultCode == 10) {
			// Removes the selected activity by passing it as the only entry of a new
			// removedActivities list to removeMovedActivities.
			presenter.removedActivities = new ArrayList<TripStop>();
			presenter.removedActivities.add(presenter.selectedActivity);
			presenter.removeMovedActivities();
		}
		
		// The helper receives the same OK or cancelled results, and ShareDialogCallback gets the
		// share dialog's outcome.
		if (lifecycleHelper != null
				&& ((resultCode == Activity.RESULT_OK) || (resultCode == Activity.RESULT_CANCELED))) {
			lifecycleHelper.onActivityResult(requestCode, resultCode,
					data, new ShareDialogCallback(this));
		}
	}
	
	/**
	 * Any progress dialog is dismissed first. With an open session, a user is fetched only when
	 * Facebook is not marked logged in and no user id is stored; UserInfoCallback then sets
	 * userLoaded and closes the new progress dialog. The logged-in flag is written only if
	 * userLoaded is already true at this point, and it is cleared when no session is open.
	 */
	protected void checkFacebookSession() {
		dismissProgress();
		Session session = FacebookHelper.getOrOpenSession(this);
		if (session != null && session.isOpened()) {
			AppPreferences.setFacebookResetAccount(false);
			if (!AppPreferences.isFacebookLoggedIn()
					&& AppPreferences.getActualUserId() == -1) {
				progressDialog = ProgressDialog.show(TripList.this, "",
						getString(R.string.progress_dialog_wait), true, true);
				FacebookHelper.fetchMe(userCallback);
			} else {
				userLoaded = true;
			}
			if (userLoaded) {
				AppPreferences.setFacebookLoggedIn(true);
			}
		} else {
			AppPreferences.setFacebookLoggedIn(false);
		}
	}
	
	/**
	 * Goes through runOnUiThread so the dismissal always happens on the UI thread, whatever thread
	 * calls it; UserInfoCallback calls it from its finally block.
	 */
	final void dismissProgress() {
		runOnUiThread(new DismissDialogTask(this));
	}

}
