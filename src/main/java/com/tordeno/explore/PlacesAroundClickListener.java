/*
 * Click handler that records a screen view and then loads the places around the user. If the app
 * data is not loaded yet, it first runs the location task, whose callback starts the load.
 */
package com.tordeno.explore;

import android.view.View;

import com.tordeno.Applic;
import com.tordeno.core.util.EventTracker;
import com.tordeno.home.HomeLoader;

final class PlacesAroundClickListener implements View.OnClickListener {
	final ExploreHomeController controller;

	PlacesAroundClickListener(ExploreHomeController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View v) {
    	EventTracker.trackScreen(controller.fragment.getActivity());
    	
		// Load the data first if it is not there yet, then load the places
		if (!Applic.getInstance().isDataLoaded()) {
			LoginRetryCallback retryCallback = new LoginRetryCallback(this.controller);
			HomeLoader.runLocationTask(controller.fragment.getActivity(), retryCallback);
		} else {
			controller.loadPlaces();
		}
	}
}
