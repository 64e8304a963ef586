/*
 * Sends a delete request for one trip id and passes the server's reply, or null on failure, to a
 * callback while a progress dialog is shown. The constructor opens the dialog and sets showErrors
 * to false, so unless that is changed before the task runs, a failure is reported only through the
 * null callback argument.
 */
package com.tordeno.core.task;

import android.app.Activity;

import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.NetworkErrors;
import com.tordeno.core.util.ResultCallback;

/**
 * Task to delete a trip
 * 
 */
public final class DeleteTripTask extends BaseTask {

	private Activity activity;
	private ResultCallback<String> callback;

	private int tripId;

	public DeleteTripTask(Activity activity, ResultCallback<String> callback,
			int tripId) {

		this.activity = activity;
		useActionBarProgress = false;
		showErrors = false;

		this.callback = callback;
		this.tripId = tripId;

		showProgress(activity);
		CoreUtils.trackProgressDialog(progressDialog);
		
	}

	private String deleteTrip() {
		String result = null;
		errorCode = 0;
		try {
			int tripId = this.tripId;

			StringBuilder params = new StringBuilder("");
			// For trip 42 the query is "trip_id=42".
			params.append("trip_id=").append(tripId);
			result = ApiClient.request("/mobile/delete_trip/", params.toString(), false);

		} catch (Exception e) {
			// Any exception leaves result null and stores the mapped code for onPostExecute.
			errorCode = NetworkErrors.getErrorCode(e);
		}
		return result;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return deleteTrip();
	}

	@Override
	protected void onPostExecute(Object result2) {

		String result = (String) result2;
		try {
			// The callback always runs, with null on failure; errors are shown only on failure.
			callback.onResult(result);

			// Skipped while showErrors stays false as the constructor sets it.
			if (result == null && showErrors) {
				if (errorCode > 0) {
					NetworkErrors.handleError(activity, errorCode);
				} else {
					showLoadFailure(activity);
				}
			}
			
		} catch (Exception e) {
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			cancel(true);
		} finally{
			// Dismisses the dialog even when the callback throws; errors here are only logged.
			try{
				hideProgress(activity);
			}catch(Exception e){
				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			}
		}	
		
	}
}
