package com.tordeno.trips.list;

import android.widget.Toast;

import com.tordeno.R;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.ResultCallback;

/**
 * Callback for flag public event in trip.
 */
public final class PublicFlagListener implements ResultCallback {
	
	final TripController presenter;
	
	/**
	 * Marks the trip as published and shares it once the server confirms.
	 */
	protected PublicFlagListener(final TripController presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public final void onResult(final Object result) {
		String response = (String) result;
		try {
			CoreUtils.log(LogLevel.INFO, CoreUtils.logTag,
					"-TordenoTripPublicFlag-" + response);
			// Any response that contains the word "OK", in any letter case, counts as success.
			if (response != null
					&& response.matches("(?is).*\\bOK\\b.*")) {
				presenter.published = true;
				presenter.tripList.shareOnFacebook();
			} else {
				 Toast.makeText(presenter.tripList,
						 presenter.tripList.getString(R.string.public_share_trip_error),
						 													Toast.LENGTH_LONG).show();
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
}
