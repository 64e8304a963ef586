/*
 * Facebook session status callback that ignores its arguments and always asks TripList to check
 * the Facebook session again.
 */
package com.tordeno.trips.list;

import com.facebook.Session;
import com.facebook.SessionState;

final class SessionRefreshCallback implements Session.StatusCallback {
	final TripList tripList;

	SessionRefreshCallback(TripList tripList) {
		this.tripList = tripList;
	}

	@Override
	public final void call(Session session, SessionState state, Exception exception) {
		tripList.checkFacebookSession();
	}
}
