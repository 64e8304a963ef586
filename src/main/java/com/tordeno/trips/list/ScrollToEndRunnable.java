/*
 * Runnable that selects the trip list's last row, at getCount() - 1, so the list shows its end.
 */
package com.tordeno.trips.list;

final class ScrollToEndRunnable implements Runnable {
	final TripController owner;

	ScrollToEndRunnable(TripController owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.tripList.screenplayList.setSelection(owner.tripList.screenplayList.getCount() - 1);
	}
}
