package com.tordeno.maps;

import android.view.View;

import com.tordeno.CityHelper;
import com.tordeno.DrawableResources;
import com.tordeno.StyleRes;

/**
 * Selects transit mode and draws a transit route once a location and a place are known.
 */
final class TransitClickListener implements View.OnClickListener {

	final RouteController controller;

	TransitClickListener(RouteController controller) {
		this.controller = controller;
	}

	/**
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		
		// Fixed per listener, so only the transit branch below runs; the other branches mirror the
		// sibling listeners.
		String mode = "transit";
		
		CityHelper.isCityFeatureOn();

		// Reset all mode buttons, then highlight the selected one
		controller.placesMap.walkingButton.setBackgroundResource(DrawableResources.color_draw_white);
        controller.placesMap.walkingButton.setTextAppearance(controller.placesMap, StyleRes.font_generic_gray);
        controller.placesMap.drivingButton.setBackgroundResource(DrawableResources.color_draw_white);
        controller.placesMap.drivingButton.setTextAppearance(controller.placesMap, StyleRes.font_generic_gray);
        controller.placesMap.transitButton.setBackgroundResource(DrawableResources.color_draw_white);
        controller.placesMap.transitButton.setTextAppearance(controller.placesMap, StyleRes.font_generic_gray);  
        
        if(mode.equals("walking")){
            controller.placesMap.walkingButton.setBackgroundResource(DrawableResources.color_draw_green_fellowtrip);
            controller.placesMap.walkingButton.setTextAppearance(
            		controller.placesMap, StyleRes.font_generic_white);
		}else if(mode.equals("driving")) {
			controller.placesMap.drivingButton.setBackgroundResource(DrawableResources.color_draw_green_fellowtrip);
            controller.placesMap.drivingButton.setTextAppearance(
            		controller.placesMap, StyleRes.font_generic_white);
		}else {
			controller.placesMap.transitButton.setBackgroundResource(DrawableResources.color_draw_green_fellowtrip);
            controller.placesMap.transitButton.setTextAppearance(
            		controller.placesMap, StyleRes.font_generic_white);
		}
		
		// Transit routes do not require a known location
		controller.prepareRoute();
		// Draw only when prepareRoute has set both location and selectedPlace.
		if (controller.location != null && controller.selectedPlace != null) {
			controller.drawRoute(controller.location, controller.selectedPlace, "transit");
		}
		
	}

}
