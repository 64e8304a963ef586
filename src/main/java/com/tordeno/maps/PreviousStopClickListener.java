/*
 * Click handler for the previous-day arrow. It steps stopIndex back and redraws that day, never
 * going below 0, so a click on the first day does nothing.
 */
package com.tordeno.maps;

import android.view.View;

final class PreviousStopClickListener implements View.OnClickListener {

	final RouteController controller;

	PreviousStopClickListener(RouteController controller) {
		this.controller = controller;
	}

	/**
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
    	if (controller.stopIndex>0) {
			controller.stopIndex--;
			controller.showStop(controller.stopIndex);
			
    	}
	}

}
