package com.tordeno.trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import com.tordeno.Screens;
import com.tordeno.home.HomeTabs;

@RunWith(RobolectricTestRunner.class)
public class TopRoutesTest {

	@Test
	public void roadmapsTabShowsTheTopRoutes() {
		ShadowLog.stream = System.out;
		long t0=System.currentTimeMillis();
		HomeTabs home = TripsApp.home();
		System.out.println("T home " + (System.currentTimeMillis()-t0));
		TripsHomeFrag tab = TripsApp.roadmaps(home);
		System.out.println("T frag " + (System.currentTimeMillis()-t0));
		Screens.waitFor(() -> tab.routeContainer.getChildCount() >= 2);
		System.out.println("T routes " + (System.currentTimeMillis()-t0));
		System.out.println("TAB: " + Screens.texts(tab.getView()));
	}
}
