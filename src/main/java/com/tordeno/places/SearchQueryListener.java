/*
 * Feeds every change of the search text into the adapter's filter while the user types. On submit
 * it only hides the soft keyboard, because the list is already filtered.
 */
package com.tordeno.places;

import android.view.inputmethod.InputMethodManager;

import com.actionbarsherlock.widget.SearchView;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;

final class SearchQueryListener implements SearchView.OnQueryTextListener {

	final PlacesList activity;
	private final SearchView searchView;

	SearchQueryListener(final PlacesList pActivity, final SearchView mSearchView) {
		activity = pActivity;
		searchView = mSearchView;
	}

	@Override
	public final boolean onQueryTextChange(final String query) {
		CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag, "onQueryTextChange----------" + query);
		// Skipped while the presenter or its adapter does not exist yet, so typing before the list
		// loads has no effect.
		if (activity.listController != null && activity.listController.adapter != null)
			activity.listController.adapter.getFilter().filter(query);

		return true;
	}

	@Override
	public final boolean onQueryTextSubmit(final String query) {
		// hide the soft keyboard after submitting the search
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(PlacesList.INPUT_METHOD_SERVICE);
		// The search view's window token tells the input manager which window's keyboard to hide.
		imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
		return true;
	}
}
