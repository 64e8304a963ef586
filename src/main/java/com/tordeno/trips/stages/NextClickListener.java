/*
 * Handles the stage one next button: it reads the day count, sends tracking events for the chosen
 * details, stores the date and days in Applic and starts TripsStageTwo. The same values also
 * travel as intent extras, which stage two uses only where Applic is empty. Tracking sits in its
 * own try, so a failure there never blocks the move to the next step, while a non-numeric days
 * text throws before any of this runs.
 */
package com.tordeno.trips.stages;

import android.content.Intent;
import android.view.View;

import com.tordeno.Applic;
import com.tordeno.CityHelper;
import com.tordeno.core.util.EventTracker;
import com.tordeno.resources.CityDao;
import com.tordeno.resources.City;
import com.tordeno.resources.Place;

import java.util.ArrayList;

final class NextClickListener implements View.OnClickListener {
	final StageOneListeners owner;
	
	NextClickListener(StageOneListeners owner) {
		this.owner = owner;
	}
	@Override
	public final void onClick(View v) {
		// get the number of days
		int totalDays = Integer.valueOf(owner.stageOne.dayValueText.getText()
				.toString());

		// event tracking
		try {
			CityHelper.isCityFeatureOn();
			CityDao.getInstance();
			City city = CityDao.getCurrentCity();
			// No city or city name means no events at all; the navigation below still runs.
			if (city != null && city.getName() != null) {

				EventTracker.trackEvent(owner.stageOne, "Criacao-roteiro-completo-" + city.getName(),
						"Detalhes-do-roteiro", "Data-"
								+ owner.stageOne.selectedDate);

				EventTracker.trackEvent(owner.stageOne, "Criacao-roteiro-completo-" + city.getName(),
						"Detalhes-do-roteiro", "Dias-" + totalDays);

				Place selectedHotel = Applic.getInstance().getTripHotel();
				if (selectedHotel != null
						&& selectedHotel.getName() != null) {

					EventTracker.trackEvent(owner.stageOne, "Criacao-roteiro-completo-" + city.getName(),
							"Detalhes-do-roteiro",
							"Hotel-" + selectedHotel.getName());
				}

				if (Applic.getInstance().getPickedPlaces() != null
						&& Applic.getInstance().getPickedPlaces().size() > 0) {

					// One event is sent per named place, so three places give three Lugar events.
					for (Place p : Applic.getInstance().getPickedPlaces()) {
						if (p != null && p.getName() != null) {

							EventTracker.trackEvent(owner.stageOne, "Criacao-roteiro-completo-" + city.getName(),
									"Detalhes-do-roteiro",
									"Lugar-" + p.getName());

						}
					}

				}

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Stage two reads the date back as the trip start date and the day count as the trip day count.
		Applic.getInstance().setTripStartDate(owner.stageOne.selectedDate);
		Applic.getInstance().setTripDayCount(totalDays);

		// invoke second page of the new trip creation wizard
		final Intent newPageIntent = new Intent(owner.stageOne, TripsStageTwo.class);

		newPageIntent.putExtra("TripStageSelectedDate", owner.stageOne.selectedDate);
		newPageIntent.putExtra("TripStageTotalDays", totalDays);

		if (Applic.getInstance().getTripHotel() != null) {
			newPageIntent.putExtra("SelectedAccommodation", Applic.getInstance()
					.getTripHotel());
		}

		if (Applic.getInstance().getPickedPlaces() != null
				&& Applic.getInstance().getPickedPlaces().size() > 0) {

			// A copy of the picked places is sent, and only when it holds at least one place.
			newPageIntent.putExtra("SelectedResList", new ArrayList(Applic.getInstance()
					.getPickedPlaces()));
		}

		// Starting the new activity
		owner.stageOne.startActivity(newPageIntent);
	}
}
