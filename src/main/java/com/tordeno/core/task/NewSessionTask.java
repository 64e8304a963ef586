/*
 * Requests a new server session for a user in the background and hands the raw response string to
 * the callback. The constructor captures the inputs and the current language code, turns off error
 * dialogs and shows a progress dialog at once. doInBackground builds the form parameters and posts
 * them. onPostExecute then calls the callback and hides the dialog.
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

public final class NewSessionTask extends BaseTask {
    
    private Activity activity;
    private ResultCallback<String> callback;
    
    int userId;
    String language;
    Double latitude;
    Double longitude;
    
    /**
     * Must run on the UI thread because it shows the progress dialog immediately. latitude and
     * longitude may be null.
     */
    public NewSessionTask(Activity activity, ResultCallback<String> callback, int userId, Double latitude, Double longitude) {
        this.userId = userId;
        this.callback = callback;
        this.language = CoreUtils.getLanguageCode();
        this.latitude = latitude;
        this.longitude = longitude;
        
        // Disables error dialogs for this task.
        showErrors = false;
        this.activity = activity;
        this.useActionBarProgress = false;
        showProgress(this.activity);
        CoreUtils.trackProgressDialog(progressDialog);
    }
    
    /**
     * Returns null on any failure, with errorCode set from the exception. errorCode is reset first
     * so a code from an earlier run of this object is not reported again.
     */
    private String requestNewSession() {
        String result = null;
        
        this.errorCode = 0;
        
        try {
            int userId = this.userId;
            String language = this.language;
            Double latitude = this.latitude;
            Double longitude = this.longitude;
            
            List<NameValuePair> urlParameters = new ArrayList<NameValuePair>();
            urlParameters.add(new BasicNameValuePair("user_id", "" + userId));
            urlParameters.add(new BasicNameValuePair("lang", "" + language));
            urlParameters.add(new BasicNameValuePair("app_id", CoreUtils.getPackageNameLower()));
            urlParameters.add(new BasicNameValuePair("app_platform", "A"));
            if (latitude != null && longitude != null) {
                // Sent only when both coordinates exist, joined with a comma; for example 41.38
                // and 2.17 give "41.38,2.17".
                urlParameters.add(new BasicNameValuePair("user_location", latitude + "," + longitude));
            }
            result = ApiClient.post("/mobile/user_new_session/", urlParameters);
        } catch (Exception ex) {
            this.errorCode = NetworkErrors.getErrorCode(ex);
        }
        
        return result;
    }
    
    @Override
    protected final Object doInBackground(Object... arg0) {
        return this.requestNewSession();
    }
    
    @Override
    protected final void onPostExecute(Object result) {
        String jsonResponse = (String)result;
        
        try {
            try {
                // The callback runs first and also receives null on failure. The error branch
                // below only runs if a caller sets showErrors back to true after construction.
                this.callback.onResult(jsonResponse);
                if (jsonResponse == null && showErrors) {
                    if (this.errorCode > 0) {
                        NetworkErrors.handleError(this.activity, this.errorCode);
                    } else {
                        BaseTask.showLoadFailure(this.activity);
                    }
                }
            } catch (Exception e) {
                CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
                // If the callback throws, the task is marked cancelled, and the finally block
                // still hides the progress.
                this.cancel(true);
            }
        } finally {
            try {
                // Runs on every path, including a throwing callback, so the dialog does not stay
                // on screen.
                hideProgress(this.activity);
            } catch (Exception e) {
                CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
            }
        }
    }
}
