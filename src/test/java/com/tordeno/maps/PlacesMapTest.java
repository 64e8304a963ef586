/*
 * Runs the map screens in Robolectric, reaching PlacesMap the way a user does: from a place list,
 * the Guide's around-me button, a place's details, the trip planner's hotel picker or a trip's
 * mini map. Each test first calls loggedInRio, which signs up a new user through the real splash
 * and e-mail screens, picks Rio and puts the user's location on Copacabana. Tests read the
 * GoogleMap held by map.mapController for markers and polylines, or the osmdroid MapView in the
 * offline case, and click info windows to check the intent that follows. Loading runs in the
 * background, so the tests wait on a condition with Screens.waitFor.
 */
package com.tordeno.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.tordeno.Applic;
import com.tordeno.ResourceIds;
import com.tordeno.Screens;
import com.tordeno.Splash;
import com.tordeno.StringResources;
import com.tordeno.core.util.AppPreferences;
import com.tordeno.core.util.MenuDestinationsView;
import com.tordeno.explore.ExploreHomeFragment;
import com.tordeno.home.HomeTabs;
import com.tordeno.login.LoginHome;
import com.tordeno.login.email.LoginEmailForm;
import com.tordeno.maps.transport.PlacesMapPublicTransport;
import com.tordeno.places.PlacesList;
import com.tordeno.places.details.PlacesDetails;
import com.tordeno.resources.Place;
import com.tordeno.trips.TripsHomeFrag;
import com.tordeno.trips.list.TripList;
import com.tordeno.trips.stages.TripsStageOne;

import org.osmdroid.bonuspack.overlays.ItemizedOverlayWithBubble;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.Overlay;

/** The map screens (PlacesMap run by RouteController), each reached as the app reaches it, in Rio de Janeiro. */
@RunWith(RobolectricTestRunner.class)
public class PlacesMapTest {

	/** Copacabana, inside Rio's radius. */
	private static final double HERE_LAT = -22.9711, HERE_LNG = -43.1822;

	/**
	 * Runs once for the whole class, so every test's sign-up and list loading share one server.
	 */
	@BeforeClass
	public static void server() {
		Screens.startServer();
	}

	@Test
	public void placesOfAListAsMarkersOpenTheirDetails() {
		// This must come first, because openList and the map read the selected city and user
		// location it sets.
		loggedInRio();
		// openList waits until the list has rows, so the map button has places to show.
		PlacesList list = openList(1);
		list.mapButton.performClick();
		PlacesMap map = Screens.next();
		GoogleMap google = map.mapController.googleMap;
		// Markers are added after the map opens, so the test waits until all three of this list's
		// places are on it.
		Screens.waitFor(() -> google.getMarkers().size() == 3);
		assertTrue(titles(google).contains("Confeitaria Colombo"));

		Marker marker = google.getMarkers().get(0);
		// Clicking an info window is how the map opens a place's details.
		google.clickInfoWindow(marker);
		Intent details = Screens.nextIntent();
		assertEquals(PlacesDetails.class.getName(), details.getComponent().getClassName());
		// The details intent carries the same type_extra, 1, that the list was opened with.
		assertEquals(1, details.getIntExtra("type_extra", 0));
		// The clicked marker becomes the app's selected place, matched here by name.
		assertEquals(marker.getTitle(), Applic.getInstance().getSelectedPlace().getName());
	}

	@Test
	public void placesAroundMeAsMarkersOfTheirOwnKind() {
		loggedInRio();
		HomeTabs home = Robolectric.buildActivity(HomeTabs.class, new Intent(Applic.getInstance(), HomeTabs.class)).setup().get();
		ExploreHomeFragment guide = Screens.page(home, HomeTabs.GUIDE_TAB);
		// Consumes the activities the home tabs started while being set up, so Screens.next below
		// returns the screen the around-me button opens.
		drainStartedScreens();
		guide.placesAroundMeButton.performClick();
		PlacesMap map = Screens.next();
		// This map is opened with trip type 6, which is not one of the list types used elsewhere
		// in this class.
		assertEquals(6, map.tripType);
		GoogleMap google = map.mapController.googleMap;
		Screens.waitFor(() -> google.getMarkers().size() > 3);
		assertTrue(titles(google).contains("Copacabana Palace"));
		assertTrue(titles(google).contains("Christ the Redeemer"));

		Marker hotel = google.getMarkers().get(titles(google).indexOf("Copacabana Palace"));
		google.clickInfoWindow(hotel);
		// The hotel's details get type 3, the hotel's own kind, not the map's type 6.
		assertEquals(3, Screens.nextIntent().getIntExtra("type_extra", 0));
	}

	@Test
	public void getMeThereWalkingThenByBusWithAlternatives() {
		loggedInRio();
		// Uses the list's last row so that the destination is the farthest place.
		PlacesMap map = getMeThereToTheFarthestRestaurant();
		Place place = Applic.getInstance().getSelectedPlace();
		assertEquals(View.VISIBLE, map.routePanel.getVisibility());
		assertEquals(View.VISIBLE, map.transitButton.getVisibility());

		map.walkingButton.performClick();
		GoogleMap google = map.mapController.googleMap;
		// The walking route is drawn after the tap; its first point must be the user's position
		// (HERE_LAT) and its last point the place, within 1e-4 degrees.
		Screens.waitFor(() -> !google.getPolylines().isEmpty());
		List<LatLng> line = google.getPolylines().get(0).getPoints();
		assertEquals(HERE_LAT, line.get(0).latitude, 1e-4);
		assertEquals(place.getLatitude(), line.get(line.size() - 1).latitude, 1e-4);
		// While a route is shown the map holds exactly two markers.
		assertEquals(2, google.getMarkers().size());

		map.transitButton.performClick();
		Intent alternatives = Screens.nextIntent();
		assertEquals(PlacesMapPublicTransport.class.getName(), alternatives.getComponent().getClassName());
		// The test builds the alternatives screen itself from the intent that the transit button
		// started.
		PlacesMapPublicTransport routes = Robolectric.buildActivity(PlacesMapPublicTransport.class, alternatives).setup().get();
		ListView rows = (ListView) routes.findViewById(ResourceIds.act_places_map_alter_routes_listview);
		assertEquals(2, rows.getAdapter().getCount());
		// There are two alternative routes, and the first row includes the boarding text.
		assertTrue(Screens.texts(rows.getAdapter().getView(0, null, rows)).contains("Get on at:"));
	}

	@Test
	public void getMeThereWithoutMyLocationStartsFromTheCityCentre() {
		loggedInRio();
		// With no last location, walking has no starting point.
		Applic.getInstance().setLastLocation(null);
		PlacesMap map = getMeThereToTheFarthestRestaurant();
		GoogleMap google = map.mapController.googleMap;

		map.walkingButton.performClick();
		// Walking then only shows the not-found toast.
		assertEquals(map.getString(StringResources.location_msg_yout_location_not_found), ShadowToast.getTextOfLatestToast());
		// Idling lets queued work run, so a line drawn in the background would show up before the
		// empty check.
		Screens.idle();
		assertTrue(google.getPolylines().isEmpty());

		map.transitButton.performClick();
		Screens.waitFor(() -> !google.getPolylines().isEmpty());
		LatLng start = google.getPolylines().get(0).getPoints().get(0);
		// Transit does not need the user's location: its line starts at the city centre (-22.9068,
		// -43.1729), which also gets a "Rio de Janeiro" marker.
		assertEquals(-22.9068, start.latitude, 1e-4);
		assertEquals(-43.1729, start.longitude, 1e-4);
		assertTrue(titles(google).contains("Rio de Janeiro"));
	}

	@Test
	public void chooseAHotelOnTheMapReturnsItToThePlanner() {
		loggedInRio();
		TripsStageOne planner = Robolectric.buildActivity(TripsStageOne.class, new Intent(Applic.getInstance(), TripsStageOne.class)).setup().get();
		// The planner's hotel field opens a place list for picking a hotel, and the planner waits
		// for that list's result.
		planner.hotelLayout.performClick();
		Intent listIntent = Screens.nextIntent();
		// Controllers are kept for the list and the details, so their lifecycle can be stepped by
		// hand like a real back stack.
		ActivityController<PlacesList> list = Robolectric.buildActivity(PlacesList.class, listIntent).setup();
		Screens.waitFor(() -> list.get().listView.getAdapter() != null && list.get().listView.getAdapter().getCount() > 0);
		list.get().listView.getAdapter().getView(0, null, list.get().listView)
				.findViewById(ResourceIds.widget_item_place_linear_full_widget).performClick();
		String hotel = Applic.getInstance().getSelectedPlace().getName();
		ActivityController<PlacesDetails> details = Robolectric.buildActivity(PlacesDetails.class, Screens.nextIntent()).setup();
		// The map link gets its listener only once the details have loaded.
		Screens.waitFor(() -> details.get().mapLayout.hasOnClickListeners());
		details.get().mapLayout.performClick();
		Intent mapIntent = Screens.nextIntent();
		// The details and the list are paused and stopped, as they would be under the map.
		details.pause().stop();
		list.pause().stop();

		PlacesMap map = Robolectric.buildActivity(PlacesMap.class, mapIntent).setup().get();
		Screens.idle();
		// The "Add this hotel" action is a MenuDestinationsView in the action bar, found by
		// walking the window's view tree.
		View addThisHotel = find(map.getWindow().getDecorView(), MenuDestinationsView.class);
		assertTrue(Screens.texts(addThisHotel).contains("Add this hotel"));
		addThisHotel.performClick();
		assertTrue(map.isFinishing());

		// Resuming each lower screen shows that it finishes in turn, so the choice travels back
		// down the stack.
		details.restart().resume();
		assertTrue(details.get().isFinishing());
		list.restart().resume();
		assertTrue(list.get().isFinishing());
		// The list's result code is handed to the planner with receiveResult, keyed by the intent
		// that the planner started.
		shadowOf(planner).receiveResult(listIntent, shadowOf(list.get()).getResultCode(), null);
		assertEquals(hotel, planner.hotelDescText.getText().toString());
		// The choice is shown in the planner and also stored as the app's trip hotel.
		assertEquals(hotel, Applic.getInstance().getTripHotel().getName());
	}

	@Test
	public void tripDayRouteWithNumberedStopsAndOtherDays() {
		loggedInRio();
		HomeTabs home = Robolectric.buildActivity(HomeTabs.class, new Intent(Applic.getInstance(), HomeTabs.class)).setup().get();
		TripsHomeFrag roadmaps = Screens.page(home, HomeTabs.ROADMAPS_TAB);
		drainStartedScreens();
		roadmaps.createFastRoadmapButton.performClick();
		TripList trip = Screens.next();
		GoogleMap miniMap = ((MapView) trip.findViewById(ResourceIds.act_trip_list_map_mapview)).getMap();
		Screens.waitFor(() -> !miniMap.getMarkers().isEmpty());

		// Clicking the mini map at a marker's position opens the full map for the trip.
		miniMap.clickMap(miniMap.getMarkers().get(0).getPosition());
		PlacesMap map = Screens.next();
		GoogleMap google = map.mapController.googleMap;
		Screens.waitFor(() -> !google.getPolylines().isEmpty());
		assertEquals(View.VISIBLE, map.dayNavigation.getVisibility());
		assertEquals("1st day", map.dayLabelText.getText().toString());
		List<String> firstDay = titles(google);
		// Day 1's marker titles must equal the first itinerary day's stops, in the same order.
		assertEquals(stops(0), firstDay);

		map.nextButton.performClick();
		Screens.waitFor(() -> !google.getPolylines().isEmpty());
		assertEquals("2nd day", map.dayLabelText.getText().toString());
		assertEquals(stops(1), titles(google));
		// The second day's stops must differ from the first, so the test shows the markers were
		// really replaced.
		assertFalse(firstDay.equals(titles(google)));

		map.previousButton.performClick();
		Screens.waitFor(() -> !google.getPolylines().isEmpty());
		assertEquals("1st day", map.dayLabelText.getText().toString());
		// Going back restores the first day's markers in the same order.
		assertEquals(firstDay, titles(google));
		google.clickInfoWindow(google.getMarkers().get(0));
		assertEquals(PlacesDetails.class.getName(), Screens.nextIntent().getComponent().getClassName());
	}

	@Test
	@Config(shadows = ZoomButtonsShadow.class)
	public void offlineMapOfADownloadedCityAndRecentreOnMe() {
		loggedInRio();
		File mapFile = new File(Applic.getInstance().getFilesDir(), "offline_map_3.mbtiles");
		SQLiteDatabase tiles = SQLiteDatabase.openOrCreateDatabase(mapFile, null);
		// An empty tile database with the tiles table is enough for the map to treat the city as
		// downloaded.
		tiles.execSQL("CREATE TABLE tiles (zoom_level INTEGER, tile_column INTEGER, tile_row INTEGER, tile_data BLOB)");
		tiles.close();
		// Pointing the download setting at this file makes PlacesMap show the offline map.
		AppPreferences.setMapDownloadDir(mapFile.getAbsolutePath());

		PlacesList list = openList(2);
		list.mapButton.performClick();
		PlacesMap map = Screens.next();
		// In offline mode the Google map view is hidden.
		assertEquals(View.GONE, map.findViewById(ResourceIds.act_places_map_mapview).getVisibility());
		ItemizedOverlayWithBubble<?> items = null;
		// The place overlay is added after the first overlay, so the test waits for more than one.
		Screens.waitFor(() -> map.mapController.mapView.getOverlays().size() > 1);
		// The last item overlay found is kept; if none is found, items stays null and the size
		// check fails.
		for (Overlay overlay : map.mapController.mapView.getOverlays()) {
			if (overlay instanceof ItemizedOverlayWithBubble) {
				items = (ItemizedOverlayWithBubble<?>) overlay;
			}
		}
		assertEquals(4, items.size());
		items.showBubbleOnItem(0, map.mapController.mapView, true);
		map.mapController.mapView.findViewById(ResourceIds.bubble_moreinfo).performClick();
		// The bubble's more-info button opens the details with the list's type, 2.
		assertEquals(2, Screens.nextIntent().getIntExtra("type_extra", 0));

		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(-22.95);
		fix.setLongitude(-43.19);
		fix.setAccuracy(5);
		fix.setTime(System.currentTimeMillis());
		// A recent GPS location with 5 m accuracy is pushed through the shadow LocationManager.
		shadowOf((LocationManager) Applic.getInstance().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		Screens.idle();
		ViewGroup container = map.osmContainer;
		// The recentre button is taken to be the osm container's last child.
		container.getChildAt(container.getChildCount() - 1).performClick();
		// Twelve idle passes let the animated move to the user run forward; computeScroll then
		// applies the scroller's position before the centre is read.
		for (int i = 0; i < 12; i++) {
			Screens.idle();
		}
		map.mapController.mapView.computeScroll();
		GeoPoint centre = (GeoPoint) map.mapController.mapView.getMapCenter();
		// The centre must match the simulated location within 1e-3 degrees.
		assertEquals(-22.95, centre.getLatitude(), 1e-3);
		assertEquals(-43.19, centre.getLongitude(), 1e-3);
	}

	/** From the start: a new user signs up by e-mail; Rio de Janeiro is the downloaded current city; the user is on Copacabana. */
	private static void loggedInRio() {
		Robolectric.buildActivity(Splash.class).setup();
		// The first screen after the splash is skipped; the next one is the login home.
		Screens.next();
		LoginHome login = Screens.next();
		login.signUpButton.performClick();
		LoginEmailForm form = Screens.next();
		form.nameField.setText("Ana");
		// nanoTime makes each e-mail unique, so every test signs up a new user on the shared
		// server.
		form.emailField.setText("maps" + System.nanoTime() + "@example.com");
		form.passwordField.setText("secret");
		form.registerButton.performClick();
		// Takes the screen that registration started off the queue before the city is chosen.
		Screens.nextIntent();
		Screens.chooseRio();
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(HERE_LAT);
		here.setLongitude(HERE_LNG);
		// The location is set on the app object, not through LocationManager, so it is already
		// there when the maps read it.
		Applic.getInstance().setLastLocation(here);
	}

	/** Details of the farthest restaurant in the list (so that the bus is worth taking), then its map button. */
	private static PlacesMap getMeThereToTheFarthestRestaurant() {
		PlacesList list = openList(1);
		// The index of the last row, which the comment above relies on being the farthest place.
		int last = list.listView.getAdapter().getCount() - 1;
		list.listView.getAdapter().getView(last, null, list.listView)
				.findViewById(ResourceIds.widget_item_place_linear_full_widget).performClick();
		PlacesDetails details = Screens.next();
		// The details are ready once their map link has a listener.
		Screens.waitFor(() -> details.mapLayout.hasOnClickListeners());
		details.mapLayout.performClick();
		return Screens.next();
	}

	/** The place list of one kind, as the Guide opens it. */
	private static PlacesList openList(int type) {
		Intent intent = new Intent(Applic.getInstance(), PlacesList.class);
		// type_extra chooses which kind of place the list shows.
		intent.putExtra("type_extra", type);
		PlacesList list = Robolectric.buildActivity(PlacesList.class, intent).setup().get();
		Screens.waitFor(() -> list.listView.getAdapter() != null && list.listView.getAdapter().getCount() > 0);
		return list;
	}

	private static void drainStartedScreens() {
		Screens.idle();
		// Repeats until no started activity is left queued, idling between checks so that any
		// activity started late is also taken.
		while (shadowOf(Applic.getInstance()).getNextStartedActivity() != null) {
			Screens.idle();
		}
	}

	/** The names of a day's stops, in order, as the itinerary published them for the map. */
	private static List<String> stops(int day) {
		List<String> names = new java.util.ArrayList<String>();
		// Stops are read from the itinerary day's activities in their stored order, which is the
		// order the map's markers are compared in.
		for (com.tordeno.map.TripStop stop : Applic.getInstance().getItineraryDays().get(day).getActivities()) {
			names.add(stop.getPlace().getName());
		}
		return names;
	}

	private static List<String> titles(GoogleMap map) {
		List<String> titles = new java.util.ArrayList<String>();
		for (Marker marker : map.getMarkers()) {
			titles.add(marker.getTitle());
		}
		return titles;
	}

	/**
	 * Searches depth-first and returns the first view of the type in pre-order, or null if there
	 * is none.
	 */
	private static View find(View view, Class<?> type) {
		if (type.isInstance(view)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
