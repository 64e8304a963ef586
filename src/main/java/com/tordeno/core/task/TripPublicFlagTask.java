/*
 * Sets a user's trip to public on the server through a hand-built form body. The body always sends
 * public=1. The reply goes straight to the callback, null on failure, and error dialogs are off by
 * default.
 */
package com.tordeno.core.task;

import android.app.Activity;

import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.NetworkErrors;
import com.tordeno.core.util.ResultCallback;

public final class TripPublicFlagTask extends BaseTask {
    
    private Activity activity;
    private ResultCallback<String> callback;
    
    int userId;
    int tripId;
    
    public TripPublicFlagTask(Activity activity, ResultCallback<String> callback, int userId, int tripId) {
        this.userId = userId;
        this.tripId = tripId;
        
        // Disables error dialogs for this task.
        showErrors = false;
        this.activity = activity;
        this.useActionBarProgress = false;
        this.callback = callback;
        showProgress(this.activity);
        CoreUtils.trackProgressDialog(progressDialog);
    }
    
    private String requestTripPublicFlag() {
        String result = null;
        
        this.errorCode = 0;
        
        try {
            int userId = this.userId;
            int tripId = this.tripId;
            // For example user 7 and trip 42 give "user_id=7&trip_id=42&public=1".
            String content = "";
            content += "user_id=" + userId + "&";
            content += "trip_id=" + tripId + "&";
            content += "public=1";
            result = ApiClient.post("/mobile/trip_public_flag/", content, true);
        } catch (Exception ex) {
            // Any failure while posting leaves result null and records the mapped code for
            // onPostExecute.
            this.errorCode = NetworkErrors.getErrorCode(ex);
        }
        
        return result;
    }
    
    @Override
    protected final Object doInBackground(Object... arg0) {
        return this.requestTripPublicFlag();
    }
    
    @Override
    protected final void onPostExecute(Object result) {
        String jsonResponse = (String)result;
        
        try {
            try {
                // The callback runs first, with null on failure. An error dialog follows only if
                // showErrors was turned back on after construction.
                this.callback.onResult(jsonResponse);
                if (showErrors && jsonResponse == null) {
                    if (this.errorCode > 0) {
                        NetworkErrors.handleError(this.activity, this.errorCode);
                    } else {
                        BaseTask.showLoadFailure(this.activity);
                    }
                }
            } catch (Exception e) {
                CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
                // A throwing callback is logged and the task is marked cancelled, and the progress
                // is still hidden.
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
