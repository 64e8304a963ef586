/*
 * Drives one Robolectric run through the trips list of a new fast roadmap: the first day loses a
 * stop, gains two picked places and has a stop dragged, and after each edit the on-screen stops
 * are compared with one running expected list. The trip is then saved under a name and shared, and
 * the server's own replies are read to confirm what was sent. Each check builds on the expected
 * list left by the steps before it, so the steps can't be reordered or dropped independently.
 */
package com.tordeno.trips.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.mobeta.android.dslv.DragSortListView;
import com.tordeno.Applic;
import com.tordeno.R;
import com.tordeno.Screens;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.map.TripStop;
import com.tordeno.map.TripDay;
import com.tordeno.places.PlacesList;
import com.tordeno.resources.AttractionStore;
import com.tordeno.resources.Place;
import com.tordeno.trips.TripsApp;

@RunWith(RobolectricTestRunner.class)
public class ItineraryEditTest {

	/** The stops the first day shows, in order, by resource id. */
	private static List<Integer> stops(TripList list) {
		List<Integer> ids = new ArrayList<Integer>();
		for (TripStop a : list.presenter.adapter.trips) {
			// The add-attraction row is not a stop and is skipped, so a day of n stops gives n
			// ids.
			if (!"widgatAddAttraction".equals(a.getType())) {
				ids.add(a.getResourceId());
			}
		}
		return ids;
	}

	/** Remove, add and reorder stops of a fast trip, then save it (first with an empty name) and share it. */
	@Test
	public void editSaveAndShareTheItinerary() {
		TripsApp.roadmaps(TripsApp.home()).createFastRoadmapButton.performClick();
		TripList list = Screens.next();
		Screens.nextIntent(); // the drag tutorial
		List<Integer> before = stops(list);

		// remove the first stop from its details page
		list.screenplayList.performItemClick(null, 0, 0);
		// Answering the details intent with result code 10 is what removes the tapped stop, as the
		// assertion below shows.
		shadowOf(list).receiveResult(Screens.nextIntent(), 10, null);
		// The sublist is copied, so later edits to expected leave before intact; stops [a, b, c]
		// give [b, c].
		List<Integer> expected = new ArrayList<Integer>(before.subList(1, before.size()));
		assertEquals(expected, stops(list));
		TripDay day = list.presenter.trip.getDays().get(0);
		for (TripStop a : day.getActivities()) {
			// The removed stop's id must be gone from every activity of the day, not only from the
			// visible rows.
			assertFalse("its transfer went too", before.get(0).equals(a.getResourceId()));
		}

		// add two places picked in the places list
		list.screenplayList.performItemClick(null, list.presenter.adapter.getCount() - 1, 0);
		Intent pick = Screens.nextIntent();
		assertEquals(PlacesList.class.getName(), pick.getComponent().getClassName());
		Place christ = AttractionStore.getInstance().getAttraction(2001, false);
		Place beach = AttractionStore.getInstance().getAttraction(2003, false);
		// The result intent carries no data, so the picked places are set on the application
		// beforehand.
		Applic.getInstance().setPickedPlaces(new ArrayList<Place>(Arrays.asList(christ, beach)));
		shadowOf(list).receiveResult(pick, 2, null);
		expected.addAll(Arrays.asList(2001, 2003));
		assertEquals(expected, stops(list));

		// drag the first stop to the third place
		DragSortListView.DropListener drop = ReflectionHelpers.getField(list.screenplayList, "mDropListener");
		// Moving row 0 to index 2 is mirrored on expected: [a, b, c, d] becomes [b, c, a, d].
		drop.drop(0, 2);
		expected.add(2, expected.remove(0));
		assertEquals(expected, stops(list));
		// Each start must equal the previous start plus its duration; a stop at 10:00 lasting 90
		// minutes puts the next one at 11:30.
		for (int i = 1; i < day.getActivities().size(); i++) {
			TripStop previous = day.getActivities().get(i - 1);
			assertEquals("times follow the new order", CoreUtils.addMinutesToDate(previous.getStartTime(), previous.getDuration()),
					day.getActivities().get(i).getStartTime());
		}

		// save: an empty name is refused, then the name is taken and the days go to the server
		list.optionsMenu.findItem(2).getActionView().performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText name = (EditText) dialog.findViewById(R.id.dialog_edit_name_trip_edit_name);
		dialog.findViewById(R.id.dialog_edit_name_trip_buton_ok).performClick();
		assertEquals("Please enter a name.", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		// savedLocally still false shows the refused empty name saved nothing.
		assertFalse(list.presenter.savedLocally);
		name.setText("Carnival");
		dialog.findViewById(R.id.dialog_edit_name_trip_buton_ok).performClick();
		Screens.waitFor(() -> "Your itinerary was saved.".equals(ShadowToast.getTextOfLatestToast()));
		int userId = Applic.getInstance().getCurrentUser().getId();
		String mine = TripsApp.server("/mobile/update_user_trips/", "user_id=" + userId + "&city_id=3&current_date=1800-01-01_00:00:00");
		assertTrue(mine, mine.contains("<title>Carnival</title>"));
		// Only the text up to the first closing Day tag is read, which is the first day.
		String firstDay = mine.substring(mine.indexOf("<Day "), mine.indexOf("</Day>"));
		List<Integer> sent = new ArrayList<Integer>();
		for (String visit : firstDay.split("<activity>")) {
			if (visit.contains("<type>VisitarRecurso</type>")) {
				// The (?s) flag lets .* cross line breaks, so the whole activity chunk collapses
				// to its resource id digits.
				sent.add(Integer.valueOf(visit.replaceAll("(?s).*<resource_id>(\\d+)</resource_id>.*", "$1")));
			}
		}
		assertEquals(expected, sent);

		// share: the trip is made public, then posted through Facebook
		list.onOptionsItemSelected(list.optionsMenu.getItem(1));
		// Sharing completes asynchronously; the wait ends once the trip is published and no share
		// is pending.
		Screens.waitFor(() -> list.presenter.published && !list.pendingShare);
		// 0xface is the stub FacebookDialog's request code, so this result completes the tracked
		// share call as posted.
		list.onActivityResult(0xface, Activity.RESULT_OK, null);
		assertEquals("Shared on Facebook.", ShadowToast.getTextOfLatestToast());
		String best = TripsApp.server("/mobile/update_best_trips/", "city_id=3");
		assertTrue(best.contains("<title>Carnival</title>"));
	}
}
