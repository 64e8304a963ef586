package com.tordeno.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.view.View;

import com.tordeno.Applic;
import com.tordeno.Screens;
import com.tordeno.Splash;
import com.tordeno.StringResources;
import com.tordeno.cities.CitiesAdapter;
import com.tordeno.cities.CitiesList;
import com.tordeno.core.util.AppPreferences;
import com.tordeno.core.util.UpdateDialog;
import com.tordeno.resources.Booking;
import com.tordeno.resources.CityDao;
import com.tordeno.resources.UserDao;

/** An error answer of the server reaches the error path of the task that asked. */
@RunWith(RobolectricTestRunner.class)
public class ServerErrorTest {

	private static final int SALVADOR = 7; // in the app's city list; the server has no content for it

	@BeforeClass
	public static void server() {
		Screens.startServer();
	}

	@Test
	public void contentTheServerDoesNotHaveEndsTheDownloadWithItsErrorMessage() {
		Robolectric.buildActivity(Splash.class).setup();
		Screens.next(); // MainActivity, with the database in place
		Booking user = new Booking();
		user.setId(7);
		user.setFirstName("Ana");
		user.setEmail("server-error" + System.nanoTime() + "@example.com");
		AppPreferences.setActualUserId(UserDao.saveUser(RuntimeEnvironment.getApplication(), user, false).getId());
		Screens.next(); // LoginHome, which goes on for the logged-in user
		Activity intro = Screens.next(); // CitiesIntro: no last city, no location, so the list
		assertTrue(intro.isFinishing());
		CitiesList list = Screens.next();
		CitiesAdapter cities = (CitiesAdapter) list.listView.getAdapter();
		for (int i = 0; i < cities.getCount(); i++) {
			if (cities.getCityAt(i).getId() == SALVADOR) {
				list.listView.performItemClick(null, i, i);
			}
		}
		final UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
		dialog.okButton.performClick();

		final String error = Applic.getInstance().getString(StringResources.download_dialog_downloading_updates_error);
		Screens.waitFor(() -> error.equals(dialog.titleText.getText().toString()));
		assertEquals(list.getString(StringResources.generic_ok), dialog.cancelButton.getText().toString());
		assertEquals(View.GONE, dialog.progressBar.getVisibility());
		assertEquals(0, CityDao.findCityWithName(SALVADOR).getDownloaded());
	}
}
