/*
 * Opens the date picker dialog preset to the date already chosen; the pick returns through
 * TripsStageOne.onResult.
 */
package com.tordeno.trips.stages;

import android.view.View;

import com.tordeno.CityHelper;
import com.tordeno.core.util.DateSelectDialog;

final class DateClickListener implements View.OnClickListener {
	final StageOneListeners owner;
	
	DateClickListener(StageOneListeners owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		CityHelper.isCityFeatureOn();
		// The initial date is passed through a static field, so it must be set before the dialog
		// is built.
		DateSelectDialog.initialDate = owner.stageOne.selectedDate;
		// create a dialog for the user to select the date
		final DateSelectDialog dialog = new DateSelectDialog(owner.stageOne);
		dialog.show();
	}
}
