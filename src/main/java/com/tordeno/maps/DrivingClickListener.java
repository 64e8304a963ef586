/*
 * Click handler for the driving mode button of the route panel. It repaints the three mode buttons
 * so that only driving is highlighted. Then, if a last known location exists, it asks the shared
 * RouteController to prepare the route and request driving directions to the selected place.
 */
package com.tordeno.maps;

import android.view.View;

import com.tordeno.Applic;
import com.tordeno.CityHelper;
import com.tordeno.DrawableResources;
import com.tordeno.StyleRes;
import com.tordeno.core.util.CoreUtils;

final class DrivingClickListener implements View.OnClickListener {

	/**
	 * Shared controller. Its placesMap holds the buttons, and prepareRoute fills in its location
	 * and selectedPlace fields.
	 */
	final RouteController controller;

	DrivingClickListener(RouteController controller) {
		this.controller = controller;
	}

	/**
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		
		// Fixed to driving, so only the driving branch below runs. The walking and transit
		// listeners use the same block with their own value.
		String mode = "driving";
		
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
		
		
		if(Applic.getInstance().getLastLocation() == null){
			CoreUtils.showLocationNotFoundToast(controller.placesMap);
			
		}else{
			// prepareRoute must run first. It loads selectedPlace and location, and may move
			// location to the city center, before drawRoute reads them.
			controller.prepareRoute();
			if (controller.selectedPlace != null) {
				controller.drawRoute(controller.location, controller.selectedPlace, "driving");
			}
		}
		
	}

}
