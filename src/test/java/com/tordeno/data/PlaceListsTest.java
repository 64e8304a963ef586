package com.tordeno.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.os.AsyncTask;

import com.tordeno.Applic;
import com.tordeno.Screens;
import com.tordeno.core.database.AttractionListLoadTask;
import com.tordeno.core.database.CityLoadTask;
import com.tordeno.core.database.CombinedListLoadTask;
import com.tordeno.core.database.DefaultTablesLoadTask;
import com.tordeno.core.database.ListLoadTask;
import com.tordeno.core.database.PlaceListLoadTask;
import com.tordeno.core.database.TourListLoadTask;
import com.tordeno.core.util.AppPreferences;
import com.tordeno.core.util.ResultCallback;
import com.tordeno.resources.Booking;
import com.tordeno.resources.Place;
import com.tordeno.resources.UserDao;
import com.tordeno.resources.UserPreferencesDao;
import com.tordeno.resources.UserPreferencesFavoritesDao;
import com.tordeno.resources.UserPreferencesRecord;

/** The place lists of the guide, loaded by the app's load task of each kind from the shipped database. */
@RunWith(RobolectricTestRunner.class)
public class PlaceListsTest {

	private static final int USER = 970001;

	private List<Place> places;

	@BeforeClass
	public static void server() {
		Screens.startServer();
	}

	@Test
	public void eachKindListsTheSeededPlacesOfTheCurrentCityEnriched() throws Exception {
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		Boolean[] loaded = { null };
		new DefaultTablesLoadTask(screen, result -> loaded[0] = result, true).execute();
		Screens.waitFor(() -> loaded[0] != null);
		assertTrue(loaded[0]);

		// a signed-in user in Rio de Janeiro with a restaurant, an attraction and a São Paulo bar as favourites
		Booking user = new Booking();
		user.setId(USER);
		user.setEmail("lists-" + USER + "@example.com");
		UserDao.saveUser(screen, user, true);
		AppPreferences.setActualUserId(USER);
		Applic.setCityId(3);
		UserPreferencesRecord preferences = new UserPreferencesRecord();
		preferences.setId(USER);
		preferences.setUserId(USER);
		UserPreferencesDao.getInstance().open();
		UserPreferencesDao.getInstance().insert(preferences);
		UserPreferencesDao.getInstance().close();
		for (int favourite : new int[] { 1001, 2002, 4101 }) {
			UserPreferencesFavoritesDao.getInstance().saveFavorite(true, favourite, 0);
		}

		// restaurants and the other kinds nearest first, tours best rated first
		check(1, new CityLoadTask(screen, this::got, 3), 1001, 1002, 1003);
		assertEquals("restaurant types of the city's restaurants", 6, Applic.getInstance().getLines().size());
		check(2, new TourListLoadTask(screen, this::got, 3), 2004, 2002, 2001, 2003);
		check(3, new ListLoadTask(screen, this::got, 3), 3001, 3002);
		check(4, new AttractionListLoadTask(screen, this::got, 3), 4001, 4002);
		check(5, new PlaceListLoadTask(screen, this::got, 3), 5002, 5001);
		// favourites: those of the current city, of every kind
		places = null;
		new CombinedListLoadTask(screen, this::got, 3, true).execute();
		Screens.waitFor(() -> places != null);
		assertEquals(Arrays.asList(1001, 2002), ids());
	}

	private void got(List<Place> result) {
		places = result;
	}

	private void check(int kind, AsyncTask<Object, ?, ?> task, Integer... expected) {
		places = null;
		task.execute();
		Screens.waitFor(() -> places != null);
		assertEquals("kind " + kind, Arrays.asList(expected), ids());
		for (Place place : places) {
			String what = "kind " + kind + " place " + place.getId();
			assertEquals(what, kind, place.getPlaceType());
			assertEquals(what, 2, place.getImages().size());
			assertTrue(what + ": " + place.getLabel(), place.getLabel().matches("At \\d+\\.\\d km from Centro"));
			assertEquals(what, place.getId() == 1001 || place.getId() == 2002, place.isFavorite());
		}
	}

	private List<Integer> ids() {
		List<Integer> ids = new ArrayList<Integer>();
		for (Place place : places) {
			ids.add(place.getId());
		}
		return ids;
	}
}
