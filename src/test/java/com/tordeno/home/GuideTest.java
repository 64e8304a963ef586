package com.tordeno.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.webkit.WebView;

import com.tordeno.Applic;
import com.tordeno.ResourceIds;
import com.tordeno.Screens;
import com.tordeno.explore.ExploreHomeFragment;
import com.tordeno.explore.ExploreServicesWebView;
import com.tordeno.maps.PlacesMap;
import com.tordeno.places.PlacesList;
import com.tordeno.resources.Place;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {

	@BeforeClass
	public static void server() {
		Screens.startServer();
	}

	@Test
	public void showsTheCityAndOpensEachListAndTheMetroMap() throws Exception {
		ExploreHomeFragment guide = openGuide(null);
		assertEquals("Rio de Janeiro", guide.cityName.getText().toString());
		assertEquals("Rio de Janeiro - Brazil", guide.cityDescription.getText().toString());
		assertEquals(View.GONE, guide.toursButton.getVisibility());
		assertEquals(View.GONE, guide.placesAroundMeButton.getVisibility());

		View[] buttons = {guide.restaurantsButton, guide.visitButton, guide.accommodationButton, guide.balladButton};
		for (int type = 1; type <= buttons.length; type++) {
			buttons[type - 1].performClick();
			Intent list = Screens.nextIntent();
			assertEquals(PlacesList.class.getName(), list.getComponent().getClassName());
			assertEquals(type, list.getIntExtra("type_extra", 0));
			assertFalse(list.getBooleanExtra("PLACES_LIST_TYPE_LIST_FAVORITE", false));
		}
		guide.favoriteButton.performClick();
		Intent favourites = Screens.nextIntent();
		assertEquals(PlacesList.class.getName(), favourites.getComponent().getClassName());
		assertTrue(favourites.getBooleanExtra("PLACES_LIST_TYPE_LIST_FAVORITE", false));

		assertEquals(View.VISIBLE, guide.metroMapButton.getVisibility());
		guide.metroMapButton.performClick();
		ExploreServicesWebView metro = Screens.next();
		WebView page = (WebView) metro.findViewById(ResourceIds.act_explore_services_webview);
		assertEquals("file:///android_asset/city_rio_metro.html", shadowOf(page).getLastLoadedUrl());
		try (InputStream html = metro.getAssets().open("city_rio_metro.html")) {
			assertTrue(html.read() >= 0);
		}
	}

	@Test
	public void placesAroundMeOpensTheMapOfThePlacesNearOrSaysNoneAreNear() throws Exception {
		ExploreHomeFragment guide = openGuide(at(-22.9711, -43.1863)); // Copacabana
		assertEquals(View.VISIBLE, guide.placesAroundMeButton.getVisibility());

		guide.placesAroundMeButton.performClick();
		Intent map = Screens.nextIntent();
		assertEquals(PlacesMap.class.getName(), map.getComponent().getClassName());
		assertTrue(map.getBooleanExtra("map_from_places_list_extra", false));
		assertEquals(6, map.getIntExtra("type_extra", 0));
		assertFalse(Applic.getInstance().getRouteList().isEmpty());
		for (Place place : Applic.getInstance().getRouteList()) {
			assertTrue(place.getName(), place.getDistance() <= 5);
		}

		Applic.getInstance().setLastLocation(at(-23.0200, -43.4800)); // Recreio, inside the city, far from its places
		guide.placesAroundMeButton.performClick();
		Screens.waitFor(() -> guide.getString(com.tordeno.StringResources.explore_home_frag_places_around_you_not_found)
				.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static ExploreHomeFragment openGuide(Location location) throws Exception {
		Home.signIn();
		Home.chooseCity(Home.RIO);
		Applic.getInstance().setLastLocation(location);
		HomeTabs home = Home.open();
		Screens.waitFor(() -> home.tabAdapter != null);
		home.getSupportActionBar().getTabAt(HomeTabs.GUIDE_TAB).select();
		Screens.idle();
		return (ExploreHomeFragment) home.getSupportFragmentManager().findFragmentByTag(
				"android:switcher:" + ResourceIds.act_home_tabs_viewpager + ":" + HomeTabs.GUIDE_TAB);
	}

	private static Location at(double latitude, double longitude) {
		Location location = new Location("gps");
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		return location;
	}
}
