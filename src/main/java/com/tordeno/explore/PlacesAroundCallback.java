/*
 * Handles the result of the place load. On true it opens PlacesMap, marked as coming from a place
 * list with type 6; on false it shows a long not-found toast.
 */
package com.tordeno.explore;

import android.content.Intent;
import android.widget.Toast;

import com.tordeno.R;
import com.tordeno.core.util.ResultCallback;
import com.tordeno.maps.PlacesMap;

final class PlacesAroundCallback implements ResultCallback {
	final ExploreHomeController controller;

	PlacesAroundCallback(ExploreHomeController controller) {
		this.controller = controller;
	}

	@Override
	public final void onResult(Object item) {
		// The result must be a Boolean: any other type fails the cast, and a null result throws
		// when it is unboxed in the if.
		final Boolean result = (Boolean) item;
		if (result) {
			Intent i = new Intent(controller.fragment.getActivity(), PlacesMap.class);
			i.putExtra("map_from_places_list_extra", true);
			i.putExtra("type_extra", 6);
			controller.fragment.getActivity().startActivity(i);
		} else {
			Toast.makeText(controller.fragment.getActivity(), controller.fragment.getActivity().getString(R.string.explore_home_frag_places_around_you_not_found), Toast.LENGTH_LONG).show();
		}
	}
}
