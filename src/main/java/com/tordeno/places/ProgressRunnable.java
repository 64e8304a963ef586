/*
 * Turns on the activity's indeterminate action-bar progress indicator; saveAndFinish runs it
 * directly, before saving.
 */
package com.tordeno.places;

final class ProgressRunnable implements Runnable {

	final PlacesList activity;

	ProgressRunnable(final PlacesList pActivity) {
		activity = pActivity;
	}

	@Override
	public final void run() {
		activity.setSupportProgressBarIndeterminateVisibility(true);
	}
}
