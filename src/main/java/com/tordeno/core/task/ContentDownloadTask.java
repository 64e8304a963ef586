/*
 * Downloads a compressed content bundle for one user and city from the content synchronization
 * endpoint, unpacks it into the download directory, and passes the unzip result to a callback. The
 * constructor only stores the request values and turns error display off; doInBackground builds
 * the query, fetches the stream and unzips it, and records an error code when the request throws.
 * With error display off, onPostExecute hands over null results as well, so the receiver has to
 * treat a failed sync on its own.
 */
package com.tordeno.core.task;

import android.app.Activity;

import com.tordeno.CityHelper;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.DownloadService;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.NetworkErrors;
import com.tordeno.core.util.ResultCallback;

import java.io.InputStream;

public final class ContentDownloadTask extends BaseTask {

	private Activity activity;
	private ResultCallback<String> callback;
	/**
	 * Set to null in the constructor and never assigned elsewhere in this class, so onPostExecute
	 * always falls through to callback.
	 */
	private ResultCallback<String> secondaryCallback;

	int userId;
	int cityId;
	/**
	 * When null, device_last_update is left out of the query entirely.
	 */
	String lastUpdate;

	public ContentDownloadTask(Activity activity, ResultCallback<String> callback,
			int userId, int cityId, String lastUpdate) {
		
		showErrors = false;

		this.userId = userId;
		this.cityId = cityId;
		this.lastUpdate = lastUpdate;
		this.callback = callback;
		this.activity = activity;

		useActionBarProgress = false;
		this.secondaryCallback = null;
	}
	

    private String downloadZip() {
		String result = null;
		// Reset so a code left from an earlier failure is not read by onPostExecute after this
		// run.
		errorCode = 0;
		try {
			if (!isCancelled()) {
				
				CoreUtils.log(LogLevel.WARN, CoreUtils.logTag, "!!!BAIXANDO ZIP...!!!");
				CoreUtils.log(LogLevel.WARN, CoreUtils.logTag, "!!!BAIXANDO ZIP...!!!");
				CoreUtils.log(LogLevel.WARN, CoreUtils.logTag, "!!!BAIXANDO ZIP...!!!");

				int userId = this.userId;
				int cityId = this.cityId;
				String lastUpdate = this.lastUpdate;

				// With userId 7, cityId 3, a null lastUpdate and a non-debug build, the query
				// becomes "user_id=7&city_id=3&compress=1&mobile=Android"; each optional part
				// carries its own "&" so the fixed last parameter ends the string cleanly.
				StringBuilder params = new StringBuilder("");
				params.append("user_id=").append(userId).append("&");
				params.append("city_id=").append(cityId).append("&");
				if (lastUpdate != null) {
					params.append("device_last_update=").append(lastUpdate).append("&");
				}
				params.append("compress=1&");
				if (CityHelper.debugBuild) {
					params.append("regenerate_xml=1&");
				}
				params.append("mobile=Android");
				
				InputStream is = ApiClient.download("/mobile/content_synchronization/", params.toString(), true);
				
				CoreUtils.log(LogLevel.WARN, CoreUtils.logTag, "!!!ZIP BAIXADO!!!");
				CoreUtils.log(LogLevel.WARN, CoreUtils.logTag, "!!!ZIP BAIXADO!!!");
				CoreUtils.log(LogLevel.WARN, CoreUtils.logTag, "!!!ZIP BAIXADO!!!");
				
				// A null stream skips the unzip and leaves result null with errorCode 0.
				if (is != null) {
					try {
						CoreUtils.log(LogLevel.WARN, CoreUtils.logTag, "!!!INICIANDO UNZIP...!!!");
						CoreUtils.log(LogLevel.WARN, CoreUtils.logTag, "!!!INICIANDO UNZIP...!!!");
						CoreUtils.log(LogLevel.WARN, CoreUtils.logTag, "!!!INICIANDO UNZIP...!!!");
						String destination = DownloadService.getDownloadDirectory() + "/";
						// An exception here is only printed, not mapped to errorCode, so
						// onPostExecute sees null with code 0.
						result = CoreUtils.unzip(is, destination);
						CoreUtils.log(LogLevel.WARN, CoreUtils.logTag, "!!!UNZIP CONCLUIDO!!!");
						CoreUtils.log(LogLevel.WARN, CoreUtils.logTag, "!!!UNZIP CONCLUIDO!!!");
						CoreUtils.log(LogLevel.WARN, CoreUtils.logTag, "!!!UNZIP CONCLUIDO!!!");
					} catch (Exception e) {
						e.printStackTrace();
						result = null;
					}
				} 
			}
		} catch (Exception e) {
			errorCode = NetworkErrors.getErrorCode(e);
		}

		return result;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return downloadZip();
	}

	@Override
	protected void onPostExecute(Object r) {

		final String result = (String) r;
		try {
			
			CoreUtils.log(LogLevel.WARN, CoreUtils.logTag, "!!!ENTROU NO ONPOSTEXECUTE!!!");
			CoreUtils.log(LogLevel.WARN, CoreUtils.logTag, "!!!ENTROU NO ONPOSTEXECUTE!!!");
			CoreUtils.log(LogLevel.WARN, CoreUtils.logTag, "!!!ENTROU NO ONPOSTEXECUTE!!!");
			
			if (!isCancelled()) {
				
				// showErrors is false as the constructor leaves it, so this path runs and the
				// callback receives the result even when it is null, with no error shown.
				if(!showErrors){
					if (secondaryCallback != null) {
						secondaryCallback.onResult(result);
					} else {
						callback.onResult(result);
					}
				}else{
					if (result != null) {
						if (secondaryCallback != null) {
							secondaryCallback.onResult(result);
						} else {
							callback.onResult(result);
						}
					} else {
						// A positive code goes to NetworkErrors.handleError; 0, as left by a null
						// stream or a failed unzip, gets the generic failure message.
						if (errorCode > 0) {
							NetworkErrors.handleError(activity, errorCode);
						} else {
							showLoadFailure(activity);
						}
					}
				}

			}

		} catch (Exception e) {
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			// An exception from the callback cancels the task.
			cancel(true);
		} finally{
			// Runs on every path, including a thrown callback; a failure to hide the progress is
			// only logged.
			try{
				hideProgress(activity);
			}catch(Exception e){
				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			}
		}		
		
	}
}
