// Stand-in for Google Play services' com.google.android.gms.common.GooglePlayServicesUtil (not on Maven Central).
// The stand-in services are always present, so the availability check answers SUCCESS.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public final class GooglePlayServicesUtil {

	private GooglePlayServicesUtil() {
	}

	public static int isGooglePlayServicesAvailable(Context context) {
		return ConnectionResult.SUCCESS;
	}

	/** A plain dialog naming the code; none for SUCCESS. */
	public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
		if (errorCode == ConnectionResult.SUCCESS) {
			return null;
		}
		return new AlertDialog.Builder(activity)
				.setMessage("Location services unavailable (" + errorCode + ")")
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
