/*
 * Saves two trips for the signed-in user on the server through the app's CreateTripTask and
 * SaveTripTask, then lists them from the profile, removes one after its confirm dialog and opens
 * the other. Removal is checked twice. On the device, the list and its adapter are checked. On the
 * server, update_user_trips is polled until the removed trip comes back with logical_delete true.
 * The opened trip must show a distance other than 0.0 km and allow dragging.
 */
package com.tordeno.trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.view.View;

import com.tordeno.Applic;
import com.tordeno.R;
import com.tordeno.Screens;
import com.tordeno.core.task.CreateTripTask;
import com.tordeno.core.task.SaveTripTask;
import com.tordeno.core.util.MessageDialog;
import com.tordeno.core.util.ResultCallback;
import com.tordeno.home.HomeTabs;
import com.tordeno.profile.ProfileFragment;
import com.tordeno.trips.list.TripList;
import com.tordeno.trips.load.LoadTripList;

@RunWith(RobolectricTestRunner.class)
public class SavedTripsTest {

	/** A two-day trip planned and saved on the server for the user, through the app's own tasks. */
	private static void savedOnServer(HomeTabs home, String name) {
		// Slot 0 holds the create reply and slot 1 the save reply. An array lets the anonymous
		// callbacks store values that the method then polls for.
		final String[] reply = new String[2];
		int userId = Applic.getInstance().getCurrentUser().getId();
		new CreateTripTask(home, new ResultCallback<String>() {
			@Override
			public void onResult(String xml) {
				reply[0] = xml;
			}
		}, name, "2026-12-20", 2, Screens.RIO, userId, "now", 2, null, null, null, null, null, null, null).execute();
		Screens.waitFor(() -> reply[0] != null);
		// The trip id is the digits of the first id element in the reply, and (?s) lets the lazy
		// prefix cross line breaks. A reply with no id element stays unchanged, so parseInt
		// throws.
		int tripId = Integer.parseInt(reply[0].replaceAll("(?s).*?<id>(\\d+)</id>.*", "$1"));
		new SaveTripTask(home, new ResultCallback<String>() {
			@Override
			public void onResult(String ok) {
				reply[1] = ok;
			}
		}, userId, Screens.RIO, tripId, name).execute();
		// Returns only once the save reply has arrived, so both trips are on the server before the
		// profile loads.
		Screens.waitFor(() -> reply[1] != null);
	}

	/** The profile's saved trips come from update_user_trips; one is removed after its confirmation, one is opened. */
	@Test
	public void savedTripsAreListedRemovedAndOpened() {
		HomeTabs home = TripsApp.home();
		savedOnServer(home, "Weekend");
		savedOnServer(home, "Holidays");
		home.getSupportActionBar().setSelectedNavigationItem(HomeTabs.PROFILE_TAB);
		// Waits until the profile page exists before clicking its routes row.
		Screens.waitFor(() -> Screens.page(home, HomeTabs.PROFILE_TAB) != null);
		Screens.<ProfileFragment>page(home, HomeTabs.PROFILE_TAB).routesCreatedLayout.performClick();
		LoadTripList saved = Screens.next();
		Screens.waitFor(() -> saved.tripListView.getVisibility() == View.VISIBLE);
		Screens.idle();
		String rows = Screens.texts(saved.tripListView);
		// The rows follow save order: Weekend first, then Holidays.
		assertTrue(rows, rows.matches("Weekend - 2 days \\| Destination: \\| Rio de Janeiro \\| 2 days \\| Created: \\| .+ \\| Modified: \\| .+ \\| Open \\| Remove \\| "
				+ "Holidays - 2 days \\| .*"));

		// Remove on the first row asks for confirmation. OK shows a toast and leaves only
		// Holidays, as the adapter count of 1 confirms.
		saved.tripListView.getChildAt(0).findViewById(R.id.widget_list_item_load_trip_button_remove).performClick();
		MessageDialog confirm = (MessageDialog) ShadowDialog.getLatestDialog();
		assertEquals("Remove itinerary | Do you want to remove this itinerary? | Cancel | OK |", Screens.texts(confirm.getWindow().getDecorView()));
		confirm.getOkButton().performClick();
		assertEquals("Itinerary removed.", ShadowToast.getTextOfLatestToast());
		Screens.idle();
		assertTrue(Screens.texts(saved.tripListView).startsWith("Holidays - 2 days |"));
		assertEquals(1, saved.tripListView.getAdapter().getCount());
		int userId = Applic.getInstance().getCurrentUser().getId();
		// Polls the server's trip list for this user until Weekend comes back with logical_delete
		// true.
		Screens.waitFor(() -> TripsApp.server("/mobile/update_user_trips/", "user_id=" + userId + "&city_id=3&current_date=1800-01-01_00:00:00")
				.matches("(?s).*<logical_delete>true</logical_delete><trip_code>\\w+</trip_code><title>Weekend</title>.*"));

		saved.tripListView.getChildAt(0).findViewById(R.id.widget_list_item_load_trip_button_load_trip).performClick();
		TripList list = Screens.next();
		Screens.idle();
		String screen = Screens.texts(list.getWindow().getDecorView());
		// The opened trip shows a first stop numbered 1 with a one-decimal distance, the title
		// Holidays and Save. No row reads 0.0 km, and dragging is enabled.
		assertTrue(screen, screen.matches("< \\| 1st day \\| .* \\| 1 \\| [^|]+ \\| \\d+\\.\\d km \\| .*\\| Holidays \\(.*\\) \\| Save \\|"));
		assertFalse(screen, screen.contains("| 0.0 km |"));
		assertTrue(list.screenplayList.isDragEnabled());
	}
}
