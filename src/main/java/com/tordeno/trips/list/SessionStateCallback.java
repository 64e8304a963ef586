/*
 * Reacts to Facebook session changes: when the session opens while a share waits on login, it
 * resumes the share through handleShare; a closed session does nothing.
 */
package com.tordeno.trips.list;

import com.facebook.Session;
import com.facebook.SessionState;

final class SessionStateCallback implements Session.StatusCallback {
	final TripList tripList;
	SessionStateCallback(TripList activity) {
		tripList = activity;
	}
	@Override
	public final void call(Session session, SessionState state, Exception exception) {
		if (state.isOpened()) {
			if (tripList.pendingShare) {
				tripList.handleShare();
			}
		} else if (state.isClosed()) {
			
		}
	}
}
