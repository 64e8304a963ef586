/*
 * Button listener that ends the map screen by calling PlacesMap.finishWithResult on every click.
 */
package com.tordeno.maps;

import android.view.View;

final class MapRefreshListener implements View.OnClickListener {

	final PlacesMap placesMap;
	
	MapRefreshListener(PlacesMap placesMap) {
		this.placesMap = placesMap;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		placesMap.finishWithResult();
	}
	
}
