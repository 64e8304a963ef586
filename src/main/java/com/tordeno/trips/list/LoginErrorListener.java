/*
 * Error callback for the Facebook login button. It only logs the exception message at debug level;
 * the stored TripList is not used.
 */
package com.tordeno.trips.list;

import com.facebook.FacebookException;
import com.facebook.widget.LoginButton;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;

final class LoginErrorListener implements LoginButton.OnErrorListener {
	final TripList tripList;

	LoginErrorListener(TripList tripList) {
		this.tripList = tripList;
	}

	@Override
	public final void onError(FacebookException error) {
		CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag,
				"Error " + error.getMessage());
	}
}
