package com.tordeno.trips;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;

import com.tordeno.Applic;
import com.tordeno.R;
import com.tordeno.ResourceIds;
import com.tordeno.Screens;
import com.tordeno.core.task.RegisterEmailTask;
import com.tordeno.core.util.AppPreferences;
import com.tordeno.core.util.ResultCallback;
import com.tordeno.home.HomeTabs;
import com.tordeno.resources.Booking;
import com.tordeno.resources.CityDao;
import com.tordeno.resources.UserDao;

/** Test helper of the trips area: a user signed up by e-mail, Rio de Janeiro downloaded and chosen, the home tabs. */
public final class TripsApp {

	public static final int RIO = 3;

	private TripsApp() {
	}

	/** Signs a new user up on the server and keeps it as the app's e-mail sign-up does. */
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

	/** Opens the home tabs as CoreUtils.openHomeTabs does, once the city picker has kept the downloaded Rio. */
	public static HomeTabs home() {
		Screens.startServer();
		signUp();
		CityDao.getInstance().markAsSynced(RIO);
		AppPreferences.setSyncWithServer(true);
		Applic.setCityId(RIO);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeTabs.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		return Robolectric.buildActivity(HomeTabs.class, intent).setup().get();
	}

	/** The Roadmaps tab, once the pager has made it. */
	public static TripsHomeFrag roadmaps(HomeTabs home) {
		String tag = "android:switcher:" + ResourceIds.act_home_tabs_viewpager + ":" + HomeTabs.ROADMAPS_TAB;
		Screens.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag(tag) != null);
		return (TripsHomeFrag) home.getSupportFragmentManager().findFragmentByTag(tag);
	}

	/** Asks the replacement server directly, to check what the app has sent it. */
	public static String server(String path, String form) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(RuntimeEnvironment.getApplication().getString(R.string.tordeno_server) + path).openConnection();
			c.setDoOutput(true);
			try (OutputStream out = c.getOutputStream()) {
				out.write(form.getBytes(StandardCharsets.UTF_8));
			}
			try (InputStream in = c.getInputStream()) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
