package com.tordeno.cities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.tordeno.Applic;
import com.tordeno.Screens;
import com.tordeno.Splash;
import com.tordeno.StringResources;
import com.tordeno.core.database.BaseDao;
import com.tordeno.core.util.AppPreferences;
import com.tordeno.core.util.UpdateDialog;
import com.tordeno.home.HomeTabs;
import com.tordeno.resources.Accommodation;
import com.tordeno.resources.AccommodationDao;
import com.tordeno.resources.Booking;
import com.tordeno.resources.City;
import com.tordeno.resources.CityDao;
import com.tordeno.resources.RestaurantTable;
import com.tordeno.resources.UserDao;

/** Choosing a destination after login: the last city, the nearest city, the list and the content download. */
@RunWith(RobolectricTestRunner.class)
public class CitiesTest {

	private static final int RIO = 3;
	private static final int SAO_PAULO = 5;

	@BeforeClass
	public static void server() {
		Screens.startServer();
	}

	@Test
	public void lastCityAlreadyDownloadedOpensHomeTabs() {
		loggedIn();
		// The key under which the city list stores the chosen city.
		AppPreferences.getPreferences().edit().putInt("keyLastSelDestiny", RIO).commit();
		CityDao.getInstance().markAsSynced(RIO);

		CitiesIntro intro = start(null);
		assertEquals("Rio de Janeiro", intro.lastCityName.getText().toString());
		intro.lastDestinyLayout.performClick();

		assertHomeTabs(Screens.nextIntent());
		assertEquals(RIO, Applic.getCityId());
		assertTrue(intro.isFinishing());
	}

	@Test
	public void nearestCityIsDownloadedAndOpened() {
		loggedIn();
		notDownloaded(SAO_PAULO);
		Location paulista = new Location(LocationManager.GPS_PROVIDER);
		paulista.setLatitude(-23.561);
		paulista.setLongitude(-46.656);
		paulista.setTime(System.currentTimeMillis());

		CitiesIntro intro = start(paulista);
		assertEquals("São Paulo", intro.lastCityName.getText().toString());
		assertEquals(intro.getString(StringResources.cities_intro_destiny_closer_to_you), intro.lastCityTitle.getText().toString());
		intro.lastDestinyLayout.performClick();

		UpdateDialog dialog = download();
		dialog.onBackPressed();

		assertHomeTabs(Screens.nextIntent());
		assertNull("HomeTabs opened once", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals(1, CityDao.findCityWithName(SAO_PAULO).getDownloaded());
	}

	@Test
	public void cityFromTheListIsDownloadedIntoTheDatabase() {
		loggedIn();
		notDownloaded(RIO);
		RestaurantTable restaurants = RestaurantTable.getInstance();
		open(restaurants);
		restaurants.deleteById(1001);
		restaurants.close();

		// With neither a last city nor a location fix, the intro hands over to the list at once.
		assertTrue(start(null).isFinishing());
		CitiesList list = Screens.next();
		pick(list, RIO);

		UpdateDialog dialog = download();
		assertTrue(dialog.questionText.getText().toString().contains("Rio de Janeiro"));
		dialog.cancelButton.performClick();

		Screens.<HomeTabs>next();
		// The download closed the image table; HomeTabs reloads the reference tables, images and countries too.
		Screens.waitFor(() -> Applic.getInstance().getCountryNames() != null);
		assertTrue(list.isFinishing());
		assertEquals(RIO, Applic.getCityId());
		assertEquals(RIO, AppPreferences.getLastSelDestiny());
		assertEquals(1, CityDao.findCityWithName(RIO).getDownloaded());
		open(restaurants);
		assertNotNull(restaurants.findById(1001));
		restaurants.close();
		// A hotel link with the old partner code is stored with the new one.
		open(AccommodationDao.getInstance());
		assertEquals("http://www.example.com/reviews/3002?partner=362637",
				((Accommodation) AccommodationDao.getInstance().findById(3002)).getProviderUrl());
	}

	@Test
	public void downloadedCityFromTheListOpensHomeTabsAtOnce() {
		loggedIn();
		CityDao.getInstance().markAsSynced(SAO_PAULO);
		start(null);
		CitiesList list = Screens.next();
		pick(list, SAO_PAULO);

		assertNull(ShadowDialog.getLatestDialog());
		assertHomeTabs(Screens.nextIntent());
		assertEquals(SAO_PAULO, Applic.getCityId());
	}

	@Test
	public void cancelledDownloadLeavesTheCityAsItWas() {
		loggedIn();
		notDownloaded(RIO);
		start(null);
		CitiesList list = Screens.next();
		pick(list, RIO);
		UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
		dialog.okButton.performClick();
		dialog.cancelButton.performClick();

		for (int i = 0; i < 30; i++) {
			Screens.idle();
		}
		assertFalse(dialog.isShowing());
		assertFalse(list.isFinishing());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals(0, CityDao.findCityWithName(RIO).getDownloaded());
	}

	/** A user stored as the login leaves it, so the app goes past the login screen on start. */
	private static void loggedIn() {
		Booking user = new Booking();
		user.setId(42);
		user.setFirstName("Ana");
		user.setEmail("cities" + System.nanoTime() + "@example.com");
		user = UserDao.saveUser(RuntimeEnvironment.getApplication(), user, false);
		AppPreferences.setActualUserId(user.getId());
	}

	/** The database outlives a test, as it outlives a run of the app: the city starts as never downloaded. */
	private static void notDownloaded(int cityId) {
		City city = CityDao.getCity(cityId);
		city.setDownloaded(0);
		CityDao.getInstance().update(city);
		CityDao.getInstance().close();
	}

	/**
	 * Starts the app (Splash, MainActivity, LoginHome) up to the screen it opens after login, then lets
	 * Android destroy the finished splash, as it does once the next screen is idle.
	 */
	private static CitiesIntro start(Location fix) {
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
		if (fix != null) {
			Screens.idle();
			shadowOf(manager).simulateLocation(fix);
		}
		Screens.next();
		Screens.next();
		CitiesIntro intro = Screens.next();
		splash.pause().stop().destroy();
		return intro;
	}

	private static void pick(CitiesList list, int cityId) {
		for (int i = 0; i < list.listView.getAdapter().getCount(); i++) {
			if (((CitiesAdapter) list.listView.getAdapter()).getCityAt(i).getId() == cityId) {
				list.listView.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError("city " + cityId + " not listed");
	}

	/** Starts the download in the shown dialog and waits until the content is installed. */
	private static UpdateDialog download() {
		final UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
		dialog.okButton.performClick();
		final String success = Applic.getInstance().getString(StringResources.download_dialog_installing_success);
		Screens.waitFor(() -> success.equals(dialog.titleText.getText().toString()));
		return dialog;
	}

	private static void open(BaseDao<?> table) {
		try {
			table.open();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private static void assertHomeTabs(Intent intent) {
		assertEquals(HomeTabs.class.getName(), intent.getComponent().getClassName());
	}
}
