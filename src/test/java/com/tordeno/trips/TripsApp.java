package com.tordeno.trips;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;

import com.tordeno.Applic;
import com.tordeno.ResourceIds;
import com.tordeno.Screens;
import com.tordeno.core.task.RegisterEmailTask;
import com.tordeno.core.util.AppPreferences;
import com.tordeno.core.util.ResultCallback;
import com.tordeno.home.HomeTabs;
import com.tordeno.resources.Booking;
import com.tordeno.resources.CityDao;
import com.tordeno.resources.UserDao;

/** Test helper of the trips area: a signed-up user with Rio de Janeiro downloaded, at the home tabs. */
public final class TripsApp {

	public static final int RIO = 3;

	private TripsApp() {
	}

	/** Signs a new user up on the server and stores it as the app's login does. */
	public static Booking signUp() {
		final JSONObject[] reply = new JSONObject[1];
		new RegisterEmailTask(null, new ResultCallback<JSONObject>() {
			@Override
			public void onResult(JSONObject result) {
				reply[0] = result;
			}
		}, "Tina", "trips" + System.nanoTime() + "@example.com", "secret").execute();
		Screens.waitFor(() -> reply[0] != null);
		try {
			JSONObject json = reply[0].getJSONObject(Booking.REMOTE_ENTITY_NAME);
			Booking user = new Booking();
			user.setId(json.getInt(Booking.KEY_ID));
			user.setEmail(json.getString(Booking.KEY_EMAIL));
			user.setFirstName(json.getString(Booking.KEY_FIRST_NAME));
			user.setPassword(json.getString(Booking.KEY_PASSWORD));
			Booking saved = UserDao.saveUser(RuntimeEnvironment.getApplication(), user, true);
			Applic.getInstance().setCityData(saved);
			AppPreferences.setActualUserId(saved.getId());
			return saved;
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** A logged-in user, Rio downloaded and chosen, and the home tabs opened as CoreUtils.openHomeTabs does. */
	public static HomeTabs home() {
		long t0=System.currentTimeMillis();
		Screens.startServer();
		System.out.println("T server " + (System.currentTimeMillis()-t0));
		signUp();
		System.out.println("T signup " + (System.currentTimeMillis()-t0));
		CityDao.getInstance().markAsSynced(RIO);
		AppPreferences.setSyncWithServer(true);
		Applic.setCityId(RIO);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeTabs.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		System.out.println("T city " + (System.currentTimeMillis()-t0));
		HomeTabs h = Robolectric.buildActivity(HomeTabs.class, intent).setup().get();
		System.out.println("T setup " + (System.currentTimeMillis()-t0));
		return h;
	}

	/** The Roadmaps tab, once the pager has made it. */
	public static TripsHomeFrag roadmaps(HomeTabs home) {
		Screens.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag(tag()) != null);
		return (TripsHomeFrag) home.getSupportFragmentManager().findFragmentByTag(tag());
	}

	private static String tag() {
		return "android:switcher:" + ResourceIds.act_home_tabs_viewpager + ":" + HomeTabs.ROADMAPS_TAB;
	}
}
