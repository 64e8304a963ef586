/*
 * Handles taps on the choose-destination row by logging a tracking event and then opening the
 * cities list through the picker, which also finishes the intro screen.
 */
package com.tordeno.cities;

import android.view.View;

import com.tordeno.core.util.EventTracker;

final class ChooseDestinyClickListener implements View.OnClickListener {

	final DestinyPicker picker;
	
	
	ChooseDestinyClickListener(DestinyPicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {

		EventTracker.trackEvent(this.picker.activity, "Fellowtrip", "Destino",
				"Escolher-destino");

		this.picker.startCitiesList();		
	}	
}
