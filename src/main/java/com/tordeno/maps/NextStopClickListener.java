/*
 * Click handler for the next-day arrow. It advances the controller's stopIndex, enables the
 * previous arrow and redraws that day.
 */
package com.tordeno.maps;

import android.view.View;

import com.tordeno.DrawableResources;

final class NextStopClickListener implements View.OnClickListener {

	final RouteController controller;

	NextStopClickListener(RouteController controller) {
		this.controller = controller;
	}

	/**
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		
		// No upper bound is checked here. showStop indexes the day list with this value and
		// disables the next arrow once the last day is reached.
		controller.stopIndex++;
		// Moving forward always enables the previous button
		controller.placesMap.previousButton.setVisibility(View.VISIBLE);
		controller.placesMap.previousButton.setClickable(true);
		controller.placesMap.previousButton.setFocusable(true);
		controller.placesMap.previousButton.setBackgroundResource(DrawableResources.button_left_arrow_top_selector);
		
		controller.showStop(controller.stopIndex);
		
	}

}
