/*
 * Closes the TutoAlert it was built with; TutoAlert attaches one instance to both its container
 * and its continue button.
 */
package com.tordeno.trips;

import android.view.View;

final class FinishActivityClick implements View.OnClickListener {
	final TutoAlert activity;
	
	FinishActivityClick(final TutoAlert act) {
		this.activity = act;
	}
	
	@Override
	public final void onClick(final View v) {
		
		this.activity.finish();
	}
}
