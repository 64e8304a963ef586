/*
 * Handles a tap on the full-roadmap button by sending an analytics event that names the current
 * city and then opening the TripsStageOne planner activity from the home fragment.
 */
package com.tordeno.trips;

import android.content.Intent;
import android.view.View;

import com.tordeno.CityHelper;
import com.tordeno.core.util.EventTracker;
import com.tordeno.resources.City;
import com.tordeno.resources.CityDao;
import com.tordeno.trips.stages.TripsStageOne;

final class CreateFullRoadmapClick implements View.OnClickListener {
	
	final TripsHomePresenter presenter;
	
	CreateFullRoadmapClick(final TripsHomePresenter homePresenter) {
		
		this.presenter = homePresenter;
	}
	
    @Override
    public final void onClick(final View v) {
        
    	// Tracking errors are only printed; they never block the navigation below.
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
    	
	    // This runs outside the try block, so the planner opens whether or not tracking succeeded.
	    Intent plannerIntent = new Intent(this.presenter.homeFragment.getActivity(), (Class<?>)TripsStageOne.class);
	    
	    this.presenter.homeFragment.startActivity(plannerIntent);
    }
}
