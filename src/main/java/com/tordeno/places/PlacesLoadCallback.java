/*
 * Receives the list produced by a place load task and copies it into the presenter. It then
 * restores saved selections, drops places without usable coordinates and hands the result to the
 * presenter for display. A null result leaves the presenter untouched, and any exception is logged
 * by its message only.
 */
package com.tordeno.places;

import com.tordeno.Applic;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.ResultCallback;
import com.tordeno.resources.Place;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class PlacesLoadCallback implements ResultCallback {

	final PlacesPresenter presenter;

	PlacesLoadCallback(PlacesPresenter presenter) {
		this.presenter = presenter;
	}

	@SuppressWarnings("unused")
	@Override
	public final void onResult(Object result) {
		@SuppressWarnings("unchecked")
		List<Place> obj = (List<Place>) result;
		try {

			CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag,
					"Init Callback");
			long nanoTime = System.nanoTime();
			if (obj != null) {
				presenter.loaded = true;
				// A fresh ArrayList is used, so removing entries below does not alter the list the
				// task returned.
				presenter.places = new ArrayList<Place>();
				presenter.places.addAll(obj);
				// Selection is restored from picked places only for route screens in
				// multiple-selection mode; places are matched by id, first match only.
				if (presenter.placesScreen.selectionEnabled)
					if (presenter.placesScreen.selectMode == PlacesList.MODE_SAVE)
						if (Applic.getInstance().getPickedPlaces() != null
								&& Applic.getInstance().getPickedPlaces().size() > 0)
							for (Place route : Applic.getInstance().getPickedPlaces())
								for (Place _place : presenter.places) {
									if (_place.getId() == route.getId()) {
										_place.setSelected(route.isSelected());
										break;
									}
								}
				// For every type except 5, null places and places whose latitude or longitude is
				// exactly zero are removed; a place at 0.0, 12.5 is dropped.
				if (presenter.placesScreen.placeType != 5) {
					for (Iterator<Place> iterator = presenter.places
							.iterator(); iterator.hasNext();) {
						Place place = iterator.next();
						if (place != null) {
							double lat = place.getLatitude();
							double lng = place.getLongitude();
							if (lat == 0d || lng == 0d)
								iterator.remove();
						} else
							iterator.remove();
					}
				}
				presenter.showPlaces(presenter.places);
				presenter.loadedPlaces = presenter.places;
				// Integer division truncates to whole seconds, so 1.8 s of work logs 1.
				long nanoTime2 = (System.nanoTime() - nanoTime) / 1000000000L;
				CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag,
						"Tempo Processo callback: " + nanoTime2 + " sec.");
			}
		} catch (Exception e) {
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag,
					e.getMessage());
		}
	}
}
