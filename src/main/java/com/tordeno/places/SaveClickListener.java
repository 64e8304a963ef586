/*
 * Lets the custom save view in the action bar run the same saveAndFinish path as the save menu
 * item.
 */
package com.tordeno.places;

import android.view.View;

final class SaveClickListener implements android.view.View.OnClickListener {

	final PlacesList activity;

	SaveClickListener(final PlacesList pFragment) {
		activity = pFragment;
	}

	@Override
	public final void onClick(final View v) {
		activity.saveAndFinish();
	}

}
