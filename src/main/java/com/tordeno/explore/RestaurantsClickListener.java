/*
 * Click handler that records a screen view, may log a category event, then opens the place list
 * for type 1 with the flag false.
 */
package com.tordeno.explore;

import android.view.View;

import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.EventTracker;
import com.tordeno.places.PlacesPresenter;

final class RestaurantsClickListener implements View.OnClickListener {
	final ExploreHomeController controller;

	RestaurantsClickListener(ExploreHomeController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View v) {

    	EventTracker.trackScreen(controller.fragment.getActivity());

    	Integer type = 1;
    	String category = PlacesPresenter.categoryName(type);
    	// The event is skipped when city info, its name or the category is null, but the list
    	// still opens; the label is "Guia-" followed by the city name.
    	if (controller.cityInfo != null && controller.cityInfo.getName() != null && category != null) {
    		EventTracker.trackEvent(controller.fragment.getActivity(), "Guia-" + controller.cityInfo.getName(), "Categoria", category);
    	}
		CoreUtils.openPlacesList(controller.fragment.getActivity(), type, false);
	}
}
