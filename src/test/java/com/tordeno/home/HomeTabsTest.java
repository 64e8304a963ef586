/*
 * Drives HomeTabs under Robolectric after a user has signed in through Screens and chosen Rio:
 * opening it loads the reference tables, lays out three tabs over a ViewPager and starts a sync
 * with the server. The sync test records, through a process-wide ProxySelector, the path of each
 * request the app makes and compares them with the expected order; the After method puts the
 * default selector back so later tests are not observed. Other tests click through the Guide tab's
 * buttons and check the Intents and screens they open, with the device location set on Applic
 * beforehand.
 */
package com.tordeno.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.io.InputStream;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.location.Location;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.tordeno.Applic;
import com.tordeno.ResourceIds;
import com.tordeno.Screens;
import com.tordeno.StringResources;
import com.tordeno.cities.CitiesList;
import com.tordeno.core.task.ApiClient;
import com.tordeno.core.util.AppPreferences;
import com.tordeno.core.util.MenuDestinationsView;
import com.tordeno.explore.ExploreHomeFragment;
import com.tordeno.explore.ExploreServicesWebView;
import com.tordeno.maps.PlacesMap;
import com.tordeno.places.PlacesList;
import com.tordeno.profile.ProfileFragment;
import com.tordeno.resources.Booking;
import com.tordeno.resources.Place;
import com.tordeno.resources.Trip;
import com.tordeno.resources.TripDao;
import com.tordeno.resources.TripDay;
import com.tordeno.resources.TripDayDao;
import com.tordeno.resources.UserDao;
import com.tordeno.resources.UserPreferencesDao;
import com.tordeno.resources.UserPreferencesFavoritesDao;
import com.tordeno.resources.UserPreferencesRecord;
import com.tordeno.trips.TripsHomeFrag;

/** HomeTabs as it opens once a signed-in user has chosen a downloaded city: its tabs, sync and Guide. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

	/**
	 * Captured when the class loads, before any test replaces the process-wide default, so
	 * direct() can restore it.
	 */
	private static final ProxySelector DIRECT = ProxySelector.getDefault();

	@BeforeClass
	public static void server() {
		Screens.startServer();
	}

	@After
	public void direct() {
		// Restores the selector even when a test fails midway; a leftover recording selector would
		// keep adding to the list of a finished test.
		ProxySelector.setDefault(DIRECT);
	}

	@Test
	public void loadsTheTablesShowsThreeTabsAndOpensTheDestinations() throws Exception {
		Screens.signIn("Home", null);
		Screens.chooseRio();
		// Choosing a city alone does not load the tables; opening HomeTabs does.
		assertFalse(Applic.getInstance().isDataLoaded());

		HomeTabs home = Screens.openHome();
		assertTrue(Applic.getInstance().isDataLoaded());
		ViewPager pager = (ViewPager) home.findViewById(ResourceIds.act_home_tabs_viewpager);
		assertEquals(3, home.getSupportActionBar().getTabCount());
		assertEquals("Roadmaps", home.getSupportActionBar().getTitle());
		assertTrue(Screens.page(home, 0) instanceof TripsHomeFrag);

		home.getSupportActionBar().getTabAt(1).select();
		Screens.idle();
		assertEquals(1, pager.getCurrentItem());
		assertTrue(Screens.page(home, 1) instanceof ExploreHomeFragment);
		assertEquals("Guide", home.getSupportActionBar().getTitle());

		// Moving the pager rather than the tab must also move the action bar's selected tab, so
		// tabs and pages stay in step both ways.
		pager.setCurrentItem(2);
		Screens.idle();
		assertEquals(2, home.getSupportActionBar().getSelectedNavigationIndex());
		assertTrue(Screens.page(home, 2) instanceof ProfileFragment);

		// The destinations item sits somewhere in the action bar's view tree, so it is found by
		// walking down from the decor view.
		destinations(home.getWindow().getDecorView()).performClick();
		assertEquals(CitiesList.class.getName(), Screens.nextIntent().getComponent().getClassName());
	}

	@Test
	public void sendsWhatIsPendingToTheServerInItsOrder() throws Exception {
		Booking user = Screens.signIn("Home", null);
		user.setFacebookId("fb" + user.getId());
		user.setPictureUrl("http://127.0.0.1:8765/graph/" + user.getFacebookId() + "/picture");
		UserDao.getInstance().open();
		UserDao.getInstance().update(user);
		AppPreferences.setFacebookLoggedIn(true);
		Screens.chooseRio();

		UserPreferencesRecord preferences = new UserPreferencesRecord();
		preferences.setId(user.getId());
		preferences.setUserId(user.getId());
		UserPreferencesDao.getInstance().open();
		UserPreferencesDao.getInstance().insert(preferences);
		// Together these leave one of each kind of pending change: a favourite, a trip flagged
		// deleted, a trip to save and a day of that trip with sync status 1.
		UserPreferencesFavoritesDao.getInstance().saveFavorite(true, 1001, 1);
		int deleted = trip(user, 1);
		int saved = trip(user, 0);
		TripDay day = new TripDay();
		day.setTripId(saved);
		day.setDayNumber(1);
		day.setDate("2030-01-10");
		day.setSyncStatus(1);
		TripDayDao.getInstance().open();
		TripDayDao.getInstance().insert(day);

		// The expected order: deletion first, then favourites, saved trips and their days, then
		// preferences, best trips, a new session and finally the Facebook profile picture, whose
		// path uses the id set above.
		List<String> chain = Arrays.asList("/mobile/delete_trip/", "/mobile/commit_favorite/", "/mobile/save_trip/",
				"/mobile/commit_trip_days/", "/mobile/update_user_preferences/", "/mobile/update_best_trips/",
				"/mobile/user_new_session/", "/graph/" + user.getFacebookId() + "/picture/");
		List<String> calls = Collections.synchronizedList(new ArrayList<String>());
		// Only paths in the chain are recorded, so other requests do not disturb the comparison,
		// and every URI still goes direct so the requests themselves succeed; the list is
		// synchronized because select may be called from the threads that perform the requests.
		ProxySelector.setDefault(new ProxySelector() { // sees each request the app makes
			@Override
			public List<Proxy> select(URI uri) {
				if (chain.contains(uri.getPath())) {
					calls.add(uri.getPath());
				}
				return Collections.singletonList(Proxy.NO_PROXY);
			}

			@Override
			public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
			}
		});

		Screens.openHome();
		// The test treats the sync flag turning false as the end of all requests.
		Screens.waitFor(() -> !AppPreferences.isSyncWithServer());

		assertEquals(chain, calls);
		assertTrue(UserPreferencesFavoritesDao.getInstance().findPendingSync().isEmpty());
		TripDao.getInstance().open();
		// The deleted trip is gone from the table and the saved one has status 0, so both were
		// cleared locally once the server took them.
		assertNull(TripDao.getInstance().findById(deleted));
		assertEquals(0, ((Trip) TripDao.getInstance().findById(saved)).getSyncStatus());
		assertTrue(AppPreferences.isUserPhotoUpdated());
	}

	@Test
	public void aTripTheServerDidNotTakeIsStillToBeSent() throws Exception {
		Booking user = Screens.signIn("Home", null);
		Screens.chooseRio();
		int trip = trip(user, 0);
		// Only the save-trip path is unreachable; closing the resource restores it before the
		// assertions.
		try (AutoCloseable offline = Screens.unreachable("/mobile/save_trip/")) {
			Screens.openHome();
			Screens.waitFor(() -> !AppPreferences.isSyncWithServer());
		}
		TripDao.getInstance().open();
		// The trip keeps sync status 1, so it is still queued for the next sync.
		assertEquals(1, ((Trip) TripDao.getInstance().findById(trip)).getSyncStatus());
	}

	@Test
	public void guideShowsTheCityAndOpensEachListAndTheMetroMap() throws Exception {
		ExploreHomeFragment guide = Home.guide(null);
		assertEquals("Rio de Janeiro", guide.cityName.getText().toString());
		assertEquals("Rio de Janeiro - Brazil", guide.cityDescription.getText().toString());
		assertEquals(View.GONE, guide.toursButton.getVisibility());
		assertEquals(View.GONE, guide.placesAroundMeButton.getVisibility());

		View[] buttons = {guide.restaurantsButton, guide.visitButton, guide.accommodationButton, guide.balladButton};
		// Button order matches the list type numbers passed as type_extra: restaurants 1, visit 2,
		// accommodation 3, ballad 4.
		for (int type = 1; type <= buttons.length; type++) {
			buttons[type - 1].performClick();
			Intent list = Screens.nextIntent();
			assertEquals(PlacesList.class.getName(), list.getComponent().getClassName());
			assertEquals(type, list.getIntExtra("type_extra", 0));
			assertFalse(list.getBooleanExtra("PLACES_LIST_TYPE_LIST_FAVORITE", false));
		}
		guide.favoriteButton.performClick();
		Intent favourites = Screens.nextIntent();
		assertEquals(PlacesList.class.getName(), favourites.getComponent().getClassName());
		assertTrue(favourites.getBooleanExtra("PLACES_LIST_TYPE_LIST_FAVORITE", false));

		assertEquals(View.VISIBLE, guide.metroMapButton.getVisibility());
		guide.metroMapButton.performClick();
		ExploreServicesWebView metro = Screens.next();
		WebView page = (WebView) metro.findViewById(ResourceIds.act_explore_services_webview);
		// Checks both the URL loaded into the WebView and that the bundled asset exists and is not
		// empty.
		assertEquals("file:///android_asset/city_rio_metro.html", shadowOf(page).getLastLoadedUrl());
		try (InputStream html = metro.getAssets().open("city_rio_metro.html")) {
			assertTrue(html.read() >= 0);
		}
	}

	@Test
	public void placesAroundMeOpensTheMapOfThePlacesNearOrSaysNoneAreNear() throws Exception {
		// With a location inside Rio the places-around-me button appears, while the null location
		// of the previous test leaves it hidden.
		ExploreHomeFragment guide = Home.guide(at(-22.9711, -43.1863)); // Copacabana
		assertEquals(View.VISIBLE, guide.placesAroundMeButton.getVisibility());

		guide.placesAroundMeButton.performClick();
		Intent map = Screens.nextIntent();
		assertEquals(PlacesMap.class.getName(), map.getComponent().getClassName());
		assertTrue(map.getBooleanExtra("map_from_places_list_extra", false));
		assertEquals(6, map.getIntExtra("type_extra", 0));
		assertFalse(Applic.getInstance().getLoadedPlaces().isEmpty());
		for (Place place : Applic.getInstance().getLoadedPlaces()) {
			// Each loaded place must lie within a distance of 5 as Place reports it.
			assertTrue(place.getName(), place.getDistance() <= 5);
		}

		// The second click uses a point in the city with no place near it, so the toast saying
		// none were found is expected instead.
		Applic.getInstance().setLastLocation(at(-23.0200, -43.4800)); // Recreio: in the city, far from its places
		guide.placesAroundMeButton.performClick();
		Screens.waitFor(() -> guide.getString(StringResources.explore_home_frag_places_around_you_not_found)
				.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** A trip the server planned for the user, stored as not yet sent (and deleted, if so). */
	private static int trip(Booking user, int deleted) throws Exception {
		// Creates the trip on the server first so the local row carries an id the server knows;
		// the id is read from the first id element of the reply.
		List<NameValuePair> form = new ArrayList<NameValuePair>();
		form.add(new BasicNameValuePair("user_id", "" + user.getId()));
		form.add(new BasicNameValuePair("city_id", "" + Screens.RIO));
		Matcher id = Pattern.compile("<id>(\\d+)</id>").matcher(ApiClient.post("/mobile/create_trip/", form));
		assertTrue(id.find());
		Trip trip = new Trip();
		trip.setId(Integer.parseInt(id.group(1)));
		trip.setUserId(user.getId());
		trip.setCityId(Screens.RIO);
		trip.setName("Trip " + trip.getId());
		// The argument is stored as the logical-delete flag, so 1 yields a trip awaiting deletion
		// and 0 one awaiting save; sync status 1 marks either as pending.
		trip.setLogicalDelete(deleted);
		trip.setSyncStatus(1);
		TripDao.getInstance().open();
		TripDao.getInstance().insert(trip);
		return trip.getId();
	}

	/** The destinations item that the action bar shows. */
	private static View destinations(View view) {
		if (view instanceof MenuDestinationsView) {
			return view;
		}
		// Depth-first search: the loop guard stops at views that are not ViewGroups, and null
		// comes back when the subtree holds no MenuDestinationsView.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = destinations(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static Location at(double latitude, double longitude) {
		Location location = new Location("gps");
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		return location;
	}
}
