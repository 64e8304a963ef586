/*
 * Requests a picture description from a given base URL with fixed size parameters, takes the image
 * URL from the JSON reply and saves it on the current user through UserDao. When the save succeeds
 * the result becomes "OK"; otherwise it stays the raw reply text, or null when the request threw.
 * The constructor opens a progress dialog and turns error display off, and onPostExecute always
 * calls the callback, so it can receive "OK", raw JSON or null.
 */
package com.tordeno.core.task;

import android.app.Activity;

import com.tordeno.Applic;
import com.tordeno.resources.Booking;
import com.tordeno.resources.UserDao;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.NetworkErrors;
import com.tordeno.core.util.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Task to fetch the profile photo URL and store it on the current user
 *  
 */
public final class ProfilePhotoTask extends BaseTask {

	private Activity activity;
	private ResultCallback<String> callback;

	/**
	 * The request goes to this value plus "/", e.g. base "B" gives "B/" with the query
	 * "redirect=0&height=200&type=normal&width=200".
	 */
	private String baseUrl;

	public ProfilePhotoTask(Activity activity, ResultCallback<String> callback,
			String baseUrl) {

		this.activity = activity;
		useActionBarProgress = false;
		showErrors = false;

		this.callback = callback;
		this.baseUrl = baseUrl;
		
		showProgress(activity);
		CoreUtils.trackProgressDialog(progressDialog);

	}
	
    private String uploadPhoto() {
		String result = null;
		errorCode = 0;
		try {
			String baseUrl = this.baseUrl;
			StringBuilder params = new StringBuilder("");
			params.append("redirect=0&");
			params.append("height=200&");
			params.append("type=normal&");
			params.append("width=200");

			result = ApiClient.get(baseUrl + "/", params.toString());

			// An empty or null reply skips parsing and is returned as it is.
			if (result != null && result.length() > 0) {
				
				String url = parseImageUrl(result);
				Booking me = Applic.getInstance().getCurrentUser();
				// A reply without a URL leaves the stored picture as it was.
				if (me != null && url != null) {
					me.setPictureUrl(url);

					List<Booking> list = new ArrayList<Booking>();
					list.add(me);
					try {
						// The DAO is opened before the update and closed in finally even if the
						// update throws; any failure here is only printed and leaves result as the
						// raw reply, not "OK".
						UserDao.getInstance().open();						
						Boolean check = UserDao.getInstance().update(me);
						if(check){
							result = "OK";
						}												
					} catch (Exception e) {
						e.printStackTrace();
					} finally{
						try {
							UserDao.getInstance().close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}

		} catch (Exception e) {
			errorCode = NetworkErrors.getErrorCode(e);
		}

		return result;
	}
    
    /**
     * Reads data.url from the reply, e.g. {"data":{"url":"U"}} gives "U"; text that is not JSON or
     * lacks either key throws inside and yields null.
     */
    private static String parseImageUrl(String result) {
    	String url = null;
		try {
			JSONObject obj = new JSONObject(result);
			JSONObject data = obj.getJSONObject("data");
			if (data != null) {
				url = data.getString("url");
			}
		} catch (Exception e) {
			e.printStackTrace();
			url = null;
		}
		return url;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return uploadPhoto();
	}

	@Override
	protected void onPostExecute(Object result2) {

		String result = (String) result2;
		try {
			// Errors are shown before the callback runs, only on failure; with showErrors false
			// this is skipped.
			if (result == null && showErrors) {
				if (errorCode > 0) {
					NetworkErrors.handleError(activity, errorCode);
				} else {
					showLoadFailure(activity);
				}
			}
			// Runs for every result, null included.
			callback.onResult(result);
			
		} catch (Exception e) {
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			cancel(true);
		} finally{
			try{
				// Dismisses the dialog on every path; its own exceptions are only logged.
				hideProgress(activity);
			}catch(Exception e){
				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			}
		}		
		
	}
}
