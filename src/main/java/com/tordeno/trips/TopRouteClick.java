/*
 * Opens a top route when its row is tapped. The Trip comes from the view's tag, set by
 * TripsHomePresenter.loadTopRoutes. The handler shows progress, logs an analytics event and then
 * hands the trip to TripListController.
 */
package com.tordeno.trips;

import android.view.View;

import com.tordeno.CityHelper;
import com.tordeno.core.util.EventTracker;
import com.tordeno.resources.City;
import com.tordeno.resources.CityDao;
import com.tordeno.resources.Trip;
import com.tordeno.trips.load.TripListController;

final class TopRouteClick implements View.OnClickListener {
	
	final TripsHomePresenter presenter;
	
    TopRouteClick(final TripsHomePresenter homePresenter) {
		
		this.presenter = homePresenter;
	}
    
    @Override
	public final void onClick(final View v) {
    	
		// Views without a tag are ignored entirely, with no progress and no tracking.
		if (v.getTag() != null) {
			
			Thread thread = new Thread(new ShowProgressRunnable(this));
			
			// run() executes on the calling thread
			thread.run();
			
			CityHelper.isCityFeatureOn();
			
			City viajeOriginal = null;
			
			Trip itin = (Trip)v.getTag();
			
			if (itin != null) {
					
				CityDao.getInstance();
				
				viajeOriginal = CityDao.getCurrentCity();
				
				if (viajeOriginal != null && viajeOriginal.getName() != null) {
					
					String cityName =  viajeOriginal.getName();
					String tripName = itin.getName();
					
					// The label joins the trip and city names with a dash; for example, trip "Old
					// Town" in "Porto" gives "Old Town-Porto".
					EventTracker.trackEvent(this.presenter.homeFragment.getActivity(),
							"Roteiros", "Top-roteiros", tripName + "-" + cityName);
				}
					
			}
			
			TripListController.openTrip(this.presenter.homeFragment.getActivity(), (Trip)v.getTag(), true);
		}
    }
}
