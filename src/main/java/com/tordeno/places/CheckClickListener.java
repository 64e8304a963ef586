/*
 * Click handler for a row's select check box: passes the row position it was built with to the
 * presenter's onPlaceClick.
 */
package com.tordeno.places;

import android.view.View;

final class CheckClickListener implements View.OnClickListener {
    final PlacesAdapter adapter;
    private final int position;

    CheckClickListener(PlacesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
    	adapter.listener.onPlaceClick(position);
    }
}
