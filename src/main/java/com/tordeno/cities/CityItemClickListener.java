/*
 * Handles taps on a cities-list row by first recording the tapped city as the activity's
 * selectedCity. When CityHelper.dataReady is set, it always opens the download dialog. Otherwise
 * it logs a tracking event, opens the dialog only for cities not yet downloaded, and saves
 * downloaded ones straight away.
 */
package com.tordeno.cities;

import android.view.View;
import android.widget.AdapterView;

import com.tordeno.CityHelper;
import com.tordeno.core.util.EventTracker;
import com.tordeno.resources.City;

final class CityItemClickListener implements android.widget.AdapterView.OnItemClickListener{

	final CitiesListController controller;

	CityItemClickListener(CitiesListController controller) {
		this.controller = controller;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// adapter is null when no cities were loaded, and in that case taps are ignored.
		if (this.controller.adapter != null) {
		
			City version = this.controller.adapter
					.getCityAt(position);			
			
			// This is stored before any branch runs, so a later "OK" session result in CitiesList
			// acts on this city.
			this.controller.activity.selectedCity = version;
			
			if(CityHelper.dataReady){
			
				CitiesListController.openCityDialog(this.controller.activity, version);
			}
			else{

				if (version != null && version.getName() != null
						&& version.getName().length() > 0) {

					EventTracker.trackEvent(this.controller.activity,
							"Fellowtrip", "Destino", 
							version.getName());
				}

				if (version == null) {
					return;
				}

				// Only a value of exactly 0 opens the dialog; any other value is treated as
				// downloaded and saved immediately.
				if (version.getDownloaded() == 0) {

					CitiesListController.openCityDialog(
							this.controller.activity, version);

				} else {

					this.controller.saveSelectedCity();
				}
			}
		}
	}	
}
