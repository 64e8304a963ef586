/*
 * Receives the outcome of a Facebook dialog for the details screen and only writes it to the log,
 * at info level on success and at error level on failure.
 */
package com.tordeno.places.details;

import android.os.Bundle;
import android.util.Log;

import com.facebook.widget.FacebookDialog;

final class FacebookDialogCallback implements FacebookDialog.Callback {
	final PlacesDetails details;
	
	FacebookDialogCallback(PlacesDetails details) {
		this.details = details;
	}
	
	@Override
	public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
		Log.i("Activity", "Success!");
	}

	@Override
	public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
		Log.e("Activity", String.format("Error: %s", error.toString()));
	}
}
