/*
 * Saves a trip on the server, identified by user, city and trip ids plus a name. The result always
 * goes to the callback, and it is null on failure. Error dialogs are off by default, so callers
 * learn of a failure only through that null argument.
 */
package com.tordeno.core.task;

import android.app.Activity;

import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.NetworkErrors;
import com.tordeno.core.util.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class SaveTripTask extends BaseTask {
    
    private Activity activity;
    private ResultCallback<String> callback;
    
    private int userId;
    private int cityId;
    private int tripId;
    private String tripName;
    
    public SaveTripTask(Activity activity, ResultCallback<String> callback, int userId, int cityId, int tripId, String tripName) {
        this.activity = activity;
        this.useActionBarProgress = false;
        // Disables error dialogs for this task.
        showErrors = false;
        this.callback = callback;
        this.userId = userId;
        this.cityId = cityId;
        this.tripId = tripId;
        this.tripName = tripName;
        
        showProgress(this.activity);
        CoreUtils.trackProgressDialog(progressDialog);
    }
    
    /**
     * Posts four form fields. Returns null when the post throws, with errorCode set; otherwise it
     * returns the post's result as is.
     */
    private String requestSaveTrip() {
        String result = null;
        
        this.errorCode = 0;
        
        try {
            int userId = this.userId;
            int cityId = this.cityId;
            int tripId = this.tripId;
            String tripName = this.tripName;
            
            List<NameValuePair> urlParameters = new ArrayList<NameValuePair>();
            // The int ids are turned into text by concatenating them with an empty string.
            urlParameters.add(new BasicNameValuePair("user_id", "" + userId));
            urlParameters.add(new BasicNameValuePair("city_id", "" + cityId));
            urlParameters.add(new BasicNameValuePair("trip_id", "" + tripId));
            urlParameters.add(new BasicNameValuePair("trip_name", tripName));
            result = ApiClient.post("/mobile/save_trip/", urlParameters);
        } catch (Exception ex) {
            this.errorCode = NetworkErrors.getErrorCode(ex);
        }
        
        return result;
    }
    
    @Override
    protected final Object doInBackground(Object... arg0) {
        return this.requestSaveTrip();
    }
    
    @Override
    protected final void onPostExecute(Object result) {
        String jsonResponse = (String)result;
        
        try {
            try {
                // This check runs only on failure, so a successful save never shows a failure dialog.
                if (jsonResponse == null && showErrors) {
                    if (this.errorCode > 0) {
                        NetworkErrors.handleError(this.activity, this.errorCode);
                    } else {
                        BaseTask.showLoadFailure(this.activity);
                    }
                }
                
                // Called on both paths and after any error dialog, so the caller must handle null.
                this.callback.onResult(jsonResponse);
            } catch (Exception e) {
                CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
                // If the callback throws, the error is logged and the task is marked cancelled;
                // the finally block still hides the progress.
                this.cancel(true);
            }
        } finally {
            try {
                hideProgress(this.activity);
            } catch (Exception e) {
                CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
            }
        }
    }
}
