/*
 * Posts an email address to the password-recovery endpoint and passes the server's text reply to a
 * callback. The constructor opens and tracks a progress dialog, recoverPassword stores a mapped
 * error code when the request throws, and onPostExecute calls the callback only for a non-null
 * reply. On failure an error is shown when showErrors is set, and the callback is not called.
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

/**
 * Task to recover user password
 * 
 */
public final class RecoverPasswordTask extends BaseTask {

	private Activity activity;
	private ResultCallback<String> callback;

	private String email;	

	public RecoverPasswordTask(Activity activity,
			ResultCallback<String> callback, String email) {

		this.activity = activity;
		useActionBarProgress = false;	
		this.callback = callback;
		this.email = email;
		
		showProgress(activity);
		CoreUtils.trackProgressDialog(progressDialog);
		
	}
	
    private String recoverPassword() {
		String result = null;
		errorCode = 0;
		try {

			String email = this.email;

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("email", email));

			// The reply is returned unparsed; reading it is left to the callback.
			result = ApiClient.post("/mobile/recover_password/", params);

		} catch (Exception e) {
			// result stays null, so onPostExecute takes the error path.
			errorCode = NetworkErrors.getErrorCode(e);
		}

		return result;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return recoverPassword();
	}

	@Override
	protected void onPostExecute(Object result2) {

		String result = (String) result2;
		try {
			// Callers receive nothing through the callback when the request fails.
			if (result != null) {
				callback.onResult(result);
			} else {
				if (showErrors) {
					if (errorCode > 0) {
						NetworkErrors.handleError(activity, errorCode);
					} else {
						showLoadFailure(activity);
					}
				}
			}
			
		} catch (Exception e) {
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			cancel(true);
		} finally{
			try{
				// Runs on every path so the dialog is dismissed; its own exceptions are only
				// logged.
				hideProgress(activity);
			}catch(Exception e){
				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			}
		}
		
	}
}
