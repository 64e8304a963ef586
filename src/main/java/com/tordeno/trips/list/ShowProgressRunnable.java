/*
 * Runnable that turns on the trip list activity's indeterminate progress indicator.
 */
package com.tordeno.trips.list;

final class ShowProgressRunnable implements Runnable {
	final TripController owner;

	ShowProgressRunnable(TripController owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.tripList.setSupportProgressBarIndeterminateVisibility(true);
	}
}
