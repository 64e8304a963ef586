/*
 * Click handler for a row's select button in browse mode: passes its captured row position to the
 * presenter's onPlaceClick, and does nothing when no presenter is set.
 */
package com.tordeno.places;

import android.view.View;

final class SelectClickListener implements View.OnClickListener {
    final PlacesAdapter adapter;
    private final int position;

    SelectClickListener(PlacesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
    	if (adapter.listener != null)
    		adapter.listener.onPlaceClick(position);
    }
}
