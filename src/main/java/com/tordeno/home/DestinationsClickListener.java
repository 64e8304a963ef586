/*
 * Click listener for the destinations menu view; each click calls openDestinations on the given
 * HomeTabs.
 */
package com.tordeno.home;

import android.view.View;

final class DestinationsClickListener implements View.OnClickListener {

	final HomeTabs activity;

	DestinationsClickListener(HomeTabs homeTabs) {
		super();
		activity = homeTabs;
	}

	@Override
	public final void onClick(View v) {
		activity.openDestinations();
	}
}
