/*
 * Click handler for a row's load button: it turns on the screen's progress indicator, then opens
 * the row's trip in the trip list screen with noUser false. Clicks are ignored while the adapter
 * has no controller.
 */
package com.tordeno.trips.load;

import android.view.View;

import com.tordeno.resources.Trip;

/**
 * Click listener of the load button; shows the progress indicator and opens the trip.
 */
final class LoadButtonListener implements View.OnClickListener {
	
	/**
	 * Adapter instance.
	 */
	final TripListAdapter adapter;
	
    /**
     * Trip instance.
     */
    private final Trip trip;
    
    /**
     * Instantiates a new load button listener.
     *
     * @param adpt the Adapter
     * @param tripe the Trip
     */
    LoadButtonListener (final TripListAdapter adpt, final Trip tripe) {
        this.adapter = adpt;
        this.trip = tripe;
    }
    
    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(final View v) {
        if (adapter.controller != null) {
        	// run is called directly, so the indicator is switched on in this same thread before
        	// openTrip starts the next screen.
        	new Thread(new ProgressIndicatorRunnable(this)).run();
            TripListController.openTrip(adapter.context, trip, false);
        }
    }
}
