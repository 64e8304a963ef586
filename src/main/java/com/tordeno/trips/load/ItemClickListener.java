/*
 * Click handler for the whole row. It opens the row's trip the same way as the load button, but
 * does not switch on the progress indicator. Clicks are ignored while the adapter has no
 * controller.
 */
package com.tordeno.trips.load;

import android.view.View;

import com.tordeno.resources.Trip;

/**
 * Click listener of a list item; opens the trip.
 */
final class ItemClickListener implements View.OnClickListener {
	
	/**
	 * Adapter instance.
	 */
	final TripListAdapter adapter;
	
    /**
     * Trip instance.
     */
    private final Trip trip;
    
    /**
     * Instantiates a new item click listener.
     *
     * @param adpt the Adapter
     * @param tripe the Trip
     */
    ItemClickListener (final TripListAdapter adpt, final Trip tripe) {
        this.adapter = adpt;
        this.trip = tripe;
    }
    
    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(final View v) {
        if (adapter.controller != null) {
            TripListController.openTrip(adapter.context, trip, false);
        }
    }
    
}
