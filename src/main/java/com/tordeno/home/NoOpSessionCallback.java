/*
 * Session status callback that ignores every change; HomeTabs adds it in onStart and removes it in
 * onStop.
 */
package com.tordeno.home;

import com.facebook.Session;
import com.facebook.SessionState;

final class NoOpSessionCallback implements Session.StatusCallback {

	final HomeTabs activity;

	NoOpSessionCallback(HomeTabs homeTabs) {
		super();
		activity = homeTabs;
	}

	@Override
	public final void call(Session session, SessionState state, Exception exception) {
		// Session state changes are ignored
		return;
	}

}
