/*
 * Holds stage two's intensity, from 1 to 3 and starting at 2, together with the running trip
 * request, and attaches the listeners that change them.
 */
package com.tordeno.trips.stages;

import com.tordeno.core.task.CreateTripTask;

public final class StageTwoController {
	
	public CreateTripTask tripSearchTask;
	
	TripsStageTwo stage;
	int intensity = 2;
	
	public StageTwoController(TripsStageTwo t){
		// Listeners are attached before the seek bar is set to 50, so that change reaches
		// IntensityChangeListener and shows the normal label.
		this.stage = t;
		
		/** the minus sign listener */
		this.stage.minusImage.setOnClickListener(new MinusClickListener(this));

		/** the plus sign listener */
		this.stage.plusImage.setOnClickListener(new PlusClickListener(this));

		/** intensity change event */
		this.stage.intensitySeek.setOnSeekBarChangeListener(new IntensityChangeListener(this));

		/** create the listener for the create button */
	    this.stage.createButton.setOnClickListener(new CreateTripClickListener(this));

		/* set the progress bar around 50% */
		this.stage.intensitySeek.setProgress(50);
	}
	

}
