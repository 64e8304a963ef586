/*
 * Handles the create button on stage two. It gathers the trip parameters from Applic, the toggles,
 * the controller's intensity and the device location, sends tracking events, and then starts a
 * CreateTripTask whose result goes to TripResultCallback. Any earlier task on the controller is
 * cancelled first, so only one request runs at a time. The whole click is in one try, so a failure
 * before the task starts is logged and nothing is sent.
 */
package com.tordeno.trips.stages;

import android.location.Location;
import android.view.View;

import com.tordeno.Applic;
import com.tordeno.CityHelper;
import com.tordeno.StringResources;
import com.tordeno.core.task.CreateTripTask;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.core.util.EventTracker;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.ResultCallback;
import com.tordeno.resources.CityDao;
import com.tordeno.resources.City;
import com.tordeno.resources.Place;

import java.util.ArrayList;
import java.util.List;

final class CreateTripClickListener implements View.OnClickListener {
	
	final StageTwoController owner;
	
	CreateTripClickListener(StageTwoController owner){
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {
		try {

			/* Get the name of the trip */
			final String tripName = CoreUtils.getCurrentTripDateLabel();

			/* Getting the start date */
			final String tripDate = CoreUtils.convertDateToIso(Applic
					.getInstance().getTripStartDate());

			/* Getting the total number of days */
			final int searchRadius = Applic.getInstance().getTripDayCount();

			/* city code */
			final int cityId = Applic.getCityId();

			/* Image route id. */
			final int imageId = Applic.getInstance().getCurrentUser()
					.getId();

			/* Getting the UTC timestamp */
			final String timeStampUTC = CoreUtils
					.currentUtcTimestamp(true);

			/* Getting the intensity of the trip */
			final int intensity = owner.intensity;

			/* Type of the trips */
			List<Integer> tripTypes = new ArrayList<Integer>();

			/*
			 * Setting the type of the trip based on the user input on the toggle
			 * buttons
			 */

			if (owner.stage.romanticToggle.isChecked()) {
				// Types are added in toggle order, not number order, so cultural plus relax gives
				// [6, 5].
				tripTypes.add(1); // 1 : Romantic
			}

			if (owner.stage.familyToggle.isChecked()) {
				tripTypes.add(2); // 2 : Family
			}

			if (owner.stage.adventureToggle.isChecked()) {
				tripTypes.add(3); // 3 : Adventure
			}

			if (owner.stage.culturalToggle.isChecked()) {
				tripTypes.add(6); // 6 : Cultural
			}

			if (owner.stage.relaxToggle.isChecked()) {
				tripTypes.add(5); // 5 : Relaxation
			}

			if (owner.stage.popularToggle.isChecked()) {
				tripTypes.add(4); // 4 : Popular place
			}

			// if there is no type, set to null
			if (tripTypes.size() <= 0) {
				// When no toggle is checked, null is sent rather than an empty list.
				tripTypes = null;
			}

			List<Integer> placesIds = null;

			/* Getting places in case the user chose any one */
			if (Applic.getInstance().getPickedPlaces() != null
					&& Applic.getInstance().getPickedPlaces()
							.size() > 0) {

				// Place ids keep the picked places' order; a null entry throws and ends the click
				// in the catch below.
				placesIds = new ArrayList<Integer>();

				for (Place s : Applic.getInstance().getPickedPlaces()) {
					placesIds.add(s.getId());
				}
			}

			/* Get the selected hotel id, if any */
			Integer hotelId = null;

			/* Get the latitude and longitude of the hotel/resort if any */
			Double lat = null;
			Double lng = null;

			/* filtering results based on the place selected */
			if (Applic.getInstance().getTripHotel() != null) {

				// With a hotel, its id and coordinates are sent; without one, the current city's
				// coordinates are used and the hotel id stays null.
				hotelId = Applic.getInstance().getTripHotel()
						.getId();

				lat = Applic.getInstance().getTripHotel().getLatitude();
				lng = Applic.getInstance().getTripHotel().getLongitude();
			} else {
				CityDao.getInstance();
				City currentCity = CityDao.getCurrentCity();
				if(currentCity!=null){
					lat = currentCity
							.getLatitude();
					lng = currentCity
							.getLongitude();
				}
				
			}

			/* current latitude and longitude */
			Double gpsLatitude = null;
			Double gpsLongitude = null;

			/* getting the last location of the app */
			final Location lastLocation = Applic.getInstance()
					.getLastLocation();

			// The GPS values stay null when the app has no last location.
			if (lastLocation != null) {
				gpsLatitude = lastLocation.getLatitude();
				gpsLongitude = lastLocation.getLongitude();
			}

			/*
			 * ************* code for event tracking - 1st
			 * part **************
			 */

			// get the current selected city

			CityHelper.isCityFeatureOn();
			CityDao.getInstance();
			City city = CityDao.getCurrentCity();
			// Tracking runs only when a city with a name is known, and it does not change the
			// request below.
			if (city != null && city.getName() != null) {

				if (tripTypes != null && tripTypes.size() > 0) {

					for (Integer t : tripTypes) {

						String tripTypeLabel = null;

						// Each code maps back to its analytics label; a code outside 1 to 6 leaves
						// the label null and sends no event.
						switch (t) {

						case 1:
							tripTypeLabel = owner.stage
									.getString(StringResources.analytics_portugues_only_romantica);
							break;

						case 2:
							tripTypeLabel = owner.stage
							.getString(StringResources.analytics_portugues_only_familia);
							break;

						case 3:
							tripTypeLabel = owner.stage
							.getString(StringResources.analytics_portugues_only_aventura);
							break;

						case 6:
							tripTypeLabel = owner.stage
							.getString(StringResources.analytics_portugues_only_cultural);
							break;

						case 5:
							tripTypeLabel = owner.stage
							.getString(StringResources.analytics_portugues_only_relaxar);
							break;

						case 4:
							tripTypeLabel = owner.stage
							.getString(StringResources.analytics_portugues_only_populares);
							break;
						}

						if (tripTypeLabel != null) {

							EventTracker
									.trackEvent(
											owner.stage,
											"Criacao-roteiro-completo"
													+ "-"
													+ city.getName(),
											"Detalhes-do-roteiro",
											"Tipo"
													+ "-"
													+ tripTypeLabel);

						}
					}

				}

				String intensityLabel = null;

				// Intensity 1, 2 and 3 become the labels below; any other value sends no intensity
				// event.
				if (owner.intensity > 0) {

					if (owner.intensity == 1) {
						intensityLabel = "baixa";
					} else if (owner.intensity == 2) {
						intensityLabel = "media";
					} else if (owner.intensity == 3) {
						intensityLabel = "alta";
					}

				}

				if (intensityLabel != null) {

					EventTracker.trackEvent(owner.stage,
							"Criacao-roteiro-completo" + "-"
									+ city.getName(),
							"Detalhes-do-roteiro", "Intensidade" + "-"
									+ intensityLabel);

				}



				// The create event is sent once per click, even when there is no connection and no
				// request follows.
				EventTracker.trackEvent(owner.stage,
						"Criacao-roteiro-completo" + "-"
								+ city.getName(),
						"Detalhes-do-roteiro", "Criar-roteiro"
								);
				
				
			}

			/* ------------------ end of event tracking code - 1st part ------------- */

			/* the previous trip creation task, if any */
			final CreateTripTask tTaskRef = owner.tripSearchTask;

			/* canceling task, if its running */
			CoreUtils.cancelTask(tTaskRef);

			/*
			 * if there is Internet connectivity, send the task, else show the
			 * lost connection alert
			 */
			if (ConnectivityReceiver.checkConnectivity(owner.stage)) {

				// The callback gets the controller so it can read the intensity and start the trip
				// list from this screen.
				final ResultCallback resultCallback = new TripResultCallback(owner);

				// The new task is stored on the controller so that a later click or
				// TripsStageTwo.onDestroy can cancel it.
				owner.tripSearchTask = new CreateTripTask(owner.stage,
						resultCallback, tripName, tripDate,
						searchRadius, cityId, imageId,
						timeStampUTC, intensity, tripTypes, placesIds,
						hotelId, lat, lng, gpsLatitude, gpsLongitude);

				owner.tripSearchTask.execute();

			} else {
				// Without connectivity the lost connection alert shows, and tripSearchTask still
				// points at the earlier task just cancelled, if there was one.
				ConnectivityReceiver
						.showLostConnectionAlert(owner.stage);
			}

		} catch (Exception ex) {
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag,
					ex.getMessage(), ex);
		}

	}
}
