/*
 * Click handler for the favorite layout that delegates to the binder's static toggleFavorite,
 * which flips the place's favorite state.
 */
package com.tordeno.places.details;

import android.view.View;

final class FavoriteClickListener implements View.OnClickListener {
	final PlacesDetailsBinder binder;

	FavoriteClickListener(PlacesDetailsBinder binder) {
		this.binder = binder;
	}

	@Override
	public final void onClick(View view) {
		PlacesDetailsBinder.toggleFavorite(binder);
	}
}
