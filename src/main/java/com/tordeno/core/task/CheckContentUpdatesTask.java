/*
 * Background task that asks the server whether content changed for a user and city on this device.
 * doInBackground builds a query string and calls ApiClient.get on check_for_content_updates,
 * recording an error code from NetworkErrors if the call throws. onPostExecute then passes a
 * non-null body to the callback, or reports the error when showErrors is set, and it always hides
 * progress in a finally block.
 */
package com.tordeno.core.task;

import android.app.Activity;

import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.NetworkErrors;
import com.tordeno.core.util.ResultCallback;

public final class CheckContentUpdatesTask extends BaseTask {
	
	private ResultCallback<String> callback;
	private Activity activity;
	/**
	 * Package-visible copies of the query inputs, read by requestUpdates on the background thread.
	 */
	int userId;
    int cityId;
    String deviceLastUpdate;
    String deviceId;
	
	public CheckContentUpdatesTask(Activity activity, ResultCallback<String> callback, int userId, int cityId, String deviceLastUpdate, String deviceId){
		
		this.userId = userId;
        this.cityId = cityId;
        this.deviceLastUpdate = deviceLastUpdate;
        this.deviceId = deviceId;
		
		this.activity = activity;
		useActionBarProgress = false;
		
		this.callback = callback;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		return requestUpdates();
	}
	
	private String requestUpdates() {
		
		String response = null;
		// Starts at 0 so that onPostExecute can tell a thrown error (code > 0) from a plain null
		// response.
		this.errorCode = 0;
    	
		try {  
			
			int userId = this.userId;
			int cityId = this.cityId;
			String deviceLastUpdate = this.deviceLastUpdate;
			String deviceId = this.deviceId;
				
			StringBuilder sb = new StringBuilder("");
			sb.append("user_id=").append(userId).append("&");
			sb.append("city_id=").append(cityId).append("&");
			
			// Example: user 5, city 2, no last update and device D give
			// user_id=5&city_id=2&device_id=D; with a value T, device_last_update=T& comes before
			// device_id.
			if(deviceLastUpdate != null){
				sb.append("device_last_update=").append(deviceLastUpdate).append("&");
			}
			
			sb.append("device_id=").append(deviceId);
			
			response = ApiClient.get(
					"/mobile/check_for_content_updates/",
					sb.toString(),
					true);
			
		} catch (Exception e) {
			
			this.errorCode = NetworkErrors.getErrorCode(e);

		}
		
		return response;
		
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		String response = (String) result;
		
    	try {    
    		
    		if(response != null) {    				
    			callback.onResult(response);    				
    		}else if(showErrors){
    			// A positive code means an exception was mapped; otherwise the request returned
    			// null without throwing, which is shown as a generic load failure.
    			if(errorCode > 0){
    				NetworkErrors.handleError(activity, errorCode);
    			}else{
    				showLoadFailure(activity);
    			}    			
    		}
			
		} catch (Exception e) {			
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			cancel(true);
		} finally {			
			try {
				hideProgress(activity);
			} catch (Exception e) {
				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			}
		}
	}
}
