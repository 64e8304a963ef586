/*
 * Downloads a user's trips for a city as of a given date, optionally limited to a list of trip
 * ids. A progress dialog with a downloading message is shown meanwhile. A non-null reply goes to
 * the callback. On failure an error dialog is shown instead, since showErrors is true for this
 * task, and the callback is not called.
 */
package com.tordeno.core.task;

import android.app.Activity;

import com.tordeno.CityHelper;
import com.tordeno.StringResources;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.NetworkErrors;
import com.tordeno.core.util.ResultCallback;

import java.util.List;

public final class UpdateUserTripsTask extends BaseTask {
    
    private Activity activity;
    private ResultCallback<String> callback;
    
	int userId;
    int cityId;
    String currentDate;
    List<Integer> tripIds;
    
    public UpdateUserTripsTask(Activity activity, ResultCallback<String> callback, int userId, int cityId, String currentDate, List<Integer> tripIds) {
        this.userId = userId;
        this.cityId = cityId;
        this.currentDate = currentDate;
        this.tripIds = tripIds;
        
        // Error dialogs are on for this task.
        showErrors = true;
        this.activity = activity;
        this.useActionBarProgress = false;
        this.callback = callback;
        
        CityHelper.isCityFeatureOn();
        int stringId = StringResources.dialog_downloading_trips;
        // activity must be non-null, because it is used here before the dialog helper's own null
        // check.
        String message = activity.getString(stringId);
        
        // The explicit message replaces the default wait text, and the dialog is cancelable.
        showProgressWithMessage(activity, message);
        CoreUtils.trackProgressDialog(progressDialog);
    }
    
    private String requestUserTripsUpdate() {
        String result = null;
        
        this.errorCode = 0;
        
        try {
            int userId = this.userId;
            int cityId = this.cityId;
            final String currentDate = this.currentDate;
            List<Integer> tripIds = this.tripIds;
            
            // Ids are joined with commas and no trailing comma; for example [4, 9, 15] gives
            // "4,9,15". A null or empty list leaves the string empty.
            String tripIdsCSV = "";
            
            if (tripIds != null && tripIds.size() > 0) {
                for (int i = 0; i < tripIds.size(); i++) {
                    tripIdsCSV += "" + tripIds.get(i);
                    if (i != (tripIds.size() -1)) {
                        tripIdsCSV += ",";
                    }
                }
            }
            
            String content = "";
            content += "user_id=" + userId + "&";
            content += "city_id=" + cityId + "&";
            // currentDate is appended as given; a null value becomes the text "null".
            content += "current_date=" + currentDate;
            // trip_ids is added only when there is at least one id, for example
            // "user_id=7&city_id=3&current_date=...&trip_ids=4,9,15".
            if (!"".equals(tripIdsCSV)) {
                content += "&trip_ids=" + tripIdsCSV;
            }
            result = ApiClient.post("/mobile/update_user_trips/", content, true);
        } catch (Exception ex) {
            this.errorCode = NetworkErrors.getErrorCode(ex);
        }
        
        return result;
    }
    
	@Override
    protected final Object doInBackground(Object... arg0) {
        return this.requestUserTripsUpdate();
    }
    
    @Override
    protected final void onPostExecute(Object result) {
        String jsonResponse = (String)result;
        
        try {
            try {
                if (jsonResponse != null) {
                    // Only successful replies reach the callback; failures show an error dialog
                    // instead.
                    this.callback.onResult(jsonResponse);
                } else {
                    if (showErrors) {
                        if (this.errorCode > 0) {
                            NetworkErrors.handleError(this.activity, this.errorCode);
                        } else {
                            BaseTask.showLoadFailure(this.activity);
                        }
                    }
                }
            } catch (Exception e) {
                CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
                this.cancel(true);
            }
        } finally {
            try {
                // Runs on every path so the downloading dialog is always dismissed.
                hideProgress(this.activity);
            } catch (Exception e) {
                CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
            }
        }
    }
}
