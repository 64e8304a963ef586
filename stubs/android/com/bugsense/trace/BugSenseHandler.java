// Stand-in for the BugSense crash-reporting SDK's com.bugsense.trace.BugSenseHandler (the service is gone and
// the SDK is not on Maven Central). Nothing is sent anywhere: exceptions go to the Android log only.
package com.bugsense.trace;

import android.content.Context;
import android.util.Log;

public final class BugSenseHandler {

	private static final String TAG = "BugSense";

	private BugSenseHandler() {
	}

	public static void initAndStartSession(Context context, String apiKey) {
	}

	public static void closeSession(Context context) {
	}

	public static void sendException(Exception ex) {
		Log.w(TAG, "exception reported", ex);
	}
}
