/*
 * Asks the server to replan a user's trip under a new name, behind a progress dialog the user can
 * cancel. Cancelling the dialog cancels the task through ReplanCancelListener. The background step
 * skips the request if cancellation came first, and onPostExecute passes a result to the callback
 * only when the task is not cancelled.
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

public final class ReplanTripTask extends BaseTask {
    
    private Activity activity;
    private ResultCallback<String> callback;
    
    int userId = 0;
    int tripId = 0;
    String newTripName;
    
    public ReplanTripTask(Activity activity, ResultCallback<String> callback, int userId, int tripId, String newTripName) {
        this.userId = userId;
        this.tripId = tripId;
        this.newTripName = newTripName;
        this.activity = activity;
        this.useActionBarProgress = false;
        this.callback = callback;
        showProgress(this.activity);
        CoreUtils.trackProgressDialog(progressDialog);
        // Ties the dialog's cancel event to cancelling this task.
        progressDialog.setOnCancelListener(new ReplanCancelListener(this));
    }
    
    private String requestReplanTrip() {
        String result = null;
        
        this.errorCode = 0;
        
        try {
            // If cancellation came before the work starts, no request is sent, so the result stays
            // null and errorCode stays zero.
            if (!this.isCancelled()) {
                int userId = this.userId;
                int tripId = this.tripId;
                String newTripName = this.newTripName;
                
                List<NameValuePair> urlParameters = new ArrayList<NameValuePair>();
                urlParameters.add(new BasicNameValuePair("user_id", "" + userId));
                urlParameters.add(new BasicNameValuePair("trip_id", "" + tripId));
                urlParameters.add(new BasicNameValuePair("new_trip_name", newTripName));
                result = ApiClient.post("/mobile/replan_trip/", urlParameters);
            }
        } catch (Exception ex) {
            this.errorCode = NetworkErrors.getErrorCode(ex);
        }
        
        return result;
    }
    
    @Override
    protected final Object doInBackground(Object... arg0) {
        return this.requestReplanTrip();
    }
    
    @Override
    protected final void onPostExecute(Object result) {
        String jsonResponse = (String)result;
        
        try {
            try {
                if (jsonResponse != null) {
                    // Keeps the callback from getting a result after the user cancelled.
                    if (!this.isCancelled()) {
                        this.callback.onResult(jsonResponse);
                    }
                } else {
                    // A null reply calls no callback. Error dialogs appear only while showErrors
                    // is true, which is the default here.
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
                // Runs on every path so the dialog is dismissed even when the callback throws.
                hideProgress(this.activity);
            } catch (Exception e) {
                CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
            }
        }
    }
}
