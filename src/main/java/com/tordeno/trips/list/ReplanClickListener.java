/*
 * Button handler that forwards a replan click to TripList.handleMenuItem, passing null and the
 * replan string resource id.
 */
package com.tordeno.trips.list;

import android.view.View;

import com.tordeno.StringResources;

final class ReplanClickListener implements View.OnClickListener {
	final TripList tripList;

	ReplanClickListener(TripList tripList) {
		this.tripList = tripList;
	}

	@Override
	public final void onClick(View view) {
		tripList.handleMenuItem(null, StringResources.trip_list_text_button_replan);
	}
}
