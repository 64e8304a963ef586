// Stand-in for the Facebook Android SDK 3.x: com.facebook.FacebookRequestError, the error of a Response.
package com.facebook;

public final class FacebookRequestError {

	private final String errorMessage;

	FacebookRequestError(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
