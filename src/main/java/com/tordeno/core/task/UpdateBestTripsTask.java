/*
 * Fetches updated best trips for a city, optionally only those changed since the device's last
 * update, and delivers a non-null reply to the callback. The body is built by hand and posted in
 * the background. With error dialogs off by default, a failure ends with only the progress dialog
 * hidden.
 */
package com.tordeno.core.task;

import android.app.Activity;

import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.NetworkErrors;
import com.tordeno.core.util.ResultCallback;

public final class UpdateBestTripsTask extends BaseTask {
    
    private Activity activity;
    private ResultCallback<String> callback;
    
    int userId;
    int cityId;
    String deviceLastUpdate;
    
    public UpdateBestTripsTask(Activity activity, ResultCallback<String> callback, int userId, int cityId, String deviceLastUpdate) {
        this.userId = userId;
        this.cityId = cityId;
        this.deviceLastUpdate = deviceLastUpdate;
        
        // Disables error dialogs for this task, so failures here reach only the callback's
        // absence.
        showErrors = false;
        this.activity = activity;
        this.useActionBarProgress = false;
        this.callback = callback;
        showProgress(this.activity);
        CoreUtils.trackProgressDialog(progressDialog);
    }
    
    private String requestBestTripsUpdate() {
        String result = null;
        
        this.errorCode = 0;
        
        try {
            int userId = this.userId;
            int cityId = this.cityId;
            String deviceLastUpdate = this.deviceLastUpdate;
            String content = "";
            // The parameters are concatenated raw; for example user 7 and city 3 give
            // "user_id=7&city_id=3&".
            content += "user_id=" + userId + "&";
            content += "city_id=" + cityId + "&";
            // When deviceLastUpdate is null the body ends with the "&" above. Otherwise the string
            // is appended exactly as given.
            if (deviceLastUpdate != null) {
                content += "device_last_update=" + deviceLastUpdate;
            }
            result = ApiClient.post("/mobile/update_best_trips/", content, true);
        } catch (Exception ex) {
            this.errorCode = NetworkErrors.getErrorCode(ex);
        }
        
        return result;
    }
    
    @Override
    protected final Object doInBackground(Object... arg0) {
        return this.requestBestTripsUpdate();
    }
    
    @Override
    protected final void onPostExecute(Object result) {
        String jsonResponse = (String)result;
        
        try {
            try {
                if (jsonResponse != null) {
                    // With showErrors false, a null reply calls neither the callback nor any
                    // dialog.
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
                // Runs on every path, including a throwing callback.
                hideProgress(this.activity);
            } catch (Exception e) {
                CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
            }
        }
    }
}
