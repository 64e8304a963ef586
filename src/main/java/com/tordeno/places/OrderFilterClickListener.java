/*
 * Click handler that opens the filter list in order mode for the current place type and expects a
 * result under request code 2, the same code the district filter uses.
 */
package com.tordeno.places;

import android.content.Intent;
import android.view.View;

import com.tordeno.filter.FilterList;

final class OrderFilterClickListener implements View.OnClickListener {

	final PlacesPresenter presenter;

	OrderFilterClickListener(PlacesPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onClick(View v) {
		PlacesPresenter presenter = this.presenter;
		Intent intent = new Intent(presenter.placesScreen, FilterList.class);
		intent.putExtra("FILTER_TYPE", "restaurant_order_extra");
		intent.putExtra("actual_place", presenter.placesScreen.placeType);
		presenter.placesScreen.startActivityForResult(intent, 2);
	}
}
