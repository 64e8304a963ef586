/*
 * Ends the settings step of the HomeLoader chain after a photo upload. An exact OK reply is
 * recorded as a true updateUserPhoto flag in the shared preferences; any other reply just skips
 * that write. In both cases needsSettings is cleared and the next task is started.
 */
package com.tordeno.home;

import android.content.SharedPreferences;

import com.tordeno.core.util.AppPreferences;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.ResultCallback;

public final class UpdateUserPhotoCallback implements ResultCallback {
	final HomeLoader fragment;

	/**
	 * Default constructor for the class
	 */
	public UpdateUserPhotoCallback(HomeLoader fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResult(Object result) {
		String pictureUpdated = (String) result;
		if (pictureUpdated != null && pictureUpdated.equals("OK")) {

			// The shared preferences handle is fetched again and cached in the static field before
			// it is used.
			if ((AppPreferences.preferences = AppPreferences.getPreferences()) != null) {
				try {
					SharedPreferences.Editor editor = AppPreferences.preferences
							.edit();
					editor.putBoolean("updateUserPhoto", true);
					editor.commit();
				} catch (Exception e) {

					CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);

				}
			} else {
				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag,  "Error in SharedPrefControll");
			}
		}

		fragment.needsSettings = false;
		HomeLoader.runNextTask(fragment);
	}
}
