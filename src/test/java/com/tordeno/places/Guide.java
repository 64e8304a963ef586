package com.tordeno.places;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;
import android.view.View;

import com.tordeno.Applic;
import com.tordeno.ResourceIds;
import com.tordeno.Screens;
import com.tordeno.core.task.RegisterEmailTask;
import com.tordeno.core.util.AppPreferences;
import com.tordeno.core.util.ResultCallback;
import com.tordeno.explore.ExploreHomeFragment;
import com.tordeno.home.HomeTabs;
import com.tordeno.resources.Booking;
import com.tordeno.resources.CityDao;
import com.tordeno.resources.UserDao;

/** Test helper of the places area: a signed-up user with Rio de Janeiro downloaded, at the Guide tab. */
final class Guide {

	static final int RIO = 3;

	private Guide() {
	}

	/** Signs a new user up on the server and stores it as the app's sign-up does. */
	static Booking signUp() {
		final JSONObject[] reply = new JSONObject[1];
		new RegisterEmailTask(null, new ResultCallback<JSONObject>() {
			@Override
			public void onResult(JSONObject result) {
				reply[0] = result;
			}
		}, "Paula", "places" + System.nanoTime() + "@example.com", "secret").execute();
		Screens.waitFor(() -> reply[0] != null);
		try {
			JSONObject json = reply[0].getJSONObject(Booking.REMOTE_ENTITY_NAME);
			Booking user = new Booking();
			user.setId(json.getInt(Booking.KEY_ID));
			user.setEmail(json.getString(Booking.KEY_EMAIL));
			user.setFirstName(json.getString(Booking.KEY_FIRST_NAME));
			user.setPassword(json.getString(Booking.KEY_PASSWORD));
			Booking saved = UserDao.saveUser(RuntimeEnvironment.getApplication(), user, true);
			AppPreferences.setActualUserId(saved.getId());
			return saved;
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** The Guide tab of the home tabs, for a logged-in user with Rio downloaded and chosen. */
	static ExploreHomeFragment open() {
		long t = System.currentTimeMillis();
		Screens.startServer();
		System.out.println("TS " + (System.currentTimeMillis() - t));
		signUp();
		System.out.println("TU " + (System.currentTimeMillis() - t));
		CityDao.getInstance().markAsSynced(RIO);
		AppPreferences.setSyncWithServer(true);
		Applic.setCityId(RIO);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeTabs.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		HomeTabs home = Robolectric.buildActivity(HomeTabs.class, intent).setup().get();
		System.out.println("TH " + (System.currentTimeMillis() - t));
		String tag = "android:switcher:" + ResourceIds.act_home_tabs_viewpager + ":" + HomeTabs.GUIDE_TAB;
		Screens.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag(tag) != null);
		return (ExploreHomeFragment) home.getSupportFragmentManager().findFragmentByTag(tag);
	}

	/** Taps a Guide button and opens the place list it starts, once its places are shown. */
	static PlacesList list(View button) {
		button.performClick();
		PlacesList list = Screens.next();
		Screens.waitFor(() -> list.listController.adapter != null || list.messageLayout.getVisibility() == View.VISIBLE);
		return list;
	}
}
