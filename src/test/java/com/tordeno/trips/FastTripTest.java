/*
 * Covers the fast trip started from the roadmaps tab. It checks the three-day trip it gets, the
 * day pages with their arrows, the mini map's first marker, and the details screen a stop opens. A
 * second test checks the alert shown when the trip endpoint cannot be reached after the home sync.
 * Both tests enter through TripsApp.home and TripsApp.roadmaps.
 */
package com.tordeno.trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.time.ZoneOffset;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.content.Intent;

import com.google.android.gms.maps.MapView;
import com.tordeno.Applic;
import com.tordeno.R;
import com.tordeno.Screens;
import com.tordeno.StringResources;
import com.tordeno.core.util.AppPreferences;
import com.tordeno.core.util.MessageDialog;
import com.tordeno.map.TripStop;
import com.tordeno.map.Trip;
import com.tordeno.places.details.PlacesDetails;
import com.tordeno.resources.Place;
import com.tordeno.trips.list.TripList;

@RunWith(RobolectricTestRunner.class)
public class FastTripTest {

	/** The fast trip asks the server for three days from today and shows them day by day, with the mini map. */
	@Test
	public void fastTripShowsThreeDaysWithArrowsMiniMapAndDetails() {
		TripsHomeFrag tab = TripsApp.roadmaps(TripsApp.home());
		tab.createFastRoadmapButton.performClick();
		TripList list = Screens.next();
		// The drag tutorial starts after the trip list, so the next intent started is TutoAlert's.
		assertEquals("the drag tutorial shows once", TutoAlert.class.getName(), Screens.nextIntent().getComponent().getClassName());
		Screens.idle();
		// Idling lets the trip load. The first day must carry today's date in UTC, written in ISO
		// form.
		Trip trip = Applic.getInstance().getCurrentTrip();
		assertEquals(3, trip.getDays().size());
		assertEquals(LocalDate.now(ZoneOffset.UTC).toString(), trip.getDays().get(0).getDate());
		String day1 = Screens.texts(list.getWindow().getDecorView());
		// The screen text joins the views' texts with " | ". The first day's page starts at the
		// left arrow and ends at Save.
		assertTrue(day1, day1.startsWith("< | 1st day | "));
		assertTrue(day1, day1.endsWith("| Save |"));
		// The left arrow cannot be clicked on the first day, and it can be clicked from the second
		// day on.
		assertFalse(list.leftArrowButton.isClickable());
		MapView map = (MapView) list.findViewById(R.id.act_trip_list_map_mapview);
		// The first marker is titled with the first stop's place name. The same check after the
		// page change shows that the map follows the day shown.
		TripStop firstStop = (TripStop) list.screenplayList.getAdapter().getItem(0);
		assertEquals(firstStop.getPlace().getName(), map.getMap().getMarkers().get(0).getTitle());

		list.rightArrowButton.performClick();
		Screens.idle();
		String day2 = Screens.texts(list.getWindow().getDecorView());
		assertTrue(day2, day2.startsWith("< | 2nd day | "));
		assertTrue(list.leftArrowButton.isClickable());
		TripStop stop = (TripStop) list.screenplayList.getAdapter().getItem(0);
		assertEquals(stop.getPlace().getName(), map.getMap().getMarkers().get(0).getTitle());

		// Tapping the first stop opens its details, with the place serialized under
		// SELECTED_RESOURCE_EXTRA and its id matching the stop's.
		list.screenplayList.performItemClick(null, 0, 0);
		Intent details = Screens.nextIntent();
		assertEquals(PlacesDetails.class.getName(), details.getComponent().getClassName());
		assertEquals(stop.getPlace().getId(), ((Place) details.getSerializableExtra("SELECTED_RESOURCE_EXTRA")).getId());
	}

	/** The home sync's own tasks keep quiet on failure; a fast trip the server can't be reached for still says so. */
	@Test
	public void aFastTripTheServerCannotBeReachedForSaysSoAfterTheHomeSync() throws Exception {
		TripsHomeFrag tab = TripsApp.roadmaps(TripsApp.home());
		// Waiting for the sync to end first makes sure that the request which fails is the fast
		// trip's own.
		Screens.waitFor(() -> !AppPreferences.isSyncWithServer());
		// The previous dialog is kept, so only a new MessageDialog ends the wait.
		Dialog before = ShadowDialog.getLatestDialog();
		try (AutoCloseable offline = Screens.unreachable("/mobile/create_trip/")) {
			tab.createFastRoadmapButton.performClick();
			Screens.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof MessageDialog);
		}
		Dialog alert = ShadowDialog.getLatestDialog();
		assertTrue(Screens.texts(alert.getWindow().getDecorView()).contains(tab.getString(StringResources.lost_conn_alert_title)));
	}
}
