/*
 * Registers a new account by username, email and password, and delivers the server reply parsed as
 * a JSON object. The constructor shows a progress dialog, and the background step posts the form
 * and parses the response. onPostExecute passes a non-null object to the callback. On failure it
 * shows an error dialog instead, because showErrors keeps its default of true here.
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
import org.json.JSONObject;

public final class RegisterEmailTask extends BaseTask {
    
    private Activity activity;
    private String username;
    private String email;
    private String password;
    private ResultCallback<JSONObject> callback;
    
    public RegisterEmailTask(Activity activity, ResultCallback<JSONObject> callback, String username, String email, String password) {
        this.activity = activity;
        this.useActionBarProgress = false;
        this.callback = callback;
        this.username = username;
        this.email = email;
        this.password = password;
        
        showProgress(this.activity);
        CoreUtils.trackProgressDialog(progressDialog);
    }
    
    /**
     * Returns null both when the post throws and when the response is null. A malformed body makes
     * the JSONObject constructor throw; that exception is caught too and sets errorCode.
     */
    private JSONObject requestRegistration() {
        JSONObject result = null;
        
        this.errorCode = 0;
        
        try {
            String response;
            String username = this.username;
            String email = this.email;
            String password = this.password;
            // The language is read at request time on the background thread, not in the
            // constructor.
            String language = CoreUtils.getLanguageCode();
            
            List<NameValuePair> urlParameters = new ArrayList<NameValuePair>();
            urlParameters.add(new BasicNameValuePair("username", username));
            urlParameters.add(new BasicNameValuePair("password", password));
            urlParameters.add(new BasicNameValuePair("email", email));
            urlParameters.add(new BasicNameValuePair("language", language));
            urlParameters.add(new BasicNameValuePair("register_site", "A"));
            urlParameters.add(new BasicNameValuePair("app_id", CoreUtils.getPackageNameLower()));
            urlParameters.add(new BasicNameValuePair("app_platform", "A"));
            response = ApiClient.post("/mobile/register_email/", urlParameters);
            
            if (response != null) {
                result = new JSONObject(response);
            }
        } catch (Exception ex) {
            this.errorCode = NetworkErrors.getErrorCode(ex);
        }
        
        return result;
    }
    
    @Override
    protected final Object doInBackground(Object... arg0) {
        return this.requestRegistration();
    }
    
    @Override
    protected final void onPostExecute(Object result) {
        JSONObject jsonObject = (JSONObject)result;
        
        try {
            try {
                // Hides the dialog before the callback or an error dialog runs, and the finally
                // block hides it again.
                hideProgress(this.activity);
                
                if (jsonObject != null) {
                    // Only successful results reach the callback; on failure it is not called at
                    // all.
                    this.callback.onResult(jsonObject);
                } else {
                    if (showErrors) {
    					// A code above zero gets a specific network message. Zero, as when the
    					// response was null without an exception, gets the generic failure dialog.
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
                hideProgress(this.activity);
            } catch (Exception e) {
                CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
            }
        }
    }
}
