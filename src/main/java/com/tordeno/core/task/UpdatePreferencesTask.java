/*
 * Fetches a user's preferences for a city and parses the reply as XML with Simple XML into a
 * UserDataResponse. It stores the parsed data through XmlSyncer and then passes the raw reply to
 * the callback. Parsing and saving happen in onPostExecute on the UI thread. A failure in either
 * is printed and swallowed, so the callback still gets the raw string even when nothing was saved.
 * Error dialogs are off by default.
 */
package com.tordeno.core.task;

import android.app.Activity;

import com.tordeno.core.model.UserDataResponse;
import com.tordeno.core.model.XmlSyncer;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.NetworkErrors;
import com.tordeno.core.util.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public final class UpdatePreferencesTask extends BaseTask {
    
    private Activity activity;
    private ResultCallback<String> callback;
    
    int userId;
    int cityId;
    
    public UpdatePreferencesTask(Activity activity, ResultCallback<String> callback, int userId, int cityId) {
        this.userId = userId;
        this.cityId = cityId;
        
        showErrors = false;
        this.activity = activity;
        this.useActionBarProgress = false;
        this.callback = callback;
        
        // Here the progress setup is wrapped, so an exception while showing or tracking the dialog
        // is printed and cannot stop construction.
        try {
            showProgress(this.activity);
            CoreUtils.trackProgressDialog(progressDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private String requestPreferencesUpdate() {
        String result = null;
        
        this.errorCode = 0;
        
        try {
            int userId = this.userId;
            int cityId = this.cityId;
            
            List<NameValuePair> urlParameters = new ArrayList<NameValuePair>();
            urlParameters.add(new BasicNameValuePair("user_id", "" + userId));
            urlParameters.add(new BasicNameValuePair("city_id", "" + cityId));
            // Returns null when the post throws, with errorCode set from the exception.
            result = ApiClient.post("/mobile/update_user_preferences/", urlParameters);
        } catch (Exception ex) {
            this.errorCode = NetworkErrors.getErrorCode(ex);
        }
        
        return result;
    }
    
    @Override
    protected final Object doInBackground(Object... arg0) {
        return this.requestPreferencesUpdate();
    }
    
    @Override
    protected final void onPostExecute(Object result) {
        String jsonResponse = (String)result;
        
        try {
            try {
                if (jsonResponse != null) {
                    Serializer serializer = new Persister();
                    try {
                        // Passing false turns off Simple XML's strict mode, so elements and
                        // attributes that UserDataResponse does not declare are ignored rather
                        // than failing the read.
                        UserDataResponse userData = serializer.read(UserDataResponse.class, jsonResponse, false);
                        CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag, userData.toString());
                        // Runs only if the parse succeeded; a parse exception skips saving.
                        XmlSyncer.saveUserPreferences(userData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (showErrors) {
                        if (this.errorCode > 0) {
                            NetworkErrors.handleError(this.activity, this.errorCode);
                        } else {
                            BaseTask.showLoadFailure(this.activity);
                        }
                    }
                }
                
                // Called on both paths, with null on failure, after any save or error dialog.
                this.callback.onResult(jsonResponse);
            } catch (Exception e) {
                CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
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
