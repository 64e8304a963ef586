/*
 * Handles a tap on the fast-roadmap button. It first records an analytics event for the current
 * city. Then, when the device is online, it builds a three-day trip request and runs it as a
 * CreateTripTask whose result goes to a TripDownloadCallback. The task is stored in the shared
 * presenter's loadTask, so a later tap or the fragment's onDestroy can cancel it. Tracking and
 * trip creation sit in separate try blocks, so a tracking failure never prevents the request.
 */
package com.tordeno.trips;

import android.location.Location;
import android.view.View;

import com.tordeno.Applic;
import com.tordeno.CityHelper;
import com.tordeno.core.task.CreateTripTask;
import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.EventTracker;
import com.tordeno.resources.City;
import com.tordeno.resources.CityDao;

final class CreateFastRoadmapClick implements View.OnClickListener {
	
	/**
	 * Shared presenter; it gives access to the home fragment and owns the loadTask field that this
	 * listener replaces.
	 */
	final TripsHomePresenter presenter;
	
	CreateFastRoadmapClick(final TripsHomePresenter homePresenter) {
		
		this.presenter = homePresenter;
	}
	
	@Override
	public final void onClick(final View v) {
        
		// Tracking is best effort: any exception here is printed and execution continues into the
		// second block.
		try {
			
			City viajeOriginal = null;
			
			CityHelper.isCityFeatureOn();
			
			CityDao.getInstance();
    	    
			viajeOriginal = CityDao.getCurrentCity();
    		
			// The event is sent only when a current city with a non-null name exists; otherwise
			// tracking is skipped without notice.
			if (viajeOriginal != null && viajeOriginal.getName() != null) {
				
				EventTracker.trackEvent(this.presenter.homeFragment.getActivity(),
						"Roteiros", "Criar-roteiro-rapido", viajeOriginal.getName());
			}
			
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
		try {
            
            // When offline, no task is created and the lost-connection alert is shown instead.
            if (ConnectivityReceiver.isConnected()) {
                
                String tripDate = CoreUtils.getCurrentTripDateLabel();
                
                // The same timestamp helper is called twice, and its boolean argument selects the
                // variant; the true variant becomes the uuid passed to the task.
                String createDate = CoreUtils.currentUtcTimestamp(false);
                
                int transportType = 1;

                int cityId = Applic.getCityId();
                
                int userId = Applic.getInstance().getCurrentUser().getId();
                
                String uuid = CoreUtils.currentUtcTimestamp(true);
                
                int daysCount = 3;
                
                Double lat = null;
                
                Double lng = null;
                
                City currentCity = null;
                
                CityDao.getInstance();
            	    
            	currentCity = CityDao.getCurrentCity();
            		
            	// Just fetch the current user position
            	// if the user is in the city area
            	if (currentCity != null) {
            			
            		// lat and lng stay null unless the device is inside the city's radius, so the
            		// trip is anchored at the user only while they are in that city. userLatitude
            		// and userLongitude below are sent whenever a last location exists.
            		if (CoreUtils.isWithinRadius(currentCity.getRadius(), currentCity.getLatitude(), currentCity.getLongitude())) {
            			
            			lat = Applic.getInstance().getLastLocation().getLatitude();
                       
            			lng = Applic.getInstance().getLastLocation().getLongitude();
            		}
            	}
                
                // Cancel previous task, if any
                CoreUtils.cancelTask(this.presenter.loadTask);
                
                // User location
                Double userLatitude = null;
                Double userLongitude = null;
                
                Location userLastLocation = Applic.getInstance().getLastLocation();
                
                if (userLastLocation != null) {
                    
                    userLatitude = userLastLocation.getLatitude();
                    
                    userLongitude = userLastLocation.getLongitude();
                }
                
                // This is a second check against the activity; if it returns false, this method
                // neither creates a task nor shows the alert itself.
                if (ConnectivityReceiver.checkConnectivity(this.presenter.homeFragment.getActivity())) {
                
                    // Creates the trip download and load callback
                    TripDownloadCallback postDownload = new TripDownloadCallback(this.presenter);
                
                    // Creates the fast trip task requesting 3 days
                    this.presenter.loadTask = new CreateTripTask(this.presenter.homeFragment.getActivity(), postDownload, tripDate,
                        createDate, daysCount, cityId, userId, uuid, transportType, null, null, null, lat, lng, userLatitude, userLongitude);
                
                    this.presenter.loadTask.execute();
                    
                    // The global flag is set right after execute is called, so it records that a
                    // fast trip request was started, not that it succeeded.
                    Applic.fastTripCreated = true;
                }
            
            } else {
                
                ConnectivityReceiver.showLostConnectionAlert(this.presenter.homeFragment.getActivity());
            }
            
        } catch (Exception e) {
            
            e.printStackTrace();
        }
    }
}
