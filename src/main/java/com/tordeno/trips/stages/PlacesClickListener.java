/*
 * Opens the places list to pick places to go, passing 2, the code that onActivityResult checks
 * before showing the places count.
 */
package com.tordeno.trips.stages;

import android.view.View;

import com.tordeno.core.util.CoreUtils;

final class PlacesClickListener implements View.OnClickListener {
	
	final StageOneListeners owner;
	
	PlacesClickListener(StageOneListeners owner) { this.owner = owner; }
	
	@Override
	public final void onClick(View v) {
		CoreUtils.openPlacesListForResult(owner.stageOne, 2,
				true, false);
	}
}
