/*
 * Click handler that opens the map screen for the current place type. It flags that the map was
 * opened from the places list and passes the screen's hotel-selection value.
 */
package com.tordeno.places;

import android.content.Intent;
import android.view.View;

import com.tordeno.maps.PlacesMap;

final class MapClickListener implements View.OnClickListener {

	final PlacesPresenter presenter;

	MapClickListener(PlacesPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(presenter.placesScreen, PlacesMap.class);
		intent.putExtra("type_extra", presenter.placesScreen.placeType);
		intent.putExtra("map_from_places_list_extra", true);
		intent.putExtra("TYPE_EXTRA_SELECT_HOTEL",
				presenter.placesScreen.hotelSelect);
		presenter.placesScreen.startActivity(intent);

	}
}
