// Stand-in for the Facebook Android SDK 3.x: com.facebook.Response, the answer to a Request (null error
// on success).
package com.facebook;

public class Response {

	private final FacebookRequestError error;

	Response(FacebookRequestError error) {
		this.error = error;
	}

	public final FacebookRequestError getError() {
		return error;
	}
}
