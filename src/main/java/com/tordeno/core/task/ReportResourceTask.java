/*
 * Reports a resource for a user by posting a hand-built form body, and hands any non-null reply to
 * the callback. On failure it shows an error dialog instead, since showErrors is true for this
 * task.
 */
package com.tordeno.core.task;

import android.app.Activity;

import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.NetworkErrors;
import com.tordeno.core.util.ResultCallback;

public final class ReportResourceTask extends BaseTask {
    
    private Activity activity;
    private ResultCallback<String> callback;
    
    int userId;
    int resourceId;
    
    public ReportResourceTask(Activity activity, ResultCallback<String> callback, int userId, int resourceId) {
        this.userId = userId;
        this.resourceId = resourceId;
        this.callback = callback;
        
        // Error dialogs are on for this task.
        showErrors = true;
        this.activity = activity;
        this.useActionBarProgress = false;
        showProgress(this.activity);
        CoreUtils.trackProgressDialog(progressDialog);
    }
    
    private String requestReportResource() {
        String result = null;
        
        this.errorCode = 0;
        
        try {
            int userId = this.userId;
            int resourceId = this.resourceId;
            // The body is built by hand; for example user 7 and resource 42 give
            // "user_id=7&resource_id=42". Both values are ints, so only digits and a possible
            // minus sign appear.
            String content = "";
            content += "user_id=" + userId + "&";
            content += "resource_id=" + resourceId;
            result = ApiClient.post("/mobile/report_resource/", content, true);
        } catch (Exception ex) {
            this.errorCode = NetworkErrors.getErrorCode(ex);
        }
        
        return result;
    }
    
    @Override
    protected final Object doInBackground(Object... arg0) {
        return this.requestReportResource();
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
                // Marks the task cancelled if the callback or the error dialog throws; the
                // progress is still hidden in finally.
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
