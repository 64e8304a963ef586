/*
 * Click handler that records a screen view and may log an event under the category name for type
 * 7. It then opens the place list with type 6 and the flag true.
 */
package com.tordeno.explore;

import android.view.View;

import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.EventTracker;
import com.tordeno.places.PlacesPresenter;

final class FavoriteClickListener implements View.OnClickListener {
	final ExploreHomeController controller;

	FavoriteClickListener(ExploreHomeController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View v) {

    	EventTracker.trackScreen(controller.fragment.getActivity());

    	Integer type = 7;
    	String category = PlacesPresenter.categoryName(type);
    	// The event is skipped when city info, its name or the category is null, but the list
    	// still opens; the label is "Guia-" followed by the city name.
    	if (controller.cityInfo != null && controller.cityInfo.getName() != null && category != null) {
    		EventTracker.trackEvent(controller.fragment.getActivity(), "Guia-" + controller.cityInfo.getName(), "Categoria", category);
    	}
		CoreUtils.openPlacesList(controller.fragment.getActivity(), 6, true);
	}
}
