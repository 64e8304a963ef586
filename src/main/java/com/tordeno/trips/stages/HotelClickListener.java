/*
 * Opens the places list to pick a hotel, first clearing the selected place so onActivityResult only
 * sees a hotel picked during this visit.
 */
package com.tordeno.trips.stages;

import android.view.View;

import com.tordeno.Applic;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.resources.Place;

final class HotelClickListener implements View.OnClickListener {
	final StageOneListeners owner;
	
	HotelClickListener(StageOneListeners owner) {
		this.owner = owner;
	}
	@Override
	public final void onClick(View v) {
		Applic.getInstance().setDataReady(false);

		Applic.getInstance().setSelectedPlace(null);

		CoreUtils.openPlacesListForResult(owner.stageOne, 3, false, true);
	}
}
