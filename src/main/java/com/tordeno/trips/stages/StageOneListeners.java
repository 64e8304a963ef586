/*
 * Wires stage one's click handlers and writes its starting values: today's date, stored and shown
 * as the today label, and a count of 3 days. It reads the activity's public view fields, so it
 * must be built after onCreate has found them. The listener classes reach the activity through its
 * stageOne field.
 */
package com.tordeno.trips.stages;

import com.tordeno.StringResources;
import com.tordeno.core.util.CoreUtils;

public final class StageOneListeners {
	
	TripsStageOne stageOne;
	
	public StageOneListeners(TripsStageOne s){
		this.stageOne = s;
		
		/* Act trips stage one - date click event */
		 stageOne.departureDateLayout.setOnClickListener(new DateClickListener(this));
		
		/* How many days will you trip - days selector click listener */
		stageOne.daysLayout.setOnClickListener(new DaysClickListener(this));
		
		/* Hotel selector listener */
		stageOne.hotelLayout.setOnClickListener(new HotelClickListener(this));

		/* Some places to go - listener */
		stageOne.placesLayout.setOnClickListener(new PlacesClickListener(this));

		/* The listener of the next button */
	
			stageOne.nextButton.setOnClickListener(new NextClickListener(this));
		
		/* Creating the fields with the default values */

		// Initial day
		stageOne.selectedDate = CoreUtils.getTodayDate();

		// Initial text
		stageOne.dateDescText.setText(stageOne.getString(StringResources.generic_today));

		// Initial number of days
		stageOne.dayValueText.setText("3");
		
	}

}
