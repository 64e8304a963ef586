/*
 * The minus image moves the seek bar to 0, which IntensityChangeListener turns into intensity 1.
 */
package com.tordeno.trips.stages;

import android.view.View;

final class MinusClickListener implements View.OnClickListener{
	final StageTwoController owner;
	
	MinusClickListener(StageTwoController owner){
		this.owner = owner;
	}
	
	@Override
	public final void onClick(final View v) {
		owner.stage.intensitySeek.setProgress(0);
	}

}
