/*
 * Facebook session status callback that acts only when the session is open. It then logs that an
 * access token arrived and has TripList check the Facebook session again; every other state is
 * ignored.
 */
package com.tordeno.trips.list;

import com.facebook.Session;
import com.facebook.SessionState;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;

final class SessionStatusListener implements Session.StatusCallback {
	final TripList tripList;

	SessionStatusListener(TripList tripList) {
		this.tripList = tripList;
	}

	@Override
	public final void call(Session session, SessionState state, Exception exception) {
		if (session.isOpened()) {
			CoreUtils.log(LogLevel.INFO, CoreUtils.logTag,
					"Access Token received");
			tripList.checkFacebookSession();
		}
	}
}
