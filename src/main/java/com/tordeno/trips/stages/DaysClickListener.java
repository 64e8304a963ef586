/*
 * Opens the number picker preset to the current day count; the choice returns through
 * TripsStageOne.onResult.
 */
package com.tordeno.trips.stages;

import android.view.View;

import com.tordeno.CityHelper;
import com.tordeno.core.util.NumberPickerDialog;

final class DaysClickListener implements View.OnClickListener {
	final StageOneListeners owner;
	
	DaysClickListener(StageOneListeners owner) {
		this.owner = owner;
	}
	@Override
	public final void onClick(View v) {
		// The days text is parsed into the picker's static preset, so it must hold digits, as
		// written by StageOneListeners or onResult; otherwise Integer.valueOf throws and no dialog
		// appears.
		CityHelper.isCityFeatureOn();
		// add the current number of days as initial value
		NumberPickerDialog.selectedButton = Integer
				.valueOf(owner.stageOne.dayValueText.getText().toString());

		// create the dialog
		final NumberPickerDialog daysDialog = new NumberPickerDialog(owner.stageOne);
		daysDialog.show();
	}
}
