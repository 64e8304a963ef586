/*
 * Handles the outcome of a Facebook share dialog for TripList. Each toast is shown only while the
 * activity exists and is not finishing.
 */
package com.tordeno.trips.list;

import android.os.Bundle;
import android.widget.Toast;

import com.facebook.widget.FacebookDialog;
import com.tordeno.StringResources;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;

final class ShareDialogCallback implements FacebookDialog.Callback {
	final TripList tripList;

	ShareDialogCallback(TripList tripList) {
		this.tripList = tripList;
	}

	@Override
	public final void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
		// A completion gesture extra must be present. A value of cancel is only logged, and any
		// other value counts as a successful post that shows the success toast.
		if (tripList != null && !tripList.isFinishing() && data != null
				&& data.getString("com.facebook.platform.extra.COMPLETION_GESTURE") != null) {
			if (data.getString("com.facebook.platform.extra.COMPLETION_GESTURE").equals("cancel")) {
				CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, "Post Status Canceled!");
			} else {
				Toast.makeText(tripList, tripList.getString(StringResources.facebook_post_sucess), Toast.LENGTH_SHORT)
						.show();
				CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, "Post Status Success!");
			}
		}
	}

	@Override
	public final void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
		// The error is logged only when an exception is passed in. The error toast still shows
		// while the activity is alive, even without one.
		if (error != null) {
			CoreUtils.log(LogLevel.WARN, CoreUtils.logTag, "Post Status Error:" + error.toString());
		}
		if (tripList != null && !tripList.isFinishing()) {
			Toast.makeText(tripList, tripList.getString(StringResources.facebook_post_error), Toast.LENGTH_SHORT)
					.show();
		}
	}
}
