/*
 * Restarts the photo load for the place when the top image is tapped: any previous PhotoLoadTask
 * is cancelled through CoreUtils, then a new one replaces it in the binder and runs.
 */
package com.tordeno.places.details;

import android.view.View;

import com.tordeno.CityHelper;
import com.tordeno.core.util.CoreUtils;

final class ReloadClickListener implements View.OnClickListener {
	final PlacesDetailsBinder binder;

	ReloadClickListener(PlacesDetailsBinder binder) {
		this.binder = binder;
	}

	@Override
	public final void onClick(View view) {
		CityHelper.isCityFeatureOn();
		try {
			PhotoLoadTask tsk = binder.reloadTask;
			
			PlacesDetails details = binder.details;
			CoreUtils.cancelTask(tsk);
			binder.reloadTask = new PhotoLoadTask(this.binder, binder.details);
			binder.reloadTask.execute();
		} catch (Exception e) {
			// A failure while starting the task is printed, and the click otherwise has no effect.
			e.printStackTrace();
		}
	}
}
