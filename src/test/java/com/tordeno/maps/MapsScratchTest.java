package com.tordeno.maps;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import android.content.Intent;

import com.tordeno.Applic;
import com.tordeno.Screens;
import com.tordeno.Splash;
import com.tordeno.places.PlacesList;

@RunWith(RobolectricTestRunner.class)
public class MapsScratchTest {
	@BeforeClass
	public static void server() {
		Screens.startServer();
	}

	@Test
	public void explore() {
		ShadowLog.stream = System.out;
		long t0 = System.currentTimeMillis();
		Robolectric.buildActivity(Splash.class).setup();
		Screens.next();
		Screens.next();
		System.out.println("T start " + (System.currentTimeMillis() - t0));
		Applic.setCityId(3);
		Intent i = new Intent(Applic.getInstance(), PlacesList.class);
		i.putExtra("type_extra", 1);
		PlacesList list = Robolectric.buildActivity(PlacesList.class, i).setup().get();
		Screens.waitFor(() -> list.listView.getAdapter() != null && list.listView.getAdapter().getCount() > 0);
		Screens.idle();
		System.out.println("LIST " + Screens.texts(list.getWindow().getDecorView()));
		list.mapButton.performClick();
		PlacesMap map = Screens.next();
		Screens.waitFor(() -> !map.mapController.googleMap.getMarkers().isEmpty());
		for (com.google.android.gms.maps.model.Marker m : map.mapController.googleMap.getMarkers()) System.out.println("MARKER " + m.getTitle() + " " + m.getSnippet() + " " + m.getPosition());
		map.mapController.googleMap.clickInfoWindow(map.mapController.googleMap.getMarkers().get(0));
		Intent d = Screens.nextIntent();
		System.out.println("DETAILS " + d + " " + d.getExtras() + " " + Applic.getInstance().getPrimaryRoute().getName());
		android.location.Location here = new android.location.Location("gps");
		here.setLatitude(-22.9711); here.setLongitude(-43.1822);
		Applic.getInstance().setLastLocation(here);
		com.tordeno.places.details.PlacesDetails det = Robolectric.buildActivity(com.tordeno.places.details.PlacesDetails.class, d).setup().get();
		Screens.waitFor(() -> det.mapLayout.hasOnClickListeners());
		Screens.idle();
		System.out.println("DET " + Screens.texts(det.getWindow().getDecorView()));
		det.mapLayout.performClick();
		PlacesMap rmap = Screens.next();
		System.out.println("RMAP " + Screens.texts(rmap.getWindow().getDecorView()) + " title=" + rmap.getSupportActionBar().getTitle());
		rmap.walkingButton.performClick();
		Screens.waitFor(() -> !rmap.mapController.googleMap.getPolylines().isEmpty());
		System.out.println("WALK markers " + rmap.mapController.googleMap.getMarkers().size() + " lines " + rmap.mapController.googleMap.getPolylines().get(0).getPoints());
		rmap.transitButton.performClick();
		Intent pt = Screens.nextIntent();
		System.out.println("PT " + pt + " " + Applic.getInstance().getTransportOptions().size());
		android.app.Activity pta = Robolectric.buildActivity(com.tordeno.maps.transport.PlacesMapPublicTransport.class, pt).setup().get();
		Screens.idle();
		System.out.println("PTA " + Screens.texts(pta.getWindow().getDecorView()));
		System.out.println("T end " + (System.currentTimeMillis() - t0));
	}

	@Test
	public void home() {
		ShadowLog.stream = System.out;
		long t0 = System.currentTimeMillis();
		Robolectric.buildActivity(Splash.class).setup();
		Screens.next();
		com.tordeno.login.LoginHome home = Screens.next();
		home.signUpButton.performClick();
		com.tordeno.login.email.LoginEmailForm form = Screens.next();
		form.nameField.setText("Ana");
		form.emailField.setText("maps" + System.nanoTime() + "@example.com");
		form.passwordField.setText("secret");
		form.registerButton.performClick();
		Screens.next();
		System.out.println("T login " + (System.currentTimeMillis() - t0));
		com.tordeno.resources.CityDao.getInstance().markAsSynced(3);
		Applic.setCityId(3);
		android.location.Location here = new android.location.Location("gps");
		here.setLatitude(-22.9711); here.setLongitude(-43.1822);
		Applic.getInstance().setLastLocation(here);
		com.tordeno.home.HomeTabs tabs = Robolectric.buildActivity(com.tordeno.home.HomeTabs.class, new Intent(Applic.getInstance(), com.tordeno.home.HomeTabs.class)).setup().get();
		Screens.idle();
		System.out.println("T tabs " + (System.currentTimeMillis() - t0));
		com.tordeno.explore.ExploreHomeFragment guide = null;
		com.tordeno.trips.TripsHomeFrag road = null;
		guide = (com.tordeno.explore.ExploreHomeFragment) tabs.getSupportFragmentManager().findFragmentByTag("android:switcher:" + com.tordeno.ResourceIds.act_home_tabs_viewpager + ":1");
		road = (com.tordeno.trips.TripsHomeFrag) tabs.getSupportFragmentManager().findFragmentByTag("android:switcher:" + com.tordeno.ResourceIds.act_home_tabs_viewpager + ":0");
		Intent pend; while ((pend = org.robolectric.Shadows.shadowOf(Applic.getInstance()).getNextStartedActivity()) != null) System.out.println("PENDING " + pend);
		guide.placesAroundMeButton.performClick();
		Intent mi = Screens.nextIntent();
		System.out.println("AROUND " + mi.getExtras() + " " + Applic.getInstance().getRouteList());
		PlacesMap map = Robolectric.buildActivity(PlacesMap.class, mi).setup().get();
		Screens.waitFor(() -> !map.mapController.googleMap.getMarkers().isEmpty());
		for (com.google.android.gms.maps.model.Marker m : map.mapController.googleMap.getMarkers()) System.out.println("MARKER " + m.getTitle() + " " + m.getSnippet() + " " + m.getPosition());
		map.mapController.googleMap.clickInfoWindow(map.mapController.googleMap.getMarkers().get(0));
		Intent d = Screens.nextIntent();
		System.out.println("DETAILS " + d.getExtras());
		road.createFastRoadmapButton.performClick();
		com.tordeno.trips.list.TripList tl = Screens.next();
		Screens.idle();
		System.out.println("TL " + Screens.texts(tl.getWindow().getDecorView()));
		System.out.println("T tl " + (System.currentTimeMillis() - t0));
		com.google.android.gms.maps.GoogleMap gm = ((com.google.android.gms.maps.MapView) tl.findViewById(com.tordeno.ResourceIds.act_trip_list_map_mapview)).getMap();
		System.out.println("MINI " + gm.getMarkers().size());
		gm.clickMap(new com.google.android.gms.maps.model.LatLng(0, 0));
		PlacesMap dm = Screens.next();
		Screens.waitFor(() -> !dm.mapController.googleMap.getPolylines().isEmpty());
		System.out.println("DAY " + Screens.texts(dm.getWindow().getDecorView()));
		for (com.google.android.gms.maps.model.Marker m : dm.mapController.googleMap.getMarkers()) System.out.println("DMARKER " + m.getTitle() + " " + m.getPosition());
		System.out.println("LINE " + dm.mapController.googleMap.getPolylines().get(0).getPoints().size());
		dm.nextButton.performClick();
		Screens.idle();
		System.out.println("DAY2 " + Screens.texts(dm.getWindow().getDecorView()));
		for (com.google.android.gms.maps.model.Marker m : dm.mapController.googleMap.getMarkers()) System.out.println("DMARKER " + m.getTitle() + " " + m.getPosition());
		System.out.println("T end " + (System.currentTimeMillis() - t0));
	}
}
