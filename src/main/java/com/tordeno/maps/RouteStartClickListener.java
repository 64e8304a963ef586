/*
 * Click handler for the get-me-there button. Without a last known location it shows a toast;
 * otherwise it calls prepareRoute, which shows the route panel but draws no route.
 */
package com.tordeno.maps;

import android.view.View;

import com.tordeno.Applic;
import com.tordeno.core.util.CoreUtils;

final class RouteStartClickListener implements View.OnClickListener {

	final RouteController controller;

	RouteStartClickListener(RouteController controller) {
		this.controller = controller;
	}

	/**
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		if(Applic.getInstance().getLastLocation() == null){
			CoreUtils.showLocationNotFoundToast(controller.placesMap);
			
		}else{
			controller.prepareRoute();
		}
	}

}
