// Stand-in for the Facebook Android SDK 3.x: com.facebook.FacebookException.
package com.facebook;

public class FacebookException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public FacebookException(String message) {
		super(message);
	}
}
