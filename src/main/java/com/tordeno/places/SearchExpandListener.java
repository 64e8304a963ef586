/*
 * Reacts to the search item opening and closing. Opening is reported to EventTracker, and closing
 * filters with an empty query so the full list returns.
 */
package com.tordeno.places;

import com.actionbarsherlock.view.MenuItem;

import com.tordeno.core.util.EventTracker;

final class SearchExpandListener implements MenuItem.OnActionExpandListener {

	final PlacesList activity;

	SearchExpandListener(final PlacesList pActivity) {
		activity = pActivity;
	}

	@Override
	public final boolean onMenuItemActionCollapse(final MenuItem item) {
		// The check skips the reset when the presenter or its adapter does not exist yet.
		if (activity.listController != null && activity.listController.adapter != null)
			activity.listController.adapter.getFilter().filter("");

		return true;
	}

	@Override
	public final boolean onMenuItemActionExpand(final MenuItem item) {
		// track the search opening
		EventTracker.trackSearchOpened(activity);

		return true;
	}
}
