/*
 * Background task that posts a trip's days and their activities as JSON to commit_trip_days. It is
 * built either from a stored Trip row, converted through TripDao.rowToTrip, or from a list of
 * TripDay rows mapped through TripDao.mapDays. The first constructor always shows errors, and the
 * second lets the caller choose. Both show a tracked progress dialog at construction, and
 * onPostExecute hides it after calling the callback with the response, which is null on failure.
 */
package com.tordeno.core.task;

import android.app.Activity;

import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.NetworkErrors;
import com.tordeno.core.util.ResultCallback;
import com.tordeno.resources.Trip;
import com.tordeno.resources.TripDao;
import com.tordeno.resources.TripDay;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CommitTripDaysTask extends BaseTask {
    
    /**
     * Only one of trip and days is set, depending on the constructor, and commitTripDays tests
     * trip first.
     */
    private Trip trip;
    private List<TripDay> days;
    private ResultCallback<String> callback;
    private Activity activity;

    public CommitTripDaysTask(Activity activity, ResultCallback<String> callback, Trip trip){
        
        this.activity = activity;
        this.useActionBarProgress = false;
            
        this.trip = trip;
        this.showErrors = true;
        
        this.callback = callback;
            
        showProgress(activity);
           
        CoreUtils.trackProgressDialog(progressDialog);
    }
    
    public CommitTripDaysTask(Activity activity, ResultCallback<String> callback, List<TripDay> days, boolean showErrors){
        
        this.activity = activity;
        this.useActionBarProgress = false;
            
        this.days = days;
        this.showErrors = showErrors;
        
        this.callback = callback;
            
        showProgress(activity);
           
        CoreUtils.trackProgressDialog(progressDialog);
    }
    
    @Override
    protected final Object doInBackground(Object... params) {        
        return commitTripDays();
    }
    
    private String commitTripDays(){
        
        String commit = null;
        this.errorCode = 0;
        
        try {
        	
        	Activity activity = this.activity;
        	Trip trip = this.trip;
        	List<TripDay> tripDays = this.days;
        	
        	com.tordeno.map.Trip tripCore;
        	if(trip != null){
        		tripCore = TripDao.getInstance().rowToTrip(trip);
        	}else{
        		tripCore = null;
        	}        	
    		
    		JSONObject finalJSON = new JSONObject();
    		JSONArray daysArray = new JSONArray();
    		
    		int daysCount;
    		List<com.tordeno.map.TripDay> daysList = null;
    		
    		// In the trip path the day count comes from getDayCount(), and in the row path from
    		// the list size; the loop indexes daysList up to that count.
    		if(tripCore != null){
        		daysCount = tripCore.getDayCount();   
        		daysList = tripCore.getDays();
        	}else{
        		// In this path days must be non-null; otherwise size() throws and the exception is
        		// mapped to an error code.
        		daysCount = tripDays.size();
        		daysList = TripDao.getInstance().mapDays(tripDays);
        	}
    		
    		com.tordeno.map.TripDay day;
    		int size;
            
            for(int h = 0; h < daysCount; h++){        
    			
    			day = daysList.get(h);
    			
    			// Days without an activity list are skipped and add no entry to the Days array.
    			if(day == null || day.getActivities() == null){
    				continue;
    			}
    			
    			size = day.getActivities().size();                
                
                JSONArray daysActivityArray = new JSONArray();
                
	            for(int j = 0; j < size; j++){	            	
	                com.tordeno.map.TripStop activity2 = day.getActivities().get(j);
	                
	                JSONObject activitiesObject = new JSONObject();	                
	                
	                // resource_id is sent only for a non-null, non-negative id; an id of -1, for
	                // example, leaves the key out.
	                if(activity2.getResourceId() != null && activity2.getResourceId() >= 0){
	                	activitiesObject.put("resource_id", activity2.getResourceId());
	                }
	                
	                activitiesObject.put("action", activity2.getAction());
	                activitiesObject.put("duration", activity2.getDuration());
                        
                    activitiesObject.put("start_time", activity2.getStartTime());
	                activitiesObject.put("type", activity2.getType());                    
	                
	                daysActivityArray.put(activitiesObject);
	            }
	            
	            // Example: day 2 of trip 40 with two activities gives one object holding an
	            // activities array of two entries, day_number 2 and trip_id 40.
	            JSONObject tripDaysObject = new JSONObject();
	            tripDaysObject.put("activities", daysActivityArray);
	            tripDaysObject.put("day_number", day.getDayNumber());
	            tripDaysObject.put("trip_id", day.getTripId());
               
                daysArray.put(tripDaysObject);
            }
            
            // The top-level key is capitalized Days, unlike the snake_case keys inside it.
            finalJSON.put("Days", daysArray);
    		
    		commit = ApiClient.post("/mobile/commit_trip_days/", finalJSON.toString());
    		
        } catch (Exception e) {
            
            this.errorCode = NetworkErrors.getErrorCode(e);
            
        }   
        
        return commit;        
    }
    
    @Override
    protected final void onPostExecute(Object result) {
        
        String response = (String) result;
        
        try {
            
            // The callback runs before any error alert and receives null when the post failed.
            callback.onResult(response);
            
            // With showErrors on, only a mapped exception (code > 0) raises an alert; a null body
            // without one shows nothing.
            if(showErrors){
                if(errorCode > 0){
                    NetworkErrors.handleError(activity, errorCode);
                }
            }
            
            
        } catch (Exception e) {
        	// Unlike the other tasks, this one only logs the failure here and does not cancel
        	// itself.
        	CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
        } finally {            
            try {
                hideProgress(activity);
            } catch (Exception e) {
            	CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
            }
        }
    }
}
