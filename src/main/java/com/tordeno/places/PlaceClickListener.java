/*
 * Handles a tap on a place row. It stores the tapped place as the app's selected place, sends an
 * analytics event named after the current city and the list category, then opens the place details
 * screen. The whole handler is skipped when the adapter has no presenter.
 */
package com.tordeno.places;

import android.view.View;

import com.tordeno.Applic;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.EventTracker;
import com.tordeno.resources.City;
import com.tordeno.resources.CityDao;

final class PlaceClickListener implements View.OnClickListener {
    final PlacesAdapter adapter;
    private final int position;

    PlaceClickListener(PlacesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
    	if (adapter.listener != null) {
    		PlacesPresenter presenter = adapter.listener;
    		int position = this.position;
    		// Set before the tracking block, so a failure there cannot prevent it.
    		Applic.getInstance().setSelectedPlace(presenter.adapter.getPlace(position));
    		try {
    			CityDao.getInstance();
    			City city = CityDao.getCurrentCity();
    			// No event is sent unless the current city has a non-empty name. Any exception in
    			// this block is printed, and the details screen still opens.
    			if (city != null && city.getName() != null && city.getName().length() > 0) {
    				String action;
    				// Favorites-only lists report under category 7's name instead of the screen's
    				// place type, and use the fixed action Ver-favoritos.
    				if (presenter.placesScreen.favoritesOnly) {
    					action = PlacesPresenter.categoryName(7);
    				} else {
    					action = PlacesPresenter.categoryName(presenter.placesScreen.placeType);
    				}
    				if (action != null && presenter.adapter.getPlace(position) != null
    						&& presenter.adapter.getPlace(position).getName() != null) {
    					if (presenter.placesScreen.favoritesOnly) {
    						EventTracker.trackEvent(presenter.placesScreen, "Guia-" + city.getName(),
    								"Ver-favoritos", "" + presenter.adapter.getPlace(position).getName());
    					} else {
    						EventTracker.trackEvent(presenter.placesScreen, "Guia-" + city.getName(),
    								"" + action, "" + presenter.adapter.getPlace(position).getName());
    					}
    				}
    			}
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    		
    		// Place type 6 lists mix types, so the tapped place's own type is passed instead of
    		// the screen's.
    		if (presenter.placesScreen.placeType == 6) {
    			CoreUtils.openPlaceDetails(presenter.placesScreen,
    					presenter.adapter.getPlace(position).getPlaceType(),
    					presenter.placesScreen.hotelSelect, false, false, -1, false);
    		} else if (presenter.placesScreen.selectionEnabled
    				&& presenter.placesScreen.selectMode == PlacesList.MODE_SAVE
    				&& !presenter.placesScreen.favoritesOnly) {
    			// In save mode with selection on, outside favorites, this passes the row position
    			// and the inverse of the row's selected flag. For example, an unselected row
    			// passes true.
    			CoreUtils.openPlaceDetails(presenter.placesScreen,
    					presenter.placesScreen.placeType,
    					presenter.placesScreen.hotelSelect, false, true, position,
    					!presenter.adapter.getPlace(position).isSelected());
    		} else {
    			CoreUtils.openPlaceDetails(presenter.placesScreen,
    					presenter.placesScreen.placeType,
    					presenter.placesScreen.hotelSelect, false, false, -1, false);
    		}
    	}
    }
}
