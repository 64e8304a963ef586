/*
 * Ends the profile step of the HomeLoader chain by clearing needsProfile and starting the next
 * task; the reply is only logged.
 */
package com.tordeno.home;

import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.ResultCallback;

public final class UpdatePreferencesCallback implements ResultCallback {
	final HomeLoader fragment;

	/**
	 * Default constructor for the class
	 */
	public UpdatePreferencesCallback(HomeLoader fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResult(Object result) {
		// When the activity is gone or finishing, the chain stops here and needsProfile stays set.
		if (fragment.activity == null || fragment.activity.isFinishing()) {
			return;
		}
		String sResult = (String) result;
		if (sResult != null) {
			CoreUtils.log(LogLevel.INFO, CoreUtils.logTag,
					"UpdateUserPreferences: " + result);
		}

		fragment.needsProfile = false;
		HomeLoader.runNextTask(fragment);
	}
}
