/*
 * Checks how the trip planner's first stage gets places back from the place list. A hotel can come
 * back through its row's select button or through its details screen, and sights come back through
 * check boxes or their details before being saved. planner() starts at the home tabs' roadmaps
 * page and returns the stage one controller, and each test opens a list from the hotel row or the
 * places row. Each finished screen is handed back with Guide.back before the next assertion, so
 * values are read only once the chain has returned to the planner.
 */
package com.tordeno.places;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import android.widget.CheckBox;

import com.tordeno.Applic;
import com.tordeno.ResourceIds;
import com.tordeno.Screens;
import com.tordeno.home.HomeTabs;
import com.tordeno.places.details.PlacesDetails;
import com.tordeno.trips.TripsHomeFrag;
import com.tordeno.trips.stages.TripsStageOne;

/** The trip planner picks its hotel and its places in the place list and gets them back. */
@RunWith(RobolectricTestRunner.class)
public class PlannerPickTest {

	@BeforeClass
	public static void server() {
		Screens.startServer();
	}

	/**
	 * Clicking the roadmaps page's create button leads to stage one, which is returned as a
	 * controller so tests can open lists from it and receive their results.
	 */
	private static ActivityController<TripsStageOne> planner() {
		HomeTabs home = Guide.home();
		TripsHomeFrag roadmaps = Screens.page(home, HomeTabs.ROADMAPS_TAB);
		roadmaps.createRoadmapButton.performClick();
		return Guide.start(TripsStageOne.class);
	}

	@Test
	public void hotelIsPickedWithItsSelectButton() {
		ActivityController<TripsStageOne> planner = planner();
		ActivityController<PlacesList> hotels = Guide.list(planner.get().hotelLayout);
		assertEquals("Where to stay", hotels.get().getSupportActionBar().getTitle().toString());

		// The select button finishes the hotel list at once, with no extra confirmation.
		Guide.tap(hotels.get(), "Ipanema Beach House", ResourceIds.widget_item_place_button_select);
		assertTrue(hotels.get().isFinishing());
		Guide.back(hotels, planner);
		assertEquals("Ipanema Beach House", planner.get().hotelDescText.getText().toString());
	}

	@Test
	public void hotelIsPickedFromItsDetails() {
		ActivityController<TripsStageOne> planner = planner();
		ActivityController<PlacesList> hotels = Guide.list(planner.get().hotelLayout);
		ActivityController<PlacesDetails> details = Guide.details(hotels, "Copacabana Palace");

		Guide.actionButton(details.get());
		assertTrue(details.get().isFinishing());
		// The list closes as soon as it comes back, handing the hotel on to the planner.
		Guide.back(details, hotels);
		assertTrue(hotels.get().isFinishing());
		Guide.back(hotels, planner);
		assertEquals("Copacabana Palace", planner.get().hotelDescText.getText().toString());
	}

	@Test
	public void placesArePickedWithCheckBoxesOrFromTheirDetailsAndSaved() {
		ActivityController<TripsStageOne> planner = planner();
		ActivityController<PlacesList> visit = Guide.list(planner.get().placesLayout);
		// One place is ticked in its row and a second is chosen from its details. The details'
		// action button marks that place's box once the list is back.
		Guide.tap(visit.get(), "Christ the Redeemer", ResourceIds.widget_item_place_check_select);
		ActivityController<PlacesDetails> details = Guide.details(visit, "Sugarloaf Mountain");
		Guide.actionButton(details.get());
		Guide.back(details, visit);
		assertTrue(checked(visit.get(), "Sugarloaf Mountain"));

		// The list's own action button ends picking, and the planner then shows the count of 2,
		// which Applic also holds.
		Guide.actionButton(visit.get());
		assertTrue(visit.get().isFinishing());
		Guide.back(visit, planner);
		assertEquals("2", planner.get().placesValueText.getText().toString());
		assertEquals(2, Applic.getInstance().getPickedPlaces().size());

		// Opened again, the list shows the places picked before.
		visit = Guide.list(planner.get().placesLayout);
		assertTrue(checked(visit.get(), "Christ the Redeemer"));
		assertTrue(checked(visit.get(), "Sugarloaf Mountain"));
	}

	/**
	 * Uses the name's position among the list's names as a child index. This finds the right row
	 * only while the list is at its top and the row is laid out. An unknown name gives -1 and no
	 * row.
	 */
	private static boolean checked(PlacesList list, String name) {
		int row = Guide.names(list).indexOf(name);
		return ((CheckBox) list.listView.getChildAt(row).findViewById(ResourceIds.widget_item_place_check_select)).isChecked();
	}
}
