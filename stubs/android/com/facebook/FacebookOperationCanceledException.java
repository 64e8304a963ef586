// Stand-in for the Facebook Android SDK 3.x: com.facebook.FacebookOperationCanceledException (the user
// cancelled a dialog).
package com.facebook;

public class FacebookOperationCanceledException extends FacebookException {

	private static final long serialVersionUID = 1L;

	public FacebookOperationCanceledException(String message) {
		super(message);
	}
}
