/*
 * Exercises the profile tab for a signed-in user in Rio. It covers the shown name and counters,
 * the food and interest choices and how they are saved when the tab is left, the favourites and
 * routes lists the tab opens, log off, the login error after log off, and the offline map
 * download. Helpers seed state before the tab opens: a favourite through the API, a trip row in
 * the local TripDao, and preferences posted as JSON. openProfile waits for the home sync and for
 * the profile's routes task to finish, so every test reads a fully loaded tab.
 */
package com.tordeno.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;

import com.facebook.Session;
import com.tordeno.Applic;
import com.tordeno.Screens;
import com.tordeno.StringResources;
import com.tordeno.core.task.ApiClient;
import com.tordeno.core.util.AppPreferences;
import com.tordeno.core.util.MessageDialog;
import com.tordeno.home.HomeTabs;
import com.tordeno.login.LoginHome;
import com.tordeno.login.authenticate.LoginAuth;
import com.tordeno.places.PlacesList;
import com.tordeno.resources.Booking;
import com.tordeno.resources.Trip;
import com.tordeno.resources.TripDao;
import com.tordeno.trips.load.LoadTripList;

/** The profile tab, the third of HomeTabs, for a signed-in user in Rio, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	@BeforeClass
	public static void server() {
		Screens.startServer();
	}

	/** A new run of the app starts without a Facebook session. */
	@Before
	public void newProcess() {
		// Session keeps the active session statically, so without this reset a session opened in
		// one test would still be active in the next.
		Session.setActiveSession(null);
	}

	/** Opens HomeTabs in Rio, downloaded, lets its sync with the server run and turns to the profile tab. */
	static ProfileFragment openProfile() {
		Screens.chooseRio();
		HomeTabs home = Screens.openHome();
		// Waits until the sync flag clears, so the profile shows what the sync stored.
		Screens.waitFor(() -> !AppPreferences.isSyncWithServer());
		// Tab 2 is the profile. Idling lets the tab switch run before the page is fetched.
		home.getSupportActionBar().getTabAt(2).select();
		Screens.idle();
		ProfileFragment profile = Screens.page(home, 2);
		// Loaded once the food choices are shown and the favourites counted.
		Screens.waitFor(() -> profile.foodContainer.getChildCount() > 0 && profile.profileController.routesTask != null
				&& profile.profileController.routesTask.getStatus() == AsyncTask.Status.FINISHED);
		return profile;
	}

	/**
	 * Posts the user and city as a form and returns the server's XML reply, which the save test
	 * searches for the new values.
	 */
	static String preferencesOnServer(Booking user) throws Exception {
		List<NameValuePair> form = new ArrayList<NameValuePair>();
		form.add(new BasicNameValuePair("user_id", "" + user.getId()));
		form.add(new BasicNameValuePair("city_id", "" + Screens.RIO));
		return ApiClient.post("/mobile/update_user_preferences/", form);
	}

	/**
	 * Matches on the exact shown label in ProfileController's static list. A label that is not
	 * there fails the test with that label as the message instead of returning null.
	 */
	static FoodItemView food(String name) {
		for (FoodItemView food : ProfileController.foodItems) {
			if (food.descText.getText().toString().equals(name)) {
				return food;
			}
		}
		throw new AssertionError(name);
	}

	/**
	 * Does the same exact-label lookup for the interest rows, with the same failure for an unknown
	 * label.
	 */
	static ThingItemView thing(String name) {
		for (ThingItemView thing : ProfileController.thingItems) {
			if (thing.descText.getText().toString().equals(name)) {
				return thing;
			}
		}
		throw new AssertionError(name);
	}

	/** Christ the Redeemer as a favourite kept by the server, and a route of the user in Rio on the device. */
	static void aFavouriteAndARoute(Booking user) throws Exception {
		// The favourite is committed on the server, but the trip goes straight into the local
		// database, so the two counters come from different sources.
		ApiClient.get("/mobile/commit_favorite/", "user_id=" + user.getId() + "&status=1&resource_id=2001", true);
		Trip trip = new Trip();
		// The id is offset by the user's id, so each user gets a different trip id.
		trip.setId(910000 + user.getId());
		trip.setUserId(user.getId());
		trip.setCityId(Screens.RIO);
		trip.setName("Weekend in Rio");
		trip.setTripDays(2);
		trip.setRegistrationDate("2030-01-02 10:00:00");
		trip.setLastModification("2030-01-02 10:00:00");
		trip.setLogicalDelete(0);
		// The DAO is opened before the insert uses it.
		TripDao.getInstance().open();
		TripDao.getInstance().insert(trip);
	}

	@Test
	public void showsTheProfileAndSavesItsChangesWhenTheTabIsLeft() throws Exception {
		Booking user = Screens.signIn("Pia", "Lopes");
		// What the user chose earlier, kept by the server: Italian food and beaches at 80.
		ApiClient.post("/mobile/commit_user_preferences/", "{\"user_id\":" + user.getId()
				+ ",\"restaurant_types\":[{\"restaurant_type_id\":3}],\"interest_categories\":"
				+ "[{\"attraction_category_id\":1,\"interest\":80}],\"favorites\":[],\"last_favorite_modified\":\"-1\"}");
		aFavouriteAndARoute(user);

		ProfileFragment profile = openProfile();
		assertEquals("Pia Lopes", profile.nameText.getText().toString());
		// Both counters read 1 from the seeded favourite and route. Museums, which the posted
		// preferences leave out, shows 50.
		assertEquals("1", profile.routesCreatedValue.getText().toString());
		assertEquals("1", profile.favoritePlacesValue.getText().toString());
		assertTrue(food("Italian").isChecked());
		assertFalse(food("Seafood").isChecked());
		assertEquals(80, thing("Beaches").seekBar.getProgress());
		assertEquals("50", thing("Museums").valueText.getText().toString());

		// Ticks Seafood and moves Beaches from 80 to 30. Switching to tab 0 then starts the save,
		// which is checked by polling the server until its XML holds interest 30 for category 1
		// and an integer 2 entry.
		food("Seafood").performClick();
		thing("Beaches").seekBar.setProgress(30);
		((HomeTabs) profile.getActivity()).getSupportActionBar().getTabAt(0).select();
		Screens.waitFor(() -> {
			try {
				String xml = preferencesOnServer(user);
				return xml.contains("<category>1</category><interest>30</interest>") && xml.contains("<integer>2</integer>");
			} catch (Exception e) {
				// A checked exception from the server call is wrapped in an AssertionError, so it
				// fails the test instead of ending the poll quietly.
				throw new AssertionError(e);
			}
		});
	}

	@Test
	public void favouritesAndRoutesOpenTheirLists() throws Exception {
		aFavouriteAndARoute(Screens.signIn("Pia", "Lopes"));
		ProfileFragment profile = openProfile();

		profile.favoritePlacesLayout.performClick();
		Activity places = Screens.next();
		assertEquals(PlacesList.class, places.getClass());
		// Polled because the list fills in only after the activity has started.
		Screens.waitFor(() -> Screens.texts(places.getWindow().getDecorView()).contains("Christ the Redeemer"));

		profile.routesCreatedLayout.performClick();
		LoadTripList routes = Screens.next();
		Screens.waitFor(() -> Screens.texts(routes.tripListView).contains("Weekend in Rio"));
	}

	@Test
	public void logOffForgetsTheUserAndTheFacebookSessionAndReturnsToLogin() throws Exception {
		Screens.signIn("Pia", "Lopes");
		ProfileFragment profile = openProfile();
		Session session = Session.getActiveSession();
		// Opens the session so that log off has an open session to close.
		session.openForRead(new Session.OpenRequest(profile.getActivity()));

		profile.logoffButton.performClick();
		LoginHome login = Screens.next();
		assertFalse(login.isFinishing());
		assertTrue(profile.getActivity().isFinishing());
		assertTrue(session.isClosed());
		// After log off, the stored user id is -1 and Applic holds no current user.
		assertEquals(-1, AppPreferences.getActualUserId().intValue());
		assertNull(Applic.getInstance().getCurrentUser());
	}

	/** The home sync's tasks turn error dialogs off; a later e-mail login that meets no server still says so. */
	@Test
	public void aFailedEmailLoginAfterLogOffSaysSo() throws Exception {
		Booking user = Screens.signIn("Pia", "Lopes");
		openProfile().logoffButton.performClick();
		// The explicit type argument is needed here, because a call used as a receiver gives Java
		// no target type to infer LoginHome from.
		Screens.<LoginHome>next().loginButton.performClick();
		LoginAuth auth = Screens.next();
		auth.emailField.setText(user.getEmail());
		auth.passwordField.setText("secret");
		// The latest dialog from before the click is kept, so the wait can tell a new alert apart
		// from an old one.
		Dialog before = ShadowDialog.getLatestDialog();
		// The login endpoint is unreachable only inside this block. Closing the resource restores
		// it even if the wait fails.
		try (AutoCloseable offline = Screens.unreachable("/mobile/login_email/")) {
			auth.loginButton.performClick();
			Screens.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof MessageDialog);
		}
		Dialog alert = ShadowDialog.getLatestDialog();
		assertTrue(alert.isShowing());
		// The alert's text is compared with the string resource, not a literal, so the check
		// follows the app's wording.
		assertTrue(Screens.texts(alert.getWindow().getDecorView()).contains(auth.getString(StringResources.lost_conn_alert_title)));
		assertFalse(auth.isFinishing());
	}

	@Test
	public void downloadsTheOfflineMapOfRio() throws Exception {
		Screens.signIn("Pia", "Lopes");
		ProfileFragment profile = openProfile();
		// The download row is shown before the download and hidden after it. The file at the
		// stored path must end in .mbtiles and must not be empty.
		assertTrue(profile.downloadLayout.isShown());

		profile.downloadLayout.performClick();
		Screens.waitFor(() -> AppPreferences.isMapDownloadCompleted());
		File map = new File(AppPreferences.getMapDownloadDir());
		assertTrue(map.getName().endsWith(".mbtiles") && map.length() > 0);
		// Idling lets the completed download update the row before its visibility is read.
		Screens.idle();
		assertFalse(profile.downloadLayout.isShown());
	}

}
