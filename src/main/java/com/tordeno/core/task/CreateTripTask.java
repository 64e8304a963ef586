/*
 * Posts a new trip's settings to the trip-creation endpoint and passes the server's reply to a
 * callback. The constructor stores the values, opens a progress dialog with a downloading message
 * and attaches CreateTripCancelListener, so cancelling the dialog cancels this task. createTrip
 * turns the values into form fields, adding optional ones only when they are present, and records
 * an error code when the request throws. onPostExecute calls the callback only for a non-null
 * reply on a task not cancelled; a failure shows an error only when showErrors is set.
 */
package com.tordeno.core.task;

import android.app.Activity;

import com.tordeno.Applic;
import com.tordeno.CityHelper;
import com.tordeno.StringResources;
import com.tordeno.core.util.AppPreferences;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.NetworkErrors;
import com.tordeno.core.util.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Task to create a new trip
 * 
 */
public final class CreateTripTask extends BaseTask {

	private Activity activity;
	private ResultCallback<String> callback;

	String title;
	String startDate;
	int numberOfDays = 0;
	int cityId = 0;
	int userId = 0;
	String currentDate;
	int intensity = 0;
	List<Integer> motivations;
	List<Integer> attractions;
	/**
	 * When null, accommodation_id is not sent.
	 */
	Integer accommodationId;
	/**
	 * Sent as one "coordinates" field only when both latitude and longitude are non-null; the user
	 * pair below works the same way as "user_location".
	 */
	Double latitude;
	Double longitude;
	Double userLatitude;
	Double userLongitude;

	public CreateTripTask(Activity activity, ResultCallback<String> callback,
			String title, String startDate, int numberOfDays, int cityId,
			int userId, String currentDate, int intensity,
			List<Integer> motivations, List<Integer> attractions,
			Integer accommodationId, Double latitude, Double longitude,
			Double userLatitude, Double userLongitude) {

		this.title = title;
		this.startDate = startDate;
		this.numberOfDays = numberOfDays;
		this.cityId = cityId;
		this.userId = userId;
		this.currentDate = currentDate;
		this.intensity = intensity;
		this.motivations = motivations;
		this.attractions = attractions;
		this.accommodationId = accommodationId;
		this.latitude = latitude;
		this.longitude = longitude;
		this.userLatitude = userLatitude;
		this.userLongitude = userLongitude;

		this.activity = activity;

		useActionBarProgress = false;
		this.callback = callback;

		CityHelper.isCityFeatureOn();
		
		showProgressWithMessage(activity, Applic.getInstance().getString(StringResources.dialog_downloading_trip));
		CoreUtils.trackProgressDialog(progressDialog);
		// showProgressWithMessage creates progressDialog just before, so the listener is attached
		// to that dialog; once it cancels the task, the isCancelled check in onPostExecute keeps
		// the callback from running.
		progressDialog.setOnCancelListener(new CreateTripCancelListener(this));
	}

	private String createTrip() {
		String result = null;
		errorCode = 0;
		try {
			if (!isCancelled()) {
				String title = this.title;
				String startDate = this.startDate;
				int numberOfDays = this.numberOfDays;
				int cityId = this.cityId;
				int userId = this.userId;
				String currentDate = this.currentDate;
				int intensity = this.intensity;
				List<Integer> motivations = this.motivations;
				List<Integer> attractions = this.attractions;
				Integer accommodationId = this.accommodationId;
				Double latitude = this.latitude;
				Double longitude = this.longitude;
				Double userLatitude = this.userLatitude;
				Double userLongitude = this.userLongitude;

				// Joins ids with commas and no trailing comma, e.g. [4, 9, 12] gives "4,9,12"; a
				// null or empty list gives "" and the motivations field is then left out.
				String motivationsParam = "";
				if (motivations != null && motivations.size() > 0) {
					for (int i = 0; i < motivations.size(); i++) {
						motivationsParam += motivations.get(i);
						if (i != motivations.size() - 1) {
							motivationsParam += ",";
						}
					}
				}

				String attractionsParam = "";
				if (attractions != null && attractions.size() > 0) {
					for (int i = 0; i < attractions.size(); i++) {
						attractionsParam += attractions.get(i);
						if (i != attractions.size() - 1) {
							attractionsParam += ",";
						}
					}
				}

				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("title", title));
				params.add(new BasicNameValuePair("start_date", startDate));
				params.add(new BasicNameValuePair("number_days",
						numberOfDays + ""));

				params.add(new BasicNameValuePair("city_id",
						cityId + ""));
				params.add(new BasicNameValuePair("user_id", userId + ""));
				params.add(new BasicNameValuePair("current_date", currentDate
						+ ""));

				// Read for the app's current city via Applic.getCityId, not the cityId field; a
				// null value or one containing "1800" is not sent.
				String lastUpdate = AppPreferences
						.getLastUpdateContent(Applic.getCityId());
				if (lastUpdate != null && !lastUpdate.contains("1800")) {
					params.add(new BasicNameValuePair("device_last_update",
							lastUpdate + ""));
				}

				// intensity is always sent, even when 0.
				params.add(new BasicNameValuePair("intensity", intensity + ""));

				if (motivationsParam.length() > 0) {
					params.add(new BasicNameValuePair("motivations",
							motivationsParam));
				}
				if (attractionsParam.length() > 0) {
					params.add(new BasicNameValuePair("attractions",
							attractionsParam));
				}

				if (accommodationId != null) {
					params.add(new BasicNameValuePair("accommodation_id",
							accommodationId + ""));
				}

				if (latitude != null && longitude != null) {
					params.add(new BasicNameValuePair("coordinates", latitude
							+ "," + longitude));
				}

				if (userLatitude != null && userLongitude != null) {
					params.add(new BasicNameValuePair("user_location",
							userLatitude + "," + userLongitude));
				}

				// The lang field is added only for a non-null, non-empty code.
				String lang = CoreUtils.getLanguageCode();
				if (lang != null && !"".equals(lang)) {
					params.add(new BasicNameValuePair("lang", lang));
				}

				params.add(new BasicNameValuePair("site", "A"));

				result = ApiClient.post("/mobile/create_trip/", params);
			}

		} catch (Exception e) {
			// result stays null, so onPostExecute takes the error path with this code.
			errorCode = NetworkErrors.getErrorCode(e);
		}
		return result;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return createTrip();
	}

	@Override
	protected void onPostExecute(Object result2) {

		String result = (String) result2;
		try {
			// A null reply never reaches the callback, so callers get no notice of a failed
			// create.
			if (result != null) {
				if (!isCancelled()) {
					callback.onResult(result);
				}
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
			// Runs on every path so the dialog opened in the constructor is dismissed; its own
			// exceptions are only logged.
			try{
				hideProgress(activity);
			}catch(Exception e){
				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			}
		}
		
	}
}
