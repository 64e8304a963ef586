/*
 * Handles errors from the Facebook login button by logging only the exception message, at debug
 * level; the held activity is not used.
 */
package com.tordeno.login;

import com.facebook.FacebookException;
import com.facebook.widget.LoginButton;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;

final class LoginErrorListener implements LoginButton.OnErrorListener {
	final LoginHome home;

	LoginErrorListener(LoginHome home) {
		this.home = home;
	}
	
	@Override
	public final void onError(FacebookException error) {
		CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag,
				"Error " + error.getMessage());
	}

}
