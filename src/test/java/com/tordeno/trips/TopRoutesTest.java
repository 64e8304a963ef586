/*
 * Opens a top route from the roadmaps tab and replans it into a trip the user owns. Shown
 * read-only, the route has no dragging, no row to add places and a single menu item. After Replan
 * with a new name, Applic holds a different trip with a new id, and the list becomes editable with
 * Save and Share.
 */
package com.tordeno.trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.widget.EditText;

import com.tordeno.Applic;
import com.tordeno.R;
import com.tordeno.Screens;
import com.tordeno.home.HomeTabs;
import com.tordeno.map.Trip;
import com.tordeno.trips.list.TripList;

@RunWith(RobolectricTestRunner.class)
public class TopRoutesTest {

	/** The Roadmaps tab lists the routes update_best_trips brought; one opens read-only and Replan makes it the user's. */
	@Test
	public void topRouteOpensReadOnlyAndReplansIntoTheUsersTrip() {
		HomeTabs home = TripsApp.home();
		TripsHomeFrag tab = TripsApp.roadmaps(home);
		// Waits for at least two route rows. The loop then keeps the last row whose text starts
		// with the seeded route's heading, and leaves null if no row matches.
		Screens.waitFor(() -> tab.routeContainer.getChildCount() >= 2);
		assertEquals("Most viewed routes in Rio de Janeiro", tab.routesMoreAccessedText.getText().toString());
		TopRouteItemView route = null;
		for (int i = 0; i < tab.routeContainer.getChildCount(); i++) {
			TopRouteItemView row = (TopRouteItemView) tab.routeContainer.getChildAt(i);
			if (Screens.texts(row).startsWith("Rio de Janeiro in one day | Route of 1 day | Tordeno |")) {
				route = row;
			}
		}
		assertNotNull("the server's seeded route is shown", route);

		route.fullContainer.performClick();
		TripList list = Screens.next();
		Screens.idle();
		Trip seeded = Applic.getInstance().getCurrentTrip();
		String screen = Screens.texts(list.getWindow().getDecorView());
		assertTrue(screen, screen.matches("< \\| 1st day \\| .* \\| 1 \\| \\S.* km \\| .*Rio de Janeiro in one day \\(.*\\) \\| Replan \\|"));
		assertFalse(list.screenplayList.isDragEnabled());
		assertFalse("no row to add places", screen.contains("Add a place"));
		assertEquals(1, list.optionsMenu.size());

		// The menu's single item, found by id 2, opens the naming dialog for Replan.
		list.optionsMenu.findItem(2).getActionView().performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.dialog_edit_name_trip_edit_name)).setText("Rio my way");
		dialog.findViewById(R.id.dialog_edit_name_trip_buton_ok).performClick();
		// Compared by reference, so the wait ends as soon as Applic holds a different trip object.
		Screens.waitFor(() -> Applic.getInstance().getCurrentTrip() != seeded);
		Screens.idle();
		Trip mine = Applic.getInstance().getCurrentTrip();
		assertNotEquals(seeded.getId(), mine.getId());
		assertEquals("Rio my way", mine.getName());
		// After Replan, dragging is enabled and the menu offers Save and then Share.
		assertTrue(list.screenplayList.isDragEnabled());
		assertEquals("Save", list.optionsMenu.getItem(0).getTitle().toString());
		assertEquals("Share", list.optionsMenu.getItem(1).getTitle().toString());
		assertTrue(Screens.texts(list.getWindow().getDecorView()).contains("Rio my way ("));
	}
}
