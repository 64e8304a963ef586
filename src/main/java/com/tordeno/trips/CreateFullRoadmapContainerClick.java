/*
 * Runs the same flow as the full-roadmap button, but is attached to the surrounding container. It
 * logs an analytics event for the current city, then launches the TripsStageOne planner through
 * the home fragment.
 */
package com.tordeno.trips;

import android.content.Intent;
import android.view.View;

import com.tordeno.CityHelper;
import com.tordeno.core.util.EventTracker;
import com.tordeno.resources.City;
import com.tordeno.resources.CityDao;
import com.tordeno.trips.stages.TripsStageOne;

final class CreateFullRoadmapContainerClick implements View.OnClickListener {
	
	final TripsHomePresenter presenter;
	
	CreateFullRoadmapContainerClick(final TripsHomePresenter homePresenter) {
		
		this.presenter = homePresenter;
	}
	
    @Override
    public final void onClick(final View v) {
        
    	// Any exception while reading the city or sending the event is printed and ignored.
    	try {
			
    		City viajeOriginal = null;
    		
    		CityHelper.isCityFeatureOn();
    		
    		CityDao.getInstance();
        	    
        	viajeOriginal = CityDao.getCurrentCity();
        		
        	if (viajeOriginal != null && viajeOriginal.getName() != null) {
					
				EventTracker.trackEvent(this.presenter.homeFragment.getActivity(),
						"Roteiros", "Criar-roteiro-completo", viajeOriginal.getName());
			}
			
		} catch (Exception e) {
			
			e.printStackTrace();
		}
    	
	    // The planner activity starts regardless of the tracking outcome above.
	    Intent plannerIntent = new Intent(this.presenter.homeFragment.getActivity(), (Class<?>)TripsStageOne.class);
	    
	    this.presenter.homeFragment.startActivity(plannerIntent);
    }
}
