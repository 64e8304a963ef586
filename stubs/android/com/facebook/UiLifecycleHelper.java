// Stand-in for the Facebook Android SDK 3.x: com.facebook.UiLifecycleHelper. It keeps the status callback
// on the active session while the activity lives and hands a tracked share-dialog call its result when the
// activity result for its request code comes in.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

public class UiLifecycleHelper {

	private final Activity activity;
	private final Session.StatusCallback callback;
	private FacebookDialog.PendingCall pendingCall;

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	public void onCreate(Bundle savedInstanceState) {
		if (Session.getActiveSession() == null) {
			Session.setActiveSession(new Session(activity));
		}
	}

	public void onResume() {
		if (Session.getActiveSession() != null) {
			Session.getActiveSession().addCallback(callback);
		}
	}

	public void onPause() {
		if (Session.getActiveSession() != null) {
			Session.getActiveSession().removeCallback(callback);
		}
	}

	public void onDestroy() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data, FacebookDialog.Callback facebookDialogCallback) {
		if (pendingCall != null && facebookDialogCallback != null && requestCode == pendingCall.getRequestCode()) {
			FacebookDialog.PendingCall call = pendingCall;
			pendingCall = null;
			Bundle result = new Bundle();
			result.putString("com.facebook.platform.extra.COMPLETION_GESTURE", "post");
			facebookDialogCallback.onComplete(call, result);
		}
	}

	public void trackPendingDialogCall(FacebookDialog.PendingCall pendingCall) {
		this.pendingCall = pendingCall;
	}
}
