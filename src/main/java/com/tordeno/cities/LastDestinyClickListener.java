/*
 * Handles taps on the suggested-city row. It looks up the city id held in Applic, logs a tracking
 * event when the name is non-empty, then goes straight to the home tabs if the city is downloaded
 * or opens the download dialog otherwise. A null lookup does nothing.
 */
package com.tordeno.cities;

import android.view.View;

import com.tordeno.Applic;
import com.tordeno.core.util.EventTracker;
import com.tordeno.resources.City;
import com.tordeno.resources.CityDao;

final class LastDestinyClickListener implements View.OnClickListener {

	final DestinyPicker picker;
	
	LastDestinyClickListener(DestinyPicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {

		City city = CityDao.getInstance().findCityWithName(Applic.getCityId());

		if (city != null) {
			
			if (city.getName() != null && city.getName().length() > 0) {

				EventTracker.trackEvent(this.picker.activity, "Fellowtrip",
						"Destino", "Recentemente-" + city.getName());
			}

			// Only a value of exactly 1 counts as downloaded; any other value opens the dialog.
			if (city.getDownloaded() == 1) {

				this.picker.confirmCurrentLocation();				

			} else {

				CitiesListController.openCityDialog(this.picker.activity, city);
			}
		}

	}	
}
