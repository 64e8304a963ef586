/*
 * Routes a tap on a trip row by the stop's type string. The add placeholder opens the place picker
 * for day 0. A stop with both a place and a type selects that place and opens its detail page. A
 * lunch or dinner stop with no place opens a places list for result. The tapped stop is first
 * stored in the controller's selectedActivity, so later results can be applied to it.
 */
package com.tordeno.trips.list;

import android.view.View;
import android.widget.AdapterView;

import com.tordeno.Applic;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.resources.Place;

final class ItemClickListener implements AdapterView.OnItemClickListener {
	final TripController owner;

	ItemClickListener(TripController owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		owner.selectedActivity = owner.adapter.getTrip(position);
		Place place = owner.adapter.getTrip(position).getPlace();
		String tripPlaceType = owner.adapter.getTrip(position).getType();

		if (tripPlaceType != null && tripPlaceType.equals("widgatAddAttraction")) {
			owner.openPlacesForDay(0);
		} else if (place != null && tripPlaceType != null) {
			Applic.getInstance().setSelectedPlace(place);
			// The page type is 3 for types containing Llegada or Salida, 1 for AlmorzarEnLaZona or
			// CenarEnLaZona, 2 for VisitarRecurso and the two Desplazarse types, and 0 for
			// anything else.
			int pageType = 0;
			if (tripPlaceType != null && (tripPlaceType.contains("Llegada") || tripPlaceType.contains("Salida"))) {
				pageType = 3;
			} else if (tripPlaceType != null
					&& (tripPlaceType.equals("AlmorzarEnLaZona") || tripPlaceType.equals("CenarEnLaZona"))) {
				pageType = 1;
			} else if ((tripPlaceType != null && tripPlaceType.equals("VisitarRecurso"))
					|| (tripPlaceType.equals("DesplazarseTransportePublico"))
					|| (tripPlaceType.equals("DesplazarseAndando"))) {
				pageType = 2;
			}
			// The fourth flag is the negation of loadedTripNoUser.
			CoreUtils.openPlaceDetails(owner.tripList, pageType, false, !owner.tripList.loadedTripNoUser,
					false, -1, false);
		} else if (place == null && tripPlaceType != null
				&& (tripPlaceType.equals("AlmorzarEnLaZona") || tripPlaceType.equals("CenarEnLaZona"))) {
			// Stops that match no branch, including any with a null type, only update
			// selectedActivity.
			owner.selectedActivity = owner.adapter.getTrip(position);
			CoreUtils.openPlacesListForResult(owner.tripList, 1, false, false);
		}

	}
}
