/*
 * The plus image moves the seek bar to 100, which IntensityChangeListener turns into intensity 3.
 */
package com.tordeno.trips.stages;

import android.view.View;

final class PlusClickListener implements View.OnClickListener {
	
	final StageTwoController owner;
	
	PlusClickListener(StageTwoController owner){
		this.owner = owner;
	}
	
	@Override
	public final void onClick(final View v) {
		owner.stage.intensitySeek.setProgress(100);
	}
}
