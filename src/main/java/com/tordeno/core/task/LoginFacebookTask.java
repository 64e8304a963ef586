/*
 * Sends a profile's names, email and id together with the city, language and app identifiers to
 * the Facebook login endpoint, parses the reply as JSON and passes it to a callback. The
 * constructor opens and tracks a progress dialog, and loginWithFacebook stores an error code when
 * anything throws. Unlike the email login, onPostExecute calls the callback on failure too,
 * passing null after any error display, so the receiver must accept null.
 */
package com.tordeno.core.task;

import android.app.Activity;

import com.tordeno.resources.Booking;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.NetworkErrors;
import com.tordeno.core.util.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class LoginFacebookTask extends BaseTask {

	private Activity activity;
	private ResultCallback<JSONObject> callback;

	/**
	 * Must be non-null: its getters are called in loginWithFacebook, and a null profile throws
	 * there, ending in a null result with a mapped error code.
	 */
	private Booking profile;
	private int cityId;

	public LoginFacebookTask(Activity activity,
			ResultCallback<JSONObject> callback, int cityId, Booking profile) {

		this.activity = activity;
		useActionBarProgress = false;

		this.callback = callback;
		this.profile = profile;
		this.cityId = cityId;

		showProgress(activity);
		CoreUtils.trackProgressDialog(progressDialog);

	}

	private JSONObject loginWithFacebook() {
		JSONObject result = null;
		errorCode = 0;
		try {

			int cityId = this.cityId;
			Booking profile = this.profile;
			String fName = profile.getFirstName();
			String lName = profile.getLastName();

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("city_id", cityId + ""));
			params.add(new BasicNameValuePair("email", profile.getEmail()));
			params.add(new BasicNameValuePair("first_name", fName));
			params.add(new BasicNameValuePair("last_name", lName));
			params.add(new BasicNameValuePair("facebook_id", profile
					.getFacebookId()));
			// Sent even when the language code is null or empty, unlike the lang field in
			// CreateTripTask.
			params.add(new BasicNameValuePair("language", CoreUtils.getLanguageCode()));
			params.add(new BasicNameValuePair("register_site", "A"));
			params.add(new BasicNameValuePair("app_id", CoreUtils.getPackageNameLower()));
			params.add(new BasicNameValuePair("app_platform", "A"));

			String jsonString = ApiClient.post("/mobile/login_facebook/", params);
			// A null reply gives a null result with errorCode 0; text that is not JSON throws and
			// is mapped to an error code.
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
		return loginWithFacebook();
	}

	@Override
	protected void onPostExecute(Object result2) {

		JSONObject result = (JSONObject) result2;
		try {

			// Hides the dialog before any error display or callback; the finally block calls
			// hideProgress again, and anything that second call throws is only logged.
			hideProgress(activity);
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
				// Reached after the optional error display, so the callback is told of the failure
				// with a null argument.
				callback.onResult(result);
			}
			
		} catch (Exception e) {
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			cancel(true);
		} finally{
			try{
				hideProgress(activity);
			}catch(Exception e){
				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			}
		}
		
	}
}
