package com.tordeno.home;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.location.Location;
import android.support.v4.app.Fragment;

import com.tordeno.Applic;
import com.tordeno.ResourceIds;
import com.tordeno.Screens;
import com.tordeno.core.task.ApiClient;
import com.tordeno.core.util.AppPreferences;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.explore.ExploreHomeFragment;
import com.tordeno.resources.Booking;
import com.tordeno.resources.CityDao;
import com.tordeno.resources.UserDao;

/** Test set-up: the state the app is in once a user has signed in and chosen a downloaded city. */
final class Home {

	static final int RIO = 3;

	private Home() {
	}

	/** Registers a new user with the server and stores it as the signed-in user, as the e-mail sign-up does. */
	static Booking signIn() throws Exception {
		String email = "home-" + System.nanoTime() + "@example.com";
		List<NameValuePair> form = new ArrayList<NameValuePair>();
		form.add(new BasicNameValuePair("username", "Home"));
		form.add(new BasicNameValuePair("email", email));
		form.add(new BasicNameValuePair("password", "secret"));
		JSONObject reply = new JSONObject(ApiClient.post("/mobile/register_email/", form)).getJSONObject("User");
		Booking user = new Booking();
		user.setId(reply.getInt("id"));
		user.setEmail(email);
		user.setFirstName("Home");
		user = UserDao.saveUser(RuntimeEnvironment.getApplication(), user, true);
		AppPreferences.setActualUserId(user.getId());
		return user;
	}

	/** Marks the city as downloaded and chosen, as the city list does after its download. */
	static void chooseCity(int cityId) {
		CityDao.getInstance().markAsSynced(cityId);
		AppPreferences.setSyncWithServer(true);
		Applic.getInstance().clearCityCaches();
		Applic.setCityId(cityId);
	}

	/** Opens HomeTabs with the intent the app builds once a city is chosen, and waits for its tabs. */
	static HomeTabs open() {
		Activity from = Robolectric.buildActivity(Activity.class).create().get();
		CoreUtils.openHomeTabs(from);
		HomeTabs home = Screens.next();
		Screens.waitFor(() -> home.tabAdapter != null);
		return home;
	}

	/** Signs in, chooses Rio with the device at the given place (or none) and shows the Guide tab. */
	static ExploreHomeFragment guide(Location location) throws Exception {
		signIn();
		chooseCity(RIO);
		Applic.getInstance().setLastLocation(location);
		HomeTabs home = open();
		home.getSupportActionBar().getTabAt(HomeTabs.GUIDE_TAB).select();
		Screens.idle();
		return (ExploreHomeFragment) page(home, HomeTabs.GUIDE_TAB);
	}

	/** The fragment that the pager shows at the position. */
	static Fragment page(HomeTabs home, int position) {
		return home.getSupportFragmentManager().findFragmentByTag(
				"android:switcher:" + ResourceIds.act_home_tabs_viewpager + ":" + position);
	}
}
