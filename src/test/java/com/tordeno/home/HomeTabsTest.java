package com.tordeno.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.tordeno.Applic;
import com.tordeno.ResourceIds;
import com.tordeno.Screens;
import com.tordeno.cities.CitiesList;
import com.tordeno.core.util.AppPreferences;
import com.tordeno.core.util.MenuDestinationsView;
import com.tordeno.explore.ExploreHomeFragment;
import com.tordeno.profile.ProfileFragment;
import com.tordeno.resources.Booking;
import com.tordeno.resources.Trip;
import com.tordeno.resources.TripDao;
import com.tordeno.resources.TripDay;
import com.tordeno.resources.TripDayDao;
import com.tordeno.resources.UserDao;
import com.tordeno.resources.UserPreferencesDao;
import com.tordeno.resources.UserPreferencesFavoritesDao;
import com.tordeno.resources.UserPreferencesRecord;
import com.tordeno.trips.TripsHomeFrag;

@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

	private static final ProxySelector DIRECT = ProxySelector.getDefault();

	@BeforeClass
	public static void server() {
		Screens.startServer();
	}

	@After
	public void direct() {
		ProxySelector.setDefault(DIRECT);
	}

	@Test
	public void loadsTheTablesShowsThreeTabsAndOpensTheDestinations() throws Exception {
		Home.signIn();
		Home.chooseCity(Home.RIO);
		assertFalse(Applic.getInstance().isDataLoaded());

		HomeTabs home = Home.open();
		Screens.waitFor(() -> home.tabAdapter != null);
		assertTrue(Applic.getInstance().isDataLoaded());

		ViewPager pager = (ViewPager) home.findViewById(ResourceIds.act_home_tabs_viewpager);
		assertEquals(3, home.getSupportActionBar().getTabCount());
		assertEquals("Roadmaps", home.getSupportActionBar().getTitle());
		assertTrue(page(home, 0) instanceof TripsHomeFrag);

		home.getSupportActionBar().getTabAt(1).select();
		Screens.idle();
		assertEquals(1, pager.getCurrentItem());
		assertTrue(page(home, 1) instanceof ExploreHomeFragment);
		assertEquals("Guide", home.getSupportActionBar().getTitle());

		pager.setCurrentItem(2);
		Screens.idle();
		assertEquals(2, home.getSupportActionBar().getSelectedNavigationIndex());
		assertTrue(page(home, 2) instanceof ProfileFragment);

		destinations(home.getWindow().getDecorView()).performClick();
		assertEquals(CitiesList.class.getName(), Screens.nextIntent().getComponent().getClassName());
	}

	@Test
	public void sendsWhatIsPendingToTheServerInItsOrder() throws Exception {
		Booking user = Home.signIn();
		user.setFacebookId("fb" + user.getId());
		user.setPictureUrl("http://127.0.0.1:8765/graph/" + user.getFacebookId() + "/picture");
		UserDao.getInstance().open();
		UserDao.getInstance().update(user);
		AppPreferences.setFacebookLoggedIn(true);
		Home.chooseCity(Home.RIO);

		UserPreferencesRecord preferences = new UserPreferencesRecord();
		preferences.setId(user.getId());
		preferences.setUserId(user.getId());
		UserPreferencesDao.getInstance().open();
		UserPreferencesDao.getInstance().insert(preferences);
		UserPreferencesFavoritesDao.getInstance().saveFavorite(true, 1001, 1);
		trip(900001, user, 1);
		trip(900002, user, 0);
		TripDay day = new TripDay();
		day.setTripId(900002);
		day.setDayNumber(1);
		day.setDate("2030-01-10");
		day.setSyncStatus(1);
		TripDayDao.getInstance().open();
		TripDayDao.getInstance().insert(day);

		List<String> calls = Collections.synchronizedList(new ArrayList<String>());
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				if (uri.getPath().startsWith("/mobile/") || uri.getPath().startsWith("/graph/")) {
					calls.add(uri.getPath());
				}
				return Collections.singletonList(Proxy.NO_PROXY);
			}

			@Override
			public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
			}
		});

		Home.open();
		Screens.waitFor(() -> !AppPreferences.isSyncWithServer());

		assertEquals(Arrays.asList("/mobile/delete_trip/", "/mobile/commit_favorite/", "/mobile/save_trip/",
				"/mobile/commit_trip_days/", "/mobile/update_user_preferences/", "/mobile/update_best_trips/",
				"/mobile/user_new_session/", "/graph/" + user.getFacebookId() + "/picture/"), calls);
		assertTrue(UserPreferencesFavoritesDao.getInstance().findPendingSync().isEmpty());
		assertTrue(AppPreferences.isUserPhotoUpdated());
	}

	private static void trip(int id, Booking user, int deleted) {
		Trip trip = new Trip();
		trip.setId(id);
		trip.setUserId(user.getId());
		trip.setCityId(Home.RIO);
		trip.setName("Trip " + id);
		trip.setLogicalDelete(deleted);
		trip.setSyncStatus(1);
		try {
			TripDao.getInstance().open();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		TripDao.getInstance().insert(trip);
	}

	/** The destinations item that the action bar shows. */
	private static View destinations(View view) {
		if (view instanceof MenuDestinationsView) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = destinations(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static Fragment page(HomeTabs home, int position) {
		return home.getSupportFragmentManager().findFragmentByTag(
				"android:switcher:" + ResourceIds.act_home_tabs_viewpager + ":" + position);
	}
}

