/*
 * Logs a user in by posting the email, password and app identifiers to the email login endpoint
 * and parsing the reply as a JSON object for a callback. The constructor opens and tracks a
 * progress dialog; loginWithEmail stores an error code when anything throws. onPostExecute calls
 * the callback only with a parsed object; a null result shows an error when showErrors is set and
 * leaves the callback uncalled.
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

public final class LoginEmailTask extends BaseTask {

	private Activity activity;
	private ResultCallback<JSONObject> callback;

	private String email;
	private String password;

	public LoginEmailTask(Activity activity,
			ResultCallback<JSONObject> callback, String email, String password) {

		this.activity = activity;
		useActionBarProgress = false;		

		this.callback = callback;
		this.email = email;
		this.password = password;

		showProgress(activity);
		CoreUtils.trackProgressDialog(progressDialog);

	}

	private JSONObject loginWithEmail() {
		JSONObject result = null;
		errorCode = 0;
		try {

			String email = this.email;
			String password = this.password;

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("password", password));
			params.add(new BasicNameValuePair("email", email));
			// Sent alongside app_platform "A" so the server gets the app's lower-case package name
			// with each login.
			params.add(new BasicNameValuePair("app_id", CoreUtils.getPackageNameLower()));
			params.add(new BasicNameValuePair("app_platform", "A"));

			// A null reply leaves result null with errorCode 0, which later shows the generic
			// failure; a body that is not valid JSON throws here and is mapped by
			// NetworkErrors.getErrorCode.
			String jsonString = ApiClient.post("/mobile/login_email/", params);
			if (jsonString != null) {
				result = new JSONObject(jsonString);
			}

		} catch (Exception e) {
			errorCode = NetworkErrors.getErrorCode(e);
		}
		return result;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loginWithEmail();
	}

	@Override
	protected void onPostExecute(Object result2) {

		JSONObject result = (JSONObject) result2;
		try {			
			// The callback never sees null, so it runs only for a successful parse.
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
			// Runs on every path so the dialog is dismissed; its own exceptions are only logged.
			try{
				hideProgress(activity);
			}catch(Exception e){
				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			}
		}

	}
}
