/*
 * Facebook session status callback that does nothing on any change; LoginHome registers it in
 * onStart and removes it in onStop.
 */
package com.tordeno.login;

import com.facebook.Session;
import com.facebook.SessionState;

final class EmptySessionCallback implements Session.StatusCallback {
	final LoginHome home;

	private EmptySessionCallback(LoginHome home) {
		this.home = home;
	}

	EmptySessionCallback(LoginHome home, byte b) {
		this(home);
	}
	
	@Override
	public final void call(Session session, SessionState state, Exception exception) {

	}

}
