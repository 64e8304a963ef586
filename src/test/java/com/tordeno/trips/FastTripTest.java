package com.tordeno.trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import com.tordeno.Applic;
import com.tordeno.Screens;
import com.tordeno.home.HomeTabs;
import com.tordeno.trips.list.TripList;

@RunWith(RobolectricTestRunner.class)
public class FastTripTest {

	@Test
	public void fastTripOpensItsItinerary() {
		ShadowLog.stream = System.out;
		HomeTabs home = TripsApp.home();
		TripsHomeFrag tab = TripsApp.roadmaps(home);
		tab.createFastRoadmapButton.performClick();
		TripList list = Screens.next();
		Screens.idle();
		System.out.println("LIST: " + Screens.texts(list.getWindow().getDecorView()));
		System.out.println("TITLE: " + list.getSupportActionBar().getTitle() + " menu " + list.optionsMenu);
		System.out.println("DAYS: " + Applic.getInstance().getMapData().getDays().size());
		list.rightArrowButton.performClick();
		Screens.idle();
		System.out.println("LIST2: " + Screens.texts(list.getWindow().getDecorView()));
	}
}
