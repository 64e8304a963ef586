/*
 * Maps the seek bar position to an intensity of 1, 2 or 3 on the controller and shows the matching
 * label.
 */
package com.tordeno.trips.stages;

import android.widget.SeekBar;

import com.tordeno.StringResources;

final class IntensityChangeListener implements SeekBar.OnSeekBarChangeListener {
	
	final StageTwoController owner;
	
	IntensityChangeListener(StageTwoController owner){
		this.owner = owner;
	}
	
	@Override
	public final void onProgressChanged(final SeekBar arg0,
			final int progress, final boolean arg2) {

		if (progress < 33) {
			owner.intensity = 1;
			owner.stage.intensityValueText
					.setText(owner.stage.getString(StringResources.trips_stage_two_intensity_text_minimum));
		} else if (progress >= 33 && progress <= 66) {
			owner.intensity = 2;
			owner.stage.intensityValueText
					.setText(owner.stage.getString(StringResources.trips_stage_two_intensity_text_normal));
		}

		// This check runs after the one above, so 66 first gets 2 and ends as 3; the bands are 0
		// to 32, 33 to 65 and 66 upward.
		if (progress >= 66) {
			owner.intensity = 3;
			owner.stage.intensityValueText
					.setText(owner.stage.getString(StringResources.trips_stage_two_intensity_text_maximum));
		}

	}

	/**
	 * Touch start and stop need no handling; only the position matters.
	 */
	@Override
	public final void onStartTrackingTouch(final SeekBar arg0) {

	}

	@Override
	public final void onStopTrackingTouch(final SeekBar arg0) {
		
	}	

}
