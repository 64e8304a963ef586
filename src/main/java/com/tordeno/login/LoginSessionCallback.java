/*
 * Once the Facebook button's session is open, logs that a token arrived and asks the controller to
 * check the session; other states are ignored.
 */
package com.tordeno.login;

import com.facebook.Session;
import com.facebook.SessionState;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;

final class LoginSessionCallback implements Session.StatusCallback {
	final LoginHome home;

	LoginSessionCallback(LoginHome home) {
		this.home = home;
	}
	
	@Override
	public final void call(Session session, SessionState state, Exception exception) {
		if (session.isOpened()) {
			CoreUtils.log(LogLevel.INFO, CoreUtils.logTag,
					"Access Token received");
			// Guards against callbacks that arrive before onCreate has built the controller.
			if (home.loginController != null) {
				home.loginController.checkFacebookSession();
			}
		}
	}
}
