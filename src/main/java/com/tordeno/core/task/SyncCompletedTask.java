/*
 * Background task that tells the server a content synchronization finished for a user, city and
 * device, through a GET to content_synchronization_completed with the same query layout as the
 * update check. It logs the raw response at DEBUG. onPostExecute forwards the response, null
 * included, to the callback unless the task was cancelled, and it never shows an error alert.
 */
package com.tordeno.core.task;

import android.app.Activity;

import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.NetworkErrors;
import com.tordeno.core.util.ResultCallback;

public final class SyncCompletedTask extends BaseTask {
	
	private ResultCallback<String> callback;
	private Activity activity;
	int userId;
    int cityId;
    String deviceLastUpdate;
    String deviceId;
	
	public SyncCompletedTask(Activity activity, ResultCallback<String> callback, int userId, int cityId, String deviceLastUpdate, String deviceId){
		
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
		return reportSyncCompleted();
	}
	
	private String reportSyncCompleted() {
		
		String response = null;
		this.errorCode = 0;
    	
		try {  
			
			// A task cancelled before it runs sends nothing and yields null.
			if(!isCancelled()){
			
				int userId = this.userId;
				int cityId = this.cityId;
				String deviceLastUpdate = this.deviceLastUpdate;
				String deviceId = this.deviceId;
					
				StringBuilder sb = new StringBuilder("");
				sb.append("user_id=").append(userId).append("&");
				sb.append("city_id=").append(cityId).append("&");
				
				// Example: user 5, city 2, last update T and device D give
				// user_id=5&city_id=2&device_last_update=T&device_id=D; without T, that pair and
				// its & are left out.
				if(deviceLastUpdate != null){
					sb.append("device_last_update=").append(deviceLastUpdate).append("&");
				}
				
				sb.append("device_id=").append(deviceId);
			
				response = ApiClient.get(
						"/mobile/content_synchronization_completed/",
						sb.toString(),
						true);
				
				// Separator lines mark off the response in the debug log.
				CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag, "----------------------");
				CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag, "TordenoContentSynchronizationCompletedTask result = " + response);
				CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag, "----------------------");
			}
			
		} catch (Exception e) {
			
			this.errorCode = NetworkErrors.getErrorCode(e);

		}
		
		return response;
		
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		
		String response = (String) result;
		
		try {
    		
    		if (!isCancelled()) {
				
				// Also called with null when the request failed, so callers recognize a failure by
				// the null.
				callback.onResult(response);
				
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
