/*
 * Background task that downloads content changes for a user and city from content_synchronization,
 * optionally limited by the device's last update time. doInBackground and onPostExecute both check
 * isCancelled(), so a cancelled task makes no request or never calls back. With showErrors off the
 * callback always receives the result, null included; with it on, a null result becomes an alert
 * instead.
 */
package com.tordeno.core.task;

import android.app.Activity;

import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.NetworkErrors;
import com.tordeno.core.util.ResultCallback;

public final class ContentSyncTask extends BaseTask {
	
	private ResultCallback<String> callback;
	private Activity activity;
	int userId;
    int cityId;
    String deviceLastUpdate;
	
	public ContentSyncTask(Activity activity, ResultCallback<String> callback, int userId, int cityId, String deviceLastUpdate){
		
		this.userId = userId;
        this.cityId = cityId;
        this.deviceLastUpdate = deviceLastUpdate;
		
		this.activity = activity;
		useActionBarProgress = false;
		
		this.callback = callback;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		return fetchContent();
	}
	
	private String fetchContent() {
		
		String response = null;
		this.errorCode = 0;
    	
		try {  
			
			// A task cancelled before this point makes no request and returns null.
			if(!isCancelled()){
				int userId = this.userId;
				int cityId = this.cityId;
				String deviceLastUpdate = this.deviceLastUpdate;
				
				StringBuilder sb = new StringBuilder("");
				sb.append("user_id=").append(userId).append("&");
				sb.append("city_id=").append(cityId).append("&");
				
				// Example: user 5, city 2 and last update T give
				// user_id=5&city_id=2&device_last_update=T; no device_id is sent here, unlike the
				// update check.
				if(deviceLastUpdate != null){
					sb.append("device_last_update=").append(deviceLastUpdate);
				}
			
				response = ApiClient.get(
						"/mobile/content_synchronization/",
						sb.toString(),
						true);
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
    			if(!showErrors){
    				callback.onResult(response);
    			}else if(response != null) {    				
    				callback.onResult(response);
    				
    			}else if(errorCode > 0){
					NetworkErrors.handleError(activity, errorCode);
				}else{
					// A null response without a mapped exception is shown as a generic load
					// failure.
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
