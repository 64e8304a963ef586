/*
 * Ends the location step of the HomeLoader chain. It clears the needsLocation flag and starts the
 * next task; the reply string is only logged at debug level, after that call.
 */
package com.tordeno.home;

import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.ResultCallback;

public final class LoadingFinishedCallback implements ResultCallback {
	final HomeLoader fragment;

	/**
	 * Default constructor for the class
	 */
	public LoadingFinishedCallback(HomeLoader fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onResult(Object result) {
		String sLocation = (String) result;

		fragment.needsLocation = false;
		HomeLoader.runNextTask(fragment);
		CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag, "" + sLocation);
	}
}
