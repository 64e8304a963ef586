/*
 * Receives the string result of CreateTripTask, parses it into a map Trip, stores that as the
 * application's current trip and opens the TripList activity with it. A null result or a null
 * parse result opens nothing, and exceptions are logged at error level instead of being thrown.
 */
package com.tordeno.trips;

import android.content.Intent;

import com.tordeno.Applic;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.ResultCallback;
import com.tordeno.map.Trip;
import com.tordeno.trips.list.TripList;

import java.io.ByteArrayInputStream;

final class TripDownloadCallback implements ResultCallback {
	
	final TripsHomePresenter presenter;
	
	TripDownloadCallback(final TripsHomePresenter homePresenter) {
		
		this.presenter = homePresenter;
	}
	
	@Override
	public final void onResult(final Object result) {
        
        String responseData = (String) result;
        
        if (responseData != null) {
            
            try {
            	
                // getBytes without a charset uses the platform default encoding to turn the
                // response back into the bytes that readTrip consumes.
                ByteArrayInputStream xmlStream = new ByteArrayInputStream(responseData.getBytes());
                
                Trip itineraryXmlVo = CoreUtils.readTrip(xmlStream);
                
                if (itineraryXmlVo != null) {
                    
                    // The trip is stored globally before the activity starts, and the same object
                    // is also passed in the intent extra.
                    Applic.getInstance().setCurrentTrip(itineraryXmlVo);
                    
                    itineraryXmlVo.setLoadType(2);
                    
                    Intent mapIntent = new Intent(this.presenter.homeFragment.getActivity(), (Class<?>)TripList.class);
                    
                    mapIntent.putExtra("key_loaded_trip_extra", false);
                    
                    mapIntent.putExtra("KEY_XML_TRIP_VO_EXTRA", itineraryXmlVo);
                    
                    this.presenter.homeFragment.startActivity(mapIntent);
                }
                
            } catch (Exception ex) {
                
                CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, ex.getMessage(), ex);
            }
        }
    }
}
