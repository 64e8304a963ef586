/*
 * Plans a trip through both stages. Stage one gets a date, a day count, a hotel and one place, and
 * stage two gets cultural interest and the highest intensity. The test then checks the trip
 * TripList opens with. The hotel and place lists are not driven: their intents are checked, the
 * choice is put into Applic directly, and the result goes back to stage one with Robolectric's
 * receiveResult.
 */
package com.tordeno.trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.content.Intent;

import com.tordeno.Applic;
import com.tordeno.R;
import com.tordeno.Screens;
import com.tordeno.core.util.DateSelectDialog;
import com.tordeno.map.TripStop;
import com.tordeno.map.Trip;
import com.tordeno.places.PlacesList;
import com.tordeno.resources.AccommodationDao;
import com.tordeno.resources.AttractionStore;
import com.tordeno.resources.Place;
import com.tordeno.trips.list.TripList;
import com.tordeno.trips.stages.TripsStageOne;
import com.tordeno.trips.stages.TripsStageTwo;

@RunWith(RobolectricTestRunner.class)
public class PlanTripTest {

	/** Date a week ahead, two days, a hotel and a place from the places list, cultural at full intensity. */
	@Test
	public void planTripInTwoStagesOpensItsItinerary() {
		TripsApp.roadmaps(TripsApp.home()).createRoadmapButton.performClick();
		TripsStageOne one = Screens.next();
		// Stage one's defaults are today, three days, and no hotel or places.
		assertEquals("Departure date | Today | How many days? | 3 | Hotel | Not selected yet | Some places I want to go | Not selected yet | Next | Plan your trip |",
				Screens.texts(one.getWindow().getDecorView()));

		// The start is a week ahead in the local zone, and it is compared later in ISO form with
		// the first day's date.
		LocalDate start = LocalDate.now().plusDays(7);
		one.departureDateLayout.performClick();
		DateSelectDialog date = (DateSelectDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from zero, so month 3 is passed as 2.
		date.datePicker.updateDate(start.getYear(), start.getMonthValue() - 1, start.getDayOfMonth());
		date.okButton.performClick();
		one.daysLayout.performClick();
		// The number picker's button 2 sets the count to 2, as the screen text below shows.
		ShadowDialog.getLatestDialog().findViewById(R.id.widget_numberpicker_button_2).performClick();

		one.hotelLayout.performClick();
		Intent hotels = Screens.nextIntent();
		assertEquals(PlacesList.class.getName(), hotels.getComponent().getClassName());
		// The hotel list is opened with type 3 and the places list with type 2.
		assertEquals(3, hotels.getIntExtra("type_extra", 0));
		// Accommodation 3001 is put in as the selected place and delivered with result code 3. The
		// screen then names it Copacabana Palace.
		Applic.getInstance().setSelectedPlace(AccommodationDao.getInstance().getAccommodation(3001, false));
		shadowOf(one).receiveResult(hotels, 3, null);
		one.placesLayout.performClick();
		Intent places = Screens.nextIntent();
		assertEquals(2, places.getIntExtra("type_extra", 0));
		List<Place> picked = Arrays.asList((Place) AttractionStore.getInstance().getAttraction(2003, false));
		// Copied into a new ArrayList, so Applic gets a resizable list instead of the fixed-size
		// Arrays.asList view.
		Applic.getInstance().setPickedPlaces(new ArrayList<Place>(picked));
		shadowOf(one).receiveResult(places, 2, null);
		// Shown as day/month/year with the day and month padded to two digits, so day 5 and month
		// 3 print as 05/03.
		String chosen = String.format("%02d/%02d/%d", start.getDayOfMonth(), start.getMonthValue(), start.getYear());
		assertEquals("Departure date | " + chosen + " | How many days? | 2 | Hotel | Copacabana Palace | Some places I want to go | 1 | Next | Plan your trip |",
				Screens.texts(one.getWindow().getDecorView()));

		one.nextButton.performClick();
		TripsStageTwo two = Screens.next();
		two.culturalToggle.setChecked(true);
		// Pressing plus reaches "Many places a day", which the trip stores as intensity 3.
		two.plusImage.performClick();
		assertEquals("Many places a day", two.intensityValueText.getText().toString());
		two.createButton.performClick();
		TripList list = Screens.next();
		Trip trip = Applic.getInstance().getCurrentTrip();
		assertEquals(2, trip.getDays().size());
		assertEquals(start.toString(), trip.getDays().get(0).getDate());
		assertEquals(3, trip.getIntensity());
		// Accommodation 3001 reaches the trip, and the picked attraction 2003 must be among the
		// first day's stops.
		assertEquals(Integer.valueOf(3001), trip.getAccommodation().getAccommodationId());
		List<Integer> visited = new ArrayList<Integer>();
		for (TripStop a : trip.getDays().get(0).getActivities()) {
			visited.add(a.getResourceId());
		}
		assertTrue("the asked place is visited on the first day", visited.contains(2003));
		String screen = Screens.texts(list.getWindow().getDecorView());
		// The first row, numbered 1, is the hotel.
		assertTrue(screen, screen.startsWith("< | 1st day | ") && screen.contains("| 1 | Copacabana Palace |"));
	}
}
