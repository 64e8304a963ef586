/*
 * Button handler that forwards a save click to TripList.handleMenuItem, passing null and the save
 * string resource id.
 */
package com.tordeno.trips.list;

import android.view.View;

import com.tordeno.StringResources;

final class SaveClickListener implements View.OnClickListener {
	final TripList tripList;

	SaveClickListener(TripList tripList) {
		this.tripList = tripList;
	}

	@Override
	public final void onClick(View view) {
		tripList.handleMenuItem(null, StringResources.trip_list_text_button_save);
	}
}
