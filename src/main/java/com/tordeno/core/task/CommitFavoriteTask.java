/*
 * Background task that sets a favorite status for one resource and user through a GET to
 * commit_favorite. The constructor shows a progress dialog immediately and registers it with
 * CoreUtils, and onPostExecute hides it in a finally block. The callback runs on every outcome,
 * including a null response after a failure.
 */
package com.tordeno.core.task;

import android.app.Activity;

import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.NetworkErrors;
import com.tordeno.core.util.ResultCallback;

public final class CommitFavoriteTask extends BaseTask {
	
	private ResultCallback<String> callback;
	private Activity activity;
	
	private int resourceId;
	private int status;
	private int userId;
	
	public CommitFavoriteTask(Activity activity, ResultCallback<String> callback, int userId, int status, int resourceId){
		
		this.activity = activity;
		this.useActionBarProgress = false;
		// Errors stay silent unless showErrors is set again; nothing in this class sets it back to
		// true.
		this.showErrors = false;
		
		this.callback = callback;
		
		this.userId = userId;
		this.status = status;
		this.resourceId = resourceId;
		
		// The dialog opens at construction rather than at execute, and onPostExecute closes it.
		showProgress(activity);
		
		CoreUtils.trackProgressDialog(progressDialog);
	}
	
	@Override
	protected final Object doInBackground(Object... params) {		
		return commitFavorite();
	}
	
	private String commitFavorite(){
		
		String commit = null;
		this.errorCode = 0;
		
	    try {
	    	
    		int userId = this.userId;
			int status = this.status;
			int resourceId= this.resourceId;
			
			StringBuilder sb = new StringBuilder("");					
			sb.append("user_id=").append(userId).append("&");
			sb.append("status=").append(status).append("&");
			// Example: user 5, status 1 and resource 12 give user_id=5&status=1&resource_id=12.
			sb.append("resource_id=").append(resourceId);
			
    		commit = ApiClient.get(
    				"/mobile/commit_favorite/", 
    				sb.toString(), 
    				true);
    		
	    } catch (Exception e) {
	    	
	    	this.errorCode = NetworkErrors.getErrorCode(e);
	    	
    	}
	    
	    return commit;
		
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		
		String response = (String) result;
		
    	try {
    		
    		// The error path runs only when the request failed; it is off
    		// by default.
    		if(showErrors && response == null){
    			if(errorCode > 0){
    				NetworkErrors.handleError(activity, errorCode);
    			}else{
    				showLoadFailure(activity);
    			}    			
    		}	    	
    		
    		// Runs even when response is null, so callers must detect a failed commit themselves.
    		callback.onResult(response);    		
    		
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
